/*
 * One task guide entry: a key/value pair, a sort order, a button label and a link.
 */
package com.example.bean.Response

data class TaskDetailInfo(
    val key: String,
    val value: String,
    val sort: Int,
    val buttonName: String,
    val linkUrl: String

)
