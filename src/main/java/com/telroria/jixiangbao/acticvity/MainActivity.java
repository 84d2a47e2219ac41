/*
 * Gives TopBottomManager the bottom bar container, then loads the index texts and switches into
 * static fields of Constant. Only when that request ends, whether it succeeded or not, does it
 * have TopBottomManager build the tabs. The order matters because InvestAdapter reads apr_text,
 * time_text and money_text from Constant when it draws rows. Building the tabs in onFinish means
 * they see the loaded values when the fetch works and whatever Constant held before when it does
 * not.
 */
package com.telroria.jixiangbao.acticvity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.manager.TopBottomManager;
import com.telroria.jixiangbao.util.JXBUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面：the four tabs over the bottom bar. The texts and switches of index_fronts are loaded
 * first; the tabs start whether or not that load works.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The container is set here, before the fetch starts, so it is already in place when init
        // runs in onFinish.
        TopBottomManager.getInstance().setContainer((LinearLayout) findViewById(R.id.ll_bottom));
        getIndexFronts();
    }

    private void getIndexFronts() {
        // No method is passed, so this is NoHttp's default GET.
        Request<String> req = NoHttp.createStringRequest(Constant.indexFronts);
        request(0, req, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.getHeaders().getResponseCode() == 200) {
                    String result = response.get();
                    mLog("首页文字" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Each key is read with getString, one after another. A missing key throws
                        // at that point: the fields before it keep the new values, and the fields
                        // after it keep their earlier ones.
                        Constant.loginStr = jsonObject.getString("loginStr");
                        Constant.noLoginStr = jsonObject.getString("noLoginStr");
                        Constant.left_footer = jsonObject.getString("left_footer");
                        Constant.right_footer = jsonObject.getString("right_footer");
                        Constant.apr_text = jsonObject.getString("apr_text");
                        Constant.time_text = jsonObject.getString("time_text");
                        Constant.money_text = jsonObject.getString("money_text");
                        Constant.bottom = jsonObject.getString("bottom");
                        Constant.tips = jsonObject.getString("tips");
                        // showZQ, showJK and adv_index pass through JXBUtils.getOff before they
                        // are stored; the other fields are stored as the raw strings.
                        Constant.showZQ = JXBUtils.getOff(jsonObject.getString("showZQ"));
                        Constant.showJK = JXBUtils.getOff(jsonObject.getString("showJK"));
                        Constant.adv_index = JXBUtils.getOff(jsonObject.getString("adv_index"));
                        Constant.adv_index_url = jsonObject.getString("adv_index_url");
                        Constant.adv_index_pic = jsonObject.getString("adv_index_pic");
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
                // This runs after both success and failure, so the tabs are built in every case;
                // MainActivity.this is needed because this here refers to the listener.
                TopBottomManager.getInstance().init(MainActivity.this);
            }
        });
    }
}
