package com.garlenia.bjnews.utils;

import java.util.List;

public class ListUtils {

    /**
     * True for a null or an empty list.
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
