/*
 * Turns touches into a sequence of grid points and, in init mode, into a two-step pattern setup
 * reported through the listener. onTouchEvent adds each point whose hit circle the finger enters,
 * passes the list to the bound display view and redraws; on lift, finishDrawing copies the
 * sequence, clears it and decides between too short, first drawing and confirmation. The touch
 * code and onDraw share cell, centerX and centerY, so hit tests match what is drawn, and
 * firstAnswer lasts across drawings until reDraw.
 */
package com.telroria.jixiangbao.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3 pattern lock drawn by touch; points are numbered 1 to 9, row by row. In init mode a pattern
 * is set by drawing it twice: the first drawing is kept, the second must equal it.
 */
public class GestureLockViewGroup extends View {

    public interface OnGestureLockViewInitModeListener {
        /** A drawing of count points, fewer than size, the least number of points (setLimitSelect). */
        void onLimitSelect(int size, int count);

        /** The end of a second drawing: valid when it equals the first. */
        void onInitModeGestureEvent(boolean valid);

        void onFirstGestureSuccess(int[] firstAnswer);

        void onSecondGestureSuccess(int[] secondAnswer);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Selected points in drawing order, with no repeats; emptied at touch-down and by
     * finishDrawing once it reports.
     */
    private final List<Integer> selected = new ArrayList<>();
    private GestureLockDisplayViews displayView;
    private OnGestureLockViewInitModeListener listener;
    private boolean initMode;
    /**
     * A drawing with fewer points than this is reported as too short; the default of 1 lets any
     * non-empty drawing through.
     */
    private int limitSelect = 1;
    /**
     * The kept first drawing in init mode, or null before it and after reDraw. It is kept after
     * both a mismatch and a match, so each later drawing is checked against it.
     */
    private int[] firstAnswer;
    /**
     * The last finger position, which onDraw uses for the line from the last selected point to the
     * finger.
     */
    private float touchX;
    private float touchY;

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindDisplayView(GestureLockDisplayViews displayView) {
        this.displayView = displayView;
    }

    public void setInitMode(boolean initMode) {
        this.initMode = initMode;
    }

    public void setLimitSelect(int limitSelect) {
        this.limitSelect = limitSelect;
    }

    public void setOnGestureLockViewInitModeListener(OnGestureLockViewInitModeListener listener) {
        this.listener = listener;
    }

    /**
     * 重新设置：forgets the first drawing.
     */
    public void reDraw() {
        firstAnswer = null;
        clearGestureLockView();
    }

    public void clearGestureLockView() {
        selected.clear();
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        // A point maps to column (point - 1) % 3 and row (point - 1) / 3 in a centred square of
        // three cells: in a 300x400 view the cell is 100 and point 6 centres at (250, 200).
        return (getWidth() - cell() * 3) / 2 + ((point - 1) % 3 + 0.5f) * cell();
    }

    private float centerY(int point) {
        return (getHeight() - cell() * 3) / 2 + ((point - 1) / 3 + 0.5f) * cell();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a new drawing and drops any points left from before.
                selected.clear();
                // fall through: the touched point counts as well
            case MotionEvent.ACTION_MOVE:
                // The hit radius is 0.4 cell against a drawn radius of 0.25, and centres are one
                // cell apart, so one event can take at most one point. Points the finger skips
                // between events are not filled in, and a point already taken is never added
                // again.
                for (int point = 1; point <= 9; point++) {
                    if (!selected.contains(point)
                            && Math.hypot(touchX - centerX(point), touchY - centerY(point)) < cell() * 0.4) {
                        selected.add(point);
                        if (displayView != null) {
                            // The live list is passed, and the display copies it.
                            displayView.setSelect(selected);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                finishDrawing();
                break;
        }
        invalidate();
        // Consuming every event, ACTION_DOWN included, is what makes the later MOVE and UP events
        // arrive here.
        return true;
    }

    private void finishDrawing() {
        // With no points or no listener, the drawing is neither reported nor cleared, so its
        // points stay on screen until the next touch.
        if (selected.isEmpty() || listener == null) {
            return;
        }
        int[] answer = new int[selected.size()];
        for (int i = 0; i < answer.length; i++) {
            answer[i] = selected.get(i);
        }
        // The selection is cleared before the callbacks, so after a reported drawing onDraw shows
        // no path.
        selected.clear();
        // The length check comes first and applies in both modes: with limitSelect 4, a 3-point
        // drawing only triggers onLimitSelect(4, 3) and never becomes the first answer.
        if (answer.length < limitSelect) {
            listener.onLimitSelect(limitSelect, answer.length);
        } else if (initMode && firstAnswer == null) {
            firstAnswer = answer;
            listener.onFirstGestureSuccess(answer);
        } else if (initMode) {
            // Order matters: 1,2,3,6 and 6,3,2,1 use the same points but are not equal, and
            // drawings of different length never match.
            boolean same = Arrays.equals(firstAnswer, answer);
            // onInitModeGestureEvent fires on every confirmation attempt, and
            // onSecondGestureSuccess follows only on a match.
            listener.onInitModeGestureEvent(same);
            if (same) {
                listener.onSecondGestureSuccess(answer);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        // Outline and line width scale with the cell, so a 100 px cell gives 4 px.
        paint.setStrokeWidth(cell / 25);
        for (int point = 1; point <= 9; point++) {
            boolean on = selected.contains(point);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.parseColor("#169af3") : Color.GRAY);
            canvas.drawCircle(centerX(point), centerY(point), cell / 4, paint);
        }
        // Lines use the selection colour; drawLine ignores the fill style left over from the loop.
        paint.setColor(Color.parseColor("#169af3"));
        for (int i = 0; i < selected.size(); i++) {
            float x = centerX(selected.get(i));
            float y = centerY(selected.get(i));
            if (i + 1 < selected.size()) {
                canvas.drawLine(x, y, centerX(selected.get(i + 1)), centerY(selected.get(i + 1)), paint);
            } else {
                // The last point is joined to the finger's position, so the path follows the
                // finger while drawing; after a reported drawing the list is empty and no line is
                // drawn.
                canvas.drawLine(x, y, touchX, touchY, paint);
            }
        }
    }
}
