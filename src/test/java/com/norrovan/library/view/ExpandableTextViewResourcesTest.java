/*
 * Inflates the comment row layout under the app theme, with a plain Application so the app's own
 * start-up does not run. It finds the ExpandableTextView in the row and checks that the view's
 * inner text view exists. It also checks that the toggle button starts with the expand string.
 */
package com.norrovan.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.bjnews.hengshui.R;

/**
 * The comment row's ExpandableTextView fills itself from the literal ids in
 * app.res.LayoutRes and app.res.StringRes, so those numbers must name its layout and strings in
 * the built table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableTextViewResourcesTest {

    @Test
    public void commentRowInflatesExpandableTextFromPinnedIds() {
        // The AppTheme wrapper lets the theme attributes used by the layout resolve during
        // inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The parent is passed so the root's layout parameters are built, and attachToRoot false
        // keeps the row detached.
        View row = LayoutInflater.from(context).inflate(R.layout.item_all_comment, new FrameLayout(context), false);

        ExpandableTextView expandable = row.findViewById(R.id.expand_text_view);
        assertNotNull(expandable.findViewById(R.id.expandable_text));
        TextView button = expandable.findViewById(R.id.expand_collapse);
        // The button shows the expand string when the view is first inflated.
        assertEquals(context.getString(R.string.expand_string), button.getText().toString());
    }
}
