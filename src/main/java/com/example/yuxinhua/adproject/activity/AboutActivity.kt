/*
 * Shows the about screen with a fixed title and a back arrow that closes the activity.
 */
package com.example.yuxinhua.adproject.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.example.BaseView.BaseActivity
import com.example.yuxinhua.adproject.R

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_activity)
        val title = findViewById(R.id.common_center_title) as TextView
        title.setText("关于我们")
        val left_back = findViewById(R.id.left_back) as ImageView
        // Closing with finish() ends this activity, so the back arrow acts like the system back
        // key.
        left_back.setOnClickListener { finish() }
    }
}
