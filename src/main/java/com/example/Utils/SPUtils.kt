/*
 * Stores and reads string, int and boolean values in the private "share_pre" preferences file. The
 * file is obtained once from BaseActivity.getContext() when the object is first used. Writes use
 * apply, so they are committed to memory at once and written to disk asynchronously.
 */
package com.example.Utils

import android.content.Context

import com.example.BaseView.BaseActivity

/**
 * SharedPreferences数据存储工具类
 */
object SPUtils {
    val sp = BaseActivity.getContext().
        getSharedPreferences("share_pre", Context.MODE_PRIVATE)
    /**
     * 保存String
     */
    fun setStringValue( key: String, value: String) {
        if (sp==null){
            return;
        }
        sp.edit().putString( key, value).apply();
    }

    /**
     * 获取String
     */
    fun getStringValue( key: String): String {
        if (sp==null){
            return "";
        }
        // A missing key reads as an empty string here, as -1 in getIntValue and as false in
        // getBooleanValue, so a stored -1 or false can't be told apart from an absent key.
        val value = sp.getString( key, "");
        return value;
    }

    /**
     * 保存int
     */
    fun setIntValue(  key: String, value: Int) {
        if (sp==null){
            return;
        }
        sp.edit().putInt( key, value).apply();
    }

    /**
     * 获取int
     */
    fun getIntValue( key: String): Int {
        if (sp==null){
           return -1;
        }
        return sp.getInt( key, -1);
    }

    /**
     * 保存boolean
     */
    fun setBooleanValue( key: String, value: Boolean) {
        if (sp==null){
            return;
        }
        sp.edit().putBoolean( key, value).apply();
    }

    /**
     * 获取boolean
     */
    fun getBooleanValue( key: String): Boolean {
        if (sp==null){
            return false
        }
        return sp.getBoolean( key, false);
    }
}
