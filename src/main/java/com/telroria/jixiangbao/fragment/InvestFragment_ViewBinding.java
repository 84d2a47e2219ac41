/*
 * Binds the two title tabs, the title text and the tog layout of InvestFragment, and sends clicks
 * on either tab to its onClick. The tab views are also kept in fields of this binding, so unbind
 * can still remove their listeners after the target's fields are nulled.
 */
package com.telroria.jixiangbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telroria.jixiangbao.R;

public class InvestFragment_ViewBinding implements Unbinder {
  private InvestFragment target;
  private View view_title_1;
  private View view_title_2;

  @UiThread
  public InvestFragment_ViewBinding(final InvestFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and the message names both uses if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.title_1, "field 'title_1' and method 'onClick'");
    target.title_1 = Utils.castView(view, R.id.title_1, "field 'title_1'", TextView.class);
    view_title_1 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_2, "field 'title_2' and method 'onClick'");
    target.title_2 = Utils.castView(view, R.id.title_2, "field 'title_2'", TextView.class);
    view_title_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tog = Utils.findRequiredViewAsType(source, R.id.tog, "field 'tog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_1 = null;
    target.title_2 = null;
    target.title = null;
    target.tog = null;

    // Removing the listeners stops the tab views from holding the fragment through the anonymous
    // listeners.
    view_title_1.setOnClickListener(null);
    view_title_1 = null;

    view_title_2.setOnClickListener(null);
    view_title_2 = null;
  }
}
