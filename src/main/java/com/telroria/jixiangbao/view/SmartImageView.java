/*
 * An ImageView whose setImageUrl hands the address to Glide, which fetches, decodes and sets the
 * picture asynchronously, tied to the view's context.
 */
package com.telroria.jixiangbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView that loads its picture from an address.
 */
public class SmartImageView extends ImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
