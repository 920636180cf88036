/*
 * ButterKnife binder that sets the base fragment's RecyclerView and refresh layout from the
 * inflated view and clears them again in unbind.
 */
package com.yr.cdread.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.mg.R;
import com.yr.cdread.widget.SuperSwipeRefreshLayout;

public class BookListFragmentBase_ViewBinding implements Unbinder {
  private BookListFragmentBase target;

  @UiThread
  public BookListFragmentBase_ViewBinding(BookListFragmentBase target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListFragmentBase target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
