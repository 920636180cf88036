/*
 * ButterKnife binder for the book-mall page fragment. It assigns the plate list, refresh layout,
 * loading views and the empty and network-error layouts, and makes a tap on either of those two
 * layouts call onTryAgainClicked. unbind clears all six fields and both click listeners.
 */
package com.yr.cdread.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.mg.R;
import com.yr.cdread.widget.SuperSwipeRefreshLayout;

public class BookMallPagerFragment_ViewBinding implements Unbinder {
  private BookMallPagerFragment target;

  /**
   * The empty and error layouts are held here as well as in the fragment, so unbind can remove
   * their listeners after clearing the fragment's fields.
   */
  private View emptyView;

  private View errorView;

  @UiThread
  public BookMallPagerFragment_ViewBinding(final BookMallPagerFragment target, View source) {
    this.target = target;

    View view;
    target.rvPlateList = Utils.findRequiredViewAsType(source, R.id.rv_plate_list, "field 'rvPlateList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'refreshLayout'", SuperSwipeRefreshLayout.class);
    // One view serves as both the emptyLayout field and the click target, and castView checks that
    // it is a ViewGroup.
    view = Utils.findRequiredView(source, R.id.layout_empty, "field 'emptyLayout' and method 'onTryAgainClicked'");
    target.emptyLayout = Utils.castView(view, R.id.layout_empty, "field 'emptyLayout'", ViewGroup.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClicked();
      }
    });
    // Tapping the error layout runs the same retry as tapping the empty layout.
    view = Utils.findRequiredView(source, R.id.layout_network_error, "field 'errorLayout' and method 'onTryAgainClicked'");
    target.errorLayout = Utils.castView(view, R.id.layout_network_error, "field 'errorLayout'", ViewGroup.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClicked();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'loadingLayout'", ViewGroup.class);
    target.ivLoadingImage = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoadingImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMallPagerFragment target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlateList = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.errorLayout = null;
    target.loadingLayout = null;
    target.ivLoadingImage = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
