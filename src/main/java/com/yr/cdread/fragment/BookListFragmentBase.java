/*
 * Drives a vertical RecyclerView through four display states (loading, empty, network error and
 * book list) by swapping in one of four lazily created adapters. It pairs the list with a
 * pull-to-refresh header whose book image animates while refreshing. initViews sets up the list
 * and header first, then initContent shows loading and calls the subclass's loadData; a pull
 * refresh calls loadData again. Subclasses call the show methods with their results and may supply
 * a scroll listener through getScrollListener, which is attached only while the book list is
 * showing.
 */
package com.yr.cdread.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.book.mg.R;
import com.yr.cdread.adapter.BookListAdapter;
import com.yr.cdread.adapter.EmptyStateAdapter;
import com.yr.cdread.adapter.LoadingAdapter;
import com.yr.cdread.adapter.NetworkErrorAdapter;
import com.yr.cdread.widget.SuperSwipeRefreshLayout;

public abstract class BookListFragmentBase extends BaseFragment {
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    protected SuperSwipeRefreshLayout mRefreshLayout;

    protected ImageView bookImage;
    protected TextView loadingText;

    /**
     * Applied by getBookListAdapter each time the book adapter is fetched; it starts as true and
     * nothing here changes it.
     */
    private boolean nestedScrollingEnabled = true;
    private BookListAdapter bookListAdapter;
    private EmptyStateAdapter emptyStateAdapter;
    private LoadingAdapter loadingAdapter;
    private NetworkErrorAdapter networkErrorAdapter;

    /**
     * Expects mRecyclerView to be bound, which its only caller, showEmptyState, checks first. It
     * turns nested scrolling off, and showEmptyState turns it back on after setting the adapter.
     */
    private EmptyStateAdapter getEmptyStateAdapter() {
        if (null == emptyStateAdapter) {
            emptyStateAdapter = new EmptyStateAdapter();
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        return emptyStateAdapter;
    }

    private LoadingAdapter getLoadingAdapter() {
        if (null == loadingAdapter) {
            loadingAdapter = new LoadingAdapter();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(false);
        }
        return loadingAdapter;
    }

    private NetworkErrorAdapter getNetworkErrorAdapter() {
        if (null == networkErrorAdapter) {
            networkErrorAdapter = new NetworkErrorAdapter();
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        return networkErrorAdapter;
    }

    @Override
    protected void initViews() {
        initRefreshView();
        initContent();
    }

    /**
     * Returns the same adapter instance on every call, so subclasses can fill it with data before
     * showBookList puts it on the list. Each call also reapplies nestedScrollingEnabled.
     */
    protected BookListAdapter getBookListAdapter() {
        if (null == bookListAdapter) {
            bookListAdapter = new BookListAdapter();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
        }
        return bookListAdapter;
    }

    /**
     * Shows the loading adapter before the first loadData so the list has content while the
     * request is pending.
     */
    protected void initContent() {
        showLoading();
        loadData();
    }

    protected abstract void loadData();

    /**
     * 初始化刷新视图样式
     */
    protected void initRefreshView() {
        // bookImage and loadingText are set here and used by every refresh callback below. Casting
        // bookImage's drawable to AnimationDrawable requires the header layout's iv_book image to
        // be an animation drawable.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // Inflated against mRefreshLayout without attaching it, so it gets layout params for that
        // parent before setHeaderView adds it.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_refresh_layout, mRefreshLayout, false);
        bookImage = header.findViewById(R.id.iv_book);
        loadingText = header.findViewById(R.id.tv_loading);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean canPullDown) {
                // While a refresh runs, the refreshing message stays in place; otherwise the text
                // shows release or pull-down depending on how far the header has been pulled.
                if (!mRefreshLayout.isRefreshing()) {
                    loadingText.setText(canPullDown ? R.string.loading_release : R.string.loading_pull_down);
                }
            }

            @Override
            public void onRefresh() {
                loadingText.setText(R.string.loading_refresh);
                ((AnimationDrawable) bookImage.getDrawable()).start();
                loadData();
            }

            @Override
            public void onPullDistance(int headerViewHeight) {
                // Once the header is fully retracted, the animation is reset to its first frame
                // and stopped, so the next pull starts from a still image.
                if (headerViewHeight <= 0) {
                    ((AnimationDrawable) bookImage.getDrawable()).selectDrawable(0);
                    ((AnimationDrawable) bookImage.getDrawable()).stop();
                }
            }
        });

    }

    /**
     * 展示空页面
     */
    protected void showEmptyState() {
        if (mRecyclerView == null)
            return;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // Returning when the empty adapter is already set avoids rebinding it on repeated calls.
        // The same guard in showBookList keeps it from adding the scroll listener twice.
        if (adapter != null && adapter instanceof EmptyStateAdapter) {
            return;
        }
        mRecyclerView.setAdapter(getEmptyStateAdapter());
        // Overrides the false set inside getEmptyStateAdapter, so the empty view takes part in
        // nested scrolling.
        mRecyclerView.setNestedScrollingEnabled(true);
        // The load-more listener is detached in every non-list state, so scrolling a placeholder
        // cannot trigger paging.
        RecyclerView.OnScrollListener scrollListener = getScrollListener();
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
    }

    protected void showLoading() {
        if (mRecyclerView == null)
            return;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null && adapter instanceof LoadingAdapter) {
            return;
        }
        mRecyclerView.setAdapter(getLoadingAdapter());
        mRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.OnScrollListener scrollListener = getScrollListener();
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
    }

    protected void showNetworkError() {
        if (mRecyclerView == null)
            return;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null && adapter instanceof NetworkErrorAdapter) {
            return;
        }
        mRecyclerView.setAdapter(getNetworkErrorAdapter());
        mRecyclerView.setNestedScrollingEnabled(true);
        RecyclerView.OnScrollListener scrollListener = getScrollListener();
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
    }

    protected void showBookList() {
        if (mRecyclerView == null)
            return;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null && adapter instanceof BookListAdapter) {
            return;
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setAdapter(getBookListAdapter());
        // For example, moving from loading to the book list finds a LoadingAdapter, sets the book
        // adapter and adds the listener. A second call while the list is showing returns early
        // above.
        RecyclerView.OnScrollListener scrollListener = getScrollListener();
        if (scrollListener != null) {
            mRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_list;
    }

    /**
     * The default of null means no paging. Subclasses should return the same instance each time so
     * that the listener added here can later be removed.
     */
    protected RecyclerView.OnScrollListener getScrollListener() {
        return null;
    }
}
