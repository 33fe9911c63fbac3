/*
 * Exercises the place-search screen, which is built and laid out fresh before each test with the
 * test server started. Setting the search text starts a search with no button press, so each test
 * sets text and then polls the list size through rows(). Paging is driven with pullUp on the
 * refresh layout. Choosing a row or tapping the use-my-text button ends the screen with the
 * address in the result intent.
 */
package com.garlenia.bjnews.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.ui.report.activity.LocationSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * Places matching the typed text come from the Amap place search a page at a time; the chosen
 * one's address goes back to the report. Rules: the typed text itself can be used, but not blank
 * text; a search without results says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportLocationSearchTest {

    private LocationSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        activity = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        AppTestSupport.layout(activity);
    }

    @Test
    public void pagesThroughPlacesAndReturnsChosenAddress() throws Exception {
        ((EditText) activity.findViewById(R.id.et_edit_search)).setText("衡水");
        // The first page brings 20 places. Pulling up loads the next page, which brings the total
        // to 23, so that page holds 3.
        assertTrue(AppTestSupport.awaitUi(() -> rows() == 20, 10000));
        AppTestSupport.layout(activity);
        AppTestSupport.pullUp(activity.findViewById(R.id.smart_refresh_layout));
        assertTrue(AppTestSupport.awaitUi(() -> rows() == 23, 10000));

        AppTestSupport.layout(activity);
        RecyclerView list = activity.findViewById(R.id.rv_mysearch);
        // Position 22 is the last row, and it comes from the second page.
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(22);
        assertEquals("衡水市中医医院", ((TextView) last.itemView.findViewById(R.id.tv_name)).getText().toString());
        // The tap finishes the screen at once with RESULT_OK. The address extra carries the
        // place's address, not the name shown in the row.
        last.itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("衡水市桃城区红旗大街", shadowOf(activity).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void typedPlaceAndEmptySearches() throws Exception {
        EditText search = activity.findViewById(R.id.et_edit_search);
        // Text made only of spaces counts as blank, so the button toasts instead of returning.
        search.setText("   ");
        activity.findViewById(R.id.tv_use_mylocation).performClick();
        assertEquals(activity.getString(R.string.s_please_input_custom_location), ShadowToast.getTextOfLatestToast());

        // A query with no matches toasts the no-result text and leaves the list empty.
        search.setText("火星基地");
        assertTrue(AppTestSupport.awaitUi(() -> activity.getString(R.string.s_have_no_search_result)
                .equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(0, rows());

        // The button returns the typed text at once, without waiting for the search that the new
        // text starts.
        search.setText("滏阳河桥北头");
        activity.findViewById(R.id.tv_use_mylocation).performClick();
        assertEquals("滏阳河桥北头", shadowOf(activity).getResultIntent().getStringExtra("address"));
    }

    private int rows() {
        // The adapter's item count is read directly, so no layout is needed before polling it.
        return ((RecyclerView) activity.findViewById(R.id.rv_mysearch)).getAdapter().getItemCount();
    }
}
