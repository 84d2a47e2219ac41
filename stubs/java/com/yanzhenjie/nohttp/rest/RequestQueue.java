/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp), which no registry serves: sends each
 * request with HttpURLConnection on a worker thread and hands the outcome to the main looper.
 * Every HTTP answer goes to onSucceed (callers check the code); an I/O error goes to onFailed.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void add(final int what, final Request<String> request, final OnResponseListener<String> listener) {
        listener.onStart(what);
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Response<String> response;
                boolean failed = false;
                try {
                    response = send(request);
                } catch (IOException e) {
                    response = new Response<>(null, new Headers(-1));
                    failed = true;
                }
                final Response<String> result = response;
                final boolean error = failed;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (error) {
                                listener.onFailed(what, result);
                            } else {
                                listener.onSucceed(what, result);
                            }
                        } finally {
                            listener.onFinish(what);
                        }
                    }
                });
            }
        });
    }

    private static Response<String> send(Request<String> request) throws IOException {
        String params = request.encodedParams();
        boolean post = request.getRequestMethod() == RequestMethod.POST;
        String address = request.url();
        if (!post && !params.isEmpty()) {
            address += (address.contains("?") ? "&" : "?") + params;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                byte[] body = params.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = stream.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new Response<>(bytes.toString("UTF-8"), new Headers(code));
        } finally {
            connection.disconnect();
        }
    }
}
