/*
 * Tests the home screen after a full launch. It covers the first-launch writing of seven sticker
 * files and one sample template with its components and text rows, and the skipping of that work
 * on later launches. It also covers permission and network checks on the controls, store links,
 * the exit dialog and ad requests. Each test gets a fresh server and database handler from setUp,
 * and count reads a table's row count through the app's own handler.
 */
package com.jallavik.logomaker;

import static com.jallavik.logomaker.AppFlow.home;
import static com.jallavik.logomaker.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.jallavik.logomaker.logodesigner.create.DatabaseHandler;
import com.jallavik.logomaker.logodesigner.create.TemplateInfo;
import com.jallavik.logomaker.logodesigner.main.Constants;
import com.jallavik.logomaker.logodesigner.main.LogoCatActivity;
import com.jallavik.logomaker.logodesigner.main.MainActivity;
import com.jallavik.logomaker.logodesigner.main.MyLogoActivity;
import com.jallavik.logomaker.logodesigner.main.SelectBGActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppFlow.serve();
    }

    private static long count(MainActivity home, String table) {
        return DatabaseUtils.queryNumEntries(DatabaseHandler.getDbHandler(home).getReadableDatabase(), table);
    }

    @Test
    public void firstLaunchWritesStickersAndSeedsTheSampleTemplateOnce() throws Exception {
        MainActivity home = home();
        File stickers = Constants.getSaveFileLocation("category1");
        assertEquals(7, stickers.list().length);
        assertTrue(new File(stickers, "bh7.png").length() > 0);
        // The sample template is one TEMPLATES row with four COMPONENT_INFO rows and eight
        // TEXT_INFO rows.
        assertEquals(1, count(home, "TEMPLATES"));
        assertEquals(4, count(home, "COMPONENT_INFO"));
        assertEquals(8, count(home, "TEXT_INFO"));

        int width = home.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, MainActivity.width);
        assertEquals(width, Constants.currentScreenWidth);
        // Stored positions are scaled from a 1080 design by the screen's shorter side; on a
        // 320-pixel-wide portrait screen the scale is 320/1080, so posX 816.9211 is kept as about
        // 242.05.
        float scale = Math.min(width, Constants.currentScreenHeight) / 1080f;
        SQLiteDatabase db = DatabaseHandler.getDbHandler(home).getReadableDatabase();
        try (Cursor text = db.rawQuery("SELECT posX, rotation, templateId FROM TEXT_INFO WHERE text = ?", new String[]{"10 % OFF"})) {
            text.moveToFirst();
            assertEquals(816.9211f * scale, text.getFloat(0), 0.01);
            // Rotation is stored unscaled, and the text belongs to template id 1.
            assertEquals(23.50966f, text.getFloat(1), 0.0001);
            assertEquals(1, text.getInt(2));
        }
    }

    @Test
    public void aStickerFolderThatCannotBeListedDoesNotCrashHome() throws Exception {
        File stickers = Constants.getSaveFileLocation("category1");
        // A plain file sits where the sticker folder should be, so writing stickers into it fails.
        stickers.getParentFile().mkdirs();
        assertTrue(stickers.createNewFile());
        // Built with create only, with no splash and no permissions granted by the test, then
        // polled for the seven per-sticker log entries.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
        // Each save fails, then checks the folder on the main looper
        waitUntil(() -> ShadowLog.getLogsForTag("testing").size() == 7);
        // The sleep and the last idle let the folder checks posted after the logs run before the
        // check that home is still open.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
    }

    @Test
    public void secondLaunchAddsNothingAndDropsOldFridayTemplatesOnce() throws Exception {
        MainActivity first = home();
        File sticker = new File(Constants.getSaveFileLocation("category1"), "bh1.png");
        // A marked modification time shows later whether the second launch rewrote the sticker.
        sticker.setLastModified(1000);
        // An install from before the sale and sport data, with a FRIDAY template
        PreferenceManager.getDefaultSharedPreferences(first).edit().putBoolean("isSaleAndSportDataStored", false).commit();
        DatabaseHandler dh = DatabaseHandler.getDbHandler(first);
        long friday = dh.insertTemplateRow(new TemplateInfo("raw_1", "b1", "1:1", "Background", "90", "FRIDAY", "", "", "o1", 1, 255));
        // Adds one FRIDAY template row and one text row for it on top of the sample data.
        dh.getWritableDatabase().execSQL("INSERT INTO TEXT_INFO (templateId, text) VALUES (?, ?)", new Object[]{friday, "FRIDAY"});

        MainActivity second = home();
        // The second launch leaves existing stickers untouched but, with the flag cleared, removes
        // the FRIDAY template and its text row, leaving the sample counts.
        assertEquals(1000, sticker.lastModified());
        assertEquals(1, count(second, "TEMPLATES"));
        assertEquals(4, count(second, "COMPONENT_INFO"));
        assertEquals(8, count(second, "TEXT_INFO"));
        // Nothing named FRIDAY remains, so a further delete reports false.
        assertFalse(dh.deleteTemplateInfo("FRIDAY"));
    }

    @Test
    public void createTemplatesAndMyLogosNeedPermissionsAndNetwork() throws Exception {
        MainActivity home = home();
        // With permissions and a network, each control opens its screen.
        assertTrue(AppFlow.open(home, R.id.lay_poster) instanceof SelectBGActivity);
        assertTrue(AppFlow.open(home, R.id.lay_template) instanceof LogoCatActivity);
        assertTrue(AppFlow.open(home, R.id.lay_photos) instanceof MyLogoActivity);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppFlow.PERMISSIONS);
        home.findViewById(R.id.lay_template).performClick();
        // With permissions denied, the templates control asks for both permissions instead of
        // opening a screen.
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppFlow.PERMISSIONS);
        // A null active network makes Config.isNetworkAvailable report false.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int control : new int[]{R.id.lay_poster, R.id.lay_template, R.id.lay_photos}) {
            shadowOf(home).clearNextStartedActivities();
            home.findViewById(control).performClick();
            assertEquals("internet connection required!", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void moreAppsRateAndShareOpenTheStoreLinkOnlyOnline() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.lay_more).performClick();
        // Online, More Apps opens the developer's store page, Rate opens the app's store page, and
        // Share opens a chooser wrapping text with the same link.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));
        home.findViewById(R.id.iv_rate).performClick();
        String link = "https://play.google.com/store/apps/details?id=com.jallavik.logomaker";
        assertEquals(link, shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Offline, each of the three controls only shows the toast.
        for (int control : new int[]{R.id.lay_more, R.id.iv_rate, R.id.iv_share}) {
            home.findViewById(control).performClick();
            assertEquals("internet connection required!", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeExitAndNoStays() throws Exception {
        MainActivity home = home();
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> no = new ArrayList<>();
        // The dialog's NO button is found by its text.
        dialog.getWindow().getDecorView().findViewsWithText(no, "NO", View.FIND_VIEWS_WITH_TEXT);
        no.get(0).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void homeRequestsTheInterstitialAndTheNativeAd() throws Exception {
        home();
        // AdsUtility logs under these tags on each failed load; the launch from splash to home is
        // expected to record three interstitial entries and one native entry.
        assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(1, ShadowLog.getLogsForTag("NativeAd").size());
    }
}
