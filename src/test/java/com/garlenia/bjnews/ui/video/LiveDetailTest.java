/*
 * Opens a live room on Wi-Fi and waits until its text-live list holds the server's two posts for
 * l1. It then posts a third post to the server's push endpoint, as an editor's console would, and
 * waits for the list to reach three rows. Last, it lays the list out and checks that row 0 shows
 * the new text. The list lives inside a PicAndWordLiveFragment's view, so each poll looks for it
 * among the activity's fragments until one has a view.
 */
package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.ui.video.activity.LiveDetailActivity;
import com.garlenia.bjnews.ui.video.fragment.PicAndWordLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * A live room shows its text live, and a post the editor pushes while it is open arrives
 * through the live socket at the top of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest extends AppTestSupport.MediaTest {

    @Test
    public void pushedTextLiveArrives() throws Exception {
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class);
        intent.putExtra("uuid", "l1");
        intent.putExtra("type", "6");
        ActivityController<LiveDetailActivity> controller = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
        LiveDetailActivity activity = controller.get();
        // A one-element array lets the lambda store the list it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppTestSupport.awaitUi(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PicAndWordLiveFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_live);
                }
            }
            // The loop runs again on every poll because the fragment may not be attached or have a
            // view yet. The count of 2 is what the list holds before any push.
            return list[0] != null && list[0].getAdapter().getItemCount() == 2;
        }, 10000));

        // The arguments are key/value pairs for the form. data is a JSON array holding one post
        // with id 3.
        AppTestSupport.post("live/push_event.php", "uuid", "l1", "event", "addGraphText",
                "data", "[{\"id\":\"3\",\"desc\":\"领跑者已过半程。\",\"is_top\":\"0\",\"user_name\":\"主持人\"}]");
        assertTrue(AppTestSupport.awaitUi(() -> list[0].getAdapter().getItemCount() == 3, 10000));
        // RecyclerView creates row views only after measure and layout. Without this step
        // findViewByPosition(0) would return null.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 4000);
        // Position 0 is checked because the pushed post goes to the top, even though it arrived
        // last.
        assertTrue(AppTestSupport.texts(list[0].getLayoutManager().findViewByPosition(0)).contains("领跑者已过半程"));
        // Ends the activity's lifecycle inside the test, before the MediaTest base resets the
        // player.
        controller.pause().stop().destroy();
    }
}
