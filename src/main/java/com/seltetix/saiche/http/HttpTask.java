/*
 * Runs HTTP GET requests against JSON APIs and turns each reply into either a JSONObject or an
 * error message. getrequest builds the URL, can show the host activity's progress dialog, runs
 * request on a new thread and posts the Reply to the main looper, where deliver hands it to the
 * HttpCallBack. getSyncRequest runs the same request on the calling thread and returns the JSON
 * directly. request alone decides success: a 2xx code, a body that parses as JSON, and no non-zero
 * "status" field.
 */
package com.seltetix.saiche.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.seltetix.saiche.base.BaseActicity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求: GET with the params in the query string. Replies reach the HttpCallBack on the main
 * thread: successCallback(code, url, json) or errorCallback(code, url, message).
 */
public class HttpTask {
    private static final String TAG = "HttpTask";
    /**
     * Milliseconds, used for both the connect and the read timeout, so each phase of a silent
     * server fails after about 15 s.
     */
    private static final int TIMEOUT = 15000;

    private HttpCallBack mCallBack;
    /**
     * Bound to the main looper, so replies and dialog changes run on the UI thread whichever
     * thread called getrequest.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is not kept; each request names the context whose dialog it shows.
     */
    public HttpTask(Context context, HttpCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Asynchronous GET. With showDialog, the context's progress dialog shows until the reply.
     */
    public void getrequest(final String url, HashMap<String, String> params, Context context, boolean showDialog) {
        final String fullUrl = buildUrl(url, params);
        // The dialog appears only when the context is a BaseActicity; any other context gets no
        // dialog even with showDialog true.
        final BaseActicity dialogHost = showDialog && context instanceof BaseActicity
                ? (BaseActicity) context : null;
        if (dialogHost != null) {
            dialogHost.showDialog();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Reply reply = request(fullUrl);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is stopped before deliver on both success and error replies.
                        if (dialogHost != null) {
                            dialogHost.stopDialog();
                        }
                        // The url without the query string goes to the callback, so callers can
                        // tell requests apart by their base URL.
                        deliver(url, reply);
                    }
                });
            }
        }).start();
    }

    /**
     * Blocking GET, for background threads. Any failure gives an empty JSONObject, never null.
     */
    public JSONObject getSyncRequest(String url, HashMap<String, String> params, Context context) {
        Reply reply = request(buildUrl(url, params));
        // A null json stands for every kind of failure request can detect; the error text is only
        // logged here.
        if (reply.json == null) {
            Log.e(TAG, url + ": " + reply.error);
            return new JSONObject();
        }
        return reply.json;
    }

    /**
     * An error reply calls errorCallback alone. A success calls successCallback, and if that
     * throws JSONException, errorCallback follows with a parse-error message.
     */
    private void deliver(String url, Reply reply) {
        if (reply.json == null) {
            mCallBack.errorCallback(reply.code, url, reply.error);
            return;
        }
        try {
            mCallBack.successCallback(reply.code, url, reply.json);
        } catch (JSONException e) {
            e.printStackTrace();
            mCallBack.errorCallback(reply.code, url, "数据解析出错");
        }
    }

    /**
     * Values are added as given; callers pass them already encoded where needed.
     */
    private static String buildUrl(String url, HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Example: "a/b?x=1" with {k=v} gives "a/b?x=1&k=v", and "a/b" gives "a/b?k=v"; several
        // params follow HashMap order, not insertion order.
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
            sep = '&';
        }
        return sb.toString();
    }

    private static Reply request(String fullUrl) {
        Reply reply = new Reply();
        HttpURLConnection conn = null;
        String body;
        try {
            conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // getResponseCode sends the request; a non-2xx code returns with that code and no body
            // read.
            reply.code = conn.getResponseCode();
            if (reply.code < 200 || reply.code >= 300) {
                reply.error = "网络请求失败(" + reply.code + ")";
                return reply;
            }
            body = readAll(conn.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            reply.error = "网络连接失败，请检查网络";
            return reply;
        } finally {
            // Runs on every path, the early returns included, so the connection is always
            // released.
            if (conn != null) {
                conn.disconnect();
            }
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            reply.error = "数据格式错误";
            return reply;
        }
        // The lottery API answers errors with a non-zero status and the reason in msg.
        if (json.has("status") && !"0".equals(json.optString("status"))) {
            String msg = json.optString("msg");
            // An empty msg falls back to a generic failure text.
            reply.error = msg.length() > 0 ? msg : "请求失败";
            return reply;
        }
        reply.json = json;
        return reply;
    }

    /**
     * Reads in 4 KB chunks until -1 and decodes the whole body as UTF-8 whatever charset the
     * server names; the stream is closed even if a read throws.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static class Reply {
        /**
         * -1 means no HTTP code was received, as when the connection fails before any response.
         */
        int code = -1;
        JSONObject json;
        String error;
    }
}
