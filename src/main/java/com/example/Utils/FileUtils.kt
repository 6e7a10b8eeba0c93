package com.example.Utils

import android.graphics.Color
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.example.BaseView.BaseActivity

import java.io.File
import java.util.regex.Pattern

class FileUtils {
    companion object {
        private val APK_NAME = "adProdject.apk"

        /**
         * 判断SDCard是否存在
         */
        fun isSDcardExist(): Boolean {
            return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        }

        /**
         * The apk file: on external storage when mounted, else in the app cache dir. Its folder is
         * created when missing; the mkdirs result is not checked.
         */
        fun getDir(): File {
            val downLoadPath = StringBuilder()
            if (isSDcardExist()) {
                downLoadPath.append(Environment.getExternalStorageDirectory().absolutePath).append(File.separator).append("apk")
                    .append(File.separator).append(APK_NAME)
            } else {
                downLoadPath.append(BaseActivity.getContext().cacheDir.absolutePath).append(File.separator)
                    .append("apk").append(File.separator).append(APK_NAME)
            }
            val file = File(downLoadPath.toString())
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            return file
        }
        /**
         * 对指定的字符串中匹配关键字的部分高亮显示
         */
        fun highlightKeyword(str: String, key: String): SpannableString {
            val ss = SpannableString(str)

            // key is matched as plain text; an empty key highlights nothing.
            val p = Pattern.compile(Pattern.quote(key))
            val m = p.matcher(str)

            while (key.isNotEmpty() && m.find()) {
                //关键字匹配的起始位置和结束位置
                val start = m.start()
                val end = m.end()
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a match
                // uncolored.
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#3F51B5")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return ss
        }
    }
}
