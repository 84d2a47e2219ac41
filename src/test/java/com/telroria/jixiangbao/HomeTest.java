/*
 * Robolectric tests for the home tab of MainActivity, checked against server data that a test may
 * change with editData before startMain or before a pull-to-refresh. Each test starts the activity
 * and waits on the main looper with idleUntil until the reply has been rendered. It then asserts
 * card texts, visibility, logo resources, and the intents that clicks start, read one at a time
 * with nextStarted. Login state comes from Constant.token and Constant.phone, set before
 * startMain.
 */
package com.telroria.jixiangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telroria.jixiangbao.acticvity.MainActivity;
import com.telroria.jixiangbao.acticvity.RegistActivity;
import com.telroria.jixiangbao.acticvity.WebActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.zhouwei.mzbanner.MZBannerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    @Test
    public void startShowsTheHomeTabFromTheServer() throws Exception {
        // With default data and no login, the header shows the registration offer, both borrow
        // cards are filled, and the footer totals appear.
        MainActivity activity = startMain();
        assertEquals("新用户注册领888元红包", text(activity, R.id.tv_1));
        assertEquals("立即注册", text(activity, R.id.tv_3));
        assertEquals("稳盈宝001期", text(activity, R.id.b1_title));
        // The rate is split over two views: the whole part, and the fraction with its leading dot.
        // The second card's ".00" shows that the fraction view is filled even for a whole rate.
        assertEquals("10", text(activity, R.id.b1_apr_1));
        assertEquals(".5", text(activity, R.id.b1_apr_2));
        assertEquals("30", text(activity, R.id.b1_time));
        assertEquals("天", text(activity, R.id.b1_time_unit));
        assertEquals("7.5", text(activity, R.id.b1_money));
        assertEquals("万元", text(activity, R.id.b1_unit));
        assertEquals("立即抢购", text(activity, R.id.b1_buy));
        assertEquals("周周利006期", text(activity, R.id.b2_title));
        assertEquals(".00", text(activity, R.id.b2_apr_2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_2).getVisibility());
        assertEquals("预期年化收益率", text(activity, R.id.apr_text2));
        assertEquals("剩余可投", text(activity, R.id.money_text1));
        assertEquals("累计投资金额(元)", text(activity, R.id.left_footer));
        assertEquals("市场有风险 投资需谨慎", text(activity, R.id.bottom));
        // The footer total is grouped in thousands, so 770000 reads "770,000".
        assertEquals("770,000", text(activity, R.id.foot_m));
        assertEquals("20", text(activity, R.id.foot_p));
        // The banner's first child is its ViewPager. That pager's adapter may be set after the
        // rest of the page, so the test waits for it before counting the two banner pages.
        idleUntil(() -> ((ViewPager) ((MZBannerView) activity.findViewById(R.id.banner)).getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((ViewPager) ((MZBannerView) activity.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
    }

    /**
     * Reads the resource id that the view's background drawable was created from, through the
     * Robolectric shadow, so that logos can be compared with R.mipmap ids.
     */
    private static int logo(MainActivity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void listedBorrowsSetTheCardsButtonsAndLogos() throws Exception {
        // Status 8 on the first borrow, isday 0 to switch its term to months, and an index list
        // holding only id 101, so the second card row is hidden.
        editData(data -> {
            JSONObject first = data.getJSONArray("borrows").getJSONObject(0);
            first.put("status", 8).put("isday", 0);
            data.put("index_borrows", new JSONArray("[101]"));
        });
        MainActivity activity = startMain();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_2).getVisibility());
        assertEquals("已还款", text(activity, R.id.b1_buy));
        assertEquals("1", text(activity, R.id.b1_time));
        assertEquals("个月", text(activity, R.id.b1_time_unit));
        assertEquals("7.5", text(activity, R.id.b1_money));
        assertEquals(R.mipmap.index_new, logo(activity, R.id.b1_logo));
        // A finished borrow answers a click with the sold-out toast and starts no page.
        click(activity.findViewById(R.id.b1_buy));
        assertEquals("该项目已售罄", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());

        // Status 3 turns the first card to "已售罄" and status 6 gives the second card "还款中". Listing
        // both ids brings the second row back after the refresh.
        editData(data -> {
            data.getJSONArray("borrows").getJSONObject(0).put("status", 3);
            data.getJSONArray("borrows").getJSONObject(1).put("status", 6);
            data.put("index_borrows", new JSONArray("[101, 102]"));
        });
        PullToRefreshScrollView scrollView = activity.findViewById(R.id.scrollView);
        pull(scrollView, true);
        // The pulled refresh is answered asynchronously, so the test waits for the second card's
        // button text before reading the other views.
        idleUntil(() -> text(activity, R.id.b2_buy).equals("还款中"));
        assertEquals("安享计划002期", text(activity, R.id.b2_title));
        assertEquals(R.mipmap.index_hot, logo(activity, R.id.b2_logo));
        assertEquals("已售罄", text(activity, R.id.b1_buy));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_2).getVisibility());
        // Lets the refresh spinner close before the test ends.
        idleUntil(() -> !scrollView.isRefreshing());
    }

    @Test
    public void failedAndEmptyReloadsKeepTheCards() throws Exception {
        MainActivity activity = startMain();
        PullToRefreshScrollView scrollView = activity.findViewById(R.id.scrollView);
        // Dropping xsb_status from the first borrow must not clear the cards already shown. After
        // the failed reload, the first card still opens detail 101.
        editData(data -> data.getJSONArray("borrows").getJSONObject(0).remove("xsb_status"));
        pull(scrollView, true);
        // Right after the pull, before any reply is handled, the list is refreshing.
        assertTrue(scrollView.isRefreshing());
        idleUntil(() -> !scrollView.isRefreshing());
        click(activity.findViewById(R.id.b1_buy));
        assertEquals(Constant.detail + 101, nextStarted().getStringExtra("url"));

        // An empty index list on reload also leaves the old cards in place. The second card still
        // opens detail 106, the id behind "周周利006期".
        editData(data -> data.put("index_borrows", new JSONArray()));
        allowClick();
        pull(scrollView, true);
        idleUntil(() -> !scrollView.isRefreshing());
        assertEquals("稳盈宝001期", text(activity, R.id.b1_title));
        click(activity.findViewById(R.id.b2_buy));
        assertEquals(Constant.detail + 106, nextStarted().getStringExtra("url"));
    }

    @Test
    public void tapsWhenLoggedOut() throws Exception {
        MainActivity activity = startMain();
        // Logged out, the header link opens registration, and the two buttons open the about page
        // and the information page with its title.
        click(activity.findViewById(R.id.ll_jump));
        assertEquals(RegistActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.bt_lj));
        assertEquals(Constant.aboutUs, nextStarted().getStringExtra("url"));
        click(activity.findViewById(R.id.bt_pl));
        Intent info = nextStarted();
        assertEquals(Constant.introduction, info.getStringExtra("url"));
        assertEquals("信息披露", info.getStringExtra("title"));
        click(activity.findViewById(R.id.b1_buy));
        assertEquals(Constant.detail + 101, nextStarted().getStringExtra("url"));

        MZBannerView banner = activity.findViewById(R.id.banner);
        // Waits until the pager has added page views. The click goes to the image in its first
        // child, which here carries the "新手福利" activity.
        idleUntil(() -> ((ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        click(((ViewPager) banner.getChildAt(0)).getChildAt(0).findViewById(R.id.img_banner));
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新手福利", page.getStringExtra("title"));
        assertEquals(Constant.BASE_URL + "/activity?id=2", page.getStringExtra("url"));

        // "more" switches to the invest tab. Its pager view is added only then, so findViewById
        // gives null until it exists.
        click(activity.findViewById(R.id.more));
        idleUntil(() -> activity.findViewById(R.id.jv_pager) != null);
        assertTrue(activity.findViewById(R.id.jv_pager).isShown());
        assertFalse(activity.findViewById(R.id.scrollView).isShown());
        assertTrue(activity.findViewById(R.id.iv_lc).isSelected());
        assertEquals(activity.getResources().getColor(R.color.index), ((TextView) activity.findViewById(R.id.tv_lc)).getCurrentTextColor());
    }

    @Test
    public void loggedInHeaderAndInvitation() throws Exception {
        // A token and phone set before start switch the header to the invitation offer, and the
        // header link then opens the invitation page.
        Constant.token = "t";
        Constant.phone = "13800138000";
        MainActivity activity = startMain();
        assertEquals("邀请好友 共享收益", text(activity, R.id.tv_1));
        assertEquals("立即邀请", text(activity, R.id.tv_3));
        click(activity.findViewById(R.id.ll_jump));
        assertEquals(Constant.invitation, nextStarted().getStringExtra("url"));
    }

    @Test
    public void advertisementDialogWhenSwitchedOn() throws Exception {
        // An adv_index of "1" makes the home page show an advert dialog on start. Clicking its
        // image opens activity 1 and dismisses the dialog.
        editData(data -> data.getJSONObject("index_fronts").put("adv_index", "1"));
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.adv_img));
        assertEquals(Constant.BASE_URL + "/activity?id=1", nextStarted().getStringExtra("url"));
        assertFalse(dialog.isShowing());
    }
}
