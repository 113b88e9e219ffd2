/*
 * Builds SGStartupPage with Robolectric on the default and xlarge screens. On the same page it
 * checks three things: which main activity it starts, the enabled state it leaves both main
 * activities in, and that it finishes.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Startup page: starts the main activity that fits the screen, disables the other and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class SGStartupPageTest {

    @Test
    public void phoneScreenStartsSmartphoneActivity() {
        this.assertStarts(SGActivitySmartphone.class, SGActivityTablet.class);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void largeScreenStartsTabletActivity() {
        this.assertStarts(SGActivityTablet.class, SGActivitySmartphone.class);
    }

    /**
     * The activity not started must read as disabled. The started one must keep the default state,
     * which means the page never set it, so enabling it explicitly would also fail this check.
     */
    private void assertStarts(Class<? extends Activity> started, Class<? extends Activity> disabled) {
        SGStartupPage page = Robolectric.buildActivity(SGStartupPage.class).setup().get();
        assertEquals(started.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        PackageManager packageManager = page.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packageManager.getComponentEnabledSetting(new ComponentName(page, disabled)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                packageManager.getComponentEnabledSetting(new ComponentName(page, started)));
        assertTrue(page.isFinishing());
    }
}
