/*
 * Builds a coloured title bar in code: the constructor adds three white text views to the
 * RelativeLayout, pinned left, centre and right, and taps on the left and right ones go to a
 * single listener that can be set later. The title comes from the topTitle attribute and can be
 * replaced with setTitle; the left text is fixed and the right one starts empty.
 */
package com.telroria.jixiangbao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telroria.jixiangbao.R;

/**
 * Title bar: a back control on the left, the title (layout attribute topTitle) in the middle and a
 * right control, reported through topbarClickListener.
 */
public class TopBar extends RelativeLayout {

    public interface topbarClickListener {
        void leftClick();

        void rightClick();
    }

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    /**
     * The listener is read at click time, so it can be set or replaced after inflation; while it
     * is null, taps do nothing.
     */
    private topbarClickListener listener;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled right after the title is read. A missing topTitle gives null,
        // which the TextView shows as empty text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        String title = array.getString(R.styleable.TopBar_topTitle);
        array.recycle();
        setBackgroundColor(getResources().getColor(R.color.index));

        leftView = addText("返回", ALIGN_PARENT_LEFT);
        titleView = addText(title, CENTER_IN_PARENT);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // This view starts empty but still takes taps across its 24 dp of padding.
        rightView = addText("", ALIGN_PARENT_RIGHT);

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftClick();
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightClick();
                }
            }
        });
    }

    private TextView addText(String text, int rule) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // This is 12 dp in pixels, truncated, so at density 1.5 it is 18 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        // MATCH_PARENT height makes each text tappable over the whole bar height; rule is a single
        // RelativeLayout verb such as ALIGN_PARENT_LEFT.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnTopbarClickListener(topbarClickListener listener) {
        this.listener = listener;
    }
}
