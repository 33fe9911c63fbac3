package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.SplashActivity;
import com.garlenia.bjnews.model.bean.TopNewsStoryBean;
import com.norrovan.library.utils.CacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The program's start (README "Start"), not a test: starts the server stand-in, launches the app
 * through its launcher intent on a 1080x2340 phone and follows the screens it opens to
 * MainActivity, printing the texts each screen shows and writing its screenshot to
 * &lt;build dir&gt;/start/. Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class Start {

    private final File shots = new File(new File(Start.class.getResource("Start.class").getPath())
            .getParentFile().getParentFile().getParentFile(), "start");

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + AppTestSupport.startServer());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        List<Activity> screens = new ArrayList<>();
        Activity screen = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        while (true) {
            screens.add(screen);
            // the screen's own timers (countdowns, story clocks) run while it is shown; the main
            // screen is shown once its news list has rows
            Activity shown = screen;
            AppTestSupport.awaitTime(() -> newsListed(shown), shown instanceof MainActivity ? 20000 : 300);
            show(screens.size(), screen);
            if (screen instanceof MainActivity) {
                return;
            }
            Activity[] from = new Activity[1];
            if (!AppTestSupport.awaitTime(() -> (from[0] = opener(screens)) != null, 60000)) {
                throw new AssertionError("no screen opened after " + screen.getClass().getSimpleName());
            }
            intent = AppTestSupport.nextScreen(from[0]);
            storyDurations();
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        }
    }

    /** Whether the screen shows a news list with rows. */
    private static boolean newsListed(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_newslist);
        return list != null && list.getChildCount() > 0;
    }

    /** The first shown screen that has started another one, or null. */
    private static Activity opener(List<Activity> screens) {
        for (Activity a : screens) {
            Intent next = shadowOf(a).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(a).getNextStartedActivity();
                return opener(screens);
            }
            if (next != null) {
                return a;
            }
        }
        return null;
    }

    /**
     * The story videos' durations, as a device's MediaMetadataRetriever would read them from the
     * files (Robolectric's reads none); the player stand-in plays each that long.
     */
    private static void storyDurations() {
        List<TopNewsStoryBean> stories = CacheHelper.getList("topstory", TopNewsStoryBean.class);
        for (TopNewsStoryBean story : stories == null ? new ArrayList<TopNewsStoryBean>() : stories) {
            if (story.getStory_video_url() != null) {
                ShadowMediaMetadataRetriever.addMetadata(story.getStory_video_url(),
                        MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            }
        }
    }

    private void show(int n, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        String name = n + "-" + screen.getClass().getSimpleName();
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println("=== screen " + name + (screen.isFinishing() ? " (closing)" : "") + "\n" + texts);
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            System.out.println("(no screenshot: the window is not laid out)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        shots.mkdirs();
        File png = new File(shots, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png);
    }

    /** The texts of the TextViews shown on the screen (inside the window's visible area), one a line. */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append("  ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
