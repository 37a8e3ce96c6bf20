/*
 * Starts the activity the manifest names as launcher, using the package's launch intent, lets five
 * seconds of main-looper time pass and prints whether getstart became visible; it asserts nothing.
 */
package com.jallavik.logomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start, not one of the tests: creates the manifest's launcher activity as Android
 * would and lets its splash run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jallavik.logomaker");
        // The activity class comes from the launch intent's component through Class.forName, so
        // none is named here; asSubclass throws if that class is not an Activity.
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        boolean ready = launcher.findViewById(R.id.getstart).getVisibility() == View.VISIBLE;
        System.out.println("Started " + launcher.getClass().getSimpleName() + (ready ? ": Get Started is shown" : ""));
    }
}
