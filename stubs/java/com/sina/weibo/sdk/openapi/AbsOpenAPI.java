// Stand-in for the microblog SDK class AbsOpenAPI, written from the app's calls.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Base of the API classes: sends requests to the REST API with HttpURLConnection, always with the
 * access_token of the given Oauth2AccessToken.
 */
public abstract class AbsOpenAPI {
    /** Base URL used when the system property weibo.api.base is not set. */
    protected static final String DEFAULT_API_BASE = "https://api.weibo.com/2";

    protected static final String HTTPMETHOD_GET = "GET";
    protected static final String HTTPMETHOD_POST = "POST";

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    protected final Context mContext;
    protected final String mAppKey;
    protected final Oauth2AccessToken mAccessToken;

    public AbsOpenAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        mContext = context;
        mAppKey = appKey;
        mAccessToken = accessToken;
    }

    /** The API base URL: system property weibo.api.base, default https://api.weibo.com/2. */
    protected static String apiBase() {
        String base = System.getProperty("weibo.api.base", DEFAULT_API_BASE);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /** A URL written against the default base is sent to apiBase() instead. */
    private static String resolveUrl(String url) {
        if (url.startsWith(DEFAULT_API_BASE + "/")) {
            return apiBase() + url.substring(DEFAULT_API_BASE.length());
        }
        return url;
    }

    protected WeiboParameters newParams() {
        return new WeiboParameters(mAppKey);
    }

    /** Puts since_id and max_id (each left out when 0), count and page. */
    protected static void putPaging(WeiboParameters params, long sinceId, long maxId, int count, int page) {
        if (sinceId > 0) {
            params.put("since_id", sinceId);
        }
        if (maxId > 0) {
            params.put("max_id", maxId);
        }
        params.put("count", count);
        params.put("page", page);
    }

    /**
     * Runs the request on a new thread and answers on the main thread, where the app's listeners
     * touch views, show toasts and finish activities. For HTTP 200 listener.onComplete gets the
     * body; for any other status or an IOException listener.onWeiboException is called. listener
     * may be null.
     */
    protected void requestAsync(final String url, final WeiboParameters params, final String httpMethod,
            final RequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = request(url, params, httpMethod);
                    if (listener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onComplete(response);
                            }
                        });
                    }
                } catch (final WeiboException e) {
                    if (listener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onWeiboException(e);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Sends the request on the calling thread and returns the body of an HTTP 200 answer. Any
     * other status throws WeiboException with the error body as message.
     */
    protected String request(String url, WeiboParameters params, String httpMethod) throws WeiboException {
        if (params == null) {
            params = newParams();
        }
        if (mAccessToken != null) {
            params.put("access_token", mAccessToken.getToken());
        }
        boolean post = HTTPMETHOD_POST.equalsIgnoreCase(httpMethod);
        HttpURLConnection conn = null;
        try {
            String target = resolveUrl(url);
            if (!post) {
                String query = params.encodeUrl();
                if (query.length() > 0) {
                    target = target + (target.indexOf('?') >= 0 ? "&" : "?") + query;
                }
            }
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setUseCaches(false);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                byte[] body;
                if (params.hasBitmap()) {
                    String boundary = "----standin" + Long.toHexString(System.nanoTime());
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    body = multipartBody(params, boundary);
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    body = params.encodeUrl().getBytes("UTF-8");
                }
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                return readAll(conn.getInputStream());
            }
            String error = readAll(conn.getErrorStream());
            if (error.length() == 0) {
                error = "HTTP " + code;
            }
            throw new WeiboException(error);
        } catch (IOException e) {
            throw new WeiboException(String.valueOf(e.getMessage()), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] multipartBody(WeiboParameters params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
            Object value = entry.getValue();
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (value instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) value;
                boolean png = bitmap.hasAlpha();
                out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + (png ? "pic.png" : "pic.jpg") + "\"\r\n").getBytes("UTF-8"));
                out.write(("Content-Type: " + (png ? "image/png" : "image/jpeg") + "\r\n\r\n").getBytes("UTF-8"));
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write((value == null ? "" : value.toString()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
