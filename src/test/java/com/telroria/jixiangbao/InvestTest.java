/*
 * Robolectric tests for the invest tab, which holds a borrow list and a transfer list, each in a
 * PullToRefreshListView inside a pager. The helpers open the tab, switch to transfers, count data
 * rows through the HeaderViewListAdapter wrapper, scroll a row found by title onto the screen, and
 * start a pull-up near the end of a list. Tests cover paging up to the last page and buttons that
 * follow each item's status. They also cover progress figures, the title toggle, and lists that
 * stay usable after the server drops a reply. Loads and scrolling run on the main looper, so tests
 * poll with idleUntil or idle it for fixed times.
 */
package com.telroria.jixiangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telroria.jixiangbao.acticvity.MainActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.fragment.InvestFragment;
import com.telroria.jixiangbao.model.Borrow;
import com.telroria.jixiangbao.model.Transfer;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class InvestTest extends AppTestBase {

    /**
     * Clicking ll_lc opens the invest tab, and the method returns only once the borrow list shows
     * at least one data row.
     */
    private static MainActivity openInvestTab() throws Exception {
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.ll_lc));
        idleUntil(() -> rows(activity, R.id.list_lc) > 0);
        return activity;
    }

    /** Selects the transfer page and waits out the reload that the selection starts, so no pull races it. */
    private static void showTransfers(MainActivity activity) throws Exception {
        // The list may have no adapter yet, so the method waits for one before remembering which
        // adapter is shown.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_zq)).getRefreshableView();
        idleUntil(() -> list.getAdapter() != null);
        ListAdapter shown = list.getAdapter();
        click(activity.findViewById(R.id.title_2));
        // Selection is complete when a new adapter has replaced the remembered one, all six
        // first-page transfers are counted, and the list is on screen.
        idleUntil(() -> list.getAdapter() != shown && rows(activity, R.id.list_zq) == 6 && list.isShown());
        // The fixed 600 ms idle runs the delayed looper work left after the reload, so a later
        // pull does not overlap it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Counts only the wrapped data items and ignores the header and footer views that the wrapper
     * adds. It returns 0 while the list is not inflated or has no adapter, so it can be polled
     * before the tab exists.
     */
    private static int rows(MainActivity activity, int listId) {
        PullToRefreshListView list = activity.findViewById(listId);
        if (list == null || list.getRefreshableView().getAdapter() == null) {
            return 0;
        }
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
    }

    /** The row whose title is the given name, scrolled onto the screen. */
    private static View row(MainActivity activity, int listId, String title) {
        ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        // Positions whose item is neither a Borrow nor a Transfer give a null name and never
        // match. There is no break, so if two items share a title, the last one is scrolled to.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String name = item instanceof Borrow ? ((Borrow) item).getName() : item instanceof Transfer ? ((Transfer) item).getBorrow_name() : null;
            if (title.equals(name)) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        // Only attached children are searched, so the match must be laid out after the scroll, or
        // an AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.b_title);
            if (name != null && name.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void pullUp(MainActivity activity, int listId) {
        PullToRefreshListView list = activity.findViewById(listId);
        // The count includes the wrapper's header and footer views. Selecting the second-to-last
        // position puts the list's end on screen, so the bottom pull is taken as a pull-up.
        list.getRefreshableView().setSelection(list.getRefreshableView().getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(list, false);
    }

    @Test
    public void borrowsLoadByPageAndStopAtTheLast() throws Exception {
        MainActivity activity = openInvestTab();
        // The first page holds six borrows. The first row's figures split the rate as on the home
        // page, with the percent sign on the fraction, and a 25% progress.
        assertEquals(6, rows(activity, R.id.list_lc));
        View first = row(activity, R.id.list_lc, "稳盈宝001期");
        assertEquals("10", text(first, R.id.apr1));
        assertEquals(".5%", text(first, R.id.apr2));
        assertEquals("天", text(first, R.id.time_unit));
        assertEquals("7.5", text(first, R.id.money));
        assertEquals("万元", text(first, R.id.unit));
        assertEquals(25, ((ProgressBar) first.findViewById(R.id.pb)).getProgress());
        assertEquals("25%", text(first, R.id.per));
        assertEquals("剩余可投", text(first, R.id.tv3));
        assertEquals("个月", text(row(activity, R.id.list_lc, "安享计划002期"), R.id.time_unit));

        // One pull-up adds the second page, 12 rows in all. A second pull-up only shows the
        // last-page toast and leaves the count at 12.
        pullUp(activity, R.id.list_lc);
        idleUntil(() -> rows(activity, R.id.list_lc) == 12);
        pullUp(activity, R.id.list_lc);
        idleUntil(() -> "当前已是最后一页".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(activity, R.id.list_lc));

        PullToRefreshListView list = activity.findViewById(R.id.list_lc);
        list.getRefreshableView().setSelection(0);
        // Scrolling back to the top and waiting until no refresh runs means the pull-down starts
        // from an idle list. It then resets the list to the first six rows.
        idleUntil(() -> !list.isRefreshing());
        pull(list, true);
        idleUntil(() -> rows(activity, R.id.list_lc) == 6);
    }

    /** A pull-up that the server drops, then one that it answers: the second still brings the next page. */
    private static void droppedPullUpKeepsThePage(MainActivity activity, int listId, String key, int rowsAfter) throws Exception {
        PullToRefreshListView list = activity.findViewById(listId);
        JSONArray items = new JSONArray();
        editData(data -> items.put(data.remove(key)));
        // Clearing old toasts means the wait below can only match the network-error toast from
        // this pull.
        ShadowToast.reset();
        pullUp(activity, listId);
        idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()) && !list.isRefreshing());
        editData(data -> data.put(key, items.get(0)));
        pullUp(activity, listId);
        idleUntil(() -> rows(activity, listId) == rowsAfter);
    }

    @Test
    public void failedLoadsCloseTheSpinnerAndKeepThePage() throws Exception {
        MainActivity activity = openInvestTab();
        // The borrow list grows from 6 to 12 rows and the transfer list from 6 to 8 once the
        // second pull-up is answered.
        droppedPullUpKeepsThePage(activity, R.id.list_lc, "borrows", 12);

        showTransfers(activity);
        droppedPullUpKeepsThePage(activity, R.id.list_zq, "transfers", 8);

        PullToRefreshListView transfers = activity.findViewById(R.id.list_zq);
        // A first transfer without status makes the pull-down fail with the network-error toast.
        // The transfer list is then left with no data rows.
        editData(data -> data.getJSONArray("transfers").getJSONObject(0).remove("status"));
        // Scrolling to the top first makes the following pull a pull-down from the header.
        transfers.getRefreshableView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowToast.reset();
        pull(transfers, true);
        idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()) && !transfers.isRefreshing());
        assertEquals(0, rows(activity, R.id.list_zq));
    }

    @Test
    public void borrowButtonsFollowTheStatus() throws Exception {
        MainActivity activity = openInvestTab();
        // An open borrow shows "立即抢购" and opens detail 101. A sold-out one shows a toast and
        // starts nothing, and "年年红005期" shows the repaid label.
        Button buy = row(activity, R.id.list_lc, "稳盈宝001期").findViewById(R.id.button);
        assertEquals("立即抢购", buy.getText().toString());
        click(buy);
        assertEquals(Constant.detail + 101, nextStarted().getStringExtra("url"));

        Button soldOut = row(activity, R.id.list_lc, "安享计划002期").findViewById(R.id.button);
        assertEquals("已售罄", soldOut.getText().toString());
        click(soldOut);
        assertEquals("该项目已售罄", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        assertEquals("已还款", text(row(activity, R.id.list_lc, "年年红005期"), R.id.button));
    }

    @Test
    public void toggleShowsTransfersWithProgress() throws Exception {
        editData(data -> {
            // Worked example: price 200000 and saled 60000 give 30%, and 200000 − 60000 leaves
            // "剩140,000.00元". The bar holds both sums times 100, as max 20000000 and progress
            // 6000000. Status 2 on the third transfer makes it sold out.
            data.getJSONArray("transfers").getJSONObject(0).put("price", "200000").put("saled", "60000");
            data.getJSONArray("transfers").getJSONObject(2).put("status", 2);
        });
        MainActivity activity = openInvestTab();
        TextView title1 = activity.findViewById(R.id.title_1);
        TextView title2 = activity.findViewById(R.id.title_2);
        // With transfers enabled, the two-title toggle is shown and the single title is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tog).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.title).getVisibility());

        showTransfers(activity);
        // InvestFragment.jViewPager is a static field, read here to check that the transfer page
        // is the current item.
        assertEquals(1, InvestFragment.jViewPager.getCurrentItem());
        assertTrue(title2.isSelected());
        assertFalse(title1.isSelected());
        // While transfers are selected, title_1 is drawn in main_orange. After title_1 is clicked,
        // it turns to bg_White.
        assertEquals(activity.getResources().getColor(R.color.main_orange), title1.getCurrentTextColor());

        View first = row(activity, R.id.list_zq, "稳盈宝转让01");
        assertEquals("5,000.00元", text(first, R.id.capital));
        assertEquals("剩140,000.00元", text(first, R.id.left));
        assertEquals("30%", text(first, R.id.per));
        assertEquals(20000000, ((ProgressBar) first.findViewById(R.id.pb)).getMax());
        assertEquals(6000000, ((ProgressBar) first.findViewById(R.id.pb)).getProgress());
        click(first.findViewById(R.id.button));
        assertEquals(Constant.zqdetail + 201, nextStarted().getStringExtra("url"));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_zq)).getRefreshableView();
        // Binds position 2, the third transfer, into the first row's view, as a recycled row would
        // be. The button must switch to sold out, and its click must start nothing.
        Button reused = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(2, first, list).findViewById(R.id.button);
        assertEquals("已售罄", reused.getText().toString());
        click(reused);
        assertEquals(null, nextStarted());
        View soldOut = row(activity, R.id.list_zq, "安享计划转让02");
        assertEquals("已售罄", text(soldOut, R.id.button));
        click(soldOut.findViewById(R.id.button));
        assertEquals("该项目已售罄", ShadowToast.getTextOfLatestToast());

        // Transfers page the same way as borrows: 6 rows, then 8, then the last-page toast.
        pullUp(activity, R.id.list_zq);
        idleUntil(() -> rows(activity, R.id.list_zq) == 8);
        pullUp(activity, R.id.list_zq);
        idleUntil(() -> "当前已是最后一页".equals(ShadowToast.getTextOfLatestToast()));

        click(title1);
        assertEquals(0, InvestFragment.jViewPager.getCurrentItem());
        assertTrue(title1.isSelected());
        assertEquals(activity.getResources().getColor(R.color.bg_White), title1.getCurrentTextColor());
    }

    @Test
    public void singleTitleWithoutTransfers() throws Exception {
        // A showZQ of "-1" hides the toggle and shows the single title instead.
        editData(data -> data.getJSONObject("index_fronts").put("showZQ", "-1"));
        MainActivity activity = openInvestTab();
        assertEquals(View.GONE, activity.findViewById(R.id.tog).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title).getVisibility());
    }
}
