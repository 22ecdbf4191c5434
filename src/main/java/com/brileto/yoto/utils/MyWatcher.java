/*
 * Trims a numeric input after each edit so that it fits the digit limits given at construction.
 */
package com.brileto.yoto.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制输入框中数字的位数：整数部分最多 integerDigits 位，小数部分最多 decimalDigits 位；
 * decimalDigits 为 0 时不允许输入小数点。例如 new MyWatcher(11, 0) 用于手机号。
 */
public class MyWatcher implements TextWatcher {

    private int integerDigits;
    private int decimalDigits;

    public MyWatcher(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 每次只删去超出的部分；删除会再次触发本方法，直到符合限制
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // E.g. with limits 3 and 2, "1234.5" loses the digit before the dot and becomes "123.5",
        // and "12.345" loses its last digit and becomes "12.34"; with decimalDigits 0, "12.3"
        // drops the dot and becomes "123".
        if (dot < 0) {
            if (text.length() > integerDigits) {
                s.delete(integerDigits, text.length());
            }
        } else if (decimalDigits == 0) {
            s.delete(dot, dot + 1);
        } else if (dot > integerDigits) {
            s.delete(integerDigits, dot);
        } else if (text.length() - dot - 1 > decimalDigits) {
            s.delete(dot + 1 + decimalDigits, text.length());
        }
    }
}
