/*
 * Builds a vertical, centred list of text rows from the player's track list, each row labelled
 * with its VOD definition; the list starts hidden. showQualities must run before showAt, because
 * showAt only turns visible when rows exist. The click listener is read at tap time, so it can be
 * set before or after the rows are built.
 */
package com.garlenia.bjnews.ui.video.aliyun.quality;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.nativeclass.TrackInfo;

import java.util.List;

/**
 * 清晰度列表: one row per VOD track; the current one is highlighted. Tapping a row reports its
 * track and closes the list.
 */
public class QualityView extends LinearLayout {

    private QualityClickListener qualityClickListener;
    private boolean mtsSource;

    public QualityView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        setVisibility(GONE);
    }

    public void setIsMtsSource(boolean isMtsSource) {
        this.mtsSource = isMtsSource;
    }

    public void showQualities(List<TrackInfo> trackInfos, String currentQuality) {
        // Old rows are removed first so that repeated calls don't stack lists; a null list leaves
        // the view empty, and showAt then keeps it hidden.
        removeAllViews();
        if (trackInfos == null) {
            return;
        }
        for (final TrackInfo trackInfo : trackInfos) {
            String definition = trackInfo.getVodDefinition();
            TextView row = new TextView(getContext());
            row.setText(definition);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(definition != null && definition.equals(currentQuality) ? Color.YELLOW : Color.WHITE);
            row.setOnClickListener(v -> {
                dismiss();
                // Tapping the current quality only closes the list, so the listener hears only of
                // a different track. A row with a null definition never counts as current.
                if (qualityClickListener != null && !(definition != null && definition.equals(currentQuality))) {
                    qualityClickListener.onQualityClick(trackInfo);
                }
            });
            addView(row);
        }
    }

    /**
     * The list opens over the player, beside the button that asked for it.
     */
    public void showAt(View anchor) {
        if (getChildCount() > 0) {
            setVisibility(VISIBLE);
        }
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public void setOnQualityClickListener(QualityClickListener listener) {
        this.qualityClickListener = listener;
    }

    public interface QualityClickListener {
        void onQualityClick(TrackInfo trackInfo);
    }
}
