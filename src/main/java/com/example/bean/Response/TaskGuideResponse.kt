/*
 * Extends BaseResponse with a list of task guide entries held as TaskDetailInfo items.
 */
package com.example.bean.Response

data class TaskGuideResponse(
    val  guideDetails:List<TaskDetailInfo>
):BaseResponse()
