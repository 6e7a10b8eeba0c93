/*
 * BaseResponse subclass carrying one mutable name string; its generated equality compares only
 * name, ignoring inherited state.
 */
package com.example.bean.Response

data class ResultRespone(var name:String):BaseResponse()
