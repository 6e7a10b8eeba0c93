/*
 * Screen that inflates activity_main and hooks up two interactions. A click on the DragView goes
 * to its own callback interface and only writes a log line. A tap on tv_text opens SecActivity
 * through an explicit intent.
 */
package com.example.yuxinhua.adproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.yuxinhua.adproject.R;
import com.example.yuxinhua.adproject.ui.DragView;

public class FristActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView tv_frist= findViewById(R.id.tv_frist);
        DragView dragView= findViewById(R.id.dragview);

        // DragView reports clicks through its own onClickCallBack interface, so the handler is
        // registered with setOnClickCallBack rather than setOnClickListener.
        dragView.setOnClickCallBack(new DragView.onClickCallBack() {
            @Override
            public void onClick(View view) {
                Log.i("debug3", "onClick: -------->");
            }
        });
        TextView tv_text= findViewById(R.id.tv_text);
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An explicit intent naming the target class; SecActivity must be declared in the
                // manifest for this to start.
                startActivity(new Intent(FristActivity.this,SecActivity.class));
            }
        });
    }
}
