/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp), which no registry serves: the part of a
 * reply's headers that the app reads.
 */
package com.yanzhenjie.nohttp;

public class Headers {
    private final int responseCode;

    public Headers(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
