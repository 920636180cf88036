/*
 * Shows one book mall page as a list of plates, with four exclusive views: loading, the
 * pull-to-refresh list, empty and network error. initViews sets up the list and the pull listener
 * and then calls refresh, which shows loading and requests the page's plates. The answer arrives
 * on the main thread, and setShowState picks the view from it. A tap on the empty or error view
 * starts the load over.
 */
package com.yr.cdread.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.mg.R;
import com.yr.cdread.adapter.PlateAdapter;
import com.yr.cdread.adapter.observer.ResponseObserver;
import com.yr.cdread.api.BookApiManager;
import com.yr.cdread.bean.BaseResult;
import com.yr.cdread.bean.data.PlateInfo;
import com.yr.cdread.utils.NetworkUtils;
import com.yr.cdread.widget.SuperSwipeRefreshLayout;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** One mall page (0 selection, 1 male, 2 female): its plates from the book server. */
public class BookMallPagerFragment extends BaseFragment {
    /**
     * Indexed by the page index and passed to the plates as their sex value, so the index must be
     * 0, 1 or 2.
     */
    private static final String[] SEXES = {"", "male", "female"};

    @BindView(R.id.rv_plate_list)
    RecyclerView rvPlateList;
    @BindView(R.id.layout_swipe_refresh)
    SuperSwipeRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    ViewGroup emptyLayout;
    @BindView(R.id.layout_network_error)
    ViewGroup errorLayout;
    @BindView(R.id.layout_loading)
    ViewGroup loadingLayout;
    @BindView(R.id.iv_loading)
    ImageView ivLoadingImage;

    private PlateAdapter plateAdapter;

    public static BookMallPagerFragment newInstance(int pageIndex) {
        BookMallPagerFragment fragment = new BookMallPagerFragment();
        // Arguments must exist before setPageIndex writes into them; keeping the index in
        // arguments lets it survive fragment recreation.
        fragment.setArguments(new Bundle());
        fragment.setPageIndex(pageIndex);
        return fragment;
    }

    public void setPageIndex(int pageIndex) {
        getArguments().putInt("index", pageIndex);
    }

    private int getPageIndex() {
        return getArguments().getInt("index");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_mall_pager;
    }

    @Override
    protected void initViews() {
        // Runs after ButterKnife binding, so the bound views used here are ready.
        plateAdapter = new PlateAdapter(SEXES[getPageIndex()]);
        rvPlateList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPlateList.setAdapter(plateAdapter);
        refreshLayout.setHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.header_refresh_layout, refreshLayout, false));
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh reloads without switching to the loading view, so the current
                // plates stay visible under the header.
                loadData();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        refresh();
    }

    /** Shows the loading state and loads the plates anew. */
    public void refresh() {
        setShowState(0);
        loadData();
    }

    @OnClick({R.id.layout_empty, R.id.layout_network_error})
    public void onTryAgainClicked() {
        refresh();
    }

    /** 0 loading, 1 plates, 2 empty, 3 network error. */
    public void setShowState(int state) {
        // Exactly one of the four views is visible for states 0 to 3; any other value hides them
        // all.
        loadingLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        // The loading image must be an animation drawable, and it only runs while the loading view
        // shows.
        AnimationDrawable loading = (AnimationDrawable) ivLoadingImage.getDrawable();
        if (state == 0) {
            loading.start();
        } else {
            loading.stop();
        }
    }

    private void loadData() {
        // bindToLifecycle ends the subscription at the matching lifecycle event; the request runs
        // on the IO scheduler and the answer is handled on the main thread.
        BookApiManager.getInstance().getBookService().getPlates(getPageIndex()).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<BaseResult<List<PlateInfo>>>() {
            @Override
            public void onNext(BaseResult<List<PlateInfo>> result) {
                refreshLayout.setRefreshing(false);
                // A failure code counts as no data, so both it and an empty list show the empty
                // view.
                List<PlateInfo> plates = result.checkParams() ? null : result.getData();
                if (plates == null || plates.isEmpty()) {
                    setShowState(2);
                    return;
                }
                plateAdapter.setPlates(plates);
                setShowState(1);
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
                // With a connection the failure shows as empty, and without one as a network
                // error.
                setShowState(NetworkUtils.isNetworkAvailable(mContext) ? 2 : 3);
            }
        });
    }
}
