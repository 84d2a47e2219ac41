/*
 * Shows a paged list of transfers (债权) loaded from the transferBorrows endpoint in a
 * pull-to-refresh list. initView binds the view, sets the header and footer labels and listeners,
 * then loads page one. Pull-down and selecting pager index 1 restart at page one and replace the
 * list; pull-up moves currentPage forward, capped at allPage, and appends. getAllTransfers sends
 * the page number, parses the JSON reply into Transfer objects kept in transfers, which the
 * adapter shares, and updates allPage. currentPage and allPage are static, so every instance of
 * this class reads and writes the same counters.
 */
package com.telroria.jixiangbao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.adapter.TransferAdapter;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.base.BaseFragment;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.model.Transfer;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestFragment2 extends BaseFragment {

    /**
     * Always set to 1 before a reload; pull-up raises it by one and never lets it pass allPage.
     */
    public static int currentPage = 1;              //当前页
    /**
     * Replaced by page.pages from each parsed reply; it stays 1 until the first reply arrives.
     */
    public static int allPage = 1;                  //总页数
    private TransferAdapter adapter;//定义ListView适配器
    private Context context;
    @BindView(R.id.list_zq)
    PullToRefreshListView listView;

    /**
     * The adapter is built on this same list object, so clearing or adding here changes what the
     * adapter shows.
     */
    private List<Transfer> transfers = new ArrayList<Transfer>();

    @NotNull
    @Override
    protected BaseActivity getMActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * The argument is ignored; getMActivity always reads the activity from getActivity().
     */
    @Override
    protected void setMActivity(BaseActivity mActivity) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest2;
    }

    @Override
    protected void initView(LayoutInflater inflater, View view, Bundle savedInstanceState) {

        // Binding must come before init(), which reads listView right away.
        ButterKnife.bind(this, view);

        // Kept for building the adapter and for the last-page toast, which runs later in a posted
        // Runnable.
        this.context = getActivity();
        init();

        getOnePage();

    }

    private void init() {

        // Header only (start true, end false): these labels are for pull-down.
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) listView.getLoadingLayoutProxy(true, false);
        loadingLayoutProxy.setPullLabel("下拉即可刷新...");
        loadingLayoutProxy.setRefreshingLabel("刷新中...");
        loadingLayoutProxy.setReleaseLabel("释放即可刷新...");

        // Footer only (start false, end true): these labels are for pull-up.
        LoadingLayoutProxy loadingLayoutProxy1 = (LoadingLayoutProxy) listView.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy1.setPullLabel("上拉即可加载...");
        loadingLayoutProxy1.setRefreshingLabel("加载中...");
        loadingLayoutProxy1.setReleaseLabel("释放即可加载...");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                getAllTransfers(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With allPage 3 and currentPage 3, this gives 4, which is over the limit, so it
                // is set back to 3 and no request is sent.
                currentPage++;
                if (currentPage > allPage) {
                    currentPage = allPage;
                    // No request runs in this branch, so the listener's finish callback never ends
                    // the pull; this Runnable ends it after 500 ms and shows the last-page toast.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            Toast.makeText(context, "当前已是最后一页", Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                } else {
                    getAllTransfers(true);
                }
            }
        });

        // Reads the pager through a static field of InvestFragment, so that field must be set
        // before init() runs. Selecting index 1 reloads from page one each time.
        InvestFragment.jViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    getOnePage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Ends the pull indicator after 500 ms. The isRefreshing check makes a call with no pull in
     * progress do nothing, as happens with the first load and with pager-driven reloads.
     */
    public void refreshComplete() {
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                    }
                }, 500);
    }

    /**
     * Used for the first load and for pager selection. It resets to page one and replaces the list
     * rather than appending to it.
     */
    public void getOnePage() {
        mLog("债权");
        currentPage = 1;
        getAllTransfers(false);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void connect() {
        mLog("进入债权");
    }

    @Override
    public void disconnect() {
        mLog("离开债权");
    }

    /**
     * 获取所有的债权
     * 根据上拉和下拉
     */
    private void getAllTransfers(final boolean isUp) {
        // The page number is sent as a string parameter. The reply is read from the page.pages and
        // rtList fields.
        Request<String> req = NoHttp.createStringRequest(Constant.transferBorrows);
        req.add("page", currentPage + "");
        request(0, req, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Only an HTTP 200 touches the list; every answer or failure ends the refresh
                // indicator in onFinish.
                if (response.getHeaders().getResponseCode() == 200) {
                    // A reload clears the shared list before parsing so that page one replaces the
                    // old rows. A pull-up keeps them and adds the new page after them.
                    if (!isUp) {
                        transfers.clear();
                    }
                    String result = response.get();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // If this key is missing, parsing stops before any row is added. After a
                        // reload, this leaves the list empty.
                        allPage = jsonObject.getJSONObject("page").getInt("pages");
                        // Each entry must carry every field read below; a missing key throws
                        // JSONException and aborts the rest of the page, keeping and showing
                        // entries already added.
                        for (int i = 0; i < jsonObject.getJSONArray("rtList").length(); i++) {
                            Transfer transfer = new Transfer();
                            transfer.setId(jsonObject.getJSONArray("rtList").getJSONObject(i).getInt("id"));
                            transfer.setBorrow_name(jsonObject.getJSONArray("rtList").getJSONObject(i).getString("borrow_name"));
                            transfer.setBorrowid(jsonObject.getJSONArray("rtList").getJSONObject(i).getInt("borrowid"));
                            transfer.setCapital(jsonObject.getJSONArray("rtList").getJSONObject(i).getString("capital"));
                            transfer.setApr(jsonObject.getJSONArray("rtList").getJSONObject(i).getString("apr"));
                            transfer.setPrice(jsonObject.getJSONArray("rtList").getJSONObject(i).getString("price"));
                            transfer.setTime_limit(jsonObject.getJSONArray("rtList").getJSONObject(i).getString("time_limit"));
                            transfer.setSaled(jsonObject.getJSONArray("rtList").getJSONObject(i).getString("saled"));
                            transfer.setStyle(jsonObject.getJSONArray("rtList").getJSONObject(i).getInt("style"));
                            transfer.setStatus(jsonObject.getJSONArray("rtList").getJSONObject(i).getInt("status"));

                            transfers.add(transfer);
                        }
                        // Appending reuses the existing adapter, which holds the same transfers
                        // list, so notifying it is enough; a reload builds a fresh adapter and
                        // resets the ListView.
                        if (isUp) {
                            // This branch expects an adapter built by an earlier reload. Reloads
                            // always run first, from initView.
                            adapter.notifyDataSetChanged();
                        } else {

                            adapter = new TransferAdapter(transfers, context);
                            listView.getRefreshableView().setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        mToast("网络异常");
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A pull-up that did not load its page steps back, so the next one asks again.
                if (isUp) {
                    // For example, if page 2 fails, currentPage goes back to 1 and the next
                    // pull-up asks for page 2 again.
                    currentPage--;
                }
                mToast("网络异常");
            }

            @Override
            public void onFinish(int what) {
                refreshComplete();
            }
        });

    }


}
