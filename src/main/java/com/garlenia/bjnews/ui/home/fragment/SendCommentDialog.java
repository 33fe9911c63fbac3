/*
 * Shows a comment-entry dialog pinned to the bottom of the screen at full width, opens the soft
 * keyboard on it, and passes the trimmed text to a CommentListener. Callers set the listener, and
 * optionally a hint, before the dialog is shown, because onCreateDialog reads the stored hint and
 * the click, key and dismiss handlers call the listener without checking it. The text is submitted
 * either by tapping the send view or by releasing Enter. A text watcher keeps an "n/200" counter
 * current and switches the send view's colour between grey and the theme colour. Every dismissal,
 * including a touch outside the dialog, ends with listener.dismiss().
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;

/**
 * 底部弹出输入
 */

public class SendCommentDialog extends DialogFragment {
  /**
   * Receives submit and dismiss calls. It is used without a null check, so setListener must come
   * before the user can send or close the dialog.
   */
  private CommentListener listener;
  private InputMethodManager inputMethodManager;
  /**
   * The hint is stored here so that a setHint call made before onCreateDialog still reaches the
   * EditText once that view exists.
   */
  private String hint;
  
  /**
   * These views are null until onCreateDialog finds them, and textWatcher depends on lengthInfo,
   * hintText and sendButton being set by then.
   */
  TextView lengthInfo;
  EditText contentInput;
  TextView hintText;
  TextView sendButton;
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_send_comment);
    dialog.setCanceledOnTouchOutside(true);
    // The gravity and width changes only take effect through setAttributes. Without them the
    // dialog would use the window defaults of the BottomDialog style.
    Window window = dialog.getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.gravity = Gravity.BOTTOM;
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      window.setAttributes(params);
    }
    
    contentInput = dialog.findViewById(R.id.et_input_content);
    // A null or empty hint leaves the hint defined in the layout unchanged.
    if (!TextUtils.isEmpty(hint)) {
      contentInput.setHint(hint);
    }
    
    lengthInfo = dialog.findViewById(R.id.tv_length_info);
    hintText = dialog.findViewById(R.id.tv_hinttext);
    sendButton = dialog.findViewById(R.id.iv_send);
    // Inside SendCommentActivity, a non-empty value from getReplyUserName replaces any hint from
    // setHint with "回复" plus that value. hintText is hidden either way.
    if (getActivity() instanceof SendCommentActivity) {
      String replay = ((SendCommentActivity) getActivity()).getReplyUserName();
      if (!TextUtils.isEmpty(replay)) {
        contentInput.setHint("回复" + replay);
        hintText.setVisibility(View.GONE);
      } else {
        hintText.setVisibility(View.GONE);
      }
    }
    
    // Clearing the text fires textWatcher, which sets the counter back to "0/200" and the send
    // colour to grey. It does not close the dialog.
    dialog.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        contentInput.setText("");
      }
    });
    dialog.findViewById(R.id.iv_send).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The text is trimmed, so input made only of whitespace reaches submit as an empty string.
        // No emptiness check happens before submit.
        String content = contentInput.getText().toString().trim();
        listener.submit(content);
      }
    });
    
    // The watcher is attached last, so lengthInfo keeps its text from the layout until the first
    // edit.
    setupInput();
    contentInput.addTextChangedListener(textWatcher);
    return dialog;
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    // This runs for every kind of dismissal, whether it is a touch outside the dialog, a back
    // press or an explicit dismiss.
    super.onDismiss(dialog);
    listener.dismiss();
  }
  
  public void setListener(CommentListener listener) {
    this.listener = listener;
  }
  
  /**
   * Calling this after the dialog exists also replaces a "回复" reply hint that was set at creation
   * time.
   */
  public void setHint(String hint) {
    this.hint = hint;
    if (contentInput != null) {
      contentInput.setHint(hint);
    }
  }
  
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    
    }
    
    @Override
    public void afterTextChanged(Editable editable) {
      // The counter is the current length over 200, so "hello" shows "5/200". Nothing in this
      // class stops input from going past 200.
      lengthInfo.setText(editable.length() + "/200");
      // Only the colour changes here. The send view stays clickable even when the text is empty.
      if (TextUtils.isEmpty(editable.toString())) {
        hintText.setVisibility(View.GONE);
        sendButton.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.color_A9A9A9));
      } else {
        hintText.setVisibility(View.GONE);
        sendButton.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.color_themecolor));
      }
    }
  };
  
  public interface CommentListener {
    void submit(String text);
    
    void dismiss();
  }
  
  private void setupInput() {
    contentInput.setFocusable(true);
    contentInput.setFocusableInTouchMode(true);
    contentInput.requestFocus();
    // Show the soft keyboard once the layout is ready; stop listening after it succeeds.
    contentInput.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // This is read on each layout pass, inside the callback, where the fragment's activity
            // is available.
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
              // If showSoftInput returns false, the listener stays registered and tries again on
              // every later layout pass.
              if (inputMethodManager.showSoftInput(contentInput, 0)) {
                contentInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              }
            }
          }
        });
    
    contentInput.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only ACTION_UP submits, so one Enter press gives one submit instead of two. Returning
        // false lets the EditText go on to handle the key itself.
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
          String content = contentInput.getText().toString().trim();
          listener.submit(content);
        }
        return false;
      }
    });
  }
}
