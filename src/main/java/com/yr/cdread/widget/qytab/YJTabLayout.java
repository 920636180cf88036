/*
 * Horizontal tab strip bound to a ViewPager: one text tab per page, a tap on a tab moves the
 * pager, and a page change marks the matching tab selected. All tabs live in one LinearLayout
 * strip inside the scroll view. setTabMode must be called before setupWithViewPager, because each
 * tab's layout params are chosen as it is added.
 */
package com.yr.cdread.widget.qytab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YJTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private int tabMode;

    public YJTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** 1 fixed: the tabs share the width; 0 scrollable: each tab wraps its title. */
    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        // Fill viewport stretches the strip to the view's width, which the weighted fixed tabs
        // need in order to share it.
        setFillViewport(tabMode == 1);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // The pager must already have its adapter; each call appends a new set of tabs to the
        // strip.
        for (int i = 0; i < adapter.getCount(); i++) {
            // A per-iteration copy for the click lambda, which can only capture an effectively
            // final variable.
            int position = i;
            TabView tabView = new TabView(getContext(), adapter.getPageTitle(i));
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tabView, tabMode == 1 ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabs.add(new Tab(tabView));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at once, because the listener only reacts to later
        // changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Exactly one tab is selected for an index in range, and none otherwise.
            tabs.get(i).getTabView().setSelected(i == position);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return tabs.get(index);
    }

    public static class Tab {
        private final TabView tabView;

        Tab(TabView tabView) {
            this.tabView = tabView;
        }

        public TabView getTabView() {
            return tabView;
        }
    }

    public static class TabView extends FrameLayout {
        private final TextView textView;

        TabView(Context context, CharSequence title) {
            super(context);
            textView = new TextView(context);
            textView.setText(title);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public TextView getTextView() {
            return textView;
        }
    }
}
