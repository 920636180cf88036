/*
 * Robolectric tests that drive MainActivity against StubServer, a local server started in setUp
 * before the activity is built. setUp builds the activity, runs the main looper's queued tasks and
 * keeps the tab layout. Each test then taps views or calls the BookMallFragment, and runs the
 * looper again or uses waitFor until loading ends. It then checks the pager page, the tab styles,
 * the started intents or which state layout is visible. The one test that stops the server starts
 * it again before its last step.
 */
package com.yr.cdread.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.book.mg.R;
import com.yr.cdread.StubServer;
import com.yr.cdread.adapter.BookListAdapter;
import com.yr.cdread.adapter.EmptyStateAdapter;
import com.yr.cdread.adapter.LoadingAdapter;
import com.yr.cdread.fragment.BookMallFragment;
import com.yr.cdread.widget.qytab.YJTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.yr.cdread.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private YJTabLayout tabs;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        activity = Robolectric.setupActivity(MainActivity.class);
        // Work the activity posts while starting waits in the main looper until idle runs it, so
        // views and adapters may not be filled before this.
        shadowOf(getMainLooper()).idle();
        tabs = activity.findViewById(R.id.tab_layout);
    }

    /**
     * The mall fragment is expected in the activity's root content container; a different fragment
     * there makes the cast throw, and no fragment gives null.
     */
    private BookMallFragment mall() {
        return (BookMallFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Checks that the pager shows the page and that only that tab's text is 20sp bold while every
     * other tab is 16sp normal. getTextSize is in pixels, so dividing by scaledDensity gives sp:
     * with a scaledDensity of 2, a 40px text reads as 20.
     */
    private void assertSelected(int page) {
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView text = tabs.getTabAt(i).getTabView().getTextView();
            assertEquals(i == page ? 20f : 16f, text.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
            assertEquals(i == page ? Typeface.BOLD : Typeface.NORMAL, text.getTypeface().getStyle());
        }
    }

    @Test
    public void startShowsTheMallAndTheFirstPagesPlates() throws Exception {
        assertEquals("精选", tabs.getTabAt(0).getTabView().getTextView().getText().toString());
        assertEquals("女生", tabs.getTabAt(2).getTabView().getTextView().getText().toString());
        assertSelected(0);
        RecyclerView plates = activity.findViewById(R.id.rv_plate_list);
        // The list needs adapter items and laid-out children, because
        // findViewHolderForAdapterPosition gives null for a position that has no view yet.
        waitFor(() -> plates.getAdapter().getItemCount() > 0 && plates.getChildCount() > 0);
        plates.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Under Robolectric, the click records the intent on the activity's shadow instead of
        // launching the screen, and this call returns it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing extra fails the checks for -1 and 1.
        assertEquals(-1, intent.getIntExtra("id", 0));
        assertEquals(1, intent.getIntExtra("flag", 0));
        assertEquals("", intent.getStringExtra("sex"));
    }

    @Test
    public void tabsSwitchByTapAndSelectPage() {
        tabs.getTabAt(1).getTabView().performClick();
        // The page change that follows the tap runs only once the looper is idled.
        shadowOf(getMainLooper()).idle();
        assertSelected(1);
        mall().selectPage(2);
        shadowOf(getMainLooper()).idle();
        assertSelected(2);
        // Page 3 must change nothing, so page 2 stays selected; this check runs without idling the
        // looper first.
        mall().selectPage(3);
        assertSelected(2);
    }

    @Test
    public void aFailedPageShowsItsStateAndATapRetries() throws Exception {
        View empty = activity.findViewById(R.id.layout_empty);
        View error = activity.findViewById(R.id.layout_network_error);
        // With the server down, the refresh request fails; the loading layout is already visible
        // before any answer arrives.
        StubServer.stop();
        mall().refreshCurrentPage();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loading).getVisibility());
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Clearing the active network makes the app see no connection, so the retry triggered by
        // tapping the empty layout ends on the network-error layout instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        empty.performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The server is back before the tap on the error layout, so this retry loads and the
        // content layout is shown.
        StubServer.start();
        error.performClick();
        waitFor(() -> activity.findViewById(R.id.layout_swipe_refresh).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchButtonOpensSearchThatFindsBooks() throws Exception {
        activity.findViewById(R.id.search_image).performClick();
        // The search screen is built from the intent the search icon started, since the click does
        // not launch it.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        box.setText("林青山");
        // Simulates the keyboard's search key on the box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The loading adapter is set at once, while the request is still pending.
        assertTrue(list.getAdapter() instanceof LoadingAdapter);
        waitFor(() -> list.getAdapter() instanceof BookListAdapter && list.getAdapter().getItemCount() == 4);

        // A keyword with no matching book is expected to end on the empty-state adapter.
        box.setText("无此书");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter() instanceof EmptyStateAdapter);
    }
}
