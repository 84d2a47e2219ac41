/*
 * Provides a helper that shakes a view sideways with a short translate animation.
 */
package com.telroria.jixiangbao.util;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class CommonUtils {

    /**
     * 左右晃动
     */
    public static void startShakeAnim(Context context, View view) {
        // This is 10 dp in pixels, so at density 2 the view swings between -20 and +20 px, and
        // CycleInterpolator(3) fits three back-and-forth cycles into the 400 ms.
        float distance = 10 * context.getResources().getDisplayMetrics().density;
        TranslateAnimation shake = new TranslateAnimation(-distance, distance, 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(shake);
    }
}
