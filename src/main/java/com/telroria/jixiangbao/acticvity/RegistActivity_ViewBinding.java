/*
 * Looks up the eleven views of the registration layout into RegistActivity's fields and nulls
 * every one of them in unbind. The views run from the phone field, through the image-code and
 * SMS-code inputs, password and invite fields, to the agreement and login links.
 */
package com.telroria.jixiangbao.acticvity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telroria.jixiangbao.view.TopBar;
import com.telroria.jixiangbao.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Binds against the window's decor view, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the layout lacks that id or holds another
    // view type, so a renamed id shows up as soon as the screen binds.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.et_img = Utils.findRequiredViewAsType(source, R.id.et_img, "field 'et_img'", EditText.class);
    target.get_code = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'get_code'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_invate = Utils.findRequiredViewAsType(source, R.id.et_invate, "field 'et_invate'", EditText.class);
    target.bt_regist = Utils.findRequiredViewAsType(source, R.id.bt_regist, "field 'bt_regist'", Button.class);
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", TextView.class);
    target.to_login = Utils.findRequiredViewAsType(source, R.id.to_login, "field 'to_login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // Unbinding twice throws IllegalStateException; the stored target is dropped before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here match the ones bound above one for one, and an added view must be
    // added to both lists.
    target.topBar = null;
    target.et_phone = null;
    target.img_code = null;
    target.et_img = null;
    target.get_code = null;
    target.et_code = null;
    target.et_password = null;
    target.et_invate = null;
    target.bt_regist = null;
    target.xieyi = null;
    target.to_login = null;
  }
}
