/*
 * Robolectric tests of the in-app web page screen and the ways it is reached. Each test starts
 * WebActivity with title and url extras, then checks which URL its WebView loaded, what the top
 * bar shows and how the WebView clients handle special addresses. A title reported by the page
 * replaces the top bar text only when the activity was opened with "无". Other tests reach a page
 * through the main screen's find tab and through an opened-notification broadcast, whose JSON
 * extra must carry a url.
 */
package com.telroria.jixiangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telroria.jixiangbao.acticvity.LoginActivity;
import com.telroria.jixiangbao.acticvity.MainActivity;
import com.telroria.jixiangbao.acticvity.WebActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.view.TopBar;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, so the checks below can read
     * the loaded URL and the installed clients at once.
     */
    private static WebActivity open(String title, String url) {
        Intent intent = new Intent(Constant.Appcontext, WebActivity.class).putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Relies on the top bar holding its title TextView as child 1; child 0 is the back control
     * clicked in the first test.
     */
    private static String title(WebActivity activity) {
        return ((TextView) ((TopBar) activity.findViewById(R.id.topbar)).getChildAt(1)).getText().toString();
    }

    @Test
    public void showsTitleAndPageAndBackFinishes() throws Exception {
        WebActivity activity = open("信息披露", Constant.introduction);
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals(Constant.introduction, web.getLastLoadedUrl());
        assertEquals("信息披露", title(activity));
        // A title reported by the page must not replace one passed in the intent.
        web.getWebChromeClient().onReceivedTitle(activity.findViewById(R.id.webview), "页面标题");
        assertEquals("信息披露", title(activity));
        click(((TopBar) activity.findViewById(R.id.topbar)).getChildAt(0));
        assertTrue(activity.isFinishing());

        // With "无" as the title, the page's own title is shown instead.
        WebActivity own = open("无", Constant.aboutUs);
        shadowOf((WebView) own.findViewById(R.id.webview)).getWebChromeClient()
                .onReceivedTitle(own.findViewById(R.id.webview), "关于我们");
        assertEquals("关于我们", title(own));
    }

    @Test
    public void hintAddressClosesAndLoginAddressOpensLogin() {
        WebActivity activity = open("无", Constant.userCenter);
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webView);
        // Returning false lets the WebView load the calendar address itself, and the activity
        // stays open.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(webView, Constant.calendar));
        assertFalse(activity.isFinishing());

        // The appended query shows the login address still matches with text after it; handling it
        // sets the shared Constant.webLogin flag and starts LoginActivity.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, Constant.LOGIN + "?from=page"));
        assertTrue(Constant.webLogin);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, Constant.HINT2 + "&x=1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void findTabLoadsTheFindPage() throws Exception {
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.ll_find));
        // Waits until the view holding the page exists before reading its WebView.
        idleUntil(() -> activity.findViewById(R.id.webview) != null);
        assertEquals(Constant.FIND, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(activity.findViewById(R.id.iv_find).isSelected());
    }

    @Test
    public void openedNotificationOpensItsPage() throws Exception {
        // Setting the package limits the broadcast to this app's own receivers; the extra is JSON
        // carrying the page address and title.
        Intent broadcast = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"" + Constant.Url_activity + "\",\"title\":\"活动\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        idleUntil(() -> true);
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("活动", page.getStringExtra("title"));
        assertEquals(Constant.Url_activity, page.getStringExtra("url"));

        // The same broadcast with the JSON cut short and no url must start no page.
        broadcast.putExtra(JPushInterface.EXTRA_EXTRA, "{\"title\":\"活动\"");
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        idleUntil(() -> true);
        assertNull(nextStarted());

        // With the extra missing altogether, nothing starts either.
        broadcast.removeExtra(JPushInterface.EXTRA_EXTRA);
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        idleUntil(() -> true);
        assertNull(nextStarted());
    }
}
