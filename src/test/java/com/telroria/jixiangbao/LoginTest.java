/*
 * Robolectric tests for registration, login and password change, run against the test server.
 * ServerReplacement.lastValue reads what the server recorded, namely the picture code, the SMS
 * code and the registered user, so that a test can type the codes a user would read. The register
 * helper walks the whole form: it waits for the picture code, requests the SMS, waits for the
 * countdown, submits, and returns the final toast. The refusal tests fill fields one at a time and
 * check the toast that each missing or wrong field gives.
 */
package com.telroria.jixiangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.telroria.jixiangbao.acticvity.LoginActivity;
import com.telroria.jixiangbao.acticvity.RegistActivity;
import com.telroria.jixiangbao.acticvity.SetGestureActivity;
import com.telroria.jixiangbao.acticvity.SetPasswordActivity;
import com.telroria.jixiangbao.acticvity.WebActivity;
import com.telroria.jixiangbao.constant.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

public class LoginTest extends AppTestBase {

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The reset makes a click that shows no toast return null instead of an older toast.
     */
    private static String toastAfter(Activity activity, int id) throws Exception {
        ShadowToast.reset();
        click(activity.findViewById(id));
        return ShadowToast.getTextOfLatestToast();
    }

    /** RegistActivity with its picture code shown; returns the code the server drew. */
    private static String pictureCode(RegistActivity activity, String before) throws Exception {
        // Waiting for a recorded value unlike before tells a freshly drawn code from the previous
        // one once the image has a drawable.
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.img_code)).getDrawable() != null
                && !ServerReplacement.lastValue("picture code for ").equals(before));
        // The code is the part of the recorded value after ": ".
        return ServerReplacement.lastValue("picture code for ").split(": ")[1];
    }

    private static String register(String phone, String password) throws Exception {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_img, pictureCode(activity, ""));
        click(activity.findViewById(R.id.get_code));
        // After the sent toast, the button turns into a countdown ending in "秒". The SMS code is
        // read only after that.
        idleUntil(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> text(activity, R.id.get_code).endsWith("秒"));
        type(activity, R.id.et_code, ServerReplacement.lastValue("sms code for " + phone + ": "));
        type(activity, R.id.et_password, password);
        // Cleared so that the wait below stops at the reply to this submit and not at the SMS
        // toast.
        ShadowToast.reset();
        click(activity.findViewById(R.id.bt_regist));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newUserRegistersLogsInAndReachesTheGestureScreen() throws Exception {
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998,
        // always eight digits. For example, 137 + 12345678 gives an 11-digit number. A new number
        // is needed because a second registration with the same number is expected to be refused.
        String phone = "137" + (10000000 + new Random().nextInt(89999999));
        assertEquals("注册成功，请重新登录", register(phone, "secret1"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("该手机号已注册", register(phone, "secret1"));

        // A good login finishes LoginActivity and starts SetGestureActivity, carrying the phone
        // and a token.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret1");
        click(login.findViewById(R.id.bt_login));
        idleUntil(login::isFinishing);
        Intent gesture = nextStarted();
        assertEquals(SetGestureActivity.class.getName(), gesture.getComponent().getClassName());
        assertEquals(phone, gesture.getStringExtra("phone"));
        assertNotNull(gesture.getStringExtra("token"));

        // The user id is the part of the last recorded registration before ": ".
        String id = ServerReplacement.lastValue("registered user ").split(": ")[0];
        Intent start = new Intent(Constant.Appcontext, SetPasswordActivity.class).putExtra("id", id);
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, start).setup().get();
        type(setPassword, R.id.et_password, "secret2");
        type(setPassword, R.id.et_password1, "secret2");
        click(setPassword.findViewById(R.id.bt_update));
        idleUntil(setPassword::isFinishing);
        assertEquals("修改密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The login helper gives null for the old password and a token for the new one.
        assertNull(login(phone, "secret1"));
        assertNotNull(login(phone, "secret2"));
    }

    @Test
    public void registerRefusals() throws Exception {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String first = pictureCode(activity, "");
        assertEquals("请输入手机号", toastAfter(activity, R.id.get_code));
        // "12345678901" has the right length but is still refused as a phone number.
        type(activity, R.id.et_phone, "12345678901");
        assertEquals("请输入正确的手机号码", toastAfter(activity, R.id.bt_regist));
        type(activity, R.id.et_phone, "13512345678");
        assertEquals("请输入图形验证码", toastAfter(activity, R.id.get_code));

        String before = ServerReplacement.lastValue("picture code for ");
        // Types a code that cannot equal the real one: "1111" if the drawn code is "0000",
        // otherwise "0000".
        type(activity, R.id.et_img, first.equals("0000") ? "1111" : "0000");
        click(activity.findViewById(R.id.get_code));
        idleUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong picture code clears the field and draws a new picture code, which is awaited
        // before going on.
        assertEquals("", text(activity, R.id.et_img));
        pictureCode(activity, before);

        type(activity, R.id.et_img, "1234");
        assertEquals("请输入短信验证码", toastAfter(activity, R.id.bt_regist));
        type(activity, R.id.et_code, "123456");
        assertEquals("请输入密码", toastAfter(activity, R.id.bt_regist));
        type(activity, R.id.et_password, "pw");
        // An inviter number of "999" is refused before anything is sent.
        type(activity, R.id.et_invate, "999");
        assertEquals("请正确填写邀请人手机号", toastAfter(activity, R.id.bt_regist));

        click(activity.findViewById(R.id.xieyi));
        Intent agreement = nextStarted();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Constant.YHXY, agreement.getStringExtra("url"));
        // The login link starts LoginActivity and finishes the registration screen.
        click(activity.findViewById(R.id.to_login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginRefusals() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("请输入手机号", toastAfter(activity, R.id.bt_login));
        // A ten-digit number is refused as a phone number.
        type(activity, R.id.et_phone, "1380013800");
        assertEquals("请输入正确的手机号码", toastAfter(activity, R.id.bt_login));
        type(activity, R.id.et_phone, "13800138000");
        assertEquals("请输入密码", toastAfter(activity, R.id.bt_login));
        // A wrong password gets the server's refusal toast. The screen stays open and nothing is
        // started.
        type(activity, R.id.et_password, "wrong");
        ShadowToast.reset();
        click(activity.findViewById(R.id.bt_login));
        idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
        click(activity.findViewById(R.id.to_regist));
        assertEquals(RegistActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void setPasswordRefusals() throws Exception {
        // Id 999 passes both local checks, then the server answers that the user does not exist,
        // and the screen stays open.
        Intent start = new Intent(Constant.Appcontext, SetPasswordActivity.class).putExtra("id", "999");
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, start).setup().get();
        assertEquals("请输入密码", toastAfter(activity, R.id.bt_update));
        type(activity, R.id.et_password, "new789");
        type(activity, R.id.et_password1, "new780");
        assertEquals("两次密码不一致", toastAfter(activity, R.id.bt_update));
        type(activity, R.id.et_password1, "new789");
        click(activity.findViewById(R.id.bt_update));
        idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
