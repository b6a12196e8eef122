// Stand-in for the Tencent microblog SDK API client com.tencent.weibo.sdk.android.a.h. Posts go to
// the microblog server over HttpURLConnection: POST <base>/t/add (form) and <base>/t/add_pic
// (multipart, part "pic"), where <base> is the system property tencent.api.base (default
// https://open.t.qq.com/api). The callback gets a b.e on the main thread.
package com.tencent.weibo.sdk.android.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.weibo.sdk.android.a.b.j;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class h {
    final com.tencent.weibo.sdk.android.b.a_2 account;

    public h(com.tencent.weibo.sdk.android.b.a_2 account) {
        this.account = account;
    }

    /** True when the stored token has expired (or its times are missing). */
    public static boolean a(Context context) {
        try {
            long authorizeTime = Long.parseLong(j.a(context, "AUTHORIZETIME"));
            long expiresIn = Long.parseLong(j.a(context, "EXPIRES_IN"));
            return System.currentTimeMillis() / 1000L > authorizeTime + expiresIn;
        } catch (Exception e) {
            return true;
        }
    }

    /** Posts a text; content comes URL-encoded. */
    public void a(Context context, String content, String format, double longitude, double latitude,
            com.tencent.weibo.sdk.android.c.a_2 callback) {
        send("/t/add", fields(context, content, format, longitude, latitude), null, callback);
    }

    /** Posts a text with a picture; content comes URL-encoded. */
    public void a(Context context, String content, String format, double longitude, double latitude,
            Bitmap pic, com.tencent.weibo.sdk.android.c.a_2 callback) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        pic.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        send("/t/add_pic", fields(context, content, format, longitude, latitude), jpeg.toByteArray(), callback);
    }

    private Map<String, String> fields(Context context, String content, String format,
            double longitude, double latitude) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        f.put("access_token", account.accessToken);
        f.put("oauth_consumer_key", j.a(context, "CLIENT_ID"));
        f.put("openid", j.a(context, "OPEN_ID"));
        f.put("oauth_version", "2.a");
        f.put("format", format);
        // The caller URL-encodes the text; it is decoded here and encoded once by the body.
        f.put("content", URLDecoder.decode(content));
        f.put("longitude", String.valueOf(longitude));
        f.put("latitude", String.valueOf(latitude));
        return f;
    }

    private static void send(final String path, final Map<String, String> fields, final byte[] pic,
            final com.tencent.weibo.sdk.android.c.a_2 callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.tencent.weibo.sdk.android.b.e result;
                try {
                    String base = System.getProperty("tencent.api.base", "https://open.t.qq.com/api");
                    HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    String boundary = "----tencentweibo" + System.currentTimeMillis();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (pic == null) {
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        StringBuilder form = new StringBuilder();
                        for (Map.Entry<String, String> f : fields.entrySet()) {
                            if (form.length() > 0)
                                form.append('&');
                            form.append(f.getKey()).append('=')
                                    .append(URLEncoder.encode(f.getValue() == null ? "" : f.getValue(), "UTF-8"));
                        }
                        body.write(form.toString().getBytes("UTF-8"));
                    } else {
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                        for (Map.Entry<String, String> f : fields.entrySet()) {
                            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey()
                                    + "\"\r\n\r\n" + (f.getValue() == null ? "" : f.getValue()) + "\r\n").getBytes("UTF-8"));
                        }
                        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"pic.jpg\""
                                + "\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                        body.write(pic);
                        body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                    }
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toByteArray());
                    out.close();
                    int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        result = new com.tencent.weibo.sdk.android.b.e(true, false);
                    } else {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream reply = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) != -1)
                            reply.write(buf, 0, n);
                        in.close();
                        JSONObject json = new JSONObject(reply.toString("UTF-8"));
                        result = new com.tencent.weibo.sdk.android.b.e(false, json.optInt("ret", -1) == 0);
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    result = new com.tencent.weibo.sdk.android.b.e(true, false);
                }
                final com.tencent.weibo.sdk.android.b.e answer = result;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(answer);
                        }
                    });
                }
            }
        }).start();
    }
}
