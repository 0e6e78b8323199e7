package com.yw.android.library.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 *
 * <p class="detail">
 * 功能：Gson封装
 * </p>
 */
public class JsonUtils{
	
	/**
	 * Gson wrapper that returns null instead of throwing on syntax errors.
	 */
	private final static String TAG = "JsonUtils";
	
	/**
	 * One shared Gson instance, exposed through getGson so callers serialise with the same
	 * configuration.
	 */
	private static Gson gson=new Gson();

	private JsonUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public static Gson getGson() {
		return gson;
	}

	/**
	 * 将传入的对象转为json字符串
	 * @param src
	 * @return 返回json字符串 (JsonSyntaxException则返回null)
	 */
	public static String toJson(Object src){
		String json=null;
		if (src == null) {
			// A null src serialises JsonNull, so the result is the text "null", not a null
			// reference.
			json=gson.toJson(JsonNull.INSTANCE);
		}else{
			try {
				json = gson.toJson(src);
			} catch (JsonSyntaxException e) {
				LOG.e(TAG, "[Object : " + src + "]toJson (JsonSyntaxException)", e);
			}
		}
		return json;
	}
	
	/**
	 * 将json字符串转化为传入的JavaBean对应类型对象
	 * @param json json串
	 * @param classOfT JavaBean类型
	 * @return 返回JavaBean具体类型对象 (JsonSyntaxException则返回null)
	 */
	public static <T> T fromJson(String json,Class<T> classOfT){
		T object=null;
		try {
			// The result is null on malformed input.
			object = gson.fromJson(json, classOfT);
		} catch (JsonSyntaxException e) {
			LOG.e(TAG, "[json : " + json + "][Type : " + classOfT + "]fromJson (JsonSyntaxException)", e);
		}
		return object;
	}
	/**
	 * 将json字符串转化为传入的JavaBean对应类型对象
	 * @param json json串
	 * @param typeOfT JavaBean类型
	 * @return 返回JavaBean具体类型对象 (JsonSyntaxException则返回null)
	 */
	public static Object fromJson(String json,Type typeOfT){
		Object object=null;
		try {
			object = gson.fromJson(json, typeOfT);
		} catch (JsonSyntaxException e) {
			LOG.e(TAG, "[json : " + json + "][Type : " + typeOfT + "]fromJson (JsonSyntaxException)", e);
		}
		return object;
	}
	/**
	 * 将json字符串转化为jsonObject
	 * @param json json串
	 * @return 返回JSONObject (JsonSyntaxException则返回null)
	 */
	public static JSONObject toJSONObject(String json){
		JSONObject mJSONObject=null;
		try {
			// This and the methods below parse with fastjson, not Gson. Every Exception is caught,
			// so any failure returns null despite the JsonSyntaxException wording.
			mJSONObject = JSON.parseObject(json);
		} catch (Exception e) {
			LOG.e(TAG, "[json : " + json + "]toJSONObject (JsonSyntaxException)", e);
		}
		return mJSONObject;
	}
	/**
	 * 根据key获取json中对应的值
	 * @param json json串
	 * @param key 对应key
	 * @return 返回根据key从json中取出的value值 (JsonSyntaxException则返回null)
	 */
	public static String getValue(String json,String key){
		String value=null;
		try {
			JSONObject mJSONObject = JSON.parseObject(json);
			value=getValue(mJSONObject,key);
		} catch (Exception e) {
			LOG.e(TAG, "[json : " + json + "][key : " + key + "]getValue (JsonSyntaxException)", e);
		}
		return value;
	}
	/**
	 * 根据key获取JSONObject对应的值 
	 * @param mJSONObject json对象 
	 * @param key 对应key
	 * @return 返回根据key从json中取出的value值 (JsonSyntaxException则返回null)
	 */
	public static String getValue(JSONObject mJSONObject,String key){
		String value=null;
		try {
			// A null object or a missing key both end in null; the first through the caught
			// exception.
			value=mJSONObject.getString(key);
		} catch (Exception e) {
			LOG.e(TAG, "[JSONObject : " + mJSONObject + "][key : " + key + "]getValue (JsonSyntaxException)", e);
		}
		return value;
	}
	/**
	 * @param json json串
	 * @return 返回以list为key值的数据list (JsonSyntaxException则返回null)
	 */
	public static String getListValue(String json){
		String value=null;
		try {
			JSONObject mJSONObject = JSON.parseObject(json);
			value=getListValue(mJSONObject);
		} catch (Exception e) {
			LOG.e(TAG, "[json : " + json + "]getListValue (JsonSyntaxException)", e);
		}
		return value;
	}
	/**
	 * @param mJSONObject json对象 
	 * @return 返回以list为key值的数据list (JsonSyntaxException则返回null)
	 */
	public static String getListValue(JSONObject mJSONObject){
		String value=null;
		try {
			// Reads the fixed key "list" and returns its value as text, not as a parsed list.
			value=mJSONObject.getString("list");
		} catch (Exception e) {
			LOG.e(TAG, "[JSONObject : " + mJSONObject + "]getListValue (JsonSyntaxException)", e);
		}
		return value;
	}
	/**
	 * 根据key获取对应的double值
	 * @param json json串
	 * @param key 对应key 
	 * @return 返回double值 (JsonSyntaxException则返回null)
	 */
	public static Double getDoubleValue(String json,String key){
		Double value=null;
		try {
			JSONObject mJSONObject = JSON.parseObject(json);
			value=getDoubleValue(mJSONObject,key);
		} catch (Exception e) {
			LOG.e(TAG, "[json : " + json + "][key : " + key + "]getDoubleValue (JsonSyntaxException)", e);
		}
		return value;
	}

	/**
	 * 根据key获取对应的double值
	 * @param mJSONObject json对象
	 * @param key 对应key
	 * @return 返回double值(JsonSyntaxException则返回null)
	 */
	public static Double getDoubleValue(JSONObject mJSONObject, String key){
		Double value=null;
		try {
			// fastjson's getDoubleValue yields 0 for an absent key. So null comes back only when
			// an exception occurs, such as a null object.
			value=mJSONObject.getDoubleValue(key);
		} catch (Exception e) {
			LOG.e(TAG, "[JSONObject : " + mJSONObject + "][key : " + key + "]getDoubleValue (JsonSyntaxException)", e);
		}
		return value;
	}

	/**
	 * 根据key获取对应的Int值
	 * @param json json串 
	 * @param key 对应key
	 * @return 返回int值值 (JsonSyntaxException则返回0)
	 */
	public static int getIntValue(String json, String key){
		// 0 is both the failure result and a legitimate value; callers cannot tell them apart.
		int value=0;
		try {
			JSONObject mJSONObject = JSON.parseObject(json);
			value=getIntValue(mJSONObject,key);
		} catch (Exception e) {
			LOG.e(TAG, "[json : " + json + "][key : " + key + "]getIntValue (JsonSyntaxException)", e);
		}
		return value;
	}
	
	/**
	 * 根据key获取对应的Int值
	 * @param mJSONObject json对象
	 * @param key 对应key
	 * @return 返回int值 (JsonSyntaxException则返回0)
	 */
	public static int getIntValue(JSONObject mJSONObject, String key){
		int value=0;
		try {
			// As with getDoubleValue, an absent key gives 0 without an exception.
			value=mJSONObject.getIntValue(key);
		} catch (Exception e) {
			LOG.e(TAG, "[JSONObject : " + mJSONObject + "][key : " + key + "]getIntValue (JsonSyntaxException)", e);
		}
		return value;
	}
}
