/*
 * Binds the twelve views of one transfer row into the fields of a TransferAdapter.ViewHolder, and
 * later releases them. The constructor finds each view by id inside the given row view and casts
 * it to the field's type. unbind nulls every field and drops the stored holder. A second unbind
 * call throws.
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

public class TransferAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind reads it to know what to clear and sets it to null once done.
   */
  private TransferAdapter.ViewHolder target;

  @UiThread
  public TransferAdapter$ViewHolder_ViewBinding(TransferAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the row has no view with this id; the quoted
    // field name only feeds that error message.
    target.b_title = Utils.findRequiredViewAsType(source, R.id.b_title, "field 'b_title'", TextView.class);
    target.apr1 = Utils.findRequiredViewAsType(source, R.id.apr1, "field 'apr1'", TextView.class);
    target.apr2 = Utils.findRequiredViewAsType(source, R.id.apr2, "field 'apr2'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.time_unit = Utils.findRequiredViewAsType(source, R.id.time_unit, "field 'time_unit'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    // Two field names differ from their ids: b_buy is bound from R.id.button and progressBar from
    // R.id.pb, matching the @BindView ids in the holder.
    target.b_buy = Utils.findRequiredViewAsType(source, R.id.button, "field 'b_buy'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.capital = Utils.findRequiredViewAsType(source, R.id.capital, "field 'capital'", TextView.class);
    target.per = Utils.findRequiredViewAsType(source, R.id.per, "field 'per'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferAdapter.ViewHolder target = this.target;
    // Guards against a repeat call, which would otherwise null fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.b_title = null;
    target.apr1 = null;
    target.apr2 = null;
    target.time = null;
    target.time_unit = null;
    target.left = null;
    target.b_buy = null;
    target.progressBar = null;
    target.capital = null;
    target.per = null;
    target.tv_1 = null;
    target.tv_2 = null;
  }
}
