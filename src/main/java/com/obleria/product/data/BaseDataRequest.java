/*
 * Sends HTTP requests through Volley and passes each text response, or a fixed network-error
 * message, to the OnDataGetListener given at construction. getData encodes params into the query
 * string, postData and postDataLogged send them as a POST body, and uploadFile also sends
 * fileParams on a second queue. The POST and upload paths first store their maps in the params
 * fields, which the request constructors then copy, so that assignment must happen before the
 * request is built.
 */
package com.obleria.product.data;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.FileRequest;
import com.android.volley.FileStack;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseDataRequest {

    StringRequest request;
    Context context;
    OnDataGetListener listener;
    /** One plain queue and one FileStack queue for the whole application, built on first use. */
    private static RequestQueue requestQueue;
    private static RequestQueue fileQueue;
    private static Context queueContext;


    /**
     * The system property server.url (e.g. http://127.0.0.1:41234), when set, replaces the
     * scheme://host:port of every request and image URL.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("server.url");
        return server == null || url == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    /** The application's plain queue, or its FileStack queue; a new application gets new ones. */
    private static synchronized RequestQueue queue(Context context, boolean files) {
        // Queues are keyed by the application context and not the caller's, so all activities of
        // one app share them. The method is synchronized so two concurrent first calls cannot each
        // build a queue.
        Context app = context.getApplicationContext();
        if (queueContext != app) {
            queueContext = app;
            requestQueue = null;
            fileQueue = null;
        }
        // Each queue is built only when first asked for: a first call with files true leaves
        // requestQueue null until a plain request is sent.
        if (files && fileQueue == null)
            fileQueue = Volley.newRequestQueue(app, new FileStack());
        if (!files && requestQueue == null)
            requestQueue = Volley.newRequestQueue(app);
        return files ? fileQueue : requestQueue;
    }

    public BaseDataRequest(Context context, OnDataGetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public LinkedHashMap params = new LinkedHashMap();
    public LinkedHashMap fileParams = new LinkedHashMap();


    /**
     * 拼接参数
     *
     * @param url
     * @param params
     */
    public void getData(String url, final LinkedHashMap params) {
        // A null or empty map leaves url as given. The map is only read here and is not stored in
        // the params field, as the POST methods do.
        LinkedHashMap hashMap = params == null ? new LinkedHashMap() : params;
        if (!hashMap.isEmpty()) {
            String append = url + "?";
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                try {
                    // Keys and values pass through String.valueOf and URLEncoder, so {a="1 2",
                    // b=null} gives url?a=1+2&b=null once the trailing ampersand is cut. The url
                    // must not already hold a query, since a second ? is appended.
                    append += URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8") + "="
                            + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8") + "&";
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e); // every Java platform supports UTF-8
                }
            }
            url = append.substring(0, append.length() - 1);
        }
        request = new StringRequest(serverUrl(url), new GetSuccessListener(this), new GetErrorListener(this));
        // The initial timeout is 50 seconds, with one retry and a backoff multiplier of 1.0, the
        // same as in the other three methods.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        queue(context, false).add(request);
    }


    /**
     * 默认post
     * 不携带cookie请求
     *
     * @param url
     * @param params
     */
    public void postData(String url, final LinkedHashMap params) {
        // The caller's map is stored as is, and PostRequest copies it, so changes to that map
        // after this call do not reach the queued request.
        this.params = params;
        if (this.params == null)
            this.params = new LinkedHashMap();
        Log.v("url---->", url);
        Log.v("params---->", this.params.toString());
        StringRequest request = new PostRequest(this, Request.Method.POST, serverUrl(url), new PostSuccessListener(this), new PostErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        queue(context, false).add(request);
    }

    /**
     * post请求，发送时记录参数
     *
     * @param url
     * @param params
     */
    public void postDataLogged(String url, LinkedHashMap params) {
        this.params = params;
        if (this.params == null)
            this.params = new LinkedHashMap();
        Log.v("url---->", url);
        StringRequest request = new PostLogRequest(this, Request.Method.POST, serverUrl(url), new PostLogSuccessListener(this), new PostLogErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        queue(context, false).add(request);
    }


    public void uploadFile(String url, LinkedHashMap params, LinkedHashMap fileParams) {
        this.params = params;
        this.fileParams = fileParams;
        if (this.params == null)
            this.params = new LinkedHashMap();
        if (this.fileParams == null)
            this.fileParams = new LinkedHashMap();
        Log.v("url---->", url);


        FileRequest request = new FileUploadRequest(this, Request.Method.POST, serverUrl(url), new FileSuccessListener(this), new FileErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));

        // Uploads go on the FileStack queue. Both maps were made non-null above because
        // FileUploadRequest copies them in its constructor.
        queue(context, true).add(request);

    }
}
