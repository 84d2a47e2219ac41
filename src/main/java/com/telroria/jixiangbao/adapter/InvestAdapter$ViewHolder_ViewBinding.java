/*
 * Finds the thirteen views of one invest row inside the given row view, stores them on the
 * ViewHolder and nulls them in unbind. Unlike the activity bindings there is only the two-argument
 * form, because a holder has no window to take a decor view from.
 */
package com.telroria.jixiangbao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telroria.jixiangbao.R;

public class InvestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvestAdapter.ViewHolder target;

  @UiThread
  public InvestAdapter$ViewHolder_ViewBinding(InvestAdapter.ViewHolder target, View source) {
    this.target = target;

    target.b_title = Utils.findRequiredViewAsType(source, R.id.b_title, "field 'b_title'", TextView.class);
    target.apr1 = Utils.findRequiredViewAsType(source, R.id.apr1, "field 'apr1'", TextView.class);
    target.apr2 = Utils.findRequiredViewAsType(source, R.id.apr2, "field 'apr2'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.time_unit = Utils.findRequiredViewAsType(source, R.id.time_unit, "field 'time_unit'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    // Field and id names differ here: progressBar comes from pb, tv_1 to tv_3 from tv1 to tv3, and
    // b_buy from button, so a rename must change both sides.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.per = Utils.findRequiredViewAsType(source, R.id.per, "field 'per'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv_3'", TextView.class);
    target.b_buy = Utils.findRequiredViewAsType(source, R.id.button, "field 'b_buy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here match the thirteen bound above.
    target.b_title = null;
    target.apr1 = null;
    target.apr2 = null;
    target.time = null;
    target.time_unit = null;
    target.money = null;
    target.unit = null;
    target.progressBar = null;
    target.per = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.b_buy = null;
  }
}
