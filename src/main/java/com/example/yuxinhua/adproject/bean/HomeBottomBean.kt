/*
 * Mutable data class holding a title, content, color string and integer id.
 */
package com.example.yuxinhua.adproject.bean

data class HomeBottomBean(var title:String,var content:String,var color:String,var id:Int)
