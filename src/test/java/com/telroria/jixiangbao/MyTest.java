/*
 * Robolectric tests for the "my" tab, covering a logged-in user with or without an opened account,
 * a token the server rejects, and the logged-out state. openMyTab logs in through the server,
 * stores the token and phone in Constant before startMain, and waits until the masked name and
 * balance are shown. Some clicks start their page only after a server reply, so awaitStarted polls
 * for the intent instead of reading it at once.
 */
package com.telroria.jixiangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telroria.jixiangbao.acticvity.LoginActivity;
import com.telroria.jixiangbao.acticvity.MainActivity;
import com.telroria.jixiangbao.constant.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyTest extends AppTestBase {

    private static MainActivity openMyTab(String phone, String password) throws Exception {
        Constant.token = login(phone, password);
        Constant.phone = phone;
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.ll_my));
        // The name is masked as in 138****8000 once the user reply is shown. The balance is
        // awaited as well before any figure is read.
        idleUntil(() -> activity.findViewById(R.id.userName) != null && text(activity, R.id.userName).contains("****"));
        idleUntil(() -> text(activity, R.id.tv_balance).length() > 0);
        return activity;
    }

    private static Intent awaitStarted() throws Exception {
        // The one-element array lets the lambda keep the intent that ended the wait.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    @Test
    public void openedAccountShowsFiguresAndOpensPages() throws Exception {
        MainActivity activity = openMyTab("13800138000", "abc123");
        assertEquals("138****8000", text(activity, R.id.userName));
        assertEquals("3", text(activity, R.id.tv_red));
        assertEquals("120", text(activity, R.id.tv_integral));
        // Money figures are grouped in thousands with two decimals.
        assertEquals("12,345.60", text(activity, R.id.tv_balance));
        assertEquals("56,789.01", text(activity, R.id.total));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_kong).getVisibility());

        click(activity.findViewById(R.id.balance));
        assertEquals(Constant.accountBalance, nextStarted().getStringExtra("url"));
        click(activity.findViewById(R.id.integral));
        // The integral page's URL ends with the user's points, here 120.
        assertEquals(Constant.integral + "120", nextStarted().getStringExtra("url"));
        click(activity.findViewById(R.id.ll_wdjk));
        assertEquals(Constant.myLoan, nextStarted().getStringExtra("url"));
        click(activity.findViewById(R.id.ll_yhk));
        // The bank-card page is opened after a reply, with this user's id 1 in the URL.
        assertEquals(Constant.BASE_URL + "/bankCard?userId=1", awaitStarted().getStringExtra("url"));
    }

    @Test
    public void unopenedAccountGoesThroughTheOpeningDialog() throws Exception {
        // With showZQ at "-1", the transfer entry ll_zqzr is hidden for this user.
        editData(data -> data.getJSONObject("index_fronts").put("showZQ", "-1"));
        MainActivity activity = openMyTab("13900139000", "pass456");
        assertEquals("139****9000", text(activity, R.id.userName));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_zqzr).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_kong).getVisibility());

        // For an account not yet opened, the balance click shows a dialog instead of a page. Its
        // upgrade button opens the opening page for user 2 and dismisses the dialog.
        click(activity.findViewById(R.id.balance));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(nextStarted());
        click(dialog.findViewById(R.id.upgrade));
        assertEquals(Constant.BASE_URL + "/openAccount?userId=2", awaitStarted().getStringExtra("url"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unknownTokenGivesTheServerMessage() throws Exception {
        // A token the server does not know gets its expired-login toast when the tab loads.
        Constant.token = "stale";
        Constant.phone = "13800138000";
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.ll_my));
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutEntriesOpenLogin() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // foot_p marks that the home content has arrived. Logged out, the "my" entry opens login,
        // and the tab's views are never added.
        idleUntil(() -> activity.findViewById(R.id.foot_p) != null);
        click(activity.findViewById(R.id.ll_my));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(activity.findViewById(R.id.userName));

        // With both showZQ and showJK at "-1", ll_all is hidden. The token is set after setup but
        // before the tab is opened.
        editData(data -> data.getJSONObject("index_fronts").put("showZQ", "-1").put("showJK", "-1"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity second = controller.get();
        Constant.token = login("13800138000", "abc123");
        Constant.phone = "13800138000";
        idleUntil(() -> second.findViewById(R.id.foot_p) != null);
        click(second.findViewById(R.id.ll_my));
        idleUntil(() -> second.findViewById(R.id.userName) != null);
        assertEquals(View.GONE, second.findViewById(R.id.ll_all).getVisibility());
        // Clearing the token and cycling pause and resume makes the tab show the logged-out name
        // and a 0.00 total. After that, the balance click opens login.
        Constant.token = "";
        controller.pause().resume();
        idleUntil(() -> text(second, R.id.userName).equals("请登录"));
        assertEquals("0.00", text(second, R.id.total));
        click(second.findViewById(R.id.balance));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
