/*
 * Last screen in the chain; it reuses activity_main and only shows the current task id.
 */
package com.example.yuxinhua.adproject.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.example.yuxinhua.adproject.R;

public class ThreeActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView tv_frist= findViewById(R.id.tv_frist);
        // The label shows the task id returned by getTaskId().
        tv_frist.setText("SecActivity---------->" + getTaskId());
    }
}
