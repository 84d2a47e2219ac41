/*
 * ButterKnife view binding for SetGestureActivity. It looks up four views by id under a root view,
 * the window's decor view by default, and assigns them to the activity's fields. unbind nulls
 * those fields and may be called only once.
 */
package com.telroria.jixiangbao.acticvity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.view.gesture.GestureLockDisplayViews;
import com.telroria.jixiangbao.view.gesture.GestureLockViewGroup;

public class SetGestureActivity_ViewBinding implements Unbinder {
  private SetGestureActivity target;

  @UiThread
  public SetGestureActivity_ViewBinding(SetGestureActivity target) {
    // Uses the whole window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGestureActivity_ViewBinding(SetGestureActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type. The quoted field name is
    // used in that error message.
    target.idGestureLockDisplayViews = Utils.findRequiredViewAsType(source, R.id.displayViews, "field 'idGestureLockDisplayViews'", GestureLockDisplayViews.class);
    target.idGestureLockViewGroup = Utils.findRequiredViewAsType(source, R.id.setView, "field 'idGestureLockViewGroup'", GestureLockViewGroup.class);
    target.idTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'idTextView'", TextView.class);
    target.re_set = Utils.findRequiredViewAsType(source, R.id.re_set, "field 're_set'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGestureActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idGestureLockDisplayViews = null;
    target.idGestureLockViewGroup = null;
    target.idTextView = null;
    target.re_set = null;
  }
}
