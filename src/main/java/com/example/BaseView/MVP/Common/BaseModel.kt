/*
 * Marker interface with no members; the contract Model interfaces extend it as their common type.
 */
package com.example.BaseView.MVP.Common

interface BaseModel{

}
