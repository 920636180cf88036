/*
 * ButterKnife binder for the book-mall fragment. It assigns the pager, tab layout and top bar
 * views, and routes taps on the search image to onViewClicked.
 */
package com.yr.cdread.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.mg.R;
import com.yr.cdread.widget.qytab.YJTabLayout;

public class BookMallFragment_ViewBinding implements Unbinder {
  private BookMallFragment target;

  /**
   * Kept so unbind can detach the click listener installed here.
   */
  private View searchView;

  @UiThread
  public BookMallFragment_ViewBinding(final BookMallFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", YJTabLayout.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'topTabLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.search_image, "method 'onViewClicked'");
    searchView = view;
    // DebouncingOnClickListener forwards taps to onViewClicked and filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMallFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.topTabLayout = null;

    // The listener refers to the fragment, so it is removed along with the field references.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
