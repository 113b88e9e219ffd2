/*
 * Stand-in for the storefront library's SGSplashScreenContainer view (the library is not to be had here).
 */
package com.telbero.android.lib.view.custom.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The library's splash screen: a plain {@link FrameLayout} that layouts can hold.
 */
public class SGSplashScreenContainer extends FrameLayout {

    public SGSplashScreenContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
