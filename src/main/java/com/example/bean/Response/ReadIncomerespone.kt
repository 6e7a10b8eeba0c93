/*
 * Immutable data holder carrying a single rmsg string, so equality and hashCode depend on rmsg
 * alone.
 */
package com.example.bean.Response

data class ReadIncomerespone(
    val rmsg: String
)
