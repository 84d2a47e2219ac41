/*
 * Shows the signed-in user's account screen and routes every tap on it. On each resume, and on
 * connect through a handler message, it posts the stored token to two endpoints. From the JSON
 * replies it fills the phone name, red-packet count, points, balance and total, and records
 * whether user.ft_account equals 1. initView binds the views, and init sends every clickable view
 * to onClick and picks which ll_zqzr and ll_wdjk rows show. onClick sends users with an empty
 * token to LoginActivity; signed-in users get a WebActivity page whose URL comes from Constant,
 * and some entries first need isCreateFlag or they open showPop instead.
 */
package com.telroria.jixiangbao.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.acticvity.LoginActivity;
import com.telroria.jixiangbao.acticvity.WebActivity;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.base.BaseFragment;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.util.JXBUtils;
import com.telroria.jixiangbao.view.CircularImage;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves every clickable view, told apart by view id, so a new clickable view
 * needs both a setOnClickListener call in init and a case in each branch of onClick.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.head)
    CircularImage head;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.msg)
    ImageView msg;
    @BindView(R.id.to_account)
    LinearLayout to_account;
    @BindView(R.id.balance)
    LinearLayout balance;
    @BindView(R.id.integral)
    LinearLayout integral;
    @BindView(R.id.red)
    LinearLayout red;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_red)
    TextView tv_red;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.ll_total)
    RelativeLayout ll_total;
    @BindView(R.id.ll_cztx)
    LinearLayout ll_cztx;
    @BindView(R.id.ll_zqzr)
    LinearLayout ll_zqzr;
    @BindView(R.id.ll_yqhy)
    LinearLayout ll_yqhy;
    @BindView(R.id.ll_mrqd)
    LinearLayout ll_mrqd;
    @BindView(R.id.ll_hdzx)
    LinearLayout ll_hdzx;
    @BindView(R.id.ll_wdjk)
    LinearLayout ll_wdjk;
    @BindView(R.id.ll_mmzf)
    LinearLayout ll_mmzf;
    @BindView(R.id.ll_zdtb)
    LinearLayout ll_zdtb;
    @BindView(R.id.ll_yhk)
    LinearLayout ll_yhk;
    @BindView(R.id.ll_wdtz)
    LinearLayout ll_wdtz;
    /**
     * Holds the dialog most recently built by showPop; its cancel and confirm listeners both
     * dismiss whatever dialog this field holds when they run.
     */
    private Dialog mDialog;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.zq_tv)
    TextView zq_tv;
    @BindView(R.id.zq_img)
    ImageView zq_img;
    /**
     * True only after a getUserInfo reply with code 0 reports user.ft_account == 1. Until the
     * first such reply it is false, so every gated entry in onClick opens showPop.
     */
    private boolean isCreateFlag=false;
    /**
     * Host activity captured in initView and used as the Context of every Intent started here; it
     * stays null until initView has run.
     */
    private Context context;

    /**
     * Casts the host to BaseActivity on every call, so hosting this fragment in any other activity
     * type throws ClassCastException here.
     */
    @NotNull
    @Override
    protected BaseActivity getMActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Ignores the value passed in; getMActivity always reads the current host from getActivity
     * instead of a stored field.
     */
    @Override
    protected void setMActivity(BaseActivity mActivity) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Binding must come before init, because init calls setOnClickListener and setVisibility on
     * the bound views. The context is also set before any click can start an Intent.
     */
    @Override
    protected void initView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        context = getActivity();
        init();
    }

    @Override
    public void refresh() {
        mLog("刷新我的");
    }

    /**
     * With a token, this queues an empty message so the handler runs both loads on its looper
     * after this call returns, not inline. With an empty token it only resets the header through
     * noLogin.
     */
    @Override
    public void connect() {
        mLog("进入我的");
        if (!Constant.token.equals("")) {
            Message mssage = new Message();
            handler.sendMessage(mssage);
        } else {
            noLogin();
        }
    }

    @Override
    public void disconnect() {
        mLog("离开我的");
    }

    /**
     * Whatever the message holds, each message handled triggers one getUserInfo and one
     * getUserAccount request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getUserInfo();
            getUserAccount();
        }
    };

    /**
     * Runs on every return to this screen, including coming back from LoginActivity or a
     * WebActivity page, so the figures are fetched again each time. A connect in the same pass can
     * send a second pair of requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!Constant.token.equals("")) {
            getUserInfo();
            getUserAccount();
        } else {
            noLogin();
        }
        //统计友盟
        MobclickAgent.onPageStart("我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计友盟
        MobclickAgent.onPageEnd("我的");
    }

    /**
     * Registers all 18 clickable views, the same ids onClick handles in its signed-out branch,
     * then applies the show flags once. Flags that change later take effect only after the view is
     * created again.
     */
    private void init() {
        head.setOnClickListener(this);
        userName.setOnClickListener(this);
        msg.setOnClickListener(this);
        to_account.setOnClickListener(this);
        balance.setOnClickListener(this);
        integral.setOnClickListener(this);
        red.setOnClickListener(this);
        ll_total.setOnClickListener(this);
        ll_cztx.setOnClickListener(this);
        ll_zqzr.setOnClickListener(this);
        ll_yqhy.setOnClickListener(this);

        ll_mrqd.setOnClickListener(this);
        ll_hdzx.setOnClickListener(this);
        ll_mmzf.setOnClickListener(this);
        ll_zdtb.setOnClickListener(this);
        ll_wdjk.setOnClickListener(this);
        ll_yhk.setOnClickListener(this);
        ll_wdtz.setOnClickListener(this);
        // Both flags true shows both rows and hides ll_kong. For example, showJK true and showZQ
        // false hides ll_zqzr but shows ll_wdjk and ll_kong, and both false hides the whole ll_all
        // block.
        if ((Constant.showJK)&&(Constant.showZQ)){
            ll_zqzr.setVisibility(View.VISIBLE);
            ll_wdjk.setVisibility(View.VISIBLE);
            ll_kong.setVisibility(View.GONE);
        }else if (Constant.showJK){
            ll_zqzr.setVisibility(View.GONE);
            ll_wdjk.setVisibility(View.VISIBLE);
            ll_kong.setVisibility(View.VISIBLE);
        }else if (Constant.showZQ){
            ll_wdjk.setVisibility(View.GONE);
            ll_zqzr.setVisibility(View.VISIBLE);
            ll_kong.setVisibility(View.VISIBLE);
        }else {
            ll_all.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the token to Constant.USERINFO and reads data.redCount, data.userVC, data.user.phone
     * and data.user.ft_account from the reply. A missing key throws JSONException, which is caught
     * and printed. Any views set before the throw keep their new text and the rest keep their old
     * text.
     */
    private void getUserInfo() {
        Request<String> req = NoHttp.createStringRequest(Constant.USERINFO, RequestMethod.POST);
        req.add("token", Constant.token);

        request(0, req, new OnResponseListener<String>() {


            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Only an HTTP 200 reply is parsed, and any other status shows a toast. onFailed
                // is empty, so a request that never gets a response changes nothing on screen.
                if (response.getHeaders().getResponseCode() == 200) {
                    String result = response.get();
                    mLog("我的用户信息" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 0) {
                            tv_red.setText("" + jsonObject.getJSONObject("data").getInt("redCount"));
                            tv_integral.setText("" + jsonObject.getJSONObject("data").getInt("userVC"));
                            userName.setText(JXBUtils.divisionPhone(jsonObject.getJSONObject("data").getJSONObject("user").getString("phone")));

                            // Any ft_account value other than 1 clears the flag, so a later reply
                            // can lock the gated entries again.
                            if (jsonObject.getJSONObject("data").getJSONObject("user").getInt("ft_account") == 1) {
                                isCreateFlag = true;
                            } else {
                                isCreateFlag = false;
                            }

                        } else {
                            mToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    mToast("网络错误");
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
     * Posts the token to Constant.ACCOUNT and shows data.accountBase.use_money and total, both
     * sent as strings. Double.valueOf throws NumberFormatException on a non-numeric string, and
     * the JSONException catch below does not handle that.
     */
    private void getUserAccount() {
        Request<String> req = NoHttp.createStringRequest(Constant.ACCOUNT, RequestMethod.POST);
        req.add("token", Constant.token);
        request(0, req, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.getHeaders().getResponseCode() == 200) {
                    String result = response.get();
                    mLog("资金信息" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 0) {
                            // Example: a use_money of "1234.5" becomes the double 1234.5, and
                            // JXBUtils.division decides the text shown in tv_balance.
                            tv_balance.setText(JXBUtils.division(Double.valueOf(jsonObject.getJSONObject("data").getJSONObject("accountBase").getString("use_money"))));
                            total.setText(JXBUtils.division(Double.valueOf(jsonObject.getJSONObject("data").getJSONObject("accountBase").getString("total"))));
                        } else {
                            mToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    mToast("网络错误");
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
     * Builds a new dialog on every call and stores it in mDialog. The confirm button requests a
     * page from Constant.createAccount and opens it, which is how a user without the ft_account
     * flag reaches the gated features.
     */
    public void showPop() {
        mDialog = new Dialog(getActivity(), R.style.my_dialog_t);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cg, null);
        TextView close = root.findViewById(R.id.cancle);
        TextView sure = root.findViewById(R.id.upgrade);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is sent unless JXBUtils.isFastClick returns true, which keeps repeated
                // taps from posting several account-creation requests.
                if (JXBUtils.isFastClick()) {
                    Request<String> req = NoHttp.createStringRequest(Constant.createAccount, RequestMethod.POST);
                    // The request carries the token and a client_type of "app"; add returns the
                    // request, which lets the two calls chain.
                    req.add("token", Constant.token).add("client_type", "app");

                    request(0, req, new OnResponseListener<String>() {

                        @Override
                        public void onStart(int what) {
                        }

                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            if (response.getHeaders().getResponseCode() == 200) {
                                String result = response.get();
                                mLog("开通存管" + result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // On code 0 the data field is the URL that opens in
                                    // WebActivity, and only then is the dialog dismissed. Any
                                    // other code keeps the dialog open and shows msg.
                                    if (jsonObject.getInt("code") == 0) {
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("title", "无");
                                        intent.putExtra("url", jsonObject.getString("data"));
                                        startActivity(intent);
                                        mDialog.dismiss();
                                    } else {
                                        mToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                mToast("网络错误");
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
            }
        });
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        // The centred window is sized by hand: the width follows the screen and the height follows
        // the inflated content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Example: on a screen 1080 pixels wide the dialog is 980 pixels wide.
        lp.width = getResources().getDisplayMetrics().widthPixels - 100; // 宽度
        // measure(0, 0) passes UNSPECIFIED for both sides, so the root reports its natural height.
        // Without this call getMeasuredHeight would still be 0 and the window would get a zero
        // height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);

        // A tap outside the dialog closes it just as the cancel button does.
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.show();

    }

    /**
     * Shows the signed-out state: a login prompt as the name, empty balance, points and red-packet
     * texts, and "0.00" as the total.
     */
    private void noLogin() {
        userName.setText("请登录");
        tv_balance.setText("");
        tv_integral.setText("");
        tv_red.setText("");
        total.setText("0.00");
    }

    /**
     * Which branch runs depends only on whether Constant.token is empty at tap time, not on
     * whether a user-info reply has come back.
     */
    @Override
    public void onClick(View v) {
        if (Constant.token.equals("")) {
            // Signed out, every one of the 18 registered ids opens LoginActivity; ids not listed
            // here do nothing.
            switch (v.getId()) {
                case R.id.head:
                case R.id.userName:
                case R.id.msg:
                case R.id.to_account:
                case R.id.balance:
                case R.id.integral:
                case R.id.red:
                case R.id.ll_total:
                case R.id.ll_cztx:
                case R.id.ll_yhk:
                case R.id.ll_wdtz:
                case R.id.ll_mrqd:
                case R.id.ll_hdzx:
                case R.id.ll_yqhy:
                case R.id.ll_zdtb:
                case R.id.ll_mmzf:
                case R.id.ll_wdjk:
                case R.id.ll_zqzr:

                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            // Signed in, every page opens in WebActivity with the title "无". Seven ids need
            // isCreateFlag first: balance, ll_cztx, ll_yhk, ll_zdtb, ll_mmzf, ll_wdjk and ll_zqzr.
            switch (v.getId()) {
                case R.id.head:
                case R.id.userName:
                // The head image, the name and to_account all open the same Constant.userCenter
                // page.
                case R.id.to_account:
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", "无");
                    intent.putExtra("url", Constant.userCenter);
                    startActivity(intent);
                    break;
                case R.id.msg:
                    Intent intent1 = new Intent(context, WebActivity.class);
                    intent1.putExtra("title", "无");
                    intent1.putExtra("url", Constant.calendar);
                    startActivity(intent1);
                    break;
                // balance and ll_cztx follow the same rule and open the same
                // Constant.accountBalance page.
                case R.id.balance:
                    if (!isCreateFlag) {
                        showPop();
                    } else {
                        Intent intent3 = new Intent(context, WebActivity.class);
                        intent3.putExtra("title", "无");
                        intent3.putExtra("url", Constant.accountBalance);
                        startActivity(intent3);
                    }
                    break;
                case R.id.integral:
                    Intent intent4 = new Intent(context, WebActivity.class);
                    intent4.putExtra("title", "无");
                    // The URL is Constant.integral followed by the points text on screen. For
                    // example, a displayed "120" is appended as "120", and before a reply arrives
                    // the text may be empty, so nothing is appended.
                    intent4.putExtra("url", Constant.integral + tv_integral.getText());
                    startActivity(intent4);
                    break;
                case R.id.red:
                    Intent intent5 = new Intent(context, WebActivity.class);
                    intent5.putExtra("title", "无");
                    intent5.putExtra("url", Constant.redEnvelopes);
                    startActivity(intent5);
                    break;
                case R.id.ll_total:
                    Intent intent2 = new Intent(context, WebActivity.class);
                    intent2.putExtra("title", "无");
                    intent2.putExtra("url", Constant.assetCenter);
                    startActivity(intent2);
                    break;
                case R.id.ll_cztx:
                    if (!isCreateFlag) {
                        showPop();
                    } else {
                        Intent intent3 = new Intent(context, WebActivity.class);
                        intent3.putExtra("title", "无");
                        intent3.putExtra("url", Constant.accountBalance);
                        startActivity(intent3);
                    }
                    break;
                // Unlike the other gated entries, this one has no fixed URL. Once isFastClick
                // allows it, the URL is fetched from Constant.bankAccount, and the data field of a
                // code-0 reply is opened.
                case R.id.ll_yhk:
                    if (!isCreateFlag) {
                        showPop();
                    } else {
                        if (JXBUtils.isFastClick()) {
                            Request<String> req = NoHttp.createStringRequest(Constant.bankAccount, RequestMethod.POST);
                            req.add("token", Constant.token);

                            request(0, req, new OnResponseListener<String>() {

                                @Override
                                public void onStart(int what) {
                                }

                                @Override
                                public void onSucceed(int what, Response<String> response) {
                                    if (response.getHeaders().getResponseCode() == 200) {
                                        String result = response.get();
                                        mLog("换绑银行卡" + result);
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.getInt("code") == 0) {
                                                Intent intent14 = new Intent(context, WebActivity.class);
                                                intent14.putExtra("title", "无");
                                                intent14.putExtra("url", jsonObject.getString("data"));
                                                startActivity(intent14);

                                            } else {
                                                mToast(jsonObject.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        mToast("网络错误");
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
                    }
                    break;
                case R.id.ll_wdtz:
                    Intent intent15 = new Intent(context, WebActivity.class);
                    intent15.putExtra("title", "无");
                    intent15.putExtra("url", Constant.myInvestment);
                    startActivity(intent15);
                    break;
                case R.id.ll_mrqd:
                    Intent intent9 = new Intent(context, WebActivity.class);
                    intent9.putExtra("title", "无");
                    intent9.putExtra("url", Constant.signIn);
                    startActivity(intent9);
                    break;
                case R.id.ll_hdzx:
                    Intent intent10 = new Intent(context, WebActivity.class);
                    intent10.putExtra("title", "无");
                    intent10.putExtra("url", Constant.capitalFlow);
                    startActivity(intent10);
                    break;
                case R.id.ll_yqhy:
                    Intent intent8 = new Intent(context, WebActivity.class);
                    intent8.putExtra("title", "无");
                    intent8.putExtra("url", Constant.invitation);
                    startActivity(intent8);
                    break;
                case R.id.ll_zdtb:
                    if (!isCreateFlag) {
                        showPop();
                    } else {
                        Intent intent13 = new Intent(context, WebActivity.class);
                        intent13.putExtra("title", "无");
                        intent13.putExtra("url", Constant.bidding);
                        startActivity(intent13);
                    }
                    break;
                case R.id.ll_mmzf:
                    if (!isCreateFlag) {
                        showPop();
                    } else {
                        Intent intent12 = new Intent(context, WebActivity.class);
                        intent12.putExtra("title", "无");
                        intent12.putExtra("url", Constant.nonPayment);
                        startActivity(intent12);
                    }
                    break;
                case R.id.ll_wdjk:
                    if (!isCreateFlag) {
                        showPop();
                    } else {
                        Intent intent11 = new Intent(context, WebActivity.class);
                        intent11.putExtra("title", "无");
                        intent11.putExtra("url", Constant.myLoan);
                        startActivity(intent11);
                    }
                    break;
                case R.id.ll_zqzr:
                    if (!isCreateFlag) {
                        showPop();
                    } else {
                        Intent intent7 = new Intent(context, WebActivity.class);
                        intent7.putExtra("title", "无");
                        intent7.putExtra("url", Constant.assignment);
                        startActivity(intent7);
                    }
                    break;
            }
        }
    }
}
