/*
 * Sets a new password for the account named by the intent extra "id". The button handler checks
 * that the first field is non-empty and that both fields match, then toUpdate posts both values. A
 * reply with status 1 shows a success message and closes the screen. Any other status shows the
 * server's "rsmsg", and network, HTTP or parse failures show a generic network error.
 */
package com.telroria.jixiangbao.acticvity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.constant.Constant;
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

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password1)
    EditText et_password1;
    @BindView(R.id.bt_update)
    Button bt_update;

    Context context;
    /**
     * The account id from the intent, sent unchanged as the "id" field.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd);
        ButterKnife.bind(this);
        context = this;
        id = getIntent().getStringExtra("id");
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {

                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        bt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check trims the text, but the match check compares untrimmed text and
                // both values are sent trimmed. So "abc " and "abc " match and send "abc", while
                // "abc " and "abc" are rejected.
                if (et_password.getText().toString().trim().equals("")) {
                    mToast("请输入密码");
                } else if (!et_password.getText().toString().equals(et_password1.getText().toString())) {
                    mToast("两次密码不一致");
                } else {
                    toUpdate(et_password.getText().toString().trim(), et_password1.getText().toString().trim());
                }
            }
        });
    }

    private void toUpdate(String psw, String psw1) {
        Request<String> req = NoHttp.createStringRequest(Constant.SERVER_SETPSW, RequestMethod.POST);
        // The request type is always "setpwd", and both passwords are sent so the server can
        // compare them too.
        req.add("password", psw).add("confirm_password", psw1).add("id", id).add("type", "setpwd");
        request(0, req, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                PromptManager.showProgressDialogC(context, "修改密码");
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.getHeaders().getResponseCode() == 200) {
                    String result = response.get();
                    mLog("设置密码" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing or non-numeric "status" makes getInt throw. The catch below
                        // then shows the network error toast.
                        if (jsonObject.getInt("status") == 1) {
                            mToast("修改密码成功，请重新登录");
                            // Closing returns to the previous screen. The toast asks the user to
                            // log in again with the new password.
                            finish();
                        } else {
                            mToast(jsonObject.getString("rsmsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mToast("网络异常");
                    }
                } else {
                    mToast("网络异常");
                }
            }

            // A failed request shows the same network message, and onFinish still closes the
            // progress dialog.
            @Override
            public void onFailed(int what, Response<String> response) {
                mToast("网络异常");
            }

            @Override
            public void onFinish(int what) {
                PromptManager.closeProgressDialog();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics for "设置密码" start here and end under the same name in onPause.
        MobclickAgent.onPageStart("设置密码");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置密码");
        MobclickAgent.onPause(this);
    }
}
