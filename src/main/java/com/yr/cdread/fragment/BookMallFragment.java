/*
 * Hosts the book-mall screen, a three-page ViewPager of BookMallPagerFragment linked to a tab
 * layout and a search button. Pages are created on first request and cached in pagerFragments,
 * which refreshCurrentPage uses to reach the current page. Selecting a page restyles every tab so
 * the chosen one is bold at 20sp and the others normal at 16sp, then logs an analytics event for
 * that tab. A one-time layout pass applies the same styling with tab 0 selected and calls
 * setShowState(1) on the first page.
 */
package com.yr.cdread.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.book.mg.R;
import com.coder.mario.android.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;
import com.yr.cdread.font.FontUtils;
import com.yr.cdread.navigator.SearchNavigator;
import com.yr.cdread.widget.qytab.YJTabLayout;
import com.yr.corelib.util.Result;
import com.yr.corelib.util.ValueMatcher;

/**
 * 书城Fragment
 */
public class BookMallFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    protected ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    protected YJTabLayout tabLayout;
    @BindView(R.id.top_tab_layout)
    protected ViewGroup topTabLayout;

    /**
     * Filled in initViews, where getString can reach resources. pagerFragments is sized from this
     * length, so the page count follows the title count.
     */
    private final String[] titles = new String[3];
    private BookMallPagerFragment[] pagerFragments = new BookMallPagerFragment[titles.length];

    @Override
    protected int getLayoutId() {
        return R.layout.layout_book_mall_fragment;
    }

    @Override
    protected void initViews() {
        titles[0] = getString(R.string.mall_selection);
        titles[1] = getString(R.string.sex_man);
        titles[2] = getString(R.string.sex_women);

        // On Lollipop and later, the top bar is 44dp plus the status-bar height and is padded down
        // by that height, so the tabs sit below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int titleHeight = DensityUtils.dpToPx(getContext(), 44);
            topTabLayout.getLayoutParams().height = titleHeight + BarUtils.getStatusBarHeight();
            int paddingLeft = DensityUtils.dpToPx(getContext(), 4);
            int paddingRight = DensityUtils.dpToPx(getContext(), 12);
            topTabLayout.setPadding(paddingLeft, BarUtils.getStatusBarHeight(), paddingRight, 0);
        }

        // A limit of 3 covers every other page of the three, so the pager keeps all pages alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the cached instance when one exists, so refreshCurrentPage reaches the
                // same fragment the pager shows.
                if (pagerFragments[position] == null) {
                    pagerFragments[position] = BookMallPagerFragment.newInstance(position);
                    pagerFragments[position].setPageIndex(position);
                }
                return pagerFragments[position];
            }

            @Override
            public int getCount() {
                return pagerFragments.length;
            }

            @Override
            @NonNull
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    int finalI = i;
                    // The tab lookup chain is wrapped in Result, and styling is applied only to a
                    // text view it yields. The typeface is loaded from the asset font on each
                    // selection.
                    Result.from(() -> tabLayout.getTabAt(finalI).getTabView().getTextView()).forEach(textView -> {
                        if (textView == null) {
                            return;
                        }
                        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                                "font/SourceHanSerifCN-Bold.ttf"), finalI == position ? Typeface.BOLD : Typeface.NORMAL);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, finalI == position ? 20 : 16);
                        textView.setIncludeFontPadding(false);
                    });
                }
                // Positions 1 and 2 map to the male and female events, and any other position,
                // including 0, logs the recommend event.
                String eventId = (String) ValueMatcher.of(position)
                        .when(1, integer -> "mall_male_tab_select")
                        .when(2, integer -> "mall_female_tab_select")
                        .otherwise(integer -> "mall_recommend_tab_select");
                MobclickAgent.onEvent(mContext, eventId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.setTabMode(1);
        tabLayout.setupWithViewPager(mViewPager);

        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the styling and setShowState run on the first layout pass only.
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Page 0 may not have been created yet, so it is null-checked.
                if (pagerFragments[0] != null) {
                    pagerFragments[0].setShowState(1);
                }
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    int finalI = i;
                    TextView textView = Result.from(() ->
                            tabLayout.getTabAt(finalI).getTabView().getTextView()).getOrElse(null);
                    if (textView != null) {
                        // Applies the same styling as onPageSelected, with tab 0 treated as
                        // selected; the font here comes from FontUtils.
                        textView.setTypeface(FontUtils.getTypeface(), i == 0 ? Typeface.BOLD : Typeface.NORMAL);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 0 ? 20 : 16);
                        textView.setIncludeFontPadding(false);
                    }
                }
            }
        });
    }

    public void refreshCurrentPage() {
        if (mViewPager == null) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        // These checks make the call do nothing before views are bound or before the current page
        // has been created.
        if (pagerFragments == null || currentItem < 0 || pagerFragments.length <= currentItem) {
            return;
        }
        BookMallPagerFragment pagerFragment = pagerFragments[currentItem];
        if (pagerFragment == null) {
            return;
        }
        pagerFragment.refresh();
    }

    @OnClick(R.id.search_image)
    public void onViewClicked() {
        MobclickAgent.onEvent(mContext, "mall_search_click");
        SearchNavigator.openSearch(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void selectPage(int page) {
        // Out-of-range indexes are ignored rather than passed to the pager.
        if (page >= pagerFragments.length || page < 0) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(page);
        }
    }
}
