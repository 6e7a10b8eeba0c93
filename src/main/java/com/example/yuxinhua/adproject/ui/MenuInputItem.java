package com.example.yuxinhua.adproject.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yuxinhua.adproject.R;

public class MenuInputItem extends LinearLayout {

    private TextView tvLable;
    private EditText etValue;
    private ViewGroup viewGroup;

    public MenuInputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews(context, attrs);
    }

    private void setUpViews(Context context, AttributeSet attrs) {
        viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.property_item_input, null);
        tvLable = (TextView) viewGroup.findViewById(R.id.tv_label);
        etValue = (EditText) viewGroup.findViewById(R.id.et_value);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemInputView);
        if (a.hasValue(4)) {
            tvLable.setVisibility(View.VISIBLE);
            tvLable.setText(a.getString(4));
        }
        if (a.hasValue(5)) {
            etValue.setText(a.getString(5));
        }
        if (a.hasValue(3)) {
            etValue.setHint(a.getString(3));
        }
        if (a.hasValue(0)) {
            etValue.setEnabled(a.getBoolean(0, true));
        }
        if (a.hasValue(1)) {
            etValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (a.hasValue(2)) {
            etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInteger(2, 100))});
        }

        a.recycle();
        addView(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public String getValue() {
        return etValue == null ? "" : etValue.getText().toString().trim();
    }

    public void setValue(String value) {
        if (etValue != null) {
            etValue.setText(value);
        }
    }

    public EditText getEditText() {
        return etValue;
    }
}
