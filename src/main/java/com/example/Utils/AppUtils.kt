/*
 * Reads device identity and app details: a UUID derived from device identifiers, the ANDROID_ID,
 * the version name, the brand and the IMEI. Methods without a Context parameter go through
 * BaseActivity.getContext(), so that context must be available before they are called. getMyUUID
 * falls back to ID() when the phone-state permission is not granted, and getDevice_imei returns
 * its default string in the same case.
 */
package com.example.Utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.telephony.TelephonyManager

import com.example.BaseView.BaseActivity

import java.net.URLEncoder
import java.util.UUID

class AppUtils {
    companion object {
        val SOURCE_FRIST="android"
        //手机的imei和设备号
        fun getMyUUID(context:Context?):String{
            // A null context yields an empty string instead of an exception.
            if (context==null){
                return ""
            }
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without READ_PHONE_STATE the device and SIM identifiers can't be read, so only
                // the ANDROID_ID is returned.
                return ID()
            }
            // Prefixing "" turns a null identifier into the text "null", so hashCode below never
            // sees null.
            val tmDevice: String = "" + tm.deviceId
            val tmSerial: String = "" + tm.simSerialNumber
            val androidId: String = "" + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // The ANDROID_ID hash fills the high 64 bits; the device hash shifted left 32, ORed
            // with the serial hash, fills the low 64 bits. For example, hashes 1 and 2 give low
            // bits 0x0000000100000002.
            val deviceUuid = UUID(
                androidId.hashCode().toLong(),
                tmDevice.hashCode().toLong() shl 32 or tmSerial.hashCode().toLong()
            )

            return deviceUuid.toString()
        }
        //获取设备的 ANDROID_ID
        fun ID():String{
            val android_id = Settings.Secure.getString(
                BaseActivity.getContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            return android_id;
        }
        fun getVersion():String{
            val  packageManager = BaseActivity.getContext().getPackageManager()
            // 按当前应用的包名获取版本名
            val  packInfo = packageManager.getPackageInfo(BaseActivity.getContext().getPackageName(),0)
            val  version = packInfo.versionName
            return version;
        }

        fun getAndroid_id(context: Context):String{
            val android_id = Settings.System.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            return android_id;
        }
        fun getBrand():String {
            val brand = Build.BRAND
            // When DevicesUtils.isChinese reports true, the brand is URL-encoded as UTF-8 so it
            // travels as ASCII; other brands are returned unchanged.
            if (DevicesUtils.isChinese(brand)) {
                val encode = URLEncoder.encode(brand, "UTF-8")
                return encode;
            }
            return brand;
        }
        @SuppressLint("HardwareIds")
        fun getDevice_imei(context:Context):String {
            var tm=context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var imei="000000000"
            // The IMEI is read only on API 26 or higher with the permission granted; otherwise the
            // preset string is returned.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imei=tm.imei
                }
            }
            return imei;
        }
    }
}
