/*
 * Shows a paged list of borrow items fetched from the server, with pull-down to reload and pull-up
 * to append. getOnePage resets to page 1 and calls getAllBorrows, which requests the current page,
 * parses the JSON into Borrow objects in the borrows list, and then either replaces or notifies
 * the adapter. currentPage and allPage are static, so all instances share them; each parsed
 * response updates allPage, which caps pull-up paging. The fragment also reloads page 1 whenever
 * page 0 of InvestFragment's static pager is selected, so that pager must already be set when init
 * runs.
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
import com.telroria.jixiangbao.adapter.InvestAdapter;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.base.BaseFragment;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.model.Borrow;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestFragment1 extends BaseFragment {
    @BindView(R.id.list_lc) PullToRefreshListView listView;
    private InvestAdapter adapter;
    private Context context;
    /**
     * Owned by this fragment and handed to each adapter it creates. Reloads clear it in place
     * rather than replacing it.
     */
    private List<Borrow> borrows=new ArrayList<>();
    /**
     * Static, so every instance shares the page counters.
     */
    public static int currentPage=1;
    /**
     * Starts at 1, so a pull-up before any response arrives stops at once: currentPage goes from 1
     * to 2, exceeds 1 and is set back.
     */
    public static int allPage=1;
    @NotNull
    @Override
    protected BaseActivity getMActivity() {
        return (BaseActivity)getActivity();
    }

    @Override
    protected void setMActivity(BaseActivity baseActivity) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest1;
    }

    @Override
    protected void initView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        context=getActivity();
        init();
        // Starts the first full load as soon as the listeners are in place.
        getOnePage();
    }

    private void init(){
        // getLoadingLayoutProxy(true, false) addresses only the header used by pull-down. The call
        // with (false, true) below addresses only the footer used by pull-up.
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) listView.getLoadingLayoutProxy(true, false);
        loadingLayoutProxy.setPullLabel("下拉即可刷新...");// 刚下拉时，显示的提示
        loadingLayoutProxy.setRefreshingLabel("刷新中...");// 刷新时
        loadingLayoutProxy.setReleaseLabel("释放即可刷新...");// 下拉达到一定距离时，显示的提示
        LoadingLayoutProxy upProxy = (LoadingLayoutProxy) listView.getLoadingLayoutProxy(false, true);
        upProxy.setPullLabel("上拉即可加载...");// 刚上拉时，显示的提示
        upProxy.setRefreshingLabel("加载中...");// 加载时
        upProxy.setReleaseLabel("释放即可加载...");// 上拉达到一定距离时，显示的提示
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage=1;
                getAllBorrows(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with allPage 3 and currentPage 3, a pull-up makes 4, which exceeds 3,
                // so it is reset to 3 and no request is sent. The footer closes after 500 ms with
                // a last-page toast.
                currentPage++;
                if(currentPage > allPage){
                    currentPage = allPage;
                   listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            Toast.makeText(context, "当前已是最后一页", Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                }else {
                    getAllBorrows(true);
                }
            }
        });
        // Registers on the parent's static pager and throws NullPointerException if InvestFragment
        // has not set it yet. Every call to init adds one more listener.
        InvestFragment.jViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
               if(position==0){
                   getOnePage();
               }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Called from onFinish after every request. The isRefreshing check skips loads that were not
     * started by a pull, such as the one from getOnePage.
     */
    public void refreshComplete(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
            }
        }, 500);
    }

    /**
     * Resets to page 1 and replaces the list content. It is used for the first load and whenever
     * page 0 of the pager is selected.
     */
    public void getOnePage(){
        mLog("理财");
        currentPage=1;
        getAllBorrows(false);
    }
    @Override
    public void refresh() {

    }

    @Override
    public void connect() {
        mLog("进入理财");

    }

    @Override
    public void disconnect() {
        mLog("离开理财");

    }
    /**
     * With isUp true, the fetched page is appended to borrows. With isUp false, borrows is cleared
     * and a new adapter is built. Every call uses request id 0.
     */
    private void getAllBorrows(final boolean isUp){
        Request<String> req= NoHttp.createStringRequest(Constant.investBorrows);
        // Sends the page number as a string parameter, for example "2" after the first successful
        // pull-up.
        req.add("page",""+currentPage);
        request(0, req, new OnResponseListener<String>() {
            @Override public void onStart(int what) {

            }

            @Override public void onSucceed(int what, Response<String> response) {
                // Only HTTP 200 is read; every answer or failure ends the spinner in onFinish.
                if(response.getHeaders().getResponseCode()==200){
                    // Clearing happens only after a 200 response arrives, so the old rows stay
                    // visible while a reload is in flight and after it fails.
                    if(isUp==false){
                        borrows.clear();
                    }
                    String result=response.get();
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        // Any missing key or type mismatch throws JSONException, caught below,
                        // which shows the partly filled list that remains.
                        allPage=jsonObject.getJSONObject("p").getInt("pages");
                        // Each Borrow takes twelve values from one borrowList element. getInt and
                        // getString throw on a missing key.
                        for(int i=0;i<jsonObject.getJSONArray("borrowList").length();i++){
                            Borrow borrow=new Borrow();
                            borrow.setId(jsonObject.getJSONArray("borrowList").getJSONObject(i).getInt("id"));
                            borrow.setAccount(jsonObject.getJSONArray("borrowList").getJSONObject(i).getString("account"));
                            borrow.setAccount_yes(jsonObject.getJSONArray("borrowList").getJSONObject(i).getString("account_yes"));
                            borrow.setApr(jsonObject.getJSONArray("borrowList").getJSONObject(i).getString("apr"));
                            borrow.setName(jsonObject.getJSONArray("borrowList").getJSONObject(i).getString("name"));
                            borrow.setStatus(jsonObject.getJSONArray("borrowList").getJSONObject(i).getInt("status"));
                            borrow.setStyle(jsonObject.getJSONArray("borrowList").getJSONObject(i).getInt("style"));
                            borrow.setIsday(jsonObject.getJSONArray("borrowList").getJSONObject(i).getInt("isday"));
                            borrow.setPublish(jsonObject.getJSONArray("borrowList").getJSONObject(i).getString("publish"));
                            borrow.setTime_limit(jsonObject.getJSONArray("borrowList").getJSONObject(i).getString("time_limit"));
                            borrow.setTime_limit_day(jsonObject.getJSONArray("borrowList").getJSONObject(i).getString("time_limit_day"));
                            borrow.setLowest_account(jsonObject.getJSONArray("borrowList").getJSONObject(i).getString("lowest_account"));
                            borrows.add(borrow);
                        }
                        // An append relies on adapter already having been created by an earlier
                        // full load.
                        if(isUp==true){
                            adapter.notifyDataSetChanged();
                        }else {
                            // A full load installs a new adapter over the same borrows list.
                            adapter =new InvestAdapter(borrows,context);
                            listView.getRefreshableView().setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // adapter can still be null here if the very first load fails to parse.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        mToast("网络异常");
                    }
                }
            }

            @Override public void onFailed(int what, Response<String> response) {
                // A pull-up that did not load its page steps back, so the next one asks again.
                if (isUp) {
                    currentPage--;
                }
                mToast("网络异常");
            }

            // Runs after success and after failure alike, so the refresh indicator is closed on
            // every outcome.
            @Override public void onFinish(int what) {
                refreshComplete();
            }
        });

    }
}
