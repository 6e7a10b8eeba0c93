/*
 * Mutable height and width pair defaulting to 1440 by 720, as strings.
 */
package com.example.bean.Request

data class screen_size(
    var height: String = "1440",
    var width: String = "720"
)
