/*
 * Records per-URL download progress in AppConfig.imagePrefs under the keys url_time,
 * url_isComplete and url_udid. HttpUtil uses these records to skip fresh files, restart stale ones
 * and detect when another download of the same URL has taken over.
 */
package com.belvilio.mmutils;

public final class DownloadState
{
    public static void saveState(String url, boolean isComplete, long udid){
        AppConfig.imageEditor.putLong(url + "_time", System.currentTimeMillis());
        AppConfig.imageEditor.putBoolean(url + "_isComplete", isComplete);
        AppConfig.imageEditor.putLong(url + "_udid", udid);
        AppConfig.imageEditor.commit();
    }
    
    /**
     * A URL with no record counts as expired, since the stored time defaults to 0. A completed one
     * never expires, and an incomplete one expires after 120000 ms, two minutes.
     */
    public static boolean isExpired(String url){
        boolean isExpired = false;
        if(!AppConfig.imagePrefs.getBoolean(url + "_isComplete", false)){
            long time = AppConfig.imagePrefs.getLong(url + "_time", 0);
            if (System.currentTimeMillis() - time > 120000) {
                isExpired = true;
            }
        }
        return isExpired;
    }
    
    public static boolean matchesUdid(String url, long udid){
        // With no stored udid the default equals the argument, so an unrecorded URL matches.
        return udid == AppConfig.imagePrefs.getLong(url + "_udid", udid);
    }
    
    public static boolean isComplete (String url) {
        return AppConfig.imagePrefs.getBoolean(url + "_isComplete", false);
    }

}
