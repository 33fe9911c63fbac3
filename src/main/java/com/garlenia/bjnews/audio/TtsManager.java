/*
 * Reads news items aloud through a streaming speech synthesizer, behind the same
 * AudioPlayerController interface the media players use; many of that interface's video members
 * are empty or return fixed values. Each item's content is split at punctuation into text
 * segments, and the title is joined to the first one. Segments are spoken one at a time: each
 * play-finish or matching event callback posts continueAfterFinish to the main thread, which
 * speaks the next segment or moves to the next playlist item. When the last queued item starts, a
 * network request appends more items for the same channel. The methods share an integer state
 * code, the current item, the remaining segments, uuid bookkeeping for retrying a segment after a
 * network error, and progress fields that feed an optional AudioWindow and loading animation.
 */
package com.garlenia.bjnews.audio;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.AudioBean;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.NewsListImgeBean;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.utils.HtmlUtils;
import com.garlenia.bjnews.utils.ListUtils;
import com.garlenia.bjnews.widget.AudioDetailPlayView;
import com.garlenia.bjnews.widget.AudioWindow;

import app.net.RetrofitManager;
import tts.synth.Logger;
import tts.synth.SpeechSynthesizer;
import tts.synth.SynthCallback;
import tts.synth.ErrorCode;
import tts.synth.SynthMode;
import tts.synth.Params;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * A single lazily created instance, so every caller shares one synthesizer, one playlist and one
 * playback state.
 */
public class TtsManager implements AudioPlayerController {
    /**
     * Created by initSynthesizer and set back to null by releaseSynthesizer; most playback methods
     * return early while it is null.
     */
    private SpeechSynthesizer synthesizer;
    /**
     * Built only on the first initSynthesizer call and reused when the synthesizer is recreated,
     * so changing a parameter later requires clearing this field first.
     */
    private Params synthesizerParams;

    private static TtsManager instance;

    /**
     * Uuid of the item the registered animation belongs to; setAnimating only starts the animation
     * when this matches the current item's uuid.
     */
    private String animUuid;
    private AnimationDrawable animation;
    // -1 未初始化, 0 已释放, 1 就绪, 3 播放中, 4 暂停, 5 停止, 8 网络中断
    private int state = -1;

    /**
     * Queue of items not yet played: pollNextAudio and playNext remove from its head, and
     * loadSynthesizedAudios appends to it. It is null until setPlaylist and after release.
     */
    private List<AudioBean> playlist;
    private AudioBean currentAudio;

    /**
     * Segments of the current item not yet handed to the synthesizer; speakNextSegment removes the
     * head. Null or empty means the whole item has been queued.
     */
    private List<String> textSegments;
    /**
     * Optional floating player UI; every use is null-checked, so playback also works with no
     * window attached.
     */
    private AudioWindow window;

    /**
     * Creates the synthesizer if it is missing, then reapplies the parameters, a new callback and
     * the app id, and marks the state ready (1) on every call. start calls it when the synthesizer
     * is null, and again after releaseSynthesizer for state 7.
     */
    private SpeechSynthesizer initSynthesizer() {
        if (synthesizerParams == null) {
            synthesizerParams = new Params();
            // The endpoint can be overridden through the system property app.tts.url; otherwise
            // the built-in default is used.
            synthesizerParams.setParam("serverURL", System.getProperty("app.tts.url", "https://aiapi.jd.com/jdai/tts"));
            synthesizerParams.setParam("appKey", "YOUR_APP_KEY");
            synthesizerParams.setParam("appSecret", "YOUR_APP_SECRET");
            synthesizerParams.setParam("CustomerType", "0");

            // 合成参数
            synthesizerParams.setParam("tte", "1");
            synthesizerParams.setParam("aue", "1");
            synthesizerParams.setParam("tim", "1");
            synthesizerParams.setParam("vol", "10.0");
            synthesizerParams.setParam("sp", "0.1");
            synthesizerParams.setParam("sr", "24000");

            // 流式参数
            synthesizerParams.setParam("streamMode", "1");
            synthesizerParams.setParam("tt", "0");
            synthesizerParams.setParam("ttsModel", "binbin.dat");

            // 其他选项
            synthesizerParams.setParam("connectTimeout", "5000");
            synthesizerParams.setParam("readTimeout", "10000");
        }

        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer(BaseApp.getInstance(), SynthMode.ONLINE);
        }

        Logger.setDebugEnabled(false);

        synthesizer.setParams(synthesizerParams);
        // Each init attaches a fresh TtsCallback; as an inner class it reads and writes this
        // manager's fields directly.
        synthesizer.setCallback(new TtsCallback());
        synthesizer.setAppId("XXX");
        // Ready (1) is one of the states in start's last branch, so a newly created synthesizer
        // goes on to synthesize the current item from the beginning.
        state = 1;
        return synthesizer;
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static TtsManager getInstance() {
        if (instance == null) {
            instance = new TtsManager();
        }
        return instance;
    }


    /**
     * Brings a newly attached window into line with current playback. It takes an item from the
     * playlist if none is current, fills in title, column and cover, and restores the last
     * progress. States 7, 4, 0 and 5 show the paused look and every other state the playing look;
     * for example, attaching after stop (5) shows the play button.
     */
    private void refreshWindow() {
        if (currentAudio == null) {
            pollNextAudio();
        }
        if (currentAudio == null) {
            return;
        }
        if (window == null) {
            return;
        }
        updateWindowInfo(currentAudio);
        window.setProgressPercent(progressPercent);
        if (state == 7
                || state == 4
                || state == 0
                || state == 5) {
            showPaused(true);
        } else {
            showPaused(false);
        }
    }


    /**
     * Hands the next step to continueAsync (complete = true), so running out of items resets to a
     * paused state instead of returning false.
     */
    private void onPlaybackFinished() {
        continueAsync(true);
    }

    /**
     * Chooses between a new segment and a retry. If errorUuid is empty or names another utterance,
     * it takes the head segment under a new random uuid. If errorUuid equals currentUuid, as
     * onEvent sets for code -112, it replays currentText under the same uuid.
     */
    public void speakNextSegment() {
        String uuid;
        String text;
        if (TextUtils.isEmpty(errorUuid) || !errorUuid.equals(currentUuid)) {
            uuid = UUID.randomUUID().toString();
            // On this path every caller has already checked that textSegments has an element.
            text = textSegments.remove(0);
        } else {
            uuid = errorUuid;
            text = currentText;
        }
        // Stored for onProgress, which scales this segment's length against the whole text length.
        segmentLength = text.length();
        currentUuid = uuid;
        currentText = text;
        // Cleared before speaking, so one -112 event leads to at most one replay of the segment.
        errorUuid = "";
        // The uuid comes back in every callback; onEvent compares it with currentUuid to decide
        // whether a network error concerns the segment being spoken.
        synthesizer.speak(text, uuid);
        state = 3;
        showWindowPlaying();
    }

    private void resetWindow() {
        if (window != null) {
            window.resetState();
        }
    }


    /**
     * Log tag used by every Logger call in TtsCallback.
     */
    String TAG = "TTSManager";


    /**
     * 检测网路
     *
     * @return true，网络可用
     */
    public boolean isNetworkAvailable() {
        // Shows a toast and returns false when the device reports no connection.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            return false;
        }
        return true;
    }


    /**
     * Moves the playlist head into currentAudio; with a null or empty playlist currentAudio keeps
     * its value, so callers check it for null afterwards.
     */
    public void pollNextAudio() {
        if (!ListUtils.isListEmpty(playlist)) {
            currentAudio = playlist.remove(0);
        }
    }

    /**
     * Network gate used before synthesizing, resuming and continuing. When offline, stop sets
     * state 5 and the line after it overrides that with 8. The order matters: isPausedOffline then
     * reports true, and a later start continues from the remaining segments.
     */
    public boolean handleNoNetwork() {
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            stop();
            state = 8;
            ToastUtils.showShortToastRes(R.string.network_unavailability);
            return true;
        }
        return false;
    }

    /**
     * Stops, frees and drops the synthesizer. The state becomes 0 only when one existed; otherwise
     * it is left unchanged, because stop also does nothing then.
     */
    public void releaseSynthesizer() {
        stop();
        if (synthesizer != null) {
            synthesizer.release();
            synthesizer = null;
            state = 0;
        }
    }

    /**
     * Clears progress and segment bookkeeping so a new item can start, but keeps currentAudio, the
     * playlist, currentText and errorUuid. The final stop sets state 5 only if a synthesizer
     * exists.
     */
    public void resetState() {
        segmentDuration = 0;
        playedOffset = 0;
        currentUuid = "";
        textLength = 0;
        segmentLength = 0;
        if (!ListUtils.isListEmpty(textSegments)) {
            textSegments.clear();
            textSegments = null;
        }
        stop();
    }

    /**
     * Restarts the current item from its first segment, taking one from the playlist if none is
     * current. Empty or missing content releases the whole manager instead.
     */
    public void speakCurrent() {
        if (currentAudio == null) {
            pollNextAudio();
        }
        String content = currentAudio == null ? null : currentAudio.getAudio_content();
        if (TextUtils.isEmpty(content)) {
            release();
            return;
        }
        segmentDuration = 0;
        playedOffset = 0;
        // The whole content length is the divisor for onProgress, so the progress bar covers the
        // whole item: with 200 characters, a finished 50-character segment adds 0.25.
        textLength = content.length();
        updateWindowInfo(currentAudio);
        startSynthesis(content);
    }


    /**
     * Stops, sets the offline state and shows the toast inside an Observable subscribed on the
     * main thread, so a call from onEvent does its UI work there. Nothing is emitted and the
     * observer ignores every signal.
     */
    public void showNetworkError() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                stop();
                state = 8;
                ToastUtils.showShortToastRes(R.string.network_unavailability);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the full release to the main thread in the same way; onEvent uses this for error codes
     * it does not handle otherwise.
     */
    public void releaseAndHide() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                release();
                resetWindow();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Shows the window and switches to the playing look; without a window, showingPlaying and the
     * animation stay as they were.
     */
    public void showWindowPlaying() {
        if (window != null) {
            window.showWindow();
            showPaused(false);
        }
    }


    /**
     * Maps item type "1" to 1 and "21" to 2; any other type, or no current item, gives -1.
     */
    @Override
    public int getJumpType() {
        if (currentAudio != null) {
            String type = currentAudio.getType();
            if (type.equals("1")) {
                return 1;
            } else if (type.equals("21")) {
                return 2;
            }
        }
        return -1;
    }

    @Override
    public boolean isShowingPlaying() {
        return showingPlaying;
    }

    @Override
    public boolean isPlaying() {
        return state == 3;
    }

    @Override
    public boolean isPaused() {
        return state == 4;
    }

    @Override
    public boolean isPausedOffline() {
        // True while offline (8) or while a segment is waiting for a retry, even if the state has
        // changed since.
        return state == 8 || !TextUtils.isEmpty(errorUuid);
    }

    @Override
    public boolean isCompleted() {
        return state == 6;
    }

    @Override
    public boolean isStopped() {
        return state == 5;
    }


    @Override
    public void reload() {

    }

    @Override
    public void setPlayerState(int state) {

    }

    @Override
    public void setSeeking(boolean seeking) {

    }

    /**
     * Full teardown: the synthesizer (state becomes 0), current item, progress, uuids, playlist,
     * segments, window and animation are all cleared. Playback needs setPlaylist again, and the UI
     * needs setAudioWindow again.
     */
    @Override
    public void release() {
        // 释放语音合成资源
        releaseSynthesizer();
        // Set to null rather than empty: playNext shows the no-next toast only when it is
        // non-null, and loadSynthesizedAudios takes a fresh value from the next item.
        channelId = null;
        currentAudio = null;
        textLength = 0;
        segmentLength = 0;
        segmentDuration = 0;
        playedOffset = 0;
        currentUuid = "";
        currentText = "";
        errorUuid = "";
        showingPlaying = false;
        // 释放播放列表
        if (playlist != null) {
            playlist.clear();
            playlist = null;
        }
        if (textSegments != null) {
            textSegments.clear();
            textSegments = null;
        }
        // 释放播放窗口
        if (window != null) {
            window.resetPlayback();
            window.hideWindow();
        }
        window = null;

        if (animation != null) {
            animation.stop();
            animation = null;
        }
        animUuid = null;
    }


    @Override
    public int getTrackIndex() {
        return 0;
    }

    @Override
    public void setTrackIndex(int index) {

    }

    @Override
    public void setPosition(long position) {

    }

    @Override
    public void setDuration(long duration) {

    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {

    }

    @Override
    public void playCurrentVideo() {

    }


    /**
     * Main play entry. It makes sure a synthesizer and a current item exist, then acts on the
     * state: paused (4) resumes, 7 rebuilds the synthesizer and restarts the item, and 1, 5 or 8
     * start speaking. Any other state, such as playing (3), does nothing.
     */
    @Override
    public void start() {
        if (synthesizer == null) {
            initSynthesizer();
        }
        if (currentAudio == null) {
            pollNextAudio();
        }
        if (currentAudio == null) {
            return;
        }
        if (state == 4) {
            resume();
        } else if (state == 7) {
            releaseSynthesizer();
            initSynthesizer();
            speakCurrent();
        } else if (state == 1 || state == 5 || state == 8) {
            // Only the offline state continues mid-item, either replaying the failed segment or
            // speaking the remaining ones; after a plain stop (5) the item restarts from the
            // beginning even if segments remain.
            if (state == 8 && ((!TextUtils.isEmpty(errorUuid) && errorUuid.equals(currentUuid))
                    || !ListUtils.isListEmpty(textSegments))) {
                speakNextSegment();
            } else {
                // Whole-item restart; unlike speakCurrent it does not refresh the window's title
                // and cover.
                String content = currentAudio.getAudio_content();
                if (TextUtils.isEmpty(content)) {
                    release();
                    return;
                }
                segmentDuration = 0;
                playedOffset = 0;
                textLength = content.length();
                startSynthesis(content);
            }
        }
    }

    @Override
    public void seekTo(int whereto) {

    }

    /**
     * Pauses only from states 3, 2 or 8. Pausing from offline (8) moves to paused (4), so the next
     * start goes through resume, which checks the network first.
     */
    @Override
    public void pause() {
        if (synthesizer == null) {
            return;
        }
        if (state == 3
                || state == 2
                || state == 8) {
            synthesizer.pause();
            state = 4;
            showPaused(true);
        }
    }

    /**
     * Keeps the segments and progress; only the synthesizer output stops, and the state becomes 5
     * when a synthesizer exists.
     */
    @Override
    public void stop() {
        if (synthesizer != null) {
            synthesizer.stop();
            state = 5;
            showPaused(true);
        }
    }

    @Override
    public void next() {
        // playNext(false) returns false only when the playlist exists but is empty; with a null
        // playlist it returns true and nothing happens.
        if (!playNext(false)) {
            stop();
        }
    }

    @Override
    public void mute() {

    }

    @Override
    public void unmute() {

    }

    @Override
    public boolean isSeeking() {
        return false;
    }

    @Override
    public void setSpeed(float speedValue) {

    }

    @Override
    public void setAutoPlay(boolean auto) {

    }

    @Override
    public void restartPlayback() {

    }

    @Override
    public void setTrackSelected(MediaInfo mediaInfo, boolean autoPlay) {

    }

    @Override
    public void attachPlayerView(AliyunVodPlayerView playerView, Activity activity) {

    }

    @Override
    public VideoSourceInfo getVideoPlayBean() {
        return null;
    }

    @Override
    public int getPlayerState() {
        return 0;
    }

    @Override
    public void setDetailView(AudioDetailPlayView detailPlayView) {

    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void softRelease() {

    }

    @Override
    public void resumePlayback() {

    }

    @Override
    public void refreshViewState() {

    }

    @Override
    public void bindTextureView(ListTextureView textureView) {

    }

    @Override
    public ListTextureView getTextureView() {
        return null;
    }

    @Override
    public void disableProgressUpdates() {

    }


    @Override
    public void setSeekPosition(long position) {

    }

    @Override
    public void selectTrack(int index) {

    }

    @Override
    public AliPlayer getAliPlayer() {
        return null;
    }

    @Override
    public void finishPlayback() {

    }

    @Override
    public void enableProgressUpdates() {

    }


    @Override
    public MediaInfo getMediaInfo() {
        return null;
    }

    private boolean showingPlaying = false;

    private int textLength = 0;

    private double progressPercent;

    private double playedOffset = 0;

    private double segmentDuration = 0;

    private int segmentLength = 0;

    private String currentUuid = "";
    private String currentText = "";

    private String errorUuid = "";

    private String channelId = "";


    /**
     * With an empty queue it shows the no-next toast if channelId is non-null. In completion mode
     * it resets, shows paused and returns true; otherwise it returns false. Otherwise it plays the
     * head item, and when that was the last one it asks the server for more.
     */
    private boolean playNext(boolean complete) {
        if (playlist != null) {
            int size = playlist.size();
            if (size == 0) {
                if (channelId != null) {
                    ToastUtils.showLongToastRes(R.string.playing_no_next);
                }
                if (complete) {
                    resetState();
                    showPaused(true);
                    return true;
                }
                return false;
            }
            if (size > 0) {
                AudioBean bean = playlist.remove(0);
                if (bean != null) {
                    playAudio(bean);
                }
                // 当集合元素为1时，去网络请求加载下一组数据
                if (size == 1) {
                    loadSynthesizedAudios(currentAudio);
                }
            }
        }
        return true;
    }

    @Override
    public boolean isSameAudio(String uuid) {
        // True only when both uuids are non-empty and equal; a null argument or no current item
        // gives false.
        String audioUuid = currentAudio == null ? null : currentAudio.getUuid();
        return !TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(audioUuid) && uuid.equals(audioUuid);
    }

    private String joinWithPause(String title, String content) {
        // Joined with an ideographic full stop, so the title is read as its own sentence before
        // the body.
        return title + "\u3002" + content;
    }


    /**
     * Uses the first cover image and the first column name; a missing list gives a null cover or
     * an empty column name. The parameter shadows the field of the same name.
     */
    private void updateWindowInfo(AudioBean currentAudio) {
        if (window != null && currentAudio != null) {
            String cover = null;
            if (!ListUtils.isListEmpty(currentAudio.getCover_list())) {
                NewsListImgeBean bean = currentAudio.getCover_list().get(0);
                cover = bean.getUrl();
            }
            String columnName = "";
            if (!ListUtils.isListEmpty(currentAudio.getColumn_info())) {
                HotcolumBean hotcolumBean = currentAudio.getColumn_info().get(0);
                columnName = hotcolumBean.getColumn_name();
            }
            window.setInfo(currentAudio.getTitle(), columnName, cover);
        }
    }

    @Override
    public void resume() {
        // Offline leaves the state at 8 rather than resuming. Online, it resumes only from paused
        // (4); the state returns to 3 in TtsCallback.onResume, not here.
        if (handleNoNetwork()) {
            return;
        }
        if (state == 4 && synthesizer != null) {
            synthesizer.resume();
            showPaused(false);
        }
    }

    @Override
    public boolean isIdle() {
        return state == 0;
    }

    @Override
    public void setAudioWindow(AudioWindow audioWindow) {
        // Replaces any earlier window and syncs the new one at once.
        window = audioWindow;
        refreshWindow();
    }

    @Override
    public String getCurrentAudioUuid() {
        return currentAudio == null ? null : currentAudio.getUuid();
    }

    private void clearPending() {

    }

    @Override
    public void removeDetailView(AudioDetailPlayView detailView) {

    }

    @Override
    public void setPlaylist(List<AudioBean> audiosList) {
        // Stops and clears the previous item's progress first. The caller's list is stored by
        // reference, so the removals by pollNextAudio and playNext change that same list.
        resetState();
        if (!ListUtils.isListEmpty(playlist)) {
            playlist.clear();
        }
        channelId = null;
        playlist = audiosList;
        if (!ListUtils.isListEmpty(playlist)) {
            // Makes the first item current without starting playback; with an empty or null list
            // currentAudio keeps its previous value.
            pollNextAudio();
            // 当集合元素为1时，去网络请求加载下一组数据
            if (playlist.size() == 0) {
                loadSynthesizedAudios(currentAudio);
            }
        }
    }


    /**
     * Switches to the given item and starts it through start(). resetState has left the state at
     * 5, so start synthesizes the whole content. Empty content releases everything; with no
     * synthesizer the call does nothing.
     */
    private void playAudio(AudioBean audio) {
        clearPending();
        resetState();
        if (synthesizer != null) {
            currentAudio = audio;
            String content = currentAudio.getAudio_content();
            if (TextUtils.isEmpty(content)) {
                release();
                return;
            }
            segmentDuration = 0;
            playedOffset = 0;
            textLength = content.length();
            updateWindowInfo(currentAudio);
            start();
        }
    }

    private void setProgress(double progress) {
        if (window != null) {
            window.setProgressPercent(progress);
        }
    }


    /**
     * Always rewinds the registered animation to its first frame and stops it first. It restarts
     * only when loading is true and animUuid equals the current item's uuid; for example, a row
     * animating item B stays stopped while item A plays.
     */
    public void setAnimating(boolean loading) {
        AnimationDrawable anim = null;
        if (animation != null) {
            anim = animation;
            animation.selectDrawable(0);
            animation.stop();
        }
        String uuid = null;
        if (currentAudio != null) {
            uuid = currentAudio.getUuid();
        }
        if (TextUtils.isEmpty(animUuid)) {
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (!uuid.equals(animUuid)) {
            return;
        }
        if (anim != null
                && !anim.isRunning()
                && loading) {
            anim.start();
        }
    }


    /**
     * Requests the items that follow the given uuid in its channel. channelId is taken from the
     * item only when it is not already known, and the call is skipped when the channel or the uuid
     * is empty.
     */
    public void loadSynthesizedAudios(AudioBean audio) {
        if (audio == null) {
            return;
        }
        String uuid = audio.getUuid();
        if (TextUtils.isEmpty(channelId)) {
            channelId = audio.getChannelId();
        }
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getSynthesizedAudioList(uuid, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .delay(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<AudioBean>>() {
                    @Override
                    public void onSuccess(List<AudioBean> datas, String errMessage) {
                        if (!ListUtils.isListEmpty(datas)
                                && playlist != null) {
                            playlist.addAll(datas);
                        }
                    }
                });
    }


    /**
     * Posts continueAfterFinish to the main thread through a one-off Observable, since
     * onPlayFinish and onEvent call this from the synthesizer callback; the complete flag is
     * passed on to playNext.
     */
    public void continueAsync(boolean complete) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                continueAfterFinish(complete);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Offline stops playback in state 8. With no synthesizer it does nothing. Otherwise it speaks
     * the next segment if any remain, or else moves to the next playlist item.
     */
    private void continueAfterFinish(boolean complete) {
        if (handleNoNetwork()) {
            return;
        }
        if (synthesizer == null) {
            return;
        }
        if (!ListUtils.isListEmpty(textSegments)) {
            speakNextSegment();
        } else {
            playNext(complete);
        }
    }


    /**
     * paused is true when playback is not running. In that case the play button is shown,
     * showingPlaying becomes false and the animation stops. isShowingPlaying() reports
     * showingPlaying, so it is true while speaking.
     */
    @Override
    public void showPaused(boolean paused) {
        // Updates the flag, the button and the animation together, so isShowingPlaying matches the
        // play button.
        showingPlaying = !paused;
        if (window != null) {
            window.setPlayBtn(paused);
        }
        setAnimating(!paused);
    }

    /**
     * Only registers the animation; the next showPaused(false) starts it if the uuid matches the
     * current item.
     */
    @Override
    public void setLoadingAnimation(AnimationDrawable loadingAnimation, String uuid) {
        animation = loadingAnimation;
        animUuid = uuid;
    }


    /**
     * Returns early when offline (state becomes 8), with no synthesizer, or after release (0). It
     * replaces any previous segments, resets the bar to zero, joins the title to the first segment
     * and speaks it. If splitting yields no segments, nothing is spoken and the state is
     * unchanged.
     */
    private void startSynthesis(String text) {
        if (handleNoNetwork()) {
            return;
        }
        // 说话
        if (synthesizer == null) {
            return;
        }
        if (state == 0) {
            return;
        }

        textSegments = HtmlUtils.splitTextByPunctuation(text);
        setProgress(0);
        if (!ListUtils.isListEmpty(textSegments)) {
            String title = joinWithPause(currentAudio.getTitle(), textSegments.get(0));
            textSegments.set(0, title);
            // 异步合成，需传入回调
            speakNextSegment();
        }
    }


    /**
     * Receives the synthesizer's events, keyed by the uuid passed to speak. Only play-finish,
     * resume, progress and event callbacks change the manager's state; the rest only log.
     */
    public class TtsCallback implements SynthCallback {

        @Override
        public void onStart(String utteranceId) {
            Logger.info(TAG, "onSynthesizeStart=" + utteranceId);
        }

        @Override
        public void onEnd(String utteranceId) {
            Logger.info(TAG, "onSynthesizeFinish=" + utteranceId);
        }

        @Override
        public void onPlayStart(String utteranceId) {
            Logger.info(TAG, "onPlayStart=" + utteranceId);
        }

        @Override
        public void onPlayFinish(String utteranceId) {
            // Fires once per segment; continueAfterFinish decides whether to speak another segment
            // or advance to the next item.
            onPlaybackFinished();
            Logger.info(TAG, "onPlayFinish=" + utteranceId);
        }

        @Override
        public void onResume(String utteranceId) {
            // The playing state is restored here because resume() does not set it.
            state = 3;
            Logger.info(TAG, "onPlayResume=" + utteranceId);
        }

        @Override
        public void onSynthesizeFirstPackage(String utteranceId) {
            Logger.info(TAG, "onSynthesizeFirstPackage=" + utteranceId);
        }

        @Override
        public void onPause(String utteranceId) {
            Logger.info(TAG, "onPlayPause=" + utteranceId);

        }

        @Override
        public void onData(String utteranceId, byte[] ttsData, int progress, double score, String timestamp) {
            Logger.info(TAG,
                    "onSynthesizeDataArrived: utteranceId=" + utteranceId
                            + ", index=" + progress + ", process=" + score
                            + ",  timeStamp=" + timestamp);
        }

        @Override
        public void onProgress(String utteranceId, double score) {
            // score is this segment's completed fraction. Its share of the whole text is
            // segmentLength * score / textLength: with textLength 200, segmentLength 50 and score
            // 0.5 that gives 0.125, added to playedOffset for display. At score 1.0 the full 0.25
            // is added to playedOffset for good.
            if (textLength != 0) {
                segmentDuration = segmentLength * score / textLength;
                if (score != 1.0f) {
                    progressPercent = playedOffset + segmentDuration;
                } else {
                    playedOffset += segmentDuration;
                    progressPercent = playedOffset;
                    // speakNextSegment has already set this uuid, so normally it is unchanged.
                    currentUuid = utteranceId;
                }
                setProgress(progressPercent);
            }
            Logger.info(TAG, "onPlayProgressChanged=" + score);
        }

        @Override
        public void onEvent(String utteranceId, ErrorCode errorCode) {
            int code = errorCode.getCode();
            // Codes -114 and -102 advance playback the same way as a finished segment.
            if (code == -114
                    || code == -102
            ) {
                onPlaybackFinished();
            } else if (code == -112) {
                // An error for an utterance other than the current one is ignored. For the current
                // one, errorUuid makes a later start in state 8 replay the same text.
                if (utteranceId.equals(currentUuid)) {
                    errorUuid = utteranceId;
                    state = 8;
                    showNetworkError();
                }
            } else {
                // Every other code tears playback down entirely on the main thread.
                releaseAndHide();
            }
            Logger.info(TAG, "utteranceId=" + utteranceId + ", onError=" + errorCode.getCode() + ", desc=" + errorCode.getDescription());
        }

    }


}
