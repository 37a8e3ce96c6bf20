/*
 * Splash screen that runs three independent flows. A 5-second countdown keeps a progress bar up
 * and then reveals the start button. Consent gathering leads to a single initialization of the
 * Mobile Ads SDK once ads may be requested. The start button opens MainActivity only when the
 * camera and image-reading permissions chosen by API level in onCreate are held. The SDK can be
 * reached both from the consent callback and from an immediate check, and an AtomicBoolean lets
 * only the first of these initialize it.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logodesigner.utility.AdsUtility;
import com.jallavik.logomaker.logodesigner.utility.GoogleMobileAdsConsentManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private Button getStart;

    private static final int READ_STORAGE_PERMISSION_REQUEST = 123;
    private static final long COUNTER_TIME_MILLISECONDS = 5000;
    private static final String LOG_TAG = "SplashActivity";
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    String[] perms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // From Android 13 (TIRAMISU) onward, image reading is requested as READ_MEDIA_IMAGES;
        // older versions use READ_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            perms = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
        }
        // The timer starts before getStart is assigned below. This works because onFinish runs on
        // the main thread five seconds later, by which time onCreate has set getStart.
        createTimer(COUNTER_TIME_MILLISECONDS);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w(
                                LOG_TAG,
                                String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }

                    // Runs when consent gathering completes, with or without an error; an error is
                    // only logged, and the SDK still starts whenever canRequestAds reports true.
                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }
                });

        // Attempts to load ads using consent obtained in a previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        getStart = findViewById(R.id.getstart);
        getStart.setOnClickListener(v -> {
            startMainActivity();
        });

    }

    private void createTimer(long millisInFuture) {
        final ProgressBar progressBar = findViewById(R.id.progressBar);

        // shows the progress bar until the timer ends, then reveals the start button
        CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            // Called about once per second during the 5000 ms countdown; each call only keeps the
            // bar visible.
            public void onTick(long millisUntilFinished) {
                progressBar.setVisibility(View.VISIBLE);
            }

            public void onFinish() {
                progressBar.setVisibility(View.GONE);
                getStart.setVisibility(View.VISIBLE);

            }
        };
        countDownTimer.start();
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so the first caller sees false and continues while
        // every later caller returns here. For example, if the immediate check in onCreate
        // initializes the SDK, the later consent callback stops at this point.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);

        AdsUtility.InterstitialAdmob(SplashActivity.this);


    }


    public void startMainActivity() {

        // hasPermissions requires every entry of perms to be granted; if any is missing, the
        // request dialog is shown and nothing is launched.
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();

            // The interstitial is shown after MainActivity has been started and this activity
            // finished, and only when consent allows ads.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                AdsUtility.showInterstitialAds(SplashActivity.this);
            }

        } else {
            // Ask for the required permissions
            EasyPermissions.requestPermissions(this, "Our App Requires a permission to read and write images ",
                    READ_STORAGE_PERMISSION_REQUEST, perms);
        }

    }

    /**
     * Both permission callbacks do nothing, so granting permissions does not launch MainActivity;
     * the user has to tap the start button again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
