/*
 * Keeps at most one progress dialog in a static field: each show call first closes the current
 * one, then builds and shows a new dialog for the given context, and closeProgressDialog dismisses
 * it.
 */
package com.telroria.jixiangbao.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public class PromptManager {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String msg) {
        show(context, msg, false);
    }

    /**
     * 可取消
     */
    public static void showProgressDialogC(Context context, String msg) {
        show(context, msg, true);
    }

    private static void show(Context context, String msg, boolean cancelable) {
        // Closing first keeps a second dialog from being stacked over the first and leaving the
        // first one unreachable.
        closeProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void closeProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so calling close again does
        // nothing.
        dialog = null;
    }
}
