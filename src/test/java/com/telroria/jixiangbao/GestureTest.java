/*
 * Tests gesture setup in SetGestureActivity with real touch events on its lock view. draw replays
 * a finger over grid centres computed the same way as the lock's own, and the checks read the tip
 * text, toasts, the reset control, the small display's pixels, stored preferences, Constant and
 * started activities. One test walks too-short, first, mismatched and matching drawings through to
 * the stored gesture, the home page and a restored session; the other covers reset and the
 * web-login return.
 */
package com.telroria.jixiangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telroria.jixiangbao.acticvity.MainActivity;
import com.telroria.jixiangbao.acticvity.SetGestureActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureTest extends AppTestBase {

    private static SetGestureActivity open(String token) {
        // Starts the activity with a fixed phone and the given token as extras, through the full
        // create, start and resume setup.
        Intent intent = new Intent(Constant.Appcontext, SetGestureActivity.class)
                .putExtra("phone", "13800138000").putExtra("token", token);
        return Robolectric.buildActivity(SetGestureActivity.class, intent).setup().get();
    }

    /** A finger drawn over the given points (1 to 9, row by row) of the 3x3 lock. */
    private static void draw(SetGestureActivity activity, int... points) {
        View lock = activity.findViewById(R.id.setView);
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        // Sends points.length + 1 events: a down on the first point, a move on each later point
        // and a lift repeated on the last one, so 1,2,3 gives down@1, move@2, move@3, up@3.
        for (int i = 0; i <= points.length; i++) {
            int point = points[Math.min(i, points.length - 1)] - 1;
            // Uses the same centring as the lock's centerX and centerY, so each event lands on a
            // point centre, well inside its hit circle.
            float x = (lock.getWidth() - 3 * cell) / 2 + (point % 3 + 0.5f) * cell;
            float y = (lock.getHeight() - 3 * cell) / 2 + (point / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 50 ms apart in event time but are dispatched at once without idling.
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, action, x, y, 0));
        }
    }

    private static String tip(SetGestureActivity activity) {
        return text(activity, R.id.tv_tip);
    }

    /** Whether the small display draws any point as selected (filled in the selection colour). */
    private static boolean displayShowsPoints(SetGestureActivity activity) {
        View display = activity.findViewById(R.id.displayViews);
        Bitmap bitmap = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);
        display.draw(new Canvas(bitmap));
        // Any single pixel exactly in the selection colour counts; outlines are grey, so only
        // filled, selected circles can match.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == Color.parseColor("#169af3")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void drawingTwiceStoresTheGestureAndTheSession() throws Exception {
        // A real token from the server for this phone and password.
        String token = login("13800138000", "abc123");
        SetGestureActivity activity = open(token);
        // Three points fall below the activity's four-point minimum, which shows as a toast; no
        // first drawing is kept, so reset stays hidden.
        draw(activity, 1, 2, 3);
        assertEquals("最少连接4个点", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.re_set).getVisibility());

        // A valid first drawing: the tip asks for a repeat, the small display is empty again and
        // reset appears.
        draw(activity, 1, 2, 3, 6, 9);
        assertEquals("请再次绘制", tip(activity));
        assertFalse(displayShowsPoints(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_set).getVisibility());

        // Four points pass the minimum but differ from the first drawing, so the tip switches to
        // the error text in its error colour and no activity is started.
        draw(activity, 1, 2, 3, 6);
        assertEquals("两次绘制的图形不一致", tip(activity));
        assertEquals(Color.parseColor("#f34f34"), ((TextView) activity.findViewById(R.id.tv_tip)).getCurrentTextColor());
        assertNull(nextStarted());

        // The first drawing is still kept after the mismatch, so repeating it completes setup.
        draw(activity, 1, 2, 3, 6, 9);
        // The gesture is stored as a bracketed, comma-separated list of point numbers in drawing
        // order.
        assertEquals("[1, 2, 3, 6, 9]", PrefUtil.getString(Constant.GESTURE, ""));
        assertEquals(token, Constant.token);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A fresh MainActivity, with the ll_my tab tapped, shows the masked phone for the stored
        // session.
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_my));
        idleUntil(() -> main.findViewById(R.id.userName) != null
                && text(main, R.id.userName).equals("138****8000"));

        // Clearing both fields and running Application.onCreate again shows that the session is
        // restored at app start.
        Constant.token = "";
        Constant.phone = "";
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(token, Constant.token);
        assertEquals("13800138000", Constant.phone);
    }

    @Test
    public void resetStartsOverAndWebLoginReturnsToThePage() throws Exception {
        // With webLogin set, finishing setup closes the activity without starting another and
        // clears the flag.
        Constant.webLogin = true;
        SetGestureActivity activity = open("tok");
        draw(activity, 1, 2, 3, 6);
        // Reset forgets the first drawing and hides itself, so a different pattern can then be
        // drawn twice.
        click(activity.findViewById(R.id.re_set));
        assertEquals(View.GONE, activity.findViewById(R.id.re_set).getVisibility());
        assertEquals("请重新绘制手势密码", tip(activity));
        draw(activity, 7, 8, 9, 6);
        assertEquals("请再次绘制", tip(activity));
        draw(activity, 7, 8, 9, 6);
        assertEquals("[7, 8, 9, 6]", PrefUtil.getString(Constant.GESTURE, ""));
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
        assertFalse(Constant.webLogin);
    }
}
