/*
 * Test helpers shared by the Robolectric suites. serve starts a local server that answers each app
 * request from a file under stubs/api, points ApiClient at it and clears the database singleton,
 * so it must run before any activity is built. waitUntil pumps the main looper while polling a
 * condition; next and open follow the last started intent into a real activity; home drives the
 * app from the splash screen to the home screen.
 */
package com.jallavik.logomaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.jallavik.logomaker.logodesigner.callApi.ApiClient;
import com.jallavik.logomaker.logodesigner.create.DatabaseHandler;
import com.jallavik.logomaker.logodesigner.main.MainActivity;
import com.jallavik.logomaker.logodesigner.main.SplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared setup: a local server answering from the data of stubs/api, and the way through the app
 * from its start.
 */
public class AppFlow {
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};

    static MockWebServer serve() throws Exception {
        MockWebServer server = new MockWebServer();
        String base = server.url("/").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A templates .php request is a form POST; the body "cat_id=3&post_id=7" becomes
                // the file templates/3_7.json.
                String name = request.getPath().replace("/AdvLogoMaker/", "");
                if (name.endsWith(".php")) {
                    name = "templates/" + request.getBody().readUtf8().replaceAll("cat_id=(\\d+)&post_id=(\\d+)", "$1_$2") + ".json";
                }
                File file = new File("stubs/api", name);
                try {
                    byte[] body = Files.readAllBytes(file.toPath());
                    if (name.endsWith(".json")) {
                        body = new String(body).replace("http://localhost:8080/", base).getBytes();
                    }
                    return new MockResponse().setBody(new Buffer().write(body));
                } catch (Exception e) {
                    // Any file that is missing or unreadable becomes a 404, which the tests use to
                    // produce a server error.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        ApiClient.BASE_URL = base;
        // Cleared so the next activity builds a fresh handler for this test's database.
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "dbHandler", null);
        return server;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds; a timeout is not an error here, so the
        // caller's assertions decide.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs work that was posted just as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Builds the activity that the given one started last
    static Activity next(Activity from) {
        // If the click started nothing, the intent is null and this call fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = ReflectionHelpers.loadClass(AppFlow.class.getClassLoader(), intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Activity open(Activity from, int controlId) {
        from.findViewById(controlId).performClick();
        return next(from);
    }

    // From the launcher through Get Started to Home, once its first-launch work is done
    static MainActivity home() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper clock five seconds, so splash work delayed by up to that much runs
        // before Get Started is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainActivity home = (MainActivity) open(splash, R.id.getstart);
        waitUntil(() -> PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isSaleAndSportDataStored", false));
        return home;
    }
}
