/*
 * Builds and shows an advertisement dialog from a layout: the picture is loaded from the server, a
 * tap on it opens the given url in WebActivity and closes the dialog, and the close control only
 * closes it.
 */
package com.telroria.jixiangbao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.acticvity.WebActivity;
import com.telroria.jixiangbao.constant.Constant;

/**
 * Advertisement dialog: shows a picture; a tap on it opens its page, the close control dismisses it.
 */
public class MyAdvertisementView {
    /**
     * This context is used for the dialog, the inflater and starting WebActivity, so it must be
     * one that can show windows, such as an activity.
     */
    private final Context context;

    public MyAdvertisementView(Context context) {
        this.context = context;
    }

    public void showDialog(String pic, final String url) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog_t);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_adv, null);
        SmartImageView image = root.findViewById(R.id.adv_img);
        // pic is a path relative to Constant.BASE_URL, so "ads/a.png" gives BASE_URL +
        // "/ads/a.png".
        image.setImageUrl(Constant.BASE_URL + "/" + pic);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "无");
                // The url is passed unchanged to WebActivity, together with the fixed title extra.
                intent.putExtra("url", url);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.adv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
