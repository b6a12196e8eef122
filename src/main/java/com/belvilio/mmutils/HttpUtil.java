/*
 * Wraps blocking HTTP calls: GETs and POSTs through Apache DefaultHttpClient that return the
 * response body as a String or null, and three file downloaders over HttpURLConnection. The
 * downloaders copy the stream in 2048-byte chunks. After each chunk they broadcast an
 * action.download.percent Intent with url and percent extras through AppConfig's context, and they
 * delete the output when the final percent is not 1. downloadFile and downloadToInternal also
 * consult DownloadState to skip files that are complete or recent, and they stop writing when a
 * newer download of the same URL replaces their udid. AppConfig.init must have run before any
 * download.
 */
package com.belvilio.mmutils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtil
{

    /**
     * Returns the body decoded as UTF-8 only for status 200. Any other status, or an IOException
     * or IllegalStateException, yields null.
     */
    public static String httpGet(String s)
    {
        String s2 = null;
        try
        {
            s=encodeUrl(s);
            HttpGet httpget = new HttpGet(s);
            DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
            HttpParams params = defaulthttpclient.getParams();
            // Both the connect wait and the read wait are limited to 10 seconds.
            params.setParameter("http.connection.timeout", 10000);
            params.setParameter("http.socket.timeout", 10000);
            org.apache.http.HttpResponse httpresponse = defaulthttpclient.execute(httpget);
            // Clears the URL out of s, so a non-200 response returns null.
            s = s2;
            if(httpresponse.getStatusLine().getStatusCode() == 200)
            {
                s2 = EntityUtils.toString(httpresponse.getEntity(), "UTF-8");
                s = s2;
            }
        } catch(UnsupportedEncodingException exception){
            Log.e("doPost UnsupportedEncodingException", exception.toString());
            s = null;
        } catch(IOException ioexception){
            Log.e("doPost IOException", ioexception.toString());
            s = null;
        } catch(IllegalStateException illegalstateexception){
            Log.e("doPost IllegalStateException", illegalstateexception.toString());
            s = null;
        } 

        return s;
    }

    /**
     * Sends the map's entries as a UTF-8 url-encoded form, and keys and values must be Strings or
     * the casts throw. A null map returns null without any request. A non-200 status or an I/O
     * error also returns null.
     */
    public static String httpPostForm(String s, Map map)
    {
        String s2 =null;
        if(map != null){
            ArrayList arraylist = new ArrayList();
            String s1;
            // The loop's update clause adds each pair after the body has read the key into s1.
            for(Iterator iterator = map.keySet().iterator(); iterator.hasNext(); arraylist.add(new BasicNameValuePair(s1, (String)map.get(s1))))
            {
                s1 = (String)iterator.next();
            }

            try
            {
                s=encodeUrl(s);
                HttpPost httppost = new HttpPost(s);
                httppost.setEntity(new UrlEncodedFormEntity(arraylist, "UTF-8"));
                HttpResponse httpresponse = (new DefaultHttpClient()).execute(httppost);
                if(httpresponse.getStatusLine().getStatusCode() == 200){
                    // Unlike httpGet, no charset is passed, so the body is decoded with the
                    // entity's declared charset or the HttpClient default.
                    s2 = EntityUtils.toString(httpresponse.getEntity());
                }
            } 
            catch(UnsupportedEncodingException exception){
                Log.e("doPost UnsupportedEncodingException", exception.toString());
                s2 = null;
            } catch(IOException ioexception){
                Log.e("doPost IOException", ioexception.toString());
                s2 = null;
            } catch(IllegalStateException illegalstateexception){
                Log.e("doPost IllegalStateException", illegalstateexception.toString());
                s2 = null;
            } 
        }

        return s2;


    }
    
    /**
     * 文件不存在或超过2分钟仍未完成下载时重新下载
     */
    public static boolean downloadFile(String url, String localFile) {
        // Returns true at once when the file exists and DownloadState says it is complete or was
        // started less than two minutes ago. Otherwise it downloads again to the same path.
        File file = new File(localFile);
        if (file.exists() && !DownloadState.isExpired(url))
            return true;
        else {
            URLConnection inConn = null;
            InputStream input = null;
            OutputStream output = null;
            float percent = 0;
            try {
                Logger.logInfo("loadBitmap saveFile start download:" + url);
                URL realUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
                connection.connect();
                inConn = connection;
                input = inConn.getInputStream();
                // localFile must contain File.separator. Without one, lastIndexOf returns -1 and
                // substring throws. The catch below absorbs that, so any stale file is deleted and
                // the result is false.
                String path = localFile.substring(0, localFile.lastIndexOf(File.separator));
                File parent = new File(path);
                
                if(!parent.exists())
                    parent.mkdirs();
                
                // This is -1 when the server sends no length. percent is then set to 1 once the
                // stream has been read to the end.
                int length = inConn.getContentLength();
                int cur = 0;
                output = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[2048];
                int len = 0;
                // The nanoTime value tags this attempt. Saving it with isComplete false marks the
                // download as running and claims the URL, so a later attempt overwrites the tag
                // and makes this loop stop writing.
                long udid = System.nanoTime();
                DownloadState.saveState(url, false, udid);
                
                while ((len = input.read(buffer)) > 0) {
                    if (DownloadState.matchesUdid(url, udid)) {
                        output.write(buffer, 0, len);
                        cur += len;
                        // With a known length the ratio reaches exactly 1 on the last chunk: 4096
                        // bytes read as two 2048-byte chunks give 0.5 and then 1.0. A short read
                        // leaves the ratio below 1, and the file is deleted.
                        percent = (float)cur / length;
                        
                        Intent intent = new Intent("action.download.percent");
                        Bundle data = new Bundle();
                        data.putString("url", url);
                        data.putFloat("percent", percent);
                        intent.putExtras(data);
                        // getContext is null before AppConfig.init, so this line would throw. The
                        // catch absorbs the exception and cleanup follows.
                        AppConfig.getContext().getApplicationContext().sendBroadcast(intent);
                        
                    } else {
                        // another download of the same url has taken over
                        percent = 1;
                        // The finally block still runs, and because percent is set to 1 it keeps
                        // whatever this attempt wrote.
                        return true;
                    }
                }
                
                if (length < 0)
                    percent = 1;
                // Marking the download complete stops isExpired from ever forcing a redownload of
                // this URL.
                DownloadState.saveState(url, true, udid);
            } catch (OutOfMemoryError oom) {
                // An OutOfMemoryError is absorbed here after asking the VM to collect and
                // finalize, and the method goes on to cleanup instead of propagating the error.
                System.gc();
                System.runFinalization();
            } catch (Exception ex) {
            } finally {
                try {
                    if (output != null)
                        output.close();
                } catch (Exception ex) {
                }
                try {
                    if (input != null)
                        input.close();
                } catch (Exception ex) {
                }
                // Any exit where percent is not exactly 1 removes the file. That includes
                // exceptions and OOM.
                if (file.exists() && percent != 1) {
                    try {
                        Logger.logInfo("loadBitmap saveFile delete:" + localFile);
                        file.delete();
                    } catch (Exception ex) {
                    }
                }
            }

            // Returns whether the downloaded file remains after the cleanup above.
            return file.exists();
        }
    }
    
    /**
     * Downloads into temp_<name> beside the target and renames it into place only after the stream
     * ends, so the target path never holds a file that is still being written. An existing target
     * returns true without any request. receiverId, not the URL, goes into the broadcast's url
     * extra, and DownloadState is not consulted.
     */
    public static boolean saveFileByTemp(String url, String localFile, boolean isLogo, boolean isPro, String receiverId) throws IOException {
        File file = new File(localFile);

        if (!file.exists()) {
            boolean success = false;
            URLConnection inConn = null;
            InputStream input = null;
            OutputStream output = null;
            float percent = 0;
            try {
                Logger.logInfo("HttpUtil saveFileByTemp start download:" + url);
                URL realUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
                connection.connect();
                inConn = connection;
                input = inConn.getInputStream();
                String path = localFile.substring(0, localFile.lastIndexOf(File.separator));
                String fileName = localFile.substring(localFile.lastIndexOf(File.separator) + 1);
                File parent = new File(path);
                
                if(!parent.exists())
                    parent.mkdirs();
                
                File tempFile = new File(path, "temp_" + fileName);
                
                int length = inConn.getContentLength();
                int cur = 0;
                output = new BufferedOutputStream(new FileOutputStream(tempFile));
                byte[] buffer = new byte[2048];
                int len = 0;
                long udid = System.nanoTime();
                
                while ((len = input.read(buffer)) > 0) {
                        output.write(buffer, 0, len);
                        cur += len;
                        percent = (float)cur / length;
                        
                        Intent intent = new Intent("action.download.percent");
                        Bundle data = new Bundle();
                        data.putString("url", receiverId);
                        // isPro splits one progress bar over two downloads: the logo fills 0 to
                        // 0.5 and the other file fills 0.5 to 1. A percent of 0.5 is therefore
                        // sent as 0.25 for the logo or 0.75 for the other file.
                        if(isPro) {
                            if(isLogo){
                                data.putFloat("percent", percent /2);
                            } else{
                                data.putFloat("percent", 0.5f + (percent /2));
                            }
                        }else {
                            data.putFloat("percent", percent);
                        }
                        Logger.logInfo("HttpUtil saveFileByTemp downloading:" + url + "  "  + percent);
                        intent.putExtras(data);
                        AppConfig.getContext().getApplicationContext().sendBroadcast(intent);
                        
                }
                
                if (length < 0)
                    percent = 1;
                // The rename happens before the length check in finally, so after a short read the
                // incomplete bytes are moved to the target, and finally then deletes them.
                tempFile.renameTo(file);
                success = true;
            } catch (OutOfMemoryError oom) {
                success = false;
                System.gc();
                System.runFinalization();
            } catch (Exception ex) {
                success = false;
            } finally {
                // Close errors are not caught here. They propagate as the declared IOException and
                // replace the return value.
                try {
                    if (output != null)
                        output.close();
                } finally {
                    if (input != null)
                        input.close();
                }
                // file is the renamed target. It is deleted when a known length did not match the
                // bytes read.
                if (file.exists() && percent != 1) {
                    try {
                        Logger.logInfo("HttpUtil saveFileByTemp delete:" + localFile);
                        file.delete();
                    } catch (Exception ex) {
                    }
                }
            }

            return success;
        } else {
            return true;
        }
    }
    
    /**
     * Posts with no body and returns the response body whatever the status is. Any Exception or
     * OutOfMemoryError gives null.
     */
    public static String httpPostEmpty(String s){
        String s2=null;
        try{
            s=encodeUrl(s);
            HttpPost httppost=new HttpPost(s);
            org.apache.http.client.HttpClient httpclient=new org.apache.http.impl.client.DefaultHttpClient();
            HttpResponse r=httpclient.execute(httppost);
            s2= EntityUtils.toString(r.getEntity());
        }  catch(OutOfMemoryError e){
        } catch(Exception ex) {
        }

        return s2;
    }

    /**
     * Follows the same flow as downloadFile, but localFile is a bare name inside the app's private
     * files directory. The write goes through openFileOutput, so the check on getFilesDir and the
     * write refer to the same file, and a name containing a separator makes openFileOutput throw
     * into the catch. Every attempt that does not throw returns true, even when the file was
     * deleted, so the result does not tell whether the file exists.
     */
    public static boolean downloadToInternal(String url, String localFile) throws IOException {
        File file = new File(AppConfig.getContext().getFilesDir(), localFile);
        if (file.exists() && !DownloadState.isExpired(url))
            return true;
        else {
            URLConnection inConn = null;
            InputStream input = null;
            OutputStream output = null;
            float percent=0;
            try {
                URL realUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
                connection.connect();
                inConn = connection;
                input = inConn.getInputStream();
                int length = inConn.getContentLength();
                int cur = 0;
                FileOutputStream fos= AppConfig.getContext().getApplicationContext().openFileOutput(localFile, Context.MODE_PRIVATE);
                output = new BufferedOutputStream(fos);
                byte[] buffer = new byte[2048];
                int len = 0;
                long udid = System.nanoTime();
                DownloadState.saveState(url, false, udid);
                while ((len = input.read(buffer)) > 0) {
                    if (DownloadState.matchesUdid(url, udid)) {
                        output.write(buffer, 0, len);
                        cur += len;
                        percent = (float)cur / length;
                        Intent intent = new Intent("action.download.percent");
                        Bundle data = new Bundle();
                        data.putString("url", url);
                        data.putFloat("percent", percent);
                        intent.putExtras(data);
                        AppConfig.getContext().getApplicationContext().sendBroadcast(intent);
                    } else {
                        // another download of the same url has taken over
                        percent = 1;
                        return true;
                    }
                }
                if (length < 0)
                    percent = 1;
                DownloadState.saveState(url, true, udid);
            } catch (OutOfMemoryError oom) {
                System.gc();
                System.runFinalization();
            } catch (Exception ex) {
            } finally {
                // Unlike downloadFile, close errors are not caught here. They leave the method
                // through the declared IOException and skip the deletion below.
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
                if (file.exists() && percent != 1) {
                    try {
                        file.delete();
                    } catch (Exception ex) {
                    }
                }
            }
            return true;
        }
    }
    
    /**
     * Only spaces and vertical bars are escaped, and every other character passes unchanged. A
     * null s throws NullPointerException.
     */
    private static String encodeUrl(String s){
       return s.replace(" ", "%20").replace("|", "%7C");
    }


}
