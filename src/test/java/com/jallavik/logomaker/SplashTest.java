/*
 * Checks the splash screen under Robolectric. After setup, one ad load has been started, and five
 * seconds of main-looper time hide the progress bar and show the getstart view. Clicking getstart
 * requests permissions until they are granted, then starts MainActivity and finishes the splash.
 */
package com.jallavik.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.jallavik.logomaker.logodesigner.main.MainActivity;
import com.jallavik.logomaker.logodesigner.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void startsAdsOnceAndShowsGetStartedAfterFiveSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.getstart).getVisibility());
        // Exactly one log entry under this tag must exist right after setup, so the interstitial
        // load ran once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // Advances the paused main looper's clock, which runs the posts due within five seconds;
        // without it getstart stays GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.getstart).getVisibility());
    }

    @Test
    public void getStartedOpensHomeOnlyWithPermissions() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.getstart).performClick();
        // getNextStartedActivity removes the intent it returns, so the later check sees only what
        // the second click started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());
        assertEquals(2, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);

        // Grants the same set that AppFlow declares, so the second click passes the permission
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppFlow.PERMISSIONS);
        splash.findViewById(R.id.getstart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
