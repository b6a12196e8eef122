package com.belvilio.mmutils;

/**
 * Per-URL download state in AppConfig.imagePrefs under the keys url+"_time", "_isComplete" and
 * "_udid". AppConfig.init must run first.
 */
public final class DownloadState
{
    public static void saveState(String url, boolean isComplete, long udid){
        AppConfig.imageEditor.putLong(new StringBuilder(String.valueOf(url)).append("_time").toString(), System.currentTimeMillis());
        AppConfig.imageEditor.putBoolean(new StringBuilder(String.valueOf(url)).append("_isComplete").toString(), isComplete);
        AppConfig.imageEditor.putLong(new StringBuilder(String.valueOf(url)).append("_udid").toString(), udid);
        // commit writes all three keys together and blocks until they are on disk.
        AppConfig.imageEditor.commit();
    }
    
    /**
     * True only when the URL is not complete and its last save is more than 120000 ms (2 minutes)
     * old.
     */
    public static boolean isExpired(String url){
        boolean isExpired = false;
        if(!AppConfig.imagePrefs.getBoolean(new StringBuilder(String.valueOf(url)).append("_isComplete").toString(), false)){
            long time = AppConfig.imagePrefs.getLong(new StringBuilder(String.valueOf(url)).append("_time").toString(), 0);
            if (System.currentTimeMillis() - time > 120000) {
                isExpired = true;
            }
        }
        return isExpired;
    }
    
    public static boolean matchesUdid(String url, long udid){
        // The default is udid itself, so a URL with no stored token matches any token.
        return udid == AppConfig.imagePrefs.getLong(new StringBuilder(String.valueOf(url)).append("_udid").toString(), udid);
    }
    
    public static boolean isComplete (String url) {
        return AppConfig.imagePrefs.getBoolean(new StringBuilder(String.valueOf(url)).append("_isComplete").toString(), false);
    }

}
