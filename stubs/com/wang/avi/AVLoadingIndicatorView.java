/*
 * Stand-in for the loading-animation library's AVLoadingIndicatorView: a plain view that only
 * shows and hides, with no animation.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
