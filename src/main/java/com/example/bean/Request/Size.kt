/*
 * Holds a height and width as strings, both required, with no defaults.
 */
package com.example.bean.Request

data class Size(var height:String,var width:String)
