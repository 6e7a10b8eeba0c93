/*
 * Response model holding a mutable ArrayList of cashDetailDTOList entries; extends BaseResponse.
 */
package com.example.bean.Response

import java.util.ArrayList

data class CashDetailRespone (
    var cashDetailDTOList: ArrayList<cashDetailDTOList>
): BaseResponse()
