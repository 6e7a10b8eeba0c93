/*
 * Wraps a single App value and carries nothing else.
 */
package com.example.bean.Request

data class Media(
    var app: App
)
