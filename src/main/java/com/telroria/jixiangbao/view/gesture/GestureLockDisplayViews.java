/*
 * Draws a small 3x3 grid of circles that mirrors a drawn pattern: setSelect copies the point
 * numbers in and redraws, clearSelect empties them, and onDraw fills the selected circles in the
 * selection colour and outlines the others in grey.
 */
package com.telroria.jixiangbao.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small 3x3 grid showing which points of a GestureLockViewGroup are selected (points 1 to 9).
 */
public class GestureLockDisplayViews extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only which numbers are present matters for drawing; order is kept but no lines are drawn.
     */
    private final List<Integer> selected = new ArrayList<>();

    public GestureLockDisplayViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelect(List<Integer> points) {
        selected.clear();
        // The list is copied, so later changes to the caller's list (GestureLockViewGroup passes
        // its live list) show only after the next setSelect.
        selected.addAll(points);
        invalidate();
    }

    public void clearSelect() {
        selected.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are squares one third of the shorter side, centred in the view: in a 90x120 view
        // the cell is 30, left is 0 and top is 15, so point 5 (i = 4) sits at (45, 60) with radius
        // 7.5.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        paint.setStrokeWidth(cell / 15);
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i + 1);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.parseColor("#169af3") : Color.GRAY);
            canvas.drawCircle(left + (i % 3 + 0.5f) * cell, top + (i / 3 + 0.5f) * cell, cell / 4, paint);
        }
    }
}
