/*
 * Hashes strings with MessageDigest and renders the digest as lowercase hexadecimal, two
 * characters per byte.
 */
package com.norrovan.library.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    /**
     * 获取SHA摘要之256
     */
    public static String sha256(String str) {

        return digest(str, "SHA-256");
    }

    /**
     * 获取SHA摘要之512
     */
    public static String sha512(String str) {
        return digest(str, "SHA-512");

    }

    /**
     *
     * @param value 需要计算摘要的字符串，为空时返回null
     * @param algorithm 具体算法
     *
     * */
    private static String digest(String value, String algorithm) {
        // Stays null for null or empty input, and also when the platform lacks the requested
        // algorithm.
        String resultString = null;
        try {
            if (value != null && value.length() > 0) {    //如果该值不为空， 则获取该值的摘要值
                MessageDigest digest = MessageDigest.getInstance(algorithm);   // 使用消息摘要算法 获取值
                // getBytes() uses the platform default charset, so non-ASCII text hashes as those
                // bytes.
                digest.update(value.getBytes());  //明文必须是字节类型的
                byte[] result = digest.digest();    //获取摘要

                StringBuffer sb = new StringBuffer();   //把摘要转换成十六进制字符串
                for (int i = 0; i < result.length; i++) {
                    // Masking with 0xff maps a negative byte into 0-255. For example, byte -1
                    // becomes "ff", and byte 10 becomes "a", which the check below pads to "0a".
                    String hexString = Integer.toHexString(0x00ff & result[i]);

                    if (hexString.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(hexString);
                }
                resultString = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultString;

    }


    public static String md5(String pwd, boolean part) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            // A null pwd throws NullPointerException, while an empty string is hashed normally.
            byte[] bys = messageDigest.digest(pwd.getBytes());

            StringBuffer sb = new StringBuffer();

            for (byte by : bys) {
                int num = by & 0xff;
                String str = Integer.toHexString(num);

                if (str.length() == 1) {
                    sb.append("0");
                }

                sb.append(str);
            }
            // An MD5 digest is 16 bytes, which is 32 hex characters; with part set, only the first
            // 30 are kept.
            return part ? sb.toString().substring(0, 30) : sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
