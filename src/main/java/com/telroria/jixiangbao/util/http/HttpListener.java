/*
 * Callback type with one method taking a result object and one taking a failure message.
 */
package com.telroria.jixiangbao.util.http;

public interface HttpListener {
    void success(Object o);

    void fail(String message);
}
