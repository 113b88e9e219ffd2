/*
 * Stand-in for the storefront library's SGInterjectionOverlay view (the library is not to be had here).
 */
package com.telbero.android.lib.view.custom.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The library's overlay above the storefront: a plain {@link FrameLayout} that layouts can hold.
 */
public class SGInterjectionOverlay extends FrameLayout {

    public SGInterjectionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
