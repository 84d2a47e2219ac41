/*
 * Lets the user create a gesture password by drawing the same pattern twice on a
 * GestureLockViewGroup in init mode, with GestureLockDisplayViews mirroring the selected points.
 * The group reports too-short, mismatched, first and second drawings through its listener. After a
 * matching second drawing, the pattern is saved to preferences and the phone and token passed in
 * the intent become the logged-in session in Constant. The screen then either closes back to the
 * web flow or opens MainActivity. The re-set button restarts the process after the first drawing.
 */
package com.telroria.jixiangbao.acticvity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.util.CommonUtils;
import com.telroria.jixiangbao.util.PrefUtil;
import com.telroria.jixiangbao.view.gesture.GestureLockDisplayViews;
import com.telroria.jixiangbao.view.gesture.GestureLockViewGroup;

import java.util.Arrays;

public class SetGestureActivity extends BaseActivity {

    @BindView(R.id.displayViews)
    GestureLockDisplayViews idGestureLockDisplayViews;
    @BindView(R.id.setView)
    GestureLockViewGroup idGestureLockViewGroup;
    @BindView(R.id.tv_tip)
    TextView idTextView;

    @BindView(R.id.re_set)
    TextView re_set;
    /**
     * Taken from the intent extras "phone" and "token". They are copied into Constant only once
     * the second drawing succeeds.
     */
    String phone, token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setgesture);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
        initGesture();

    }

    private void initGesture() {
        // Restarting clears both the drawing view and the display view and hides the re-set button
        // again.
        re_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_set.setVisibility(View.GONE);
                idGestureLockViewGroup.reDraw();
                idGestureLockDisplayViews.clearSelect();
                idTextView.setText("请重新绘制手势密码");
                startErrorAnim(false);
            }
        });

        // 给用于显示每次选中的点的GestureLockDisplayViews绑定手势
        idGestureLockViewGroup.bindDisplayView(idGestureLockDisplayViews);
        // 设置初始化模式
        idGestureLockViewGroup.setInitMode(true);
        // 设置最少的点限制，不然当作无效处理
        idGestureLockViewGroup.setLimitSelect(4);
        // Callbacks from the group while it is in init mode. Every path that rejects a drawing
        // also clears the display view.
        idGestureLockViewGroup.setOnGestureLockViewInitModeListener(new GestureLockViewGroup.OnGestureLockViewInitModeListener() {

            @Override
            public void onLimitSelect(int size, int limit) {
                // A drawing with too few points is thrown away on both views, so the user starts
                // that attempt over.
                mToast("最少连接" + size + "个点");
                idGestureLockDisplayViews.clearSelect();
                idGestureLockViewGroup.clearGestureLockView();
            }

            @Override
            public void onInitModeGestureEvent(boolean valid) {
                if (!valid) {
                    // An invalid drawing in init mode is shown as a mismatch: red text, a shake,
                    // and a cleared drawing.
                    startErrorAnim(true);
                    idGestureLockDisplayViews.clearSelect();
                }
            }

            @Override
            public void onFirstGestureSuccess(int[] firstAnswer) {
                idGestureLockDisplayViews.clearSelect();
                // 第一次绘制成功，提示再次绘制
                idTextView.setText("请再次绘制");
                // The re-set button appears only after the first drawing is accepted, so the user
                // can start over instead of confirming.
                re_set.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSecondGestureSuccess(int[] secondAnswer) {
                // 设置初始化模式为false,代表此时为验证模式
                idGestureLockViewGroup.setInitMode(false);
                // Saved as the Arrays.toString text of the points, for example [1, 2, 5, 8], under
                // the Constant.GESTURE key.
                PrefUtil.putString(Constant.GESTURE, Arrays.toString(secondAnswer));//设置全局手势密码
                Constant.phone = phone;
                Constant.token = token;
                // The session fields are set before Constant.autoLogin runs.
                Constant.loginFinish = true;

                Constant.autoLogin();
                //跳转到主页面
                if (Constant.webLogin) {
                    // The web-login flag is cleared before returning, so the next login goes to
                    // the main screen.
                    Constant.webLogin = false;//回到web
                    finish();
                } else {
                    Intent intent = new Intent(SetGestureActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the
                    // activities stacked above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    /**
     * 执行错误时view 的晃动效果和变色效果
     *
     * @param isError true 为两次密码不一致， false 为重新绘制时隐藏重设按钮
     */
    private void startErrorAnim(boolean isError) {
        // Shakes the text, the display view and the drawing view together, then clears the drawn
        // path so a new attempt can start.
        if (isError) {
            idTextView.setText("两次绘制的图形不一致");
            idTextView.setTextColor(Color.parseColor("#f34f34"));
            CommonUtils.startShakeAnim(this, idTextView);
            CommonUtils.startShakeAnim(this, idGestureLockDisplayViews);
            CommonUtils.startShakeAnim(this, idGestureLockViewGroup);
            idGestureLockViewGroup.clearGestureLockView();
        } else {
            re_set.setVisibility(View.GONE);
        }

    }
}
