package com.example.bean.Request

/**
 * Every field has a default, so Styles() builds without arguments.
 */
data class Styles(var id:Int=0, var type:Int=0, var size:Size?=null)
