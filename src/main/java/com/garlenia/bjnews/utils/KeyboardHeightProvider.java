package com.garlenia.bjnews.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a window's content view for the soft keyboard. The keyboard counts as shown when the
 * visible part of the window is more than a quarter of the screen shorter than the root view;
 * listeners hear each change between shown and hidden (and a new height while shown).
 */
public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    private final View rootView;

    private final List<KeyboardListener> listeners = new ArrayList<>();

    private final Rect visibleFrame = new Rect();

    private int keyboardHeight = 0;

    public KeyboardHeightProvider(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addKeyboardListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = rootView.getRootView().getHeight();
        int height = screenHeight - visibleFrame.bottom;
        boolean shown = height > screenHeight / 4;
        if (shown && height != keyboardHeight) {
            keyboardHeight = height;
            for (KeyboardListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardShown(height);
            }
        } else if (!shown && keyboardHeight != 0) {
            keyboardHeight = 0;
            for (KeyboardListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardHidden();
            }
        }
    }
}
