/*
 * Holds backend and news base addresses plus a mutable BASE_CHANGE value.
 */
package com.example.Config

object AppContent {
    val baseTouUrl="https://www.news-feed.example/api/cat_last_news/"
    val baseUrl="http://www.app-backend.example/"
    val baseUrl_uat="http://uat.app-backend.example/"
    var BASE_CHANGE=0;
}
