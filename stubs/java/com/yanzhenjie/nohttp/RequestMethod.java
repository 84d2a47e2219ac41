/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp), which no registry serves: the HTTP
 * methods the app asks for.
 */
package com.yanzhenjie.nohttp;

/**
 * Only GET and POST here, unlike NoHttp, which has more methods.
 */
public enum RequestMethod {
    GET, POST
}
