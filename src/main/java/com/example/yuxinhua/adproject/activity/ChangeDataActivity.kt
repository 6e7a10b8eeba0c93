/*
 * Edits profile fields. A back arrow closes the screen, and the confirm button checks the inputs
 * before reporting success and closing.
 */
package com.example.yuxinhua.adproject.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.example.BaseView.BaseActivity
import com.example.Utils.ToastUtils
import com.example.yuxinhua.adproject.R

class ChangeDataActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_data_activity)
        val title = findViewById(R.id.common_center_title) as TextView
        title.setText("修改资料")

        initClick()
    }


    fun initClick(){
        val left_back = findViewById(R.id.left_back) as ImageView
        left_back.setOnClickListener { view -> finish() }

        val comfit = findViewById(R.id.btn_comfit) as Button
        // Fields are checked in a fixed order: nickname, sex, birthday, phone, then
        // et_zfb_account. Only the first empty one is reported, so with the nickname filled and
        // sex blank, only the sex toast appears.
        comfit.setOnClickListener {
            val et_niceName = findViewById(R.id.et_niceName) as EditText
            // TextUtils.isEmpty rejects only a zero-length string, so input made only of spaces
            // passes.
            if (TextUtils.isEmpty(et_niceName.text.toString())){ ToastUtils.setToast(this, "昵称不能为空")}else{
                val et_sex = findViewById(R.id.et_sex) as EditText
                if (TextUtils.isEmpty(et_sex.text.toString())){ ToastUtils.setToast(this, "性别不能为空")}else{
                    val et_birthday = findViewById(R.id.et_birthday) as EditText
                    if (TextUtils.isEmpty(et_birthday.text.toString())){ ToastUtils.setToast(this, "生日不能为空")}else{
                        val et_phone = findViewById(R.id.et_phone) as EditText
                        if (TextUtils.isEmpty(et_phone.text.toString())){ ToastUtils.setToast(this, "手机号码不能为空")}else{
                            val et_zfb_account = findViewById(R.id.et_zfb_account) as EditText
                            if (TextUtils.isEmpty(et_zfb_account.text.toString())){ ToastUtils.setToast(this, "支付宝不能为空")}else{
                                // Success only shows a toast and closes. This method does not
                                // store or send the entered values.
                                ToastUtils.setToast(this, "修改成功")
                                finish()
                            }
                        }
                    }
                }
            }
        }

    }
}
