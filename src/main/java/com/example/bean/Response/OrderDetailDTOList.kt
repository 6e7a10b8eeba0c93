/*
 * Data holder that extends BaseResponse and carries a mutable ArrayList of cashDetailDTOList
 * entries; its generated equals uses only that list, not BaseResponse fields.
 */
package com.example.bean.Response

import java.util.ArrayList

data class OrderDetailDTOList(
    var orderDetailDTOList: ArrayList<cashDetailDTOList>
) : BaseResponse()
