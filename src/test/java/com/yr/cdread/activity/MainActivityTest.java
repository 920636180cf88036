package com.yr.cdread.activity;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.book.mg.R;
import com.yr.cdread.StubServer;
import com.yr.cdread.widget.qytab.YJTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void startShowsMallWithThreeTabsAndPlates() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        YJTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        TextView first = tabs.getTabAt(0).getTabView().getTextView();
        assertEquals("精选", first.getText().toString());
        assertEquals(20f, first.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(Typeface.BOLD, first.getTypeface().getStyle() & Typeface.BOLD);
        RecyclerView plates = activity.findViewById(R.id.rv_plate_list);
        StubServer.waitFor(() -> plates.getAdapter().getItemCount() > 0);
    }
}
