/*
 * Runs the book list screen under Robolectric against the in-process stub server, checking paging,
 * the empty and network error states, and pull to refresh. Each test opens the activity with a
 * list id extra and waits for the asynchronous answers with StubServer.waitFor.
 */
package com.yr.cdread.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.book.mg.R;
import com.yr.cdread.StubServer;
import com.yr.cdread.adapter.BookListAdapter;
import com.yr.cdread.adapter.EmptyStateAdapter;
import com.yr.cdread.adapter.NetworkErrorAdapter;
import com.yr.cdread.fragment.BookListFragmentClassify;
import com.yr.cdread.widget.SuperSwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static com.yr.cdread.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookListActivityTest {
    private BookListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Starts the stub server only if none is running, and points the book API at it.
        StubServer.start();
    }

    private void open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookListActivity.class).putExtra("id", id);
        // setup runs the activity to the resumed state, so its fragment and list view already
        // exist.
        activity = Robolectric.buildActivity(BookListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    private String firstBook() {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return ((TextView) holder.itemView.findViewById(R.id.tv_book_name)).getText().toString();
    }

    @Test
    public void pagesLoadAsTheLastBookShowsUntilAShortPage() throws Exception {
        open(1);
        waitFor(() -> list.getAdapter() instanceof BookListAdapter && list.getAdapter().getItemCount() == 20);
        assertEquals("剑起长河", firstBook());
        BookListAdapter adapter = (BookListAdapter) list.getAdapter();
        // A failed later page keeps the books, and the next scroll retries it.
        StubServer.stop();
        list.scrollToPosition(19);
        shadowOf(getMainLooper()).idle();
        // The failed page leaves loadState back at 0 and the same adapter in place, not a state
        // list.
        waitFor(() -> adapter.getLoadState() == 0 && list.getAdapter() == adapter);
        // Restarting reuses the saved port, so the API's cached base URL still reaches the server.
        StubServer.start();
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        list.scrollToPosition(19);
        // Scrolling back and down again retries the page; 25 books means a second page of only 5.
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        shadowOf(getMainLooper()).idle();
        // After the short page and a scroll to the end, the adapter still holds page 2 with load
        // state 2.
        assertEquals(2, adapter.getPage());
        assertEquals(2, adapter.getLoadState());

        ((BookListFragmentClassify) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).fetchBooks(1, 3);
        // Fetching with other arguments replaces the books rather than adding to them, giving 20
        // again with another first title.
        waitFor(() -> adapter.getItemCount() == 20 && "凤鸣九天".equals(firstBook()));
    }

    @Test
    public void noBooksOrAFailedRequestShowTheirStates() throws Exception {
        open(99);
        waitFor(() -> list.getAdapter() instanceof EmptyStateAdapter);

        StubServer.stop();
        open(1);
        // With the server down but a network present, the failure reads as empty.
        waitFor(() -> list.getAdapter() instanceof EmptyStateAdapter);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(1);
        // With no active network, the same failure shows the network error state.
        waitFor(() -> list.getAdapter() instanceof NetworkErrorAdapter);
    }

    @Test
    public void pullingDownPastTheHeaderRefreshes() throws Exception {
        open(1);
        waitFor(() -> list.getAdapter() instanceof BookListAdapter);
        SuperSwipeRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
        TextView text = layout.findViewById(R.id.tv_loading);
        AnimationDrawable animation = (AnimationDrawable) ((ImageView) layout.findViewById(R.id.iv_book)).getDrawable();
        // Down at y 100, then moves to 150 and 200, which are drags of 50 and 100 pixels; at 100
        // the header text has changed.
        drag(layout, MotionEvent.ACTION_DOWN, 100);
        drag(layout, MotionEvent.ACTION_MOVE, 150);
        drag(layout, MotionEvent.ACTION_MOVE, 200);
        assertEquals("释放立即刷新", text.getText().toString());
        // A 40 pixel drag brings back the first text, so the header here is taller than 40 pixels
        // but no taller than 100.
        drag(layout, MotionEvent.ACTION_MOVE, 140);
        assertEquals("下拉刷新", text.getText().toString());
        drag(layout, MotionEvent.ACTION_MOVE, 200);
        // Releasing past the header height starts refreshing with a third text and a running
        // animation, and both end when the reload answers.
        drag(layout, MotionEvent.ACTION_UP, 200);
        assertTrue(layout.isRefreshing());
        assertEquals("正在刷新…", text.getText().toString());
        assertTrue(animation.isRunning());
        waitFor(() -> !layout.isRefreshing());
        assertFalse(animation.isRunning());
    }

    private static void drag(SuperSwipeRefreshLayout layout, int action, float y) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }
}
