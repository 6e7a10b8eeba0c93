/*
 * Computes the SHA1 of the app's first signing certificate as uppercase hex bytes joined by
 * colons, and compares it with realCer. If the package lookup fails or there is no signature, the
 * check fails.
 */
package com.example.yuxinhua.adproject.utils

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * 签名校验：应用签名证书的 SHA1（大写十六进制，冒号分隔）与 realCer 一致才通过；
 * 取不到签名时不通过
 */
class AppCheckSignUtils(private val context: Context, private val realCer: String) {

    fun check(): Boolean {
        val cer = getCertificateSHA1() ?: return false
        // The comparison ignores case and trims realCer, so " ab:cd " matches "AB:CD".
        return cer.equals(realCer.trim(), ignoreCase = true)
    }

    private fun getCertificateSHA1(): String? = try {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // A 20-byte SHA1 gives 20 pairs joined by 19 colons, 59 characters in all.
        info.signatures?.firstOrNull()?.let { signature ->
            MessageDigest.getInstance("SHA1").digest(signature.toByteArray()).joinToString(":") { String.format("%02X", it) }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
