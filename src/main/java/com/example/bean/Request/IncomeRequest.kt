/*
 * Request carrying an order id and a task id, extending BaseRequest.
 */
package com.example.bean.Request

data class IncomeRequest(
    val orderId: String,
    val taskId: String
):BaseRequest()
