/*
 * A ScrollView with no added behaviour, built only from XML attributes.
 */
package com.ixrelin.pinche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The product form's scrolling page. */
public class MyScrollView extends ScrollView {
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
