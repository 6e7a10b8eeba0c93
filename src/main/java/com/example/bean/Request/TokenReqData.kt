/*
 * Wraps one mutable token string and, unlike its siblings, extends nothing.
 */
package com.example.bean.Request

data class TokenReqData(var token: String)
