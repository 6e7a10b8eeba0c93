/*
 * Request carrying a username on top of BaseRequest's common fields.
 */
package com.example.bean.Request

data class BannerRequest(var username: String) : BaseRequest()
