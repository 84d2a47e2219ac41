package com.telroria.jixiangbao.base;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * Base of every screen: sends requests through one NoHttp queue and gives the toast and log
 * helpers the screens and their fragments share.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Static, so all screens share one queue. It is created on the first request.
     */
    private static RequestQueue requestQueue;

    /**
     * The what value is passed back to the listener's callbacks.
     */
    public void request(int what, Request<String> request, OnResponseListener<String> listener) {
        if (requestQueue == null) {
            requestQueue = NoHttp.newRequestQueue();
        }
        requestQueue.add(what, request, listener);
    }

    public void mToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void mLog(String msg) {
        // Logged at error level under tag "main". BaseFragment.mLog writes the same way.
        Log.e("main", msg);
    }
}
