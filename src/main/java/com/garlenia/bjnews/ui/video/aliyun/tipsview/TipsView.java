/*
 * Holds two separate overlays in one FrameLayout: a full-size tip panel with a message and up to
 * two buttons, and a centred loading indicator with a percentage text. currentTip records which
 * tip is showing, and the first button's action is chosen from it at click time, so one pair of
 * buttons serves every tip. Hiding the tip panel or the loading layout only toggles those
 * children. showTip and showLoading, on the other hand, also make the whole view visible.
 */
package com.garlenia.bjnews.ui.video.aliyun.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

/**
 * 播放提示: one tip at a time (mobile-network warning, Wi-Fi notice, replay, error) with its
 * buttons, plus a loading indicator with the buffered percentage.
 */
public class TipsView extends FrameLayout {

    /**
     * These are the tip kinds stored in currentTip; TIP_NONE means the panel is hidden.
     */
    private static final int TIP_NONE = 0;
    private static final int TIP_NETWORK = 1;
    private static final int TIP_WIFI = 2;
    private static final int TIP_REPLAY = 3;
    private static final int TIP_ERROR = 4;

    private final LinearLayout tipLayout;
    private final TextView tipText;
    private final Button firstButton;
    private final Button secondButton;
    private final LinearLayout loadingLayout;
    private final TextView loadingText;

    private int currentTip = TIP_NONE;
    /**
     * This class only stores and returns this value and never reads it itself; it starts at -1.
     */
    private int playTag = -1;
    private TipClickListener tipClickListener;

    public TipsView(Context context) {
        super(context);
        tipLayout = new LinearLayout(context);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setGravity(Gravity.CENTER);
        tipLayout.setBackgroundColor(0x99000000);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setGravity(Gravity.CENTER);
        tipLayout.addView(tipText);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        firstButton = new Button(context);
        firstButton.setOnClickListener(v -> onFirstClick());
        buttons.addView(firstButton);
        secondButton = new Button(context);
        secondButton.setOnClickListener(v -> {
            hideTip();
            if (tipClickListener != null) {
                tipClickListener.onCancelClick();
            }
        });
        buttons.addView(secondButton);
        tipLayout.addView(buttons);
        addView(tipLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setTextColor(Color.WHITE);
        loadingLayout.addView(loadingText);
        addView(loadingLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both overlays start hidden and currentTip starts at TIP_NONE.
        hideAll();
    }

    private void onFirstClick() {
        // The tip must be read before hideTip resets currentTip to TIP_NONE, or no branch would
        // match. Network and Wi-Fi tips both continue, replay replays, and error asks for a new
        // prepare.
        int tip = currentTip;
        hideTip();
        if (tipClickListener == null) {
            return;
        }
        if (tip == TIP_NETWORK || tip == TIP_WIFI) {
            tipClickListener.onContinueClick();
        } else if (tip == TIP_REPLAY) {
            tipClickListener.onReplayClick();
        } else if (tip == TIP_ERROR) {
            tipClickListener.onPrepareClick();
        }
    }

    private void showTip(int tip, String text, String first, String second) {
        currentTip = tip;
        tipText.setText(text);
        firstButton.setText(first);
        secondButton.setText(second);
        // A null second label hides that button, so the single-action tips (Wi-Fi, replay, error)
        // show only the first button.
        secondButton.setVisibility(second == null ? GONE : VISIBLE);
        tipLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    private void hideTip() {
        currentTip = TIP_NONE;
        tipLayout.setVisibility(GONE);
    }

    /**
     * 非WiFi提示; size is the size of the source when known.
     */
    public void showTip(String size) {
        // The size is added on its own line only when it is given; a null or empty size leaves the
        // plain warning.
        String text = getContext().getString(R.string.s_be_careful_consumption_flow);
        if (!TextUtils.isEmpty(size)) {
            text = text + "\n" + size;
        }
        showTip(TIP_NETWORK, text, "继续播放", "取消");
    }

    public void showWifiTip() {
        showTip(TIP_WIFI, "已切换到WiFi网络", "继续播放", null);
    }

    public boolean isWifiTipShowing() {
        return currentTip == TIP_WIFI;
    }

    public void showReplay() {
        showTip(TIP_REPLAY, "", "重播", null);
    }

    public void showError(int code, String event, String msg) {
        // The code follows the message in brackets: msg "timeout" with code 4008 gives "timeout
        // (4008)".
        showTip(TIP_ERROR, msg + " (" + code + ")", "重试", null);
    }

    public void showLoading() {
        // The text is cleared so that a percentage from an earlier load isn't shown before
        // updateProgress runs.
        loadingText.setText("");
        loadingLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void updateProgress(int percent) {
        loadingText.setText(percent + "%");
    }

    public void dismissLoading() {
        loadingLayout.setVisibility(GONE);
    }

    /**
     * Playing again: a network or Wi-Fi notice left on screen is no longer needed.
     */
    public void refreshPlayingTip() {
        if (currentTip == TIP_NETWORK || currentTip == TIP_WIFI) {
            hideTip();
        }
    }

    public void setPlayTag(int playTag) {
        this.playTag = playTag;
    }

    public int getPlayTag() {
        return playTag;
    }

    public void resetState() {
        dismissLoading();
        // Only error and replay tips are cleared here; a network or Wi-Fi tip survives a reset and
        // still needs its button or refreshPlayingTip to go away.
        if (currentTip == TIP_ERROR || currentTip == TIP_REPLAY) {
            hideTip();
        }
    }

    public void hide() {
        hideTip();
    }

    public void hideAll() {
        hideTip();
        dismissLoading();
    }

    public void setOnTipClickListener(TipClickListener listener) {
        this.tipClickListener = listener;
    }

    public interface TipClickListener {
        void onContinueClick();

        void onPrepareClick();

        void onCancelClick();

        void onReplayClick();
    }
}
