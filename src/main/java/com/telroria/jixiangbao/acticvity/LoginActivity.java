/*
 * Checks the typed phone and password on the device, then posts them to Constant.LOGIN. A code of
 * 0 sends the phone and the returned data string, as token, to SetGestureActivity and closes this
 * screen. onClick checks the empty phone, then its format, then the empty password, so each tap
 * shows at most one toast. login goes through BaseActivity's shared request queue, and the
 * listener's onStart and onFinish open and close the progress dialog around the call. The register
 * link replaces this screen instead of stacking on top of it.
 */
package com.telroria.jixiangbao.acticvity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.util.PhoneFormatCheckUtils;
import com.telroria.jixiangbao.util.PromptManager;
import com.telroria.jixiangbao.view.TopBar;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：a phone and password the server knows give a token; the gesture screen then sets the
 * session.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.to_regist)
    TextView to_regist;

    /**
     * The anonymous listeners in login use this to reach the activity as a Context; it is set in
     * onCreate before any click can fire.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; the listeners set below use the bound fields.
        ButterKnife.bind(this);
        context = this;
        // The left button closes the screen; the right button does nothing.
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        bt_login.setOnClickListener(this);
        to_regist.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // The value is trimmed, so a phone made only of spaces counts as empty and gets
                // the first toast.
                String phone = et_phone.getText().toString().trim();
                if (phone.equals("")) {
                    mToast("请输入手机号");
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {
                    mToast("请输入正确的手机号码");
                } else if (et_password.getText().toString().trim().equals("")) {
                    mToast("请输入密码");
                } else {
                    login(phone, et_password.getText().toString().trim());
                }
                break;
            case R.id.to_regist:
                // Calling finish after starting registration removes login from the back stack.
                startActivity(new Intent(this, RegistActivity.class));
                finish();
                break;
        }
    }

    private void login(final String phone, String psw) {
        Request<String> req = NoHttp.createStringRequest(Constant.LOGIN, RequestMethod.POST);
        req.add("phone", phone).add("password", psw);
        // 0 is the only request id this screen uses, so the listener never checks what.
        request(0, req, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                PromptManager.showProgressDialog(context, "正在登录");
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Only HTTP 200 parses the body. Any other status shows the network toast; for
                // example, a 500 response takes the else branch.
                if (response.getHeaders().getResponseCode() == 200) {
                    String result = response.get();
                    mLog("登录" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // code 0 means success, and the token is read from data as a string. Any
                        // other code shows the server's msg. A body without code, data or msg
                        // throws JSONException, which is only printed.
                        if (jsonObject.getInt("code") == 0) {
                            Intent intent = new Intent(context, SetGestureActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("token", jsonObject.getString("data"));
                            startActivity(intent);
                            finish();
                        } else {
                            mToast(jsonObject.getString("msg"));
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
                // onFinish runs when the request ends, whether it succeeded or failed, so the
                // dialog opened in onStart is closed either way.
                PromptManager.closeProgressDialog();
            }
        });
    }
}
