/*
 * Reads back, through SGLibrary's static getters, each value that application start handed to
 * initialize, with one assert per argument. Robolectric makes the application afresh for each
 * test, so the xlarge case gets its own start on a large screen.
 */
package com.telbero.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.core.SGLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * App start: Robolectric creates SGApplication from the manifest, which configures the library.
 */
@RunWith(RobolectricTestRunner.class)
public class SGApplicationTest {

    @Test
    public void handsTheLibraryTheResourceConfig() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SGApplication);
        assertEquals("placeholder-server-api-key", SGLibrary.getServerApiKey());
        // assertSame needs the very object that SGClientContentProvider keeps, not just an equal
        // one.
        assertSame(SGClientContentProvider.getClientProvider(), SGLibrary.getClientProvider());
        assertEquals("placeholder-code-base", SGLibrary.getCodeBase());
        assertFalse(SGLibrary.isDebugMode());
        assertFalse(SGLibrary.isTablet());
        assertEquals("placeholder-app-identifier", SGLibrary.getAppIdentifier());
        assertEquals("https://api.storefront.example/", SGLibrary.getApiUrl());
        assertEquals("1.0", SGLibrary.getVersion());
    }

    /**
     * With the xlarge qualifier Robolectric starts the app on a large screen, and the library must
     * then report a tablet.
     */
    @Test
    @Config(qualifiers = "xlarge")
    public void largeScreenIsTablet() {
        assertTrue(SGLibrary.isTablet());
    }
}
