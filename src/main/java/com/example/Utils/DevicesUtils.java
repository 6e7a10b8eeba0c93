/*
 * Static helpers that read device facts (Android release string, model, screen size in pixels and
 * display density from the context's resources) plus two string helpers: a Chinese-character check
 * and an MD5 hex digest. Nothing is cached, so each call reads Build or DisplayMetrics again.
 */
package com.example.Utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 设备信息工具类
 */
public class DevicesUtils {
    /**
     * Matches one character in U+4E00 to U+9FA5, and find() needs only one match anywhere, so
     * "abc中" gives true and "abc" gives false.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /** 字符串中是否含有中文 */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /** 32 位小写 MD5 */
    public static String MD5(String str) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, 32 characters in
                // all; the mask turns byte -1 into 255, printed as "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 系统版本号，如 "9" */
    public static String GetSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 手机型号 */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** 屏幕宽度（像素） */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（像素） */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 屏幕密度 */
    public static float getDevice_density(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Density is dpi divided by 160, so a 480 dpi screen gives 3.0.
        return metrics.density;
    }
}
