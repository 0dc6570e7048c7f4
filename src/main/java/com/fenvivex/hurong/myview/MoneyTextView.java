/*
 * Shows an amount formatted with comma thousands separators and two decimals. The XML constructor
 * reads the initial value from the MoneyTextView styleable, falling back to "0". Every value
 * passes through SetMoneyType before display, and the literal "****" is shown unchanged.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenvivex.hurong.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class MoneyTextView extends AppCompatTextView {
    private TextView money_txt;
    private String moneytext = "0";

    public MoneyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextView);
        moneytext = mTypedArray.getString(0);
        if (moneytext == null) {
            moneytext = "0";
        }
        setMoneytext(moneytext);
    }

    /**
     * @param moneytext 金额文字，格式化后显示
     */
    public void setMoneytext(String moneytext) {
        this.setText(SetMoneyType(moneytext));
    }

    /**
     * 把金额格式化为千分位并保留两位小数，"****" 原样返回
     *
     * @param money 金额
     * @return 格式化后的金额
     */
    public String SetMoneyType(String money) {
        String result = "";
        // money must not be null, because equals is called on it outside the try.
        if (!money.equals("****")) {
            BigDecimal bd = null;
            try {
                // ROUND_UP rounds away from zero at the third decimal, so "1.231" becomes 1.24 and
                // "-1.231" becomes -1.24. Input that is not numeric lands in the catch and yields
                // "0.00".
                bd = new BigDecimal(money).setScale(2, BigDecimal.ROUND_UP);
                NumberFormat nf = NumberFormat.getInstance(Locale.US);
                // NumberFormat drops trailing zeros, so 1234.50 formats as "1,234.5" and 1000.00
                // as "1,000"; the checks below restore two decimals.
                result = nf.format(bd.doubleValue());
                if (!result.contains(".")) {
                    result = result + ".00";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "0.00";
            }
            try {
                int dianpostion = result.indexOf(".");
                int monrylenth = result.length();
                // A single digit after the point, as in "1,234.5", is padded to "1,234.50".
                if (monrylenth - dianpostion == 2) {
                    result = result + "0";
                }
            } catch (Exception e) {
            }
        } else {
            result = "****";
        }
        return result;
    }
}
