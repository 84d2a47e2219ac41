/*
 * Drives account registration with a picture captcha, an SMS code and an optional inviter phone
 * number. initImgCode creates a fresh token (uuid) and loads the captcha image for it. getCode
 * sends that token with the phone number and the typed captcha to request an SMS code, so the
 * image must already be loaded. Once the server accepts, the TimeCount countdown locks the
 * get-code button. regist then posts the phone, password, SMS code and inviter, and on success
 * moves to LoginActivity. onDestroy cancels the countdown.
 */
package com.telroria.jixiangbao.acticvity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.util.JXBUtils;
import com.telroria.jixiangbao.util.PhoneFormatCheckUtils;
import com.telroria.jixiangbao.util.PrefUtil;
import com.telroria.jixiangbao.util.PromptManager;
import com.telroria.jixiangbao.view.TopBar;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.img_code)
    ImageView img_code;
    @BindView(R.id.et_img)
    EditText et_img;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_invate)
    EditText et_invate;
    @BindView(R.id.bt_regist)
    Button bt_regist;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.to_login)
    TextView to_login;

    /**
     * One countdown for the screen's lifetime. It starts only after the server accepts an SMS
     * request and is cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Token sent as "token" in getCode and used as the captcha image URL suffix. Every initImgCode
     * call replaces it, so the typed captcha must match the most recently loaded image.
     */
    private String uuid;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        context = this;
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        init();
    }

    private void init() {
        // Runs 60000 ms in 1000 ms ticks. onTick divides the remaining milliseconds by 1000, so
        // the label counts down from about 59 seconds.
        time = new TimeCount(60000, 1000);
        // Loads the first captcha and sets uuid before any click handler can reach getCode.
        initImgCode();
        img_code.setOnClickListener(this);
        get_code.setOnClickListener(this);
        bt_regist.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        to_login.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                // Checks run in order: an empty phone, then the phone format, then an empty
                // captcha, and only the first failure is shown. The empty test uses untrimmed
                // text, so a phone of only spaces falls through to the format check.
                if (et_phone.getText().toString().equals("")) {
                    mToast("请输入手机号");
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(et_phone.getText().toString().trim())) {
                    mToast("请输入正确的手机号码");
                } else if (et_img.getText().toString().equals("")) {
                    mToast("请输入图形验证码");
                } else {
                    getCode(et_phone.getText().toString().trim(), et_img.getText().toString().trim());
                }
                break;
            // Tapping the image loads a new captcha and a new uuid, which makes the previously
            // shown image useless.
            case R.id.img_code:
                initImgCode();
                break;
            // Registration checks the phone, the captcha and the SMS code for emptiness, then the
            // password after trimming. The captcha text is checked here but is not sent by regist.
            case R.id.bt_regist:
                if (et_phone.getText().toString().equals("")) {
                    mToast("请输入手机号");
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(et_phone.getText().toString().trim())) {
                    mToast("请输入正确的手机号码");
                } else if (et_img.getText().toString().equals("")) {
                    mToast("请输入图形验证码");
                } else if (et_code.getText().toString().equals("")) {
                    mToast("请输入短信验证码");
                } else if (et_password.getText().toString().trim().equals("")) {
                    mToast("请输入密码");
                } else if (!et_invate.getText().toString().equals("")) {
                    if (!PhoneFormatCheckUtils.isChinaPhoneLegal(et_invate.getText().toString().trim())) {
                        mToast("请正确填写邀请人手机号");
                    } else {
                        // regist runs only when JXBUtils.isFastClick returns true.
                        if (JXBUtils.isFastClick()) {
                            regist(et_phone.getText().toString().trim(), et_password.getText().toString().trim(), et_invate.getText().toString().trim(), et_code.getText().toString().trim());
                        }
                    }
                } else {
                    // This is the same call as the inviter branch. Here the inviter is empty, so
                    // regist leaves out invite_username.
                    if (JXBUtils.isFastClick()) {
                        regist(et_phone.getText().toString().trim(), et_password.getText().toString().trim(), et_invate.getText().toString().trim(), et_code.getText().toString().trim());
                    }
                }
                break;
            case R.id.xieyi:
                // Opens the agreement page in WebActivity, passing the address under "url" and the
                // title under "title".
                Intent intentYHXY = new Intent(this, WebActivity.class);
                intentYHXY.putExtra("url", Constant.YHXY);
                intentYHXY.putExtra("title", "注册协议");
                startActivity(intentYHXY);
                break;
            case R.id.to_login:
                Intent intentL = new Intent(this, LoginActivity.class);
                startActivity(intentL);
                // Finishing this screen keeps the Back button from returning to registration after
                // switching to login.
                finish();
                break;
        }
    }

    //获取验证码
    private void getCode(String phone, String img) {
        // The captcha is upper-cased before sending, so "ab3d" is sent as "AB3D" and the user's
        // letter case does not matter.
        Request<String> req = NoHttp.createStringRequest(Constant.SERVER_GETPHONECODE, RequestMethod.POST);
        req.add("mobile", phone).add("token", uuid).add("picvalicode", img.toUpperCase());
        request(0, req, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                PromptManager.showProgressDialogC(context, "获取验证码");
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // A code is sent only when the HTTP status is 200 and the JSON "status" is 1.
                // optInt reads a missing status as 0, which falls into the rejection branch.
                if (response.getHeaders().getResponseCode() == 200) {
                    String result = response.get();
                    mLog("获取验证码" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optInt("status") == 1) {
                            mToast("短信验证码已发送");
                            time.start();
                        } else {
                            // On rejection the server's "data" message is shown, the captcha field
                            // is cleared, a new captcha and token are loaded, and the button is
                            // restored to a clickable "retry" state.
                            mToast(jsonObject.getString("data"));
                            et_img.setText("");
                            initImgCode();
                            get_code.setText("重新获取");
                            get_code.setClickable(true);
                            get_code.setTextColor(Color.parseColor("#169af3"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged: no toast appears and the countdown
                        // does not start.
                        mLog(e.toString());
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
                // Runs after success or failure alike, so the progress dialog opened in onStart is
                // always closed.
                PromptManager.closeProgressDialog();
            }
        });
    }

    //注册
    private void regist(String phone, String psw, String invate, String code) {
        // add_source is always "2", and add_channel comes from the stored "channel" preference,
        // which defaults to an empty string.
        Request<String> req = NoHttp.createStringRequest(Constant.SERVER_REGISTER, RequestMethod.POST);
        req.add("phone", phone).add("password", psw).add("valicode", code).add("actionType", "register").add("add_source", "2").add("add_channel", PrefUtil.getString("channel", ""));
        // The inviter field is sent only when it is non-empty.
        if (!invate.equals("")) {
            req.add("invite_username", invate);
        }
        request(0, req, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                PromptManager.showProgressDialog(context, "正在注册");
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.getHeaders().getResponseCode() == 200) {
                    String result = response.get();
                    mLog("注册" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt throws if "status" is missing or not a number. The catch below
                        // then only prints the stack trace.
                        if (jsonObject.getInt("status") == 1) {
                            // Registration does not sign the user in. It opens LoginActivity and
                            // closes this screen.
                            mToast("注册成功，请重新登录");
                            Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            mToast(jsonObject.getString("rsmsg"));
                        }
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
                PromptManager.closeProgressDialog();
            }
        });
    }

    /**
     * Inner class so it can reach get_code. While ticking it greys out the button and blocks
     * further SMS requests, and onFinish restores the blue "retry" label.
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数是总时长 第二个参数是间隔时间
        }

        @Override
        public void onTick(long millisUntilFinished) {
            get_code.setTextColor(Color.parseColor("#bebebe"));
            get_code.setClickable(false);
            // For example, 45300 ms remaining gives 45300 / 1000 = 45, shown as "45秒".
            get_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            get_code.setText("重新获取");
            get_code.setClickable(true);
            get_code.setTextColor(Color.parseColor("#169af3"));
        }

    }

    //生成图形验证码
    private void initImgCode() {
        // The image URL is Constant.IMG_CODE followed by the new uuid, which ties this picture to
        // the token that getCode later sends.
        uuid = JXBUtils.getUUID();
        // Loads the image as a Bitmap into a SimpleTarget and sets it on img_code by hand.
        Glide.with(this).load(Constant.IMG_CODE + uuid).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                img_code.setImageBitmap(bitmap);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause, both under the same page name "注册".
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish callback touches the views after the activity
        // is destroyed.
        time.cancel();
    }
}
