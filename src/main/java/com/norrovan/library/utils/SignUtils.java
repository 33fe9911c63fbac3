/*
 * Builds request signatures from a parameter map. buildSortedQuery turns the map into a canonical
 * upper-case query string, a secret suffix is appended, and the result goes through MD5 twice. The
 * two sign methods differ only in which key they append and where they print intermediate values.
 */
package com.norrovan.library.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SignUtils {
    public static String signKeyPrimary = "YOUR_PRIMARY_SIGN_KEY";
    public static String signKeyAlternate = "YOUR_ALTERNATE_SIGN_KEY";

    public static String signWithPrimaryKey(Map<String, String> paramsMap) {
        // Worked case: {"b":"x","a":"y"} gives "A=Y&B=X" plus the key. Its MD5 is cut to 30 hex
        // characters, and that 30-character string is hashed again in full, giving a 32-character
        // signature.
        String newStr = buildSortedQuery(paramsMap) + signKeyPrimary;
        Logger.logPair("--newStr--", "" + newStr);
        //对字符串做MD5                              //因为需要部分截取设置为true
        String md5Str = HashUtils.md5(newStr, true);
        Logger.logPair("--md5Str--", "" + md5Str);
        String md5SecnondStr = HashUtils.md5(md5Str, false);
        Logger.logPair("--md5SecnondStr--", "" + md5SecnondStr);
        return md5SecnondStr;
    }

    public static String signWithAlternateKey(Map<String, String> paramsMap) {
        String query = buildSortedQuery(paramsMap);
        String newStr = query + signKeyAlternate;
        System.out.println("--newStr--" + query);
        String md5Str = HashUtils.md5(newStr, true);
        System.out.println("--md5Str--" + md5Str);
        String md5SecnondStr = HashUtils.md5(md5Str, false);
        System.out.println("--md5SecnondStr--" + md5SecnondStr);
        return md5SecnondStr;
    }

    public static String buildSortedQuery(Map<String, String> params) {

        try {
            List<Map.Entry<String, String>> infoIds = new ArrayList<>(params.entrySet()); //全部转变成list
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {     //做自定义的排序
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {    //按键排序
                    // Keys are ordered by case-sensitive String.compareTo before being
                    // upper-cased. So "B" sorts ahead of "a", and the output starts "B=...&A=...".
                    return (o1.getKey().toString().compareTo(o2.getKey()));
                }
            });

            StringBuilder sb = new StringBuilder();    //核心代码，构造出params1

            for (Map.Entry<String, String> id : infoIds) {    //获取排序过后的数据。
                    // Entries with an empty key are left out of the query.
                    if (TextUtils.isEmpty(id.getKey())) {
                        continue;
                    }

                    String key = id.getKey();    //键
                    String value = id.getValue();   //值

                    sb.append(key.toUpperCase() + "=" + value.toUpperCase()); //键值都转换为大写
                    sb.append("&");    //拼接字符串
                }

            String params1 = sb.toString();

            if (!params1.isEmpty()) {
                // Strips the trailing "&"; an empty map yields an empty string.
                params1 = params1.substring(0, params1.length() - 1);
            }

            return params1;
        } catch (Exception e) {
            // Any exception, such as a null value failing toUpperCase, makes the method return
            // null.
            e.printStackTrace();
            return null;
        }
    }
}
