/*
 * Runs the app once in Robolectric against the local server replacement: the server is started
 * before the class, then MainActivity is created, the main looper is driven until the home figures
 * appear, the visible texts are printed and the whole window is saved as a PNG. The mdpi qualifier
 * gives density 1, so the 360x640 dp screen is 360x640 px, and native graphics mode makes drawing
 * produce real pixels.
 */
package com.telroria.jixiangbao;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telroria.jixiangbao.acticvity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: launches MainActivity in Robolectric (the host) against the server replacement, lets
 * the home tab load, prints the texts on screen and saves target/home.png.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        // start returns the running server's base URL, starting the server only if this JVM has
        // none yet.
        System.out.println("server replacement at " + ServerReplacement.start());
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView figures = null;
        // Each pass runs posted main-thread work and sleeps 10 ms so background replies can
        // arrive. The loop stops only once foot_p shows text and not before the 102nd pass; after
        // 1000 passes it goes on regardless, without failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            figures = activity.findViewById(R.id.foot_p);
            if (figures != null && figures.getText().length() > 0 && i > 100) {
                break;
            }
            Thread.sleep(10);
        }
        // Advances the looper clock by one second so that delayed tasks also run before the
        // capture.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view covers the whole window, so the bitmap takes the screen size set by the
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/home.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children. Texts print in
        // depth-first layout order, and buttons print too because they are TextViews.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
