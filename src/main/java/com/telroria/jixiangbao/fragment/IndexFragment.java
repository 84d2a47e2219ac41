/*
 * Builds the home page: a pull-to-refresh scroll view holding an image carousel, a login or
 * register prompt card, up to two product cards and footer totals. init fills the fixed captions
 * from Constant, wires the listeners, then calls toIndex, which starts a chain of requests: the
 * index reply fills borrows and flag, its onFinish starts initBanner and getTip, and getTip's
 * onFinish closes the pull header. The cards are drawn by setBorrow, which runs through handler1.
 * The buy buttons read borrows when tapped. connect and disconnect start and pause the carousel,
 * and onResume redraws the prompt card for the current token.
 */
package com.telroria.jixiangbao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.acticvity.RegistActivity;
import com.telroria.jixiangbao.acticvity.WebActivity;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.base.BaseFragment;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.manager.TopBottomManager;
import com.telroria.jixiangbao.model.Borrow;
import com.telroria.jixiangbao.model.WxBanner;
import com.telroria.jixiangbao.util.JXBUtils;
import com.telroria.jixiangbao.view.MyAdvertisementView;
import com.telroria.jixiangbao.view.SmartImageView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexFragment extends BaseFragment {

    /**
     * Container of the second product card, hidden by setBorrow when the last index reply had
     * exactly one item.
     */
    @BindView(R.id.ll_2)
    LinearLayout ll_2;

    /**
     * Tapping it asks the shared TopBottomManager to switch to page index 1.
     */
    @BindView(R.id.more)
    TextView more;
    /**
     * tv1, tv2, tv3 and img make up the prompt card, whose texts and image are chosen by whether
     * Constant.token is empty.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    /**
     * Tap target of the prompt card: it opens registration or the invitation page, depending on
     * the token.
     */
    @BindView(R.id.ll_jump)
    RelativeLayout ll_jump;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Views of the first product card. The rate is shown in two parts, b1_apr_1 before the point
     * and b1_apr_2 from the point on.
     */
    @BindView(R.id.b1_title)
    TextView b1_title;
    @BindView(R.id.b1_apr_1)
    TextView b1_apr_1;
    @BindView(R.id.b1_apr_2)
    TextView b1_apr_2;
    @BindView(R.id.b1_time)
    TextView b1_time;
    @BindView(R.id.b1_time_unit)
    TextView b1_time_unit;
    @BindView(R.id.b1_buy)
    Button b1_buy;
    @BindView(R.id.b1_logo)
    ImageView b1_logo;
    @BindView(R.id.b1_money)
    TextView b1_money;
    @BindView(R.id.b1_unit)
    TextView b1_unit;

    /**
     * Views of the second product card, filled the same way as the b1_ views but from borrows
     * index 1.
     */
    @BindView(R.id.b2_title)
    TextView b2_title;
    @BindView(R.id.b2_apr_1)
    TextView b2_apr_1;
    @BindView(R.id.b2_apr_2)
    TextView b2_apr_2;
    @BindView(R.id.b2_time)
    TextView b2_time;
    @BindView(R.id.b2_time_unit)
    TextView b2_time_unit;
    @BindView(R.id.b2_buy)
    Button b2_buy;
    @BindView(R.id.b2_logo)
    ImageView b2_logo;
    @BindView(R.id.b2_money)
    TextView b2_money;
    @BindView(R.id.b2_unit)
    TextView b2_unit;

    /**
     * Fixed captions, set once in init from Constant; each caption value goes to both cards.
     */
    @BindView(R.id.left_footer)
    TextView left_footer;
    @BindView(R.id.right_footer)
    TextView right_footer;
    @BindView(R.id.apr_text1)
    TextView apr_text1;
    @BindView(R.id.apr_text2)
    TextView apr_text2;
    @BindView(R.id.time_text1)
    TextView time_text1;
    @BindView(R.id.time_text2)
    TextView time_text2;
    @BindView(R.id.money_text1)
    TextView money_text1;
    @BindView(R.id.money_text2)
    TextView money_text2;
    @BindView(R.id.bottom)
    TextView bottom;
    @BindView(R.id.tips)
    TextView tips;
    /**
     * Platform totals, written by getTip after each index load.
     */
    @BindView(R.id.foot_m)
    TextView foot_m;
    @BindView(R.id.foot_p)
    TextView foot_p;
    /**
     * Image buttons that open web pages: bt_pl the disclosure page, bt_lj the about page.
     */
    @BindView(R.id.bt_pl)
    ImageView bt_pl;
    @BindView(R.id.bt_lj)
    ImageView bt_lj;


    /**
     * Carousel items, cleared and rebuilt on each successful banner reply and handed to
     * banner.setPages.
     */
    private List<WxBanner> wxBanners = new ArrayList<>();
    /**
     * Items shown on the product cards. Only a non-empty index reply replaces them. setBorrow and
     * both buy listeners read them by index.
     */
    private List<Borrow> borrows = new ArrayList<>();

    /**
     * Shared page switcher, fetched in initView and used by the more link.
     */
    private TopBottomManager topBottomManager;

    @BindView(R.id.banner)
    MZBannerView banner;

    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;

    /**
     * Host activity, set in initView and used for intents and resources; null before initView
     * runs.
     */
    public Context context;

    /**
     * True when the last index list had exactly one item; setBorrow then hides the second card
     * instead of reading index 1.
     */
    private boolean flag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * Binding has to come first, because init writes to the bound views. The ad dialog appears
     * each time initView runs while Constant.adv_index is set.
     */
    @Override
    protected void initView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        context = getActivity();
        topBottomManager = TopBottomManager.getInstance();
        if (Constant.adv_index) {
            MyAdvertisementView myAdvertisementView = new MyAdvertisementView(context);
            myAdvertisementView.showDialog(Constant.adv_index_pic, Constant.adv_index_url);
        }
        init();
    }

    /**
     * Writes the fixed captions, then registers every listener before the first load starts, so a
     * pull during that load is already handled.
     */
    private void init() {
        left_footer.setText(Constant.left_footer);
        right_footer.setText(Constant.right_footer);
        apr_text1.setText(Constant.apr_text);
        apr_text2.setText(Constant.apr_text);
        time_text1.setText(Constant.time_text);
        time_text2.setText(Constant.time_text);
        money_text1.setText(Constant.money_text);
        money_text2.setText(Constant.money_text);
        bottom.setText(Constant.bottom);
        tips.setText(Constant.tips);
        initIndex();
        toIndex();
    }

    /**
     * getLoadingLayoutProxy(true, false) targets only the top header, so the three labels apply to
     * pull-down, which is the only refresh gesture this page uses.
     */
    private void initIndex() {
        ILoadingLayout headLables = scrollView.getLoadingLayoutProxy(true, false);
        headLables.setPullLabel("下拉刷新");
        headLables.setRefreshingLabel("正在刷新...");
        headLables.setReleaseLabel("松开后刷新");
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // When isFastRefresh allows it, a real load begins and its chain closes the
                // header. Otherwise no request is made, and the header is closed after half a
                // second so it does not stay open.
                if (JXBUtils.isFastRefresh()) {
                    mLog("刷新！！！！");
                    toIndex();
                } else {
                    if (scrollView.isRefreshing()) {
                        mLog("假刷新！！！！");
                        refreshComplete();
                    }
                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBottomManager.choosePage(1);
            }
        });

        ll_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token sends the user to registration; any other token opens the
                // invitation page with a fixed title text.
                if (JXBUtils.isFastClick()) {
                    if (Constant.token.equals("")) {
                        Intent intent = new Intent(context, RegistActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("title", "无");
                        intent.putExtra("url", Constant.invitation);
                        startActivity(intent);
                    }
                }
            }
        });

        // Opens Constant.aboutUs in WebActivity, with the same fast-click guard as the other
        // buttons.
        bt_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JXBUtils.isFastClick()) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", "无");
                    intent.putExtra("url", Constant.aboutUs);
                    startActivity(intent);
                }
            }
        });
        // Opens Constant.introduction in WebActivity under the title for information disclosure.
        bt_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JXBUtils.isFastClick()) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", "信息披露");
                    intent.putExtra("url", Constant.introduction);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The cast throws ClassCastException if the host activity is not a BaseActivity.
     */
    @NotNull
    @Override
    protected BaseActivity getMActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    protected void setMActivity(@NotNull BaseActivity baseActivity) {

    }

    @Override
    public void refresh() {

    }

    /**
     * Resumes carousel autoplay. The null check covers a call made before ButterKnife has bound
     * the views.
     */
    @Override
    public void connect() {
        if (banner != null) {
            banner.start();
        }
    }

    /**
     * Pauses carousel autoplay, with the same null check as connect.
     */
    @Override
    public void disconnect() {
        if (banner != null) {
            banner.pause();
        }
    }

    /**
     * onPause and onResume report the same page name, so each analytics start has a matching end.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页");
    }

    /**
     * Redraws the prompt card each time the page returns to the front, so it matches the token
     * current at that moment. setBorrow repeats the same block after each index load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!Constant.token.equals("")) {
            tv1.setText(Constant.loginStr);
            tv2.setText("邀请好友赢奖励");
            tv3.setText("立即邀请");
            img.setBackground(getResources().getDrawable(R.mipmap.red_login));
        } else {
            tv1.setText(Constant.noLoginStr);
            tv2.setText("注册立即领取");
            tv3.setText("立即注册");
            img.setBackground(getResources().getDrawable(R.mipmap.rd_regist));
        }
        MobclickAgent.onPageStart("主页");
    }

    /**
     * Stops carousel autoplay when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        banner.pause();
    }

    /**
     * Autoplay is paused while the banner list is reloaded. The carousel gets new pages and
     * restarts only when the reply is HTTP 200 and its code is 0.
     */
    private void initBanner() {
        if (banner != null) {
            banner.pause();
        }
        Request<String> req = NoHttp.createStringRequest(Constant.getBanner, RequestMethod.POST);
        request(0, req, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Any other status shows a network error toast, and the carousel keeps its old
                // pages.
                if (response.getHeaders().getResponseCode() == 200) {
                    String result = response.get();
                    mLog("banner" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Code 0 marks success. Clearing first keeps repeated refreshes from
                        // adding the same entries again.
                        if (jsonObject.getInt("code") == 0) {
                            wxBanners.clear();
                            // Each entry must carry name, pic and url. A missing key throws
                            // JSONException, which is printed, and setPages is not reached.
                            for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
                                WxBanner wxBanner = new WxBanner();
                                wxBanner.setName(jsonObject.getJSONArray("data").getJSONObject(i).getString("name"));
                                wxBanner.setPic(jsonObject.getJSONArray("data").getJSONObject(i).getString("pic"));
                                wxBanner.setUrl(jsonObject.getJSONArray("data").getJSONObject(i).getString("url"));
                                wxBanners.add(wxBanner);
                            }
                            // The creator returns a new holder each time it is called, so every
                            // holder keeps its own image view.
                            banner.setPages(wxBanners, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                            if (banner != null) {
                                banner.start();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mToast("网络异常");
                }


            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Static, so a holder keeps no reference to the fragment. The carousel has to call createView
     * before onBind, because onBind uses the view that createView stores.
     */
    public static class BannerViewHolder implements MZViewHolder<WxBanner> {

        private SmartImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            // Stored so that onBind can load the image and attach the click handler.
            mImageView = view.findViewById(R.id.img_banner);

            return view;
        }

        /**
         * The image address is Constant.BASE_URL, a slash and the entry's pic: a pic of img/a.png
         * loads BASE_URL/img/a.png. A tap opens the entry's url in WebActivity under the entry's
         * name, started from the context the carousel passes in.
         */
        @Override
        public void onBind(final Context context, int i, final WxBanner wxBanner) {
            // 数据绑定
            mImageView.setImageUrl(Constant.BASE_URL + "/" + wxBanner.getPic());

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (JXBUtils.isFastClick()) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("title", wxBanner.getName());
                        intent.putExtra("url", wxBanner.getUrl());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Closes the pull header 500 ms after the call. new Handler() uses the looper of the calling
     * thread, which is the main thread for the listener callbacks shown here.
     */
    public void refreshComplete() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.onRefreshComplete();
            }
        }, 500);
    }

    /**
     * Loads the product cards. The order of steps is: parse the list, replace borrows only when
     * the list is not empty, then post to handler1. onFinish runs whatever the outcome.
     */
    public void toIndex() {
        // The list keeps the shown cards' items until a reply with new ones has been read, so a
        // tap on a buy button while a load is pending, or after it fails, opens the card's item.
        Request<String> req = NoHttp.createStringRequest(Constant.toIndex);
        request(0, req, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Only an HTTP 200 reply is parsed. Any other status skips straight to onFinish
                // and leaves the cards untouched.
                if (response.getHeaders().getResponseCode() == 200) {
                    String result = response.get();
                    mLog("首页新手标=" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        mLog("长度==" + jsonObject.getJSONObject("data").getJSONArray("list").length());
                        // Exactly one entry hides the second card. Any other count leaves flag
                        // false, and setBorrow then reads index 1, so the server is expected to
                        // send one or two items; none leaves the cards as they are.
                        if (jsonObject.getJSONObject("data").getJSONArray("list").length() == 1) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        List<Borrow> list = new ArrayList<>();
                        // Each item must carry all ten keys read below. A missing or mistyped one
                        // throws JSONException, so borrows keeps its old items and no message is
                        // posted.
                        for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("list").length(); i++) {
                            Borrow borrow = new Borrow();
                            borrow.setId(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getInt("id"));
                            borrow.setAccount(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getString("account"));
                            borrow.setAccount_yes(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getString("account_yes"));
                            borrow.setApr(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getString("apr"));
                            borrow.setName(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getString("name"));
                            borrow.setStatus(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getInt("status"));
                            borrow.setIsday(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getInt("isday"));
                            borrow.setTime_limit(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getString("time_limit"));
                            borrow.setTime_limit_day(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getString("time_limit_day"));
                            borrow.setXsb_status(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).getInt("xsb_status"));
                            list.add(borrow);
                        }
                        if (list.isEmpty()) {
                            return;
                        }
                        borrows.clear();
                        borrows.addAll(list);
                        // Handing off through handler1 lets setBorrow run as a separate message
                        // after onSucceed returns. initBanner and getTip (in onFinish) are
                        // therefore started before the cards are filled.
                        Message msg = new Message();
                        handler1.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // The banner and the footer figures are fetched after every index load, whether
                // it worked or not, so a pull refreshes all three sections and always ends in
                // getTip's onFinish.
                initBanner();
                getTip();
            }
        });
    }

    /**
     * Created when the fragment object is constructed, so it is bound to that thread's looper. The
     * message carries no data: receiving it is only the signal to redraw the cards from borrows.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setBorrow();
        }
    };

    /**
     * Redraws the prompt card, fills card one from borrows index 0, fills or hides card two
     * depending on flag, then attaches new buy listeners.
     */
    private void setBorrow() {
        if (!Constant.token.equals("")) {
            tv1.setText(Constant.loginStr);
            tv2.setText("邀请好友赢奖励");
            tv3.setText("立即邀请");
            img.setBackground(getResources().getDrawable(R.mipmap.red_login));
        } else {
            tv1.setText(Constant.noLoginStr);
            tv2.setText("注册立即领取");
            tv3.setText("立即注册");
            img.setBackground(getResources().getDrawable(R.mipmap.rd_regist));
        }
        // toIndex hands over no empty list, so index 0 is there. Only the second card is guarded,
        // by flag.
        b1_title.setText(borrows.get(0).getName());
        // dividerApr splits the rate string, and element 0 fills the integer part. If it returned
        // {"8", "5"}, the card would show 8 and .5; a single element shows .00 instead.
        b1_apr_1.setText(JXBUtils.dividerApr(borrows.get(0).getApr())[0]);
        if (JXBUtils.dividerApr(borrows.get(0).getApr()).length <= 1) {
            b1_apr_2.setText(".00");
        } else {
            b1_apr_2.setText("." + JXBUtils.dividerApr(borrows.get(0).getApr())[1]);
        }
        // isday 0 means the term is counted in months and read from time_limit; any other value
        // means days, read from time_limit_day.
        if (borrows.get(0).getIsday() == 0) {
            b1_time.setText(borrows.get(0).getTime_limit());
            b1_time_unit.setText("个月");
        } else {
            b1_time.setText(borrows.get(0).getTime_limit_day());
            b1_time_unit.setText("天");
        }
        // Status 1 gives a red buy button, 3 sold out, 6 and 7 repaying and 8 repaid, the last
        // four in gray. Any other value leaves the button's earlier text and background.
        switch (borrows.get(0).getStatus()) {
            case 1:
                b1_buy.setText("立即抢购");
                b1_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_red));
                break;
            case 3:
                b1_buy.setText("已售罄");
                b1_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                break;
            case 6:
            case 7:
                b1_buy.setText("还款中");
                b1_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                break;
            case 8:
                b1_buy.setText("已还款");
                b1_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                break;
        }

        // The amount still open is account minus account_yes, both parsed as doubles. For example,
        // 100000 minus 25000 passes 75000 to toUnit, whose element 0 fills the number and element
        // 1 the unit.
        List<String> list1 = JXBUtils.toUnit(Double.valueOf(borrows.get(0).getAccount()) - Double.valueOf(borrows.get(0).getAccount_yes()));
        b1_money.setText(list1.get(0));
        b1_unit.setText(list1.get(1));

        // An xsb_status of 1 shows the new badge; any other value shows the hot badge.
        if (borrows.get(0).getXsb_status() == 1) {
            b1_logo.setBackground(getResources().getDrawable(R.mipmap.index_new));
        } else {
            b1_logo.setBackground(getResources().getDrawable(R.mipmap.index_hot));
        }
        // When flag is false, index 1 is read, so the card is drawn only when borrows holds at
        // least two items.
        if (flag) {
            ll_2.setVisibility(View.GONE);
        } else {
            ll_2.setVisibility(View.VISIBLE);
            // Same steps as card one, applied to borrows index 1 and the b2_ views.
            b2_title.setText(borrows.get(1).getName());
            b2_apr_1.setText(JXBUtils.dividerApr(borrows.get(1).getApr())[0]);
            if (JXBUtils.dividerApr(borrows.get(1).getApr()).length <= 1) {
                b2_apr_2.setText(".00");
            } else {
                b2_apr_2.setText("." + JXBUtils.dividerApr(borrows.get(1).getApr())[1]);
            }
            if (borrows.get(1).getIsday() == 0) {
                b2_time.setText(borrows.get(1).getTime_limit());
                b2_time_unit.setText("个月");
            } else {
                b2_time.setText(borrows.get(1).getTime_limit_day());
                b2_time_unit.setText("天");
            }
            switch (borrows.get(1).getStatus()) {
                case 1:
                    b2_buy.setText("立即抢购");
                    b2_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_red));
                    break;
                case 3:
                    b2_buy.setText("已售罄");
                    b2_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                    break;
                case 6:
                case 7:
                    b2_buy.setText("还款中");
                    b2_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                    break;
                case 8:
                    b2_buy.setText("已还款");
                    b2_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                    break;
            }
            if (borrows.get(1).getXsb_status() == 1) {
                b2_logo.setBackground(getResources().getDrawable(R.mipmap.index_new));
            } else {
                b2_logo.setBackground(getResources().getDrawable(R.mipmap.index_hot));
            }
            List<String> list2 = JXBUtils.toUnit(Double.valueOf(borrows.get(1).getAccount()) - Double.valueOf(borrows.get(1).getAccount_yes()));
            b2_money.setText(list2.get(0));
            b2_unit.setText(list2.get(1));
        }

        // The listeners look up borrows when they are clicked, not when they are attached, so a
        // later reply changes what a tap opens. Any status other than 1 shows the same toast.
        b1_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JXBUtils.isFastClick()) {
                    if (borrows.get(0).getStatus() == 1) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("title", "无");
                        // The detail address is Constant.detail followed by the item id; an id of
                        // 42 appends 42.
                        intent.putExtra("url", Constant.detail + borrows.get(0).getId());
                        startActivity(intent);
                    } else {
                        mToast("该项目已售罄");
                    }
                }
            }
        });
        // Reads borrows index 1 at click time, in the same way as the first card's listener.
        b2_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JXBUtils.isFastClick()) {
                    if (borrows.get(1).getStatus() == 1) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("title", "无");
                        intent.putExtra("url", Constant.detail + borrows.get(1).getId());
                        startActivity(intent);
                    } else {
                        mToast("该项目已售罄");
                    }
                }
            }
        });

    }

    /**
     * Fetches the platform totals with a GET. Unlike the two other requests, the reply is parsed
     * without checking the HTTP status.
     */
    private void getTip() {
        Request<String> req = NoHttp.createStringRequest(Constant.getInfo, RequestMethod.GET);
        request(0, req, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = response.get();
                mLog("底部投资信息==" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // tender_total is read from the nested platformFinancialReport object, parsed
                    // as a double and formatted by division_int. total_transaction_record is read
                    // from the top level and shown as it is.
                    foot_m.setText(JXBUtils.division_int(Double.valueOf(jsonObject.getJSONObject("platformFinancialReport").getString("tender_total"))));
                    foot_p.setText(jsonObject.getString("total_transaction_record"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // This is the single place a real refresh finishes. It runs on success or failure
                // of the tip request, which every index load starts, so every pull ends here.
                if (scrollView.isRefreshing()) {
                    refreshComplete();
                }
            }
        });
    }

}
