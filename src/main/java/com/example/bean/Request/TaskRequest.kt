/*
 * Holds mutable username, task and order ids; data-class equality ignores any BaseRequest state.
 */
package com.example.bean.Request

data class TaskRequest(
    var username: String,
    var taskId: String,
    var orderId: String,
) : BaseRequest()
