/*
 * Search result list: it stays empty until searched, then loads books for a keyword and shows the
 * list, the empty state or the network error state. search stores the keyword and starts loadData,
 * and the answer handled on the main thread picks the state.
 */
package com.yr.cdread.fragment;

import com.yr.cdread.adapter.observer.ResponseObserver;
import com.yr.cdread.api.BookApiManager;
import com.yr.cdread.bean.BaseResult;
import com.yr.cdread.bean.data.BookInfo;
import com.yr.cdread.utils.NetworkUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BookListFragmentSearch extends BookListFragmentBase {
    private String keyword = "";

    /** Nothing is searched before the first search. */
    @Override
    protected void initContent() {
        showEmptyState();
    }

    public void search(String words) {
        // Words must be non-null; the trimmed keyword is stored even when blank, but a blank one
        // starts no request.
        keyword = words.trim();
        if (keyword.isEmpty()) {
            return;
        }
        showLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        BookApiManager.getInstance().getBookService().searchBooks(keyword).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<BaseResult<List<BookInfo>>>() {
            @Override
            public void onNext(BaseResult<List<BookInfo>> result) {
                mRefreshLayout.setRefreshing(false);
                // A failure code is treated like no data, giving the empty state.
                List<BookInfo> books = result.checkParams() ? null : result.getData();
                if (books == null || books.isEmpty()) {
                    showEmptyState();
                    return;
                }
                getBookListAdapter().setBooks(books);
                showBookList();
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.setRefreshing(false);
                // A failed request shows the network error only when there is no active
                // connection; otherwise it reads as no results.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showNetworkError();
                } else {
                    showEmptyState();
                }
            }
        });
    }
}
