package com.telbero.android.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

/**
 * The README's start: under Robolectric, the Android host here, it does what the launcher does and
 * prints what came up. {@code -Dqualifiers=xlarge} gives it a tablet screen.
 */
@RunWith(Launcher.Host.class)
public class Launcher {

    /**
     * Robolectric with the screen qualifiers of the {@code qualifiers} system property, so that the
     * application is created on that screen.
     */
    public static class Host extends RobolectricTestRunner {

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class,
                    () -> new Config.Builder().setQualifiers(System.getProperty("qualifiers", "")).build()).build());
        }
    }

    @Test
    public void start() throws Exception {
        // SGApplication is already created from the manifest; the launcher opens the MAIN activity.
        Context app = RuntimeEnvironment.getApplication();
        Activity page = this.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity main = this.start(shadowOf(page).getNextStartedActivity());

        System.out.println("activity: " + main.getClass().getSimpleName());
        for (Field container : SGActivityMain.class.getDeclaredFields()) {
            System.out.println(container.getName() + ": " + (((View) container.get(main)).isShown() ? "visible" : "hidden"));
        }
        boolean dialog = ((SGActivityMain) main).getSupportFragmentManager().findFragmentByTag("SGServerConfigDialog") != null;
        System.out.println("server config dialog: " + (dialog ? "showing" : "none"));
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
