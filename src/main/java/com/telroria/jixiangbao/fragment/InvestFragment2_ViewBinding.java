/*
 * Binds the pull-to-refresh list with id list_zq to InvestFragment2.listView and nulls it in
 * unbind; the two list pages look up different ids, so each layout needs its own.
 */
package com.telroria.jixiangbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telroria.jixiangbao.R;

public class InvestFragment2_ViewBinding implements Unbinder {
  private InvestFragment2 target;

  @UiThread
  public InvestFragment2_ViewBinding(InvestFragment2 target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_zq, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestFragment2 target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
