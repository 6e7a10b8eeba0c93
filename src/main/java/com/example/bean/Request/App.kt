/*
 * Describes the app by package name, version and version code, all defaulted strings.
 */
package com.example.bean.Request

data class App(
        var package_name: String = "com.example.demo.adproject",
        var version_id: String = "2.0",
        var versioncode_id: String = 2.toString()
)
