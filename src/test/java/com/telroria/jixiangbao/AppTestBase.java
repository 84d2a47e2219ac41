/*
 * Base for Robolectric tests that drive the app against the server replacement. The server is
 * started once per class, and before each test its data file is overwritten with the pristine copy
 * and static app state (session fields, page counters, the manager singleton, click throttles) is
 * reset, so tests don't see one another's effects. Helpers let tests edit server data, tap and
 * pull, wait on the main looper until a condition holds, read started intents and log in over
 * HTTP.
 */
package com.telroria.jixiangbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telroria.jixiangbao.acticvity.MainActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.fragment.InvestFragment1;
import com.telroria.jixiangbao.fragment.InvestFragment2;
import com.telroria.jixiangbao.manager.TopBottomManager;
import com.telroria.jixiangbao.util.JXBUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared setup: the server replacement, fresh app state and data, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A callback that changes the parsed data in place; editData writes the result back.
     */
    public interface DataEdit {
        void apply(JSONObject data) throws Exception;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Returns at once if an earlier class in the same JVM already started the server.
        ServerReplacement.start();
    }

    @Before
    public void resetState() throws Exception {
        // Overwrites the copy the server was started with, at the path ServerReplacement stored;
        // the checked-in file itself is left unchanged.
        Files.copy(Paths.get("stubs/server/data.json"), dataFile(), StandardCopyOption.REPLACE_EXISTING);
        // Dropping the singleton makes its next user build a fresh one instead of reusing one from
        // an earlier test.
        TopBottomManager.instrance = null;
        Constant.token = "";
        Constant.phone = "";
        Constant.webLogin = false;
        // Each chained assignment sets allPage first and then currentPage, both to 1.
        InvestFragment1.currentPage = InvestFragment1.allPage = 1;
        InvestFragment2.currentPage = InvestFragment2.allPage = 1;
        allowClick();
    }

    static Path dataFile() {
        // The property is set by ServerReplacement.start, so startServer must have run; without
        // it, Paths.get(null) throws.
        return Paths.get(System.getProperty("jxb.server_data"));
    }

    /** Changes the server replacement's data file, as its operator would. */
    static void editData(DataEdit edit) throws Exception {
        // The whole file is parsed, handed to edit and written back in full; an exception from
        // edit leaves the file as it was.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8));
        edit.apply(data);
        Files.write(dataFile(), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds (background replies post to it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 1000 rounds, each advancing the looper clock 10 ms and sleeping 10 ms of real
        // time so network threads can post replies, giving about 10 s before the final check fails
        // with its message.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // One last check after the loop, so a condition met during the final sleep still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets the next tap and pull through JXBUtils, which drops those within a second or three. */
    static void allowClick() throws Exception {
        // Both are static long fields, so the receiver is null; 0 puts the last tap far enough in
        // the past for the throttle to let the next one through.
        for (String name : new String[] {"lastClickTime", "lastTime"}) {
            Field last = JXBUtils.class.getDeclaredField(name);
            last.setAccessible(true);
            last.setLong(null, 0);
        }
    }

    static void click(View view) throws Exception {
        allowClick();
        // performClick runs the listener synchronously, and the idle then runs any work it posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragged down (pull to refresh) or up (load more) across a pull-to-refresh view. */
    static void pull(View view, boolean down) {
        float x = view.getWidth() / 2f;
        // A down pull starts at a quarter of the height and moves 20 steps of 30 px, 600 px in
        // all: in an 800 px view it goes from 200 to 800, and an up pull goes from 600 to 0.
        float y = down ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        long time = SystemClock.uptimeMillis();
        // All events share one down time and are dispatched straight away without idling; each
        // move is 10 ms later in event time, and the lift comes at 300 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            y += down ? 30 : -30;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(Activity activity, int id) {
        // Throws if the id is absent or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // Takes the next recorded activity start, removing it, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** MainActivity with its home tab loaded from the server replacement. */
    static MainActivity startMain() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unlike StartApp, there is no minimum wait: it returns as soon as foot_p shows text.
        idleUntil(() -> {
            View figures = activity.findViewById(R.id.foot_p);
            return figures != null && ((TextView) figures).getText().length() > 0;
        });
        return activity;
    }

    /** A token from the server replacement's login, as LoginActivity gets it, or null when refused. */
    static String login(String phone, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constant.LOGIN).openConnection();
        // Enabling output turns the default GET into a POST that carries the form body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The values are not URL-encoded, so the phone and password must not contain & or =.
            out.write(("phone=" + phone + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            // Only the first line of the reply is parsed, and a missing data field gives null; an
            // error status makes getInputStream throw instead.
            return new JSONObject(in.readLine()).optString("data", null);
        }
    }
}
