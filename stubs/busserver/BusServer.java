// Stand-in for the Xi'an bus server behind ws.ApiConstants.HOST (the four paths of ws.Api). It answers
// from its own small data set below, listens on loopback only and is not the real service.
package busserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BusServer {

    /** id, name, longitude, latitude, road */
    static final String[][] STATIONS = {
            {"S01", "火车站", "108.9623", "34.2779", "环城北路"},
            {"S02", "五路口", "108.9596", "34.2699", "解放路"},
            {"S03", "钟楼", "108.9470", "34.2610", "东大街"},
            {"S04", "南门", "108.9466", "34.2531", "南大街"},
            {"S05", "南稍门", "108.9464", "34.2440", "长安北路"},
            {"S06", "省体育场", "108.9465", "34.2372", "长安北路"},
            {"S07", "小寨", "108.9460", "34.2238", "长安中路"},
            {"S08", "大雁塔", "108.9644", "34.2188", "雁塔路"},
            {"S09", "西门", "108.9306", "34.2606", "西大街"},
            {"S10", "北大街", "108.9471", "34.2701", "北大街"},
            {"S11", "北门", "108.9473", "34.2792", "北关正街"},
            {"S12", "东大街", "108.9573", "34.2606", "东大街"},
            {"S13", "东门", "108.9710", "34.2604", "长乐路"},
            {"S14", "龙首村", "108.9480", "34.2935", "未央路"},
            {"S15", "土门", "108.9060", "34.2600", "劳动路"},
            {"S16", "长乐公园", "108.9900", "34.2650", "长乐路"},
    };

    /** name, routeId, price, first bus, last bus, stations of direction 0 (direction 1 runs back) */
    static final String[][] LINES = {
            {"603路", "1603", "2", "06:00", "22:30", "S14 S11 S10 S03 S04 S05 S07 S08"},
            {"5路", "1005", "1元", "05:50", "23:00", "S01 S02 S10 S03 S04 S05 S06 S07"},
            {"600路", "1600", "2", "06:30", "21:30", "S15 S09 S03 S12 S13 S16"},
            {"215路", "1215", "2", "07:00", "20:00", "S09 S04 S13 S11 S09"},
    };

    /** lineId, order of the station the bus drives to, metres to it */
    static final String[][] BUSES = {
            {"029-603-0", "3", "400"}, {"029-603-0", "6", "30"}, {"029-603-1", "2", "500"},
            {"029-5-0", "1", "200"}, {"029-5-0", "4", "800"}, {"029-5-1", "3", "100"},
            {"029-600-0", "2", "600"},
    };

    /** metres a second */
    static final int SPEED = 5;

    static final Gson GSON = new Gson();

    /** Starts the server on 127.0.0.1 (port 0: any free port) and returns its base url. */
    public static String start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", BusServer::handle);
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("busserver: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String text = null;
        int code = 200;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/Bus/GetBusLineByName")) {
                text = GSON.toJson(byName(q.get("buslinename")));
            } else if (path.equals("/Bus/GetStationByLonglat")) {
                text = GSON.toJson(nearby(Double.parseDouble(q.get("distance")),
                        Double.parseDouble(q.get("longitude")), Double.parseDouble(q.get("latitude"))));
            } else if (path.equals("/Bus/GetBusLineById")) {
                Object detail = detail(q.get("routeId"));
                text = detail == null ? null : GSON.toJson(detail);
            } else if (path.equals("/api/bus/line!lineDetail.action")) {
                // the answer is wrapped in six characters on each side
                text = "######" + GSON.toJson(m("jsonr", realTime(q.get("lineId"), q.get("stationName")))) + "######";
            }
        } catch (RuntimeException e) {
            code = 400;
            text = String.valueOf(e);
        }
        if (text == null) {
            code = 404;
            text = "not found";
        }
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** Map of key, value pairs in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    static String lineNo(String[] l) {
        return l[0].replace("路", "");
    }

    static String lineId(String[] l, int dir) {
        return "029-" + lineNo(l) + "-" + dir;
    }

    static String[] station(String id) {
        for (String[] s : STATIONS) {
            if (s[0].equals(id)) {
                return s;
            }
        }
        return null;
    }

    static List<String[]> stations(String[] l, int dir) {
        List<String[]> r = new ArrayList<>();
        for (String id : l[5].split(" ")) {
            r.add(station(id));
        }
        if (dir == 1) {
            Collections.reverse(r);
        }
        return r;
    }

    /** Metres between two stations (or points in the same form). */
    static int metres(String[] a, String[] b) {
        double lat1 = Math.toRadians(Double.parseDouble(a[3])), lat2 = Math.toRadians(Double.parseDouble(b[3]));
        double dLon = Math.toRadians(Double.parseDouble(b[2]) - Double.parseDouble(a[2]));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    static int busCount(String[] l) {
        int n = 0;
        for (String[] b : BUSES) {
            n += b[0].equals(lineId(l, 0)) || b[0].equals(lineId(l, 1)) ? 1 : 0;
        }
        return n;
    }

    static List<Object> byName(String name) {
        List<Object> r = new ArrayList<>();
        for (String[] l : LINES) {
            if (l[0].contains(name)) {
                r.add(m("ROUTEID", l[1], "ROUTENAME", l[0], "COMPARELINEID", lineId(l, 0),
                        "COMPARELINESERIAL", lineNo(l), "IsLive", busCount(l) > 0));
            }
        }
        return r;
    }

    static List<Object> nearby(double distance, double lon, double lat) {
        String[] p = {"", "", String.valueOf(lon), String.valueOf(lat)};
        List<String[]> near = new ArrayList<>();
        for (String[] s : STATIONS) {
            if (metres(p, s) <= distance) {
                near.add(s);
            }
        }
        near.sort(Comparator.comparingInt(s -> metres(p, s)));
        List<Object> r = new ArrayList<>();
        for (String[] s : near) {
            List<Object> lines = new ArrayList<>();
            for (String[] l : LINES) {
                if (l[5].contains(s[0])) {
                    lines.add(m("ROUTEID", Integer.parseInt(l[1]), "ROUTENAME", l[0], "CROUTEID", lineId(l, 0),
                            "CROUTENAME", lineNo(l), "SEGMENTID", l[1] + "0"));
                }
            }
            r.add(m("STATIONID", s[0], "STATIONNAME", s[1], "LONGITUDE", s[2], "LATITUDE", s[3], "ROADNAME", s[4], "BUSLINE", lines));
        }
        return r;
    }

    static Object detail(String routeId) {
        for (String[] l : LINES) {
            if (l[1].equals(routeId)) {
                List<Object> segments = new ArrayList<>();
                for (int dir = 0; dir < 2; dir++) {
                    List<String[]> st = stations(l, dir);
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < st.size(); i++) {
                        String[] s = st.get(i);
                        list.add(m("DUALSERIALID", String.valueOf(i + 1), "STATIONID", s[0], "STATIONNAME", s[1], "LONGITUDE", s[2], "LATITUDE", s[3]));
                    }
                    segments.add(m("ROUTEID", l[1], "SEGMENTID", l[1] + dir, "STATIONNUM", st.size(),
                            "FSTSENDTIME", LocalDate.now() + " " + l[3] + ":00", "LSTSENDTIME", LocalDate.now() + " " + l[4] + ":00",
                            "FSTSTATIONNAME", st.get(0)[1], "LSTSTATIONNAME", st.get(st.size() - 1)[1], "STATIONS", list));
                }
                return m("ROUTENAME", l[0], "NORMALVALUE", Double.parseDouble(l[2].replace("元", "")), "AVG_INTERVAL", 10,
                        "IsLive", busCount(l) > 0, "IsSwipe", true, "RUN_NUMS", busCount(l), "TicketSystem", "一票制", "SEGMENTS", segments);
            }
        }
        return null;
    }

    /**
     * Stations carry distanceToSp, the metres to the next station. A bus drives to the station of its
     * order, distanceToSc metres away; its travel time to the named station follows from that distance.
     */
    static Object realTime(String lineId, String stationName) {
        for (String[] l : LINES) {
            for (int dir = 0; dir < 2; dir++) {
                if (lineId(l, dir).equals(lineId)) {
                    List<String[]> st = stations(l, dir);
                    List<Object> stations = new ArrayList<>();
                    int target = -1;
                    for (int i = 0; i < st.size(); i++) {
                        if (target < 0 && st.get(i)[1].equals(stationName)) {
                            target = i;
                        }
                        stations.add(m("order", i, "sn", st.get(i)[1], "sId", st.get(i)[0],
                                "distanceToSp", i + 1 < st.size() ? metres(st.get(i), st.get(i + 1)) : 0));
                    }
                    List<Object> buses = new ArrayList<>();
                    for (String[] b : BUSES) {
                        if (b[0].equals(lineId)) {
                            int order = Integer.parseInt(b[1]), toSc = Integer.parseInt(b[2]);
                            List<Object> travels = new ArrayList<>();
                            if (order <= target) {
                                int d = toSc;
                                for (int i = order; i < target; i++) {
                                    d += metres(st.get(i), st.get(i + 1));
                                }
                                long t = d / SPEED;
                                travels.add(m("order", target, "travelTime", t, "arrivalTime", System.currentTimeMillis() / 1000 + t));
                            }
                            String[] a = st.get(order - 1), c = st.get(order);
                            double f = toSc * 1.0 / metres(a, c);
                            buses.add(m("busId", b[0] + "-" + buses.size(), "licence", "陕A" + (1000 + toSc), "state", 2, "order", order,
                                    "distanceToSc", toSc, "travels", travels,
                                    "lng", Double.parseDouble(c[2]) + (Double.parseDouble(a[2]) - Double.parseDouble(c[2])) * f,
                                    "lat", Double.parseDouble(c[3]) + (Double.parseDouble(a[3]) - Double.parseDouble(c[3])) * f));
                        }
                    }
                    String times = "首末班 " + l[3] + "-" + l[4];
                    Map<String, Object> line = m("lineId", lineId, "name", l[0], "direction", dir, "price", l[2],
                            "startSn", st.get(0)[1], "endSn", st.get(st.size() - 1)[1], "desc", buses.isEmpty() ? "暂无车辆，" + times : times);
                    Map<String, Object> data = m("line", line, "stations", stations, "buses", buses,
                            "targetOrder", Math.max(target, 0), "otherlines", Collections.singletonList(m("lineId", lineId(l, 1 - dir))));
                    return m("status", "ok", "errmsg", "", "sversion", "1.0.0", "data", data);
                }
            }
        }
        return m("status", "fail", "errmsg", "线路不存在: " + lineId, "sversion", "1.0.0");
    }
}
