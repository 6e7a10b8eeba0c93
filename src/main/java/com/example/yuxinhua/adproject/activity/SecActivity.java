/*
 * Second screen in the chain, reusing the activity_main layout. It labels itself with the current
 * task id and opens ThreeActivity when tv_text is tapped.
 */
package com.example.yuxinhua.adproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.example.yuxinhua.adproject.R;

public class SecActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView tv_frist= findViewById(R.id.tv_frist);
        // getTaskId() returns the id of the task this activity runs in, which lets the screens in
        // the chain be compared.
        tv_frist.setText("SecActivity---------->" + getTaskId());
        TextView tv_text= findViewById(R.id.tv_text);
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continues the chain to ThreeActivity with an explicit intent.
                startActivity(new Intent(SecActivity.this,ThreeActivity.class));
            }
        });
    }
}
