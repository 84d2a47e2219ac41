/*
 * Connects MyFragment's bound fields to the views in its inflated layout and later releases them.
 * The constructor looks up each id under source and assigns it to the matching field with a type
 * check. unbind sets the same 26 fields back to null. The constructor must run before any fragment
 * code reads those fields, and each instance can be unbound once.
 */
package com.telroria.jixiangbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.view.CircularImage;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, and null afterwards; unbind uses that null to detect a second
   * call.
   */
  private MyFragment target;

  /**
   * Each lookup searches source for the id and checks its type. A missing view or a view of the
   * wrong class fails with an exception that names the field, given by the description string
   * passed in.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // head must be a CircularImage, so changing the layout element for R.id.head to another class
    // makes this lookup fail.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircularImage.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", ImageView.class);
    target.to_account = Utils.findRequiredViewAsType(source, R.id.to_account, "field 'to_account'", LinearLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", LinearLayout.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", LinearLayout.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", LinearLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_red = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tv_red'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", RelativeLayout.class);
    target.ll_cztx = Utils.findRequiredViewAsType(source, R.id.ll_cztx, "field 'll_cztx'", LinearLayout.class);
    target.ll_zqzr = Utils.findRequiredViewAsType(source, R.id.ll_zqzr, "field 'll_zqzr'", LinearLayout.class);
    target.ll_yqhy = Utils.findRequiredViewAsType(source, R.id.ll_yqhy, "field 'll_yqhy'", LinearLayout.class);
    target.ll_mrqd = Utils.findRequiredViewAsType(source, R.id.ll_mrqd, "field 'll_mrqd'", LinearLayout.class);
    target.ll_hdzx = Utils.findRequiredViewAsType(source, R.id.ll_hdzx, "field 'll_hdzx'", LinearLayout.class);
    target.ll_wdjk = Utils.findRequiredViewAsType(source, R.id.ll_wdjk, "field 'll_wdjk'", LinearLayout.class);
    target.ll_mmzf = Utils.findRequiredViewAsType(source, R.id.ll_mmzf, "field 'll_mmzf'", LinearLayout.class);
    target.ll_zdtb = Utils.findRequiredViewAsType(source, R.id.ll_zdtb, "field 'll_zdtb'", LinearLayout.class);
    target.ll_yhk = Utils.findRequiredViewAsType(source, R.id.ll_yhk, "field 'll_yhk'", LinearLayout.class);
    target.ll_wdtz = Utils.findRequiredViewAsType(source, R.id.ll_wdtz, "field 'll_wdtz'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
    target.zq_tv = Utils.findRequiredViewAsType(source, R.id.zq_tv, "field 'zq_tv'", TextView.class);
    target.zq_img = Utils.findRequiredViewAsType(source, R.id.zq_img, "field 'zq_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops holding the fragment even though
    // the fragment itself stays alive.
    this.target = null;

    // Nulling every view field stops the fragment from holding the old view tree once its view is
    // destroyed. Until the next bind, any access to these fields meets null.
    target.head = null;
    target.userName = null;
    target.msg = null;
    target.to_account = null;
    target.balance = null;
    target.integral = null;
    target.red = null;
    target.tv_balance = null;
    target.tv_integral = null;
    target.tv_red = null;
    target.total = null;
    target.ll_total = null;
    target.ll_cztx = null;
    target.ll_zqzr = null;
    target.ll_yqhy = null;
    target.ll_mrqd = null;
    target.ll_hdzx = null;
    target.ll_wdjk = null;
    target.ll_mmzf = null;
    target.ll_zdtb = null;
    target.ll_yhk = null;
    target.ll_wdtz = null;
    target.ll_all = null;
    target.ll_kong = null;
    target.zq_tv = null;
    target.zq_img = null;
  }
}
