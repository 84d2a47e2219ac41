/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp), which no registry serves: the body and
 * the status of one reply.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response<T> {
    private final T body;
    private final Headers headers;

    public Response(T body, Headers headers) {
        this.body = body;
        this.headers = headers;
    }

    public T get() {
        return body;
    }

    public Headers getHeaders() {
        return headers;
    }
}
