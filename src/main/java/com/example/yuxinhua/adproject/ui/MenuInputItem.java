/*
 * Compound input row that inflates a label and an editable value field and configures them from
 * the ItemInputView attributes in XML. Each attribute is applied only when present, so absent ones
 * leave the inflated layout's defaults. getValue, setValue and getEditText give callers access to
 * the field afterwards.
 */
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
        // Inflated with a null parent, so its own root layout params are dropped; addView at the
        // end supplies full width and wrapped height instead.
        viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.property_item_input, null);
        tvLable = viewGroup.findViewById(R.id.tv_label);
        etValue = viewGroup.findViewById(R.id.et_value);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemInputView);
        if (a.hasValue(R.styleable.ItemInputView_itemLabel)) {
            // The label is made visible only when itemLabel is set.
            tvLable.setVisibility(View.VISIBLE);
            tvLable.setText(a.getString(R.styleable.ItemInputView_itemLabel));
        }
        if (a.hasValue(R.styleable.ItemInputView_itemValue)) {
            etValue.setText(a.getString(R.styleable.ItemInputView_itemValue));
        }
        if (a.hasValue(R.styleable.ItemInputView_itemHint)) {
            etValue.setHint(a.getString(R.styleable.ItemInputView_itemHint));
        }
        if (a.hasValue(R.styleable.ItemInputView_itemEnabled)) {
            etValue.setEnabled(a.getBoolean(R.styleable.ItemInputView_itemEnabled, true));
        }
        // Presence of itemPassword alone turns on masking; its value is not read.
        if (a.hasValue(R.styleable.ItemInputView_itemPassword)) {
            etValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (a.hasValue(R.styleable.ItemInputView_itemMaxLength)) {
            // Replaces any input filters the layout set, so the length limit becomes the field's
            // only filter.
            etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInteger(R.styleable.ItemInputView_itemMaxLength, 100))});
        }

        // Recycled before addView; no attribute is read after this point.
        a.recycle();
        addView(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public String getValue() {
        // Returns trimmed text, so leading and trailing spaces the user typed are dropped; returns
        // "" when the field was not found.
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
