/*
 * Pages through the books of one category. The arguments hold a category id, a flag and a sex
 * value, and each fetchBooks call maps the category id to the id given to the adapter, then asks
 * the book service for a page of 20 books. Replies arrive on the main thread through
 * BookListObserver, which stops the refresh spinner and passes the result to handleResult to
 * replace or extend the list; on failure it shows the network-error or empty state.
 * LoadMoreScrollListener requests the next page when the last loaded book scrolls into view and
 * the adapter's load state is 0.
 */
package com.yr.cdread.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.yr.cdread.adapter.BookListAdapter;
import com.yr.cdread.adapter.observer.ResponseObserver;
import com.yr.cdread.api.BookApiManager;
import com.yr.cdread.bean.BaseResult;
import com.yr.cdread.bean.data.BookInfo;
import com.yr.cdread.utils.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BookListFragmentClassify extends BookListFragmentBase {

    private LoadMoreScrollListener scrollListener;

    /**
     * Set when a request is sent and cleared in both observer callbacks. While it is set,
     * fetchBooks sends nothing, so a pull refresh or scroll during a request is dropped.
     */
    private boolean requesting;

    private String sex;
    private int flag;
    private int sortType;
    private int categoryId;

    @Override
    protected void initContent() {
        // super.initContent already shows loading and calls loadData. This second call finds
        // requesting set, because the first reply is delivered on the main thread only after this
        // method returns, so it sends no request.
        super.initContent();
        loadData();
    }

    private void requestPage(int page) {
        fetchBooks(page, sortType);
    }

    @Override
    protected void loadData() {
        requestPage(1);
    }

    @Override
    protected LoadMoreScrollListener getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new LoadMoreScrollListener();
        }
        return scrollListener;
    }

    /**
     * fetchBooks reads these arguments back on every call.
     */
    public static BookListFragmentClassify newInstance(int id, int flag, String sex) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("flag", flag);
        bundle.putString("sex", sex);
        BookListFragmentClassify fragment = new BookListFragmentClassify();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void fetchBooks(int page, int type) {
        sortType = type;
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt("id");
            flag = bundle.getInt("flag");
            sex = bundle.getString("sex", "");
        }
        // Non-negative ids are used as they are, and negative ids map to fixed adapter ids, some
        // of which depend on the sort type. For example, categoryId -3 with type 5 gives 403,
        // while -3 with type 1 leaves id at 0.
        int id = 0;
        if (categoryId >= 0) {
            id = categoryId;
        } else {
            switch (categoryId) {
                case -7:
                    id = 301;
                    break;
                case -6:
                    id = 303;
                    break;
                case -5:
                    id = 302;
                    break;
                case -4:
                    if (type == 0 || type == 3 || type == 4 || type == 5 || type == 6 || type == 7) {
                        id = 415;
                    } else {
                        id = 0;
                    }
                    break;
                case -3:
                    switch (type) {
                        case 0:
                        case 3:
                            id = 401;
                            break;
                        case 4:
                            id = 402;
                            break;
                        case 5:
                            id = 403;
                            break;
                        case 6:
                            id = 404;
                            break;
                        case 7:
                            id = 405;
                            break;
                        default:
                            break;
                    }
                    break;
                case -2:
                    id = 202;
                    break;
                case -1:
                    id = 201;
                    break;
            }
        }
        // Only the adapter sees the mapped id; the request below sends the raw categoryId from the
        // arguments.
        getBookListAdapter().setCategoryId(id);
        // Load state 1 is set before every fetch, and the scroll listener pages only while the
        // state is 0.
        getBookListAdapter().setLoadState(1);

        BookListObserver observer = new BookListObserver(page);
        if (!requesting) {
            requesting = true;
            BookApiManager.getInstance().getBookService().getClassifyBooks(String.valueOf(categoryId), String.valueOf(type), page, 20, sex).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    private void handleResult(int page, BaseResult<List<BookInfo>> result) {
        getBookListAdapter().setPage(page);

        // A null result, or one whose checkParams returns true, ends paging with state 2; on page
        // 1 the empty state replaces the list.
        if (result == null || result.checkParams()) {
            getBookListAdapter().setLoadState(2);
            if (1 == page) {
                showEmptyState();
            }
            return;
        }
        List<BookInfo> books = result.getData();
        // A page shorter than 20 books sets state 2, while a full page sets 0 so scrolling can
        // load more. For example, page 1 with 7 books gives state 2 and a list of 7, and page 1
        // with no books shows the empty state.
        if (books == null || 20 > books.size()) {
            getBookListAdapter().setLoadState(2);
            if (1 == page && (books == null || books.size() <= 0)) {
                showEmptyState();
                return;
            }
        } else {
            getBookListAdapter().setLoadState(0);
        }
        if (books != null && !books.isEmpty()) {
            for (BookInfo book : books) {
                book.setFrom(categoryId);
            }
        }
        getBookListAdapter().setFlag(flag);
        if (1 == page) {
            getBookListAdapter().setBooks(books);
        } else {
            getBookListAdapter().addBooks(books);
        }
        showBookList();
    }

    /**
     * 监听列表列表滚动事件，达到条件加载更多
     */
    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (mRefreshLayout.isRefreshing())
                return;
            if (adapter == null || adapter != getBookListAdapter())
                return;
            BookListAdapter bookListAdapter = (BookListAdapter) adapter;
            // Paging starts only after a full first page has loaded, and only while the state is
            // 0.
            if (20 > bookListAdapter.getBooks().size() || bookListAdapter.getLoadState() != 0) {
                return;
            }
            // For example, with 20 books loaded, reaching position 19 sets state 1, which blocks
            // further triggers, and requests the page after the one handleResult last stored.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= bookListAdapter.getBooks().size() - 1) {
                bookListAdapter.setLoadState(1);
                requestPage(bookListAdapter.getPage() + 1);
            }
        }
    }

    private class BookListObserver extends ResponseObserver<BaseResult<List<BookInfo>>> {

        private int page;

        public BookListObserver(int page) {
            this.page = page;
        }

        @Override
        public void onNext(BaseResult<List<BookInfo>> result) {
            // Cleared before the detached check, so a reply arriving after detach does not leave
            // later requests blocked.
            requesting = false;
            if (isDetached()) {
                return;
            }

            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            handleResult(page, result);
        }

        @Override
        public void onError(Throwable e) {
            requesting = false;
            if (isDetached()) {
                return;
            }
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // A failed later page keeps the books; state 0 lets the next scroll retry it.
            if (page > 1) {
                getBookListAdapter().setLoadState(0);
                return;
            }
            // With no network, the network-error view is shown; otherwise the empty state is shown.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showNetworkError();
            } else {
                showEmptyState();
            }
        }
    }

}
