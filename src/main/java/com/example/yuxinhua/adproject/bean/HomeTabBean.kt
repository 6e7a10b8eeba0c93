/*
 * Mutable data class pairing a name with an integer id.
 */
package com.example.yuxinhua.adproject.bean

data class HomeTabBean (var name:String,var id:Int)
