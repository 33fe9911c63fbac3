/*
 * Persists small values, Gson-serialized objects and lists in one private SharedPreferences file
 * held in a static field, and sets up a cache directory path. init must run before any other call:
 * until then prefs is null, getters return fixed fallbacks and every write is silently dropped.
 * Objects are stored under their class's fully qualified name, so saveObject and getObject pair up
 * per class, while lists use keys the caller chooses. All writes go through apply, so they reach
 * disk asynchronously.
 */
package com.norrovan.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheHelper {
    /**
     * Shared by every method and null until init. Once set it is never replaced, so a later init
     * with another Context keeps using the first file.
     */
    static SharedPreferences prefs;

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("bjnews", Context.MODE_PRIVATE);
        }
        
        // Runs on every init call, but the path itself is computed only the first time.
        initCacheDir(context);
    }

    public static int getInt(String key) {
        // -1 is returned both for a missing key and when init has not run.
        int v = -1;
        if (prefs != null) {
            v = prefs.getInt(key, -1);
        }
        return v;
    }

    public static long getLong(String key) {
        long v = 0;
        if (prefs != null) {
            v = prefs.getLong(key, 0);
        }
        return v;
    }

    public static String getString(String key) {
        String v = "";
        if (prefs != null) {
            v = prefs.getString(key, "");
        }
        return v;
    }
    
    public static String getStringOrDefault(String key, String defaultValue) {
        String v = "";
        // When init has not run, this returns "", not defaultValue.
        if (prefs == null) {
          return v;
        }
        v = prefs.getString(key, defaultValue);
        return v;
    }

    public static boolean getBooleanDefaultFalse(String key) {
        return getBoolean(key, false);
    }
    
    public static boolean getBoolean(String key, boolean defaultValue) {
        // Without prefs the result is false, whatever defaultValue is.
        boolean v = false;
        if (prefs != null) {
            v = prefs.getBoolean(key, defaultValue);
        }
        return v;
    }
    
    public static synchronized void putInt(String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static synchronized void putLong(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static synchronized void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static synchronized void remove(String key) {
        if (null != prefs) {
        	prefs.edit().remove(key).apply();
        }
    }
    
    public static synchronized void putBoolean(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void clearString(String key) {
        if (prefs != null) {
            // Stores "" rather than removing the key. getList then returns an empty list and
            // getObject returns null for it.
            prefs.edit().putString(key, "").apply();
        }
    }

    public static void saveObject(Object object) {
       // Overwrites any earlier object of the same class, because the key is only the class name.
       String json = new Gson().toJson(object);
       putString(classKey(object.getClass()), json);
    }

    public static String classKey(Class<?> clazz) {
       return clazz.getName();
    }

    // Empty lists are not stored
    public static <T> void putList(String key, List<T> list) {
        // Because empty and null lists are skipped, an earlier non-empty value under the same key
        // stays in place.
        if (prefs != null && list != null && list.size() > 0) {
            String json = new Gson().toJson(list);
            prefs.edit().putString(key, json).apply();
        }
    }

    // Stores the list even when it is empty
    public static <T> void putListUnchecked(String key, List<T> list) {
       if (prefs != null && list != null && list.size() >= 0) {
          String json = new Gson().toJson(list);
          prefs.edit().putString(key, json).apply();
       }
    }

    /**
     * Parses the stored text as a JSON array and converts each element to clazz one at a time. If
     * parsing fails midway, the exception is caught and the elements converted so far are
     * returned. A missing key or "" yields an empty list.
     */
    public static <T> List<T> getList(String key, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray rawArray = parser.parse(json).getAsJsonArray();
            for (JsonElement jsonElement : rawArray) {
                list.add(gson.fromJson(jsonElement, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> String getStoredJson(Class<T> clazz) {
       String json = getString(classKey(clazz));
       return TextUtils.isEmpty(json) ? "" : json;
    }

    /**
     * Returns null for a missing or blank entry, and also when Gson cannot convert the stored
     * JSON.
     */
    public static <T> T getObject(Class<T> clazz) {
       String json = getString(classKey(clazz));
       if (TextUtils.isEmpty(json)) {
          return null;
       }
       try {
          Gson gson = new Gson();
          return gson.fromJson(json, clazz);
       } catch (Exception ignored) {
          return null;
       }
    }

    /**
     * Removes every key in the file, including saved objects and lists.
     */
    public static void clearAll() {
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    /**
     * Filled by initCacheDir on its first call. Both branches end the path with a slash.
     */
    public static String cacheDir;

    public static void initCacheDir(Context context) {
        if (TextUtils.isEmpty(cacheDir)) {
            // When the context reports no external cache directory, the path is built as
            // Android/data/<package>/cache/ under external storage.
            if (context.getExternalCacheDir() == null) {
                cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" +
                        context.getPackageName() + "/cache/";
            } else {
                cacheDir = context.getExternalCacheDir().getAbsolutePath() + "/";
            }
        }
        File dir = new File(cacheDir);
        // The directory is created on every init call if it does not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

}
