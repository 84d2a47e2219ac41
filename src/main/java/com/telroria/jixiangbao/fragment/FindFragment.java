/*
 * Shows Constant.FIND in a WebView with JavaScript on; the base class inflates fragment_find and
 * passes its view to initView. mActivity is read from getActivity each time and its setter ignores
 * the value, so it is null while the fragment is not attached.
 */
package com.telroria.jixiangbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.base.BaseFragment;
import com.telroria.jixiangbao.constant.Constant;

import org.jetbrains.annotations.NotNull;

/**
 * 发现：the find page in a WebView.
 */
public class FindFragment extends BaseFragment {

    @NotNull
    @Override
    protected BaseActivity getMActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    protected void setMActivity(@NotNull BaseActivity baseActivity) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        WebView webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constant.FIND);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

}
