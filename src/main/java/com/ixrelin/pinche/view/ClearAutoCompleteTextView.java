/*
 * An AppCompatAutoCompleteTextView that adds only a shake and is built from XML attributes.
 */
package com.ixrelin.pinche.view;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/** An address field that offers suggestions while typing, with a shake for bad input. */
public class ClearAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public ClearAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShakeAnimation() {
        // Sways between 10 px left and 10 px right five times over 1000 ms, 200 ms per cycle, and
        // ends where it started.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
