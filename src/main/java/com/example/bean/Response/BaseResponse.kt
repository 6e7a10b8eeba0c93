/*
 * Empty open class that several response models extend as a common supertype.
 */
package com.example.bean.Response

open class BaseResponse {
}
