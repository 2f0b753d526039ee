/*
 * Builds a row of a minus button, a centred number and a plus button in code. value is the only
 * state, and setValue updates it and the text together. The buttons only report value to the
 * listener and never change it themselves.
 */
package com.ixrelin.pinche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity with "−" and "+" buttons (default 1). The buttons report the current value to the
 * listener, which decides the new value with setValue.
 */
public class NumberAddSubView extends LinearLayout {
    private final TextView number;
    private int value = 1;
    private OnButtonClickListenter listener;

    public interface OnButtonClickListenter {
        void onButtonAddClick(View view, int value);

        void onButtonSubClick(View view, int value);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        final Button sub = new Button(context);
        sub.setText("-");
        number = new TextView(context);
        number.setGravity(Gravity.CENTER);
        number.setMinEms(2);
        final Button add = new Button(context);
        add.setText("+");
        addView(sub);
        addView(number);
        addView(add);
        // Shows the default 1 before any listener is set.
        setValue(1);
        sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Without a listener, a tap does nothing. The listener must call setValue to
                    // change the number, and no bounds are applied here, so 0 or negative values
                    // are accepted.
                    listener.onButtonSubClick(sub, value);
                }
            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonAddClick(add, value);
                }
            }
        });
    }

    public void setOnButtonClickListenter(OnButtonClickListenter listener) {
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any int is stored as given and shown at once.
     */
    public void setValue(int value) {
        this.value = value;
        number.setText(String.valueOf(value));
    }
}
