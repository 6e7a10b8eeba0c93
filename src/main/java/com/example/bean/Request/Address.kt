/*
 * Records x and y floats for a down point and an up point.
 */
package com.example.bean.Request

data class Address(
        var down_x: Float,
        var down_y: Float,
        var up_x: Float,
        var up_y: Float

)
