package com.telroria.jixiangbao.base;

import android.app.Application;

import com.telroria.jixiangbao.constant.Constant;

/**
 * The app's start: keeps the context the preferences use, stores the channel once and brings the
 * saved session back.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before saveChannel and loadLogin, which run right after it.
        Constant.Appcontext = this;
        Constant.saveChannel();
        Constant.loadLogin();
    }
}
