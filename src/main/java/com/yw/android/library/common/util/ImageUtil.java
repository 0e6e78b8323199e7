/*
 * Resolves an image path: null or empty gives "", and a value without "http" that is not an
 * existing file gets BASE_PHOTO_URL prefixed.
 */
package com.yw.android.library.common.util;

import java.io.File;

public class ImageUtil {
    private static String BASE_PHOTO_URL="";
    public static String getImageUrl(String url){
        if(!android.text.TextUtils.isEmpty(url)) {
            if(!(url.contains("http")||new File(url).isFile()))url = BASE_PHOTO_URL  + url;
        }else
            url ="";
        return url;
    }
}
