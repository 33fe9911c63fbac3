package com.garlenia.bjnews.utils;

import com.norrovan.library.utils.CacheHelper;

public class LoginUtils {

    /**
     * Reads the "islogined" flag that login sets and logout clears in CacheHelper.
     */
    public static boolean isLoggedIn() {
        return CacheHelper.getBoolean("islogined", false);
    }
}
