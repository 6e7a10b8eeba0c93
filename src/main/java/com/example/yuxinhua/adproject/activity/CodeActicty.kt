/*
 * Mirrors the text of the field `et` into a row of digit boxes, one character per box, and clears
 * the last filled box when the delete key is released. The boxes are found by position under
 * ll_root: each child is a LinearLayout with the digit TextView first and an underline View
 * second. setText, backFocus and setBackColor all depend on that layout. After each change,
 * setBackColor recolors the underlines to show which boxes are filled.
 */
package com.example.yuxinhua.adproject.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import com.example.BaseView.BaseActivity
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.ui.MyToast
import kotlinx.android.synthetic.main.code_activty.*

class CodeActicty : BaseActivity() {
    private var isFromdel = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var list = ArrayList<String>()
        setContentView(R.layout.code_activty)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Only non-empty text reaches the boxes. When the field becomes empty nothing is
            // written here, so boxes are emptied only through the delete-key path.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                list.clear()
                if (charSequence.length > 0) {
                    isFromdel = false
                    list.add(charSequence.toString())
                    setText(charSequence.toString())
                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        }
        // Returning false leaves the key event to the EditText, so it still deletes its own
        // character while a box is cleared here.
        val listener = View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_UP) {
                    backFocus()
                    setBackColor()
                }
            }
            false
        }
        et.addTextChangedListener(watcher)
        et.setOnKeyListener(listener)

    }



    private fun showKeyBoard() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, 0);
    }

    private fun setText(s: String) {
        // Fills boxes 1 to length with one character each; for example, "123" puts "1", "2" and
        // "3" into tv1 to tv3. Boxes past the length keep their old text, and text longer than six
        // characters changes no box.
        when (s.length) {
            1 -> {
                tv1.text = s.substring(0, 1)
            }
            2 -> {
                tv1.text = s.subSequence(0, 1)
                tv2.text = s.subSequence(1, 2)
            }
            3 -> {
                tv1.text = s.subSequence(0, 1)
                tv2.text = s.subSequence(1, 2)
                tv3.text = s.subSequence(2, 3)
            }
            4 -> {
                tv1.text = s.subSequence(0, 1)
                tv2.text = s.subSequence(1, 2)
                tv3.text = s.subSequence(2, 3)
                tv4.text = s.subSequence(3, 4)
            }
            5 -> {
                tv1.text = s.subSequence(0, 1)
                tv2.text = s.subSequence(1, 2)
                tv3.text = s.subSequence(2, 3)
                tv4.text = s.subSequence(3, 4)
                tv5.text = s.subSequence(4, 5)
            }
            6 -> {
                tv1.text = s.subSequence(0, 1)
                tv2.text = s.subSequence(1, 2)
                tv3.text = s.subSequence(2, 3)
                tv4.text = s.subSequence(3, 4)
                tv5.text = s.subSequence(4, 5)
                tv6.text = s.subSequence(5, 6)
            }
            else -> {

            }
        }

        setBackColor();
        ll_root.post(Runnable { })

    }


    // Clears the last non-empty digit box, scanning from the end
    private fun backFocus() {
        // Visits children childCount-2 down to 0, leaving out the last child. With 7 children it
        // checks indices 5 to 0, so the first non-empty box it finds is the rightmost filled one.
        var i = ll_root.childCount - 2
        for (x in (0..i).reversed()) {
            val textView = (ll_root.getChildAt(x) as LinearLayout).getChildAt(0) as TextView

            if (textView.text.length > 0) {
                textView.text = ""
                return
            }
        }
    }

    // Colors each box's underline by whether the box holds a digit
    fun setBackColor() {
        // Uses the same index range as backFocus. Each visited child must be a LinearLayout with
        // the text at index 0 and the underline at index 1, or the casts throw.
        var i = ll_root.childCount - 2
        for (x in (0..i).reversed()) {
            val textView = (ll_root.getChildAt(x) as LinearLayout).getChildAt(0) as TextView
            val bottomView: View = (ll_root.getChildAt(x) as LinearLayout).getChildAt(1)

            if (TextUtils.isEmpty(textView.text)) {
                bottomView.setBackgroundColor(Color.parseColor("#B5B5B5"))
            } else {
                bottomView.setBackgroundColor(Color.parseColor("#00ff00"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and replaces any earlier click listener on the row.
        ll_root.setOnClickListener { MyToast.show() }
    }
}
