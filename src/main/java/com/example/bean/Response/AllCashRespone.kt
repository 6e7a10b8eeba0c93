/*
 * Response model carrying a mutable ArrayList of cashAwardDTOList entries; extends BaseResponse.
 */
package com.example.bean.Response

import java.util.ArrayList

data class AllCashRespone (
    var cashAwardDTOList:ArrayList<cashAwardDTOList>
): BaseResponse()
