/*
 * Wraps one queryAvailableTaskDTO in a BaseResponse subclass; the field is required.
 */
package com.example.bean.Response

data class TaskRespone(
    var queryAvailableTaskDTO: queryAvailableTaskDTO
): BaseResponse()
