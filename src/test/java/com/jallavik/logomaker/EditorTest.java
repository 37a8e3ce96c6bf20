/*
 * Tests the logo editor reached from the picker's first background. It checks how the editor shows
 * the image sharp and blurred on a square canvas. It checks how the background is swapped for
 * another image or a colour through screens started for a result. It also checks saving a PNG that
 * My Logos then lists.
 */
package com.jallavik.logomaker;

import static com.jallavik.logomaker.AppFlow.home;
import static com.jallavik.logomaker.AppFlow.next;
import static com.jallavik.logomaker.AppFlow.open;
import static com.jallavik.logomaker.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.logomaker.logodesigner.callApi.ApiClient;
import com.jallavik.logomaker.logodesigner.main.Constants;
import com.jallavik.logomaker.logodesigner.main.LogoActivity;
import com.jallavik.logomaker.logodesigner.main.MainActivity;
import com.jallavik.logomaker.logodesigner.main.SelectBGActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Before
    public void setUp() throws Exception {
        AppFlow.serve();
    }

    private static Bitmap shown(LogoActivity editor, int id) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    // The editor opened from the first background of the picker, once its blurred copy is shown
    private static LogoActivity editor(MainActivity home) throws Exception {
        SelectBGActivity picker = (SelectBGActivity) open(home, R.id.lay_poster);
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 2);
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        waitUntil(() -> shadowOf(picker).peekNextStartedActivity() != null);
        LogoActivity editor = (LogoActivity) next(picker);
        waitUntil(() -> ((ImageView) editor.findViewById(R.id.background_blur)).getDrawable() != null);
        return editor;
    }

    @Test
    public void anImageIsShownSharpOnTheCanvasAndBlurredBehindIt() throws Exception {
        LogoActivity editor = editor(home());
        Bitmap sharp = shown(editor, R.id.background_img), blurred = shown(editor, R.id.background_blur);
        // bg1: a red square on white, from 64 to 192 of 256
        assertEquals(0xFFFFFFFF, sharp.getPixel(63, 128));
        assertEquals(0xFFE53935, sharp.getPixel(64, 128));
        int edge = blurred.getPixel(64, 128);
        // The lowest byte is blue: 0x35 in the red and 0xFF in the white, so a blurred edge pixel
        // must fall strictly between them.
        assertTrue((edge & 0xFF) > 0x35 && (edge & 0xFF) < 0xFF);
        // Far from the edge, and at the square's centre, the blur leaves colours unchanged.
        assertEquals(0xFFFFFFFF, blurred.getPixel(10, 10));
        assertEquals(0xFFE53935, blurred.getPixel(128, 128));
        int side = editor.findViewById(R.id.main_rel).getWidth();
        assertEquals(side, editor.findViewById(R.id.main_rel).getHeight());
        // The canvas is square, with its side given by Constants.getNewWidth for a 1080 base.
        assertEquals((int) Constants.getNewWidth(1080), side);
    }

    @Test
    public void changeBackgroundAndChangeColourReplaceTheCanvasBackground() throws Exception {
        LogoActivity editor = editor(home());
        Activity backgrounds = open(editor, R.id.btn_bg);
        RecyclerView rows = backgrounds.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.tv_see_more).performClick();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_sub_list);
        waitUntil(() -> grid.getChildCount() == 2);
        // The first image of the second category; that screen's result intent is then passed back
        // to the editor by hand.
        grid.getChildAt(0).performClick();
        Intent chosen = shadowOf(backgrounds).getResultIntent();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, shadowOf(backgrounds).getResultCode(), chosen);
        // Waits for the new image, whose centre pixel differs from bg1's red.
        waitUntil(() -> shown(editor, R.id.background_img).getPixel(128, 128) == 0xFF43A047);
        assertEquals(0xFF43A047, shown(editor, R.id.background_img).getPixel(128, 128));
        // From here on every request path gains missing/, so the next fetch fails and the screen
        // shows its message.
        ApiClient.BASE_URL += "missing/";
        Activity failed = open(editor, R.id.btn_bg);
        waitUntil(() -> failed.findViewById(R.id.msg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.progress).getVisibility());

        Activity colours = open(editor, R.id.btn_color);
        // The colour screen shows its cells at once, with no wait and its progress hidden, even
        // while requests fail.
        assertEquals(View.GONE, colours.findViewById(R.id.progress).getVisibility());
        RecyclerView cells = colours.findViewById(R.id.rv_sub_list);
        cells.getChildAt(1).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, shadowOf(colours).getResultCode(), shadowOf(colours).getResultIntent());
        // The second colour cell reaches the editor as a plain colour drawable.
        assertEquals(0xFF4169E1, ((ColorDrawable) ((ImageView) editor.findViewById(R.id.background_img)).getDrawable()).getColor());
    }

    @Test
    public void saveWritesThePngThatMyLogosShows() throws Exception {
        MainActivity home = home();
        Activity empty = open(home, R.id.lay_photos);
        // Before any save, My Logos shows its empty message.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.msg).getVisibility());

        LogoActivity editor = editor(home);
        editor.findViewById(R.id.btn_save).performClick();
        // The file exists as soon as the click returns.
        File[] saved = Constants.getLogoFolder().listFiles();
        assertEquals(1, saved.length);
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG is saved at the canvas's pixel width, and its centre pixel is not 0, so it is
        // not fully transparent black.
        assertEquals(editor.findViewById(R.id.main_rel).getWidth(), png.getWidth());
        assertNotEquals(0, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));

        Activity logos = open(home, R.id.lay_photos);
        assertEquals(View.GONE, logos.findViewById(R.id.msg).getVisibility());
        // Opened again after the save, My Logos lists exactly that one file.
        assertEquals(1, ((RecyclerView) logos.findViewById(R.id.rv_sub_list)).getAdapter().getItemCount());
        logos.findViewById(R.id.tv_back).performClick();
        assertTrue(logos.isFinishing());
    }
}
