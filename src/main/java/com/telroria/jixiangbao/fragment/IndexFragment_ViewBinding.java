/*
 * Connects an IndexFragment to the views of its inflated layout and later disconnects them. The
 * constructor looks up each view by resource id inside the given source view and stores it, cast
 * to the expected widget type, in the matching field of the fragment. unbind then clears those
 * same fields. The two calls must come in that order, and unbind may run only once per instance,
 * because a second call finds the target gone and throws.
 */
package com.telroria.jixiangbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telroria.jixiangbao.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Implements Unbinder so the owning code can release all of the fragment's view references with
 * one call once the view is destroyed.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind. Null afterwards marks the bindings as
   * cleared, which is what makes a repeated unbind fail.
   */
  private IndexFragment target;

  /**
   * Must run on the UI thread, as the annotation declares. Each lookup uses ButterKnife's required
   * variant, which throws an exception naming the field from the quoted description when the id is
   * missing from source or the view has another type. A layout change that drops or retypes one of
   * these ids therefore breaks binding at once instead of leaving a null field.
   */
  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // The ids come from the app's R class. The fields are written directly, so they must not be
    // private in IndexFragment.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.b1_title = Utils.findRequiredViewAsType(source, R.id.b1_title, "field 'b1_title'", TextView.class);
    target.b1_apr_1 = Utils.findRequiredViewAsType(source, R.id.b1_apr_1, "field 'b1_apr_1'", TextView.class);
    target.b1_apr_2 = Utils.findRequiredViewAsType(source, R.id.b1_apr_2, "field 'b1_apr_2'", TextView.class);
    target.b1_time = Utils.findRequiredViewAsType(source, R.id.b1_time, "field 'b1_time'", TextView.class);
    target.b1_time_unit = Utils.findRequiredViewAsType(source, R.id.b1_time_unit, "field 'b1_time_unit'", TextView.class);
    target.b1_money = Utils.findRequiredViewAsType(source, R.id.b1_money, "field 'b1_money'", TextView.class);
    target.b1_unit = Utils.findRequiredViewAsType(source, R.id.b1_unit, "field 'b1_unit'", TextView.class);
    target.b1_buy = Utils.findRequiredViewAsType(source, R.id.b1_buy, "field 'b1_buy'", Button.class);
    target.b2_title = Utils.findRequiredViewAsType(source, R.id.b2_title, "field 'b2_title'", TextView.class);
    target.b2_apr_1 = Utils.findRequiredViewAsType(source, R.id.b2_apr_1, "field 'b2_apr_1'", TextView.class);
    target.b2_apr_2 = Utils.findRequiredViewAsType(source, R.id.b2_apr_2, "field 'b2_apr_2'", TextView.class);
    target.b2_time = Utils.findRequiredViewAsType(source, R.id.b2_time, "field 'b2_time'", TextView.class);
    target.b2_time_unit = Utils.findRequiredViewAsType(source, R.id.b2_time_unit, "field 'b2_time_unit'", TextView.class);
    target.b2_money = Utils.findRequiredViewAsType(source, R.id.b2_money, "field 'b2_money'", TextView.class);
    target.b2_unit = Utils.findRequiredViewAsType(source, R.id.b2_unit, "field 'b2_unit'", TextView.class);
    target.b2_buy = Utils.findRequiredViewAsType(source, R.id.b2_buy, "field 'b2_buy'", Button.class);
    // Field names and ids differ here: tv1 to tv3 read the ids tv_1 to tv_3, so renaming either
    // side means updating both.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.left_footer = Utils.findRequiredViewAsType(source, R.id.left_footer, "field 'left_footer'", TextView.class);
    target.right_footer = Utils.findRequiredViewAsType(source, R.id.right_footer, "field 'right_footer'", TextView.class);
    target.apr_text1 = Utils.findRequiredViewAsType(source, R.id.apr_text1, "field 'apr_text1'", TextView.class);
    target.apr_text2 = Utils.findRequiredViewAsType(source, R.id.apr_text2, "field 'apr_text2'", TextView.class);
    target.time_text1 = Utils.findRequiredViewAsType(source, R.id.time_text1, "field 'time_text1'", TextView.class);
    target.time_text2 = Utils.findRequiredViewAsType(source, R.id.time_text2, "field 'time_text2'", TextView.class);
    target.money_text1 = Utils.findRequiredViewAsType(source, R.id.money_text1, "field 'money_text1'", TextView.class);
    target.money_text2 = Utils.findRequiredViewAsType(source, R.id.money_text2, "field 'money_text2'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.foot_m = Utils.findRequiredViewAsType(source, R.id.foot_m, "field 'foot_m'", TextView.class);
    target.foot_p = Utils.findRequiredViewAsType(source, R.id.foot_p, "field 'foot_p'", TextView.class);
    // ll_jump is bound as a RelativeLayout despite its prefix, and the cast must match the element
    // type actually used in the layout.
    target.ll_jump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'll_jump'", RelativeLayout.class);
    target.bt_lj = Utils.findRequiredViewAsType(source, R.id.bt_lj, "field 'bt_lj'", ImageView.class);
    target.bt_pl = Utils.findRequiredViewAsType(source, R.id.bt_pl, "field 'bt_pl'", ImageView.class);
    target.b1_logo = Utils.findRequiredViewAsType(source, R.id.b1_logo, "field 'b1_logo'", ImageView.class);
    target.b2_logo = Utils.findRequiredViewAsType(source, R.id.b2_logo, "field 'b2_logo'", ImageView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so that every
   * field still gets cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still has a
    // reference to work on.
    IndexFragment target = this.target;
    // Without this check, a second call would fail with a NullPointerException at the first field
    // write instead of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view without keeping the old view
    // tree reachable. Fragment code that touches these fields after unbind sees null.
    target.banner = null;
    target.scrollView = null;
    target.more = null;
    target.b1_title = null;
    target.b1_apr_1 = null;
    target.b1_apr_2 = null;
    target.b1_time = null;
    target.b1_time_unit = null;
    target.b1_money = null;
    target.b1_unit = null;
    target.b1_buy = null;
    target.b2_title = null;
    target.b2_apr_1 = null;
    target.b2_apr_2 = null;
    target.b2_time = null;
    target.b2_time_unit = null;
    target.b2_money = null;
    target.b2_unit = null;
    target.b2_buy = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.img = null;
    target.left_footer = null;
    target.right_footer = null;
    target.apr_text1 = null;
    target.apr_text2 = null;
    target.time_text1 = null;
    target.time_text2 = null;
    target.money_text1 = null;
    target.money_text2 = null;
    target.bottom = null;
    target.tips = null;
    target.foot_m = null;
    target.foot_p = null;
    target.ll_jump = null;
    target.bt_lj = null;
    target.bt_pl = null;
    target.b1_logo = null;
    target.b2_logo = null;
    target.ll_2 = null;
  }
}
