/*
 * Binds the pull-to-refresh list with id list_lc to InvestFragment1.listView and nulls it in
 * unbind; a missing view, or one of another type, throws when the binding is made.
 */
package com.telroria.jixiangbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telroria.jixiangbao.R;

public class InvestFragment1_ViewBinding implements Unbinder {
  private InvestFragment1 target;

  @UiThread
  public InvestFragment1_ViewBinding(InvestFragment1 target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_lc, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestFragment1 target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
