package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * V2: a video's detail shows it, plays it on the Aliyun player, and a praise goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void releasePlayers() {
        AudioPlayerManager.getInstance().reset();
    }

    @Test
    public void playsTheVideoAndPraisesIt() throws Exception {
        AppTestSupport.mediaDuration("/media/v1.mp4", 95000);
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("uuid", "v1");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_video_detail_title);
        assertTrue(AppTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return AudioPlayerManager.getInstance().isPlaying2();
        }, 10000));
        assertTrue(title.getText().toString().contains("航拍衡水湖"));

        TextView zan = activity.findViewById(R.id.tv_zan);
        String before = zan.getText().toString().trim();
        AppTestSupport.tap(zan);
        assertTrue(AppTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !zan.getText().toString().trim().equals(before);
        }, 10000));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), zan.getText().toString().trim());
    }
}
