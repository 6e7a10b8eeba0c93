package com.example.bean.Request

/**
 * id defaults to 0, so Styles() builds without arguments.
 */
data class Styles(var id:Int=0)
