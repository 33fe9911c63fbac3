/*
 * Joins stored hotword keywords into one dash-separated string, and hides the soft keyboard for
 * the window that holds a given view.
 */
package com.garlenia.bjnews.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garlenia.bjnews.model.bean.HotwordLocalBean;

import java.util.List;

public class HotwordUtils {


    /**
     * 拼接本地存储的selectedHotwordList关键词字符串
     */
    public static String joinKeywords(List<HotwordLocalBean> selectedHotwordList){
        String keywords = "";

        if (selectedHotwordList == null || selectedHotwordList.size() == 0) {
            return keywords;
        }

        StringBuilder keywordsBuilder = new StringBuilder();

        for (HotwordLocalBean bean:selectedHotwordList){
            keywordsBuilder.append(bean.getKeyword());
            keywordsBuilder.append("-");
        }
        // The list is non-empty at this point, so there is always one trailing "-" to delete. For
        // keywords "a" and "b" the builder holds "a-b-" and ends as "a-b".
        keywordsBuilder.deleteCharAt(keywordsBuilder.length() - 1);
        keywords = keywordsBuilder.toString();
        return keywords;
    }

    /**
     * 隐藏输入法
     */
    public static void hideKeyboard(Context context,View editTextView){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token ties the hide request to that view's window. Flag 0 adds no
            // extra conditions on hiding.
            imm.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
        }
    }
}
