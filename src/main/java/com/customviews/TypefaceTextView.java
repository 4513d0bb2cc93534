/*
 * Adds nothing to AppCompatTextView; its one constructor is the two-argument form that layout
 * inflation calls.
 */
package com.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView of the app's layouts.
 */
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
