/*
 * Stand-in for the storefront library's push handler type (the library is not to be had here).
 */
package com.telbero.android.lib.push;

/**
 * Marks the app's component that handles push messages.
 */
public interface SGPushMessageHandler {
}
