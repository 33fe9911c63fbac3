package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * A video's detail shows it and plays it on the Aliyun player (its praise: VideoRulesTest).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends AppTestSupport.MediaTest {

    @Test
    public void playsTheVideo() throws Exception {
        AppTestSupport.mediaDuration("/media/v1.mp4", 95000);
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("uuid", "v1");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_video_detail_title);
        assertTrue(AppTestSupport.awaitUi(() -> AudioPlayerManager.getInstance().isPlaying(), 10000));
        assertTrue(title.getText().toString().contains("航拍衡水湖"));
        assertSectionsHoldTheirLists(activity, title);
    }

    /** The recommended and boutique lists show only with their sections, which sit below the title. */
    static void assertSectionsHoldTheirLists(android.app.Activity activity, View title) {
        View recommend = activity.findViewById(R.id.rl_more_recommend);
        assertSame(recommend, activity.findViewById(R.id.rv_more_recommend).getParent());
        assertTrue(recommend.getTop() >= title.getBottom());
        // the server sends no boutique items, so that section and its list stay hidden
        assertFalse(activity.findViewById(R.id.rv_allislook).isShown());
    }
}
