/*
 * Drives the background picker, opened from Home, against the stub server. It covers the category
 * rows and their See More dialog, the error and offline paths, tapping an image or a colour to
 * open the editor, and a user photo taken through the gallery and crop screens. One test checks
 * decoding and fitting a large photo directly. Each test starts a new server in setUp and reaches
 * the picker through the full launch flow.
 */
package com.jallavik.logomaker;

import static com.jallavik.logomaker.AppFlow.home;
import static com.jallavik.logomaker.AppFlow.next;
import static com.jallavik.logomaker.AppFlow.open;
import static com.jallavik.logomaker.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.logomaker.logodesigner.callApi.ApiClient;
import com.jallavik.logomaker.logodesigner.main.Constants;
import com.jallavik.logomaker.logodesigner.main.LogoActivity;
import com.jallavik.logomaker.logodesigner.main.MainActivity;
import com.jallavik.logomaker.logodesigner.main.SelectBGActivity;
import com.jallavik.logomaker.logodesigner.utility.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPickerTest {
    /**
     * Kept so tests can build expected image URLs from it and shut it down.
     */
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.serve();
    }

    private SelectBGActivity picker() throws Exception {
        SelectBGActivity picker = (SelectBGActivity) open(home(), R.id.lay_poster);
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        // The stub data holds two categories, so two rows means loading has finished.
        waitUntil(() -> rows.getChildCount() == 2);
        return picker;
    }

    private static RecyclerView row(SelectBGActivity picker, int position) {
        // The inner list of a row shares the outer list's id; getChildAt counts laid-out children,
        // which match adapter positions while the list sits at its top.
        return ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(position).findViewById(R.id.recyclerView);
    }

    @Test
    public void showsARowPerServerCategoryInOrder() throws Exception {
        SelectBGActivity picker = picker();
        assertEquals(View.GONE, picker.findViewById(R.id.progress).getVisibility());
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        assertEquals("Nature", ((TextView) rows.getChildAt(0).findViewById(R.id.snapTextView)).getText());
        assertEquals("Abstract", ((TextView) rows.getChildAt(1).findViewById(R.id.snapTextView)).getText());
        assertEquals(3, row(picker, 0).getAdapter().getItemCount());
    }

    @Test
    public void anErrorAnswerOrTheServerDownHidesProgressAndShowsTheMessage() throws Exception {
        MainActivity home = home();
        // No stub file matches these paths, so the first pass gets a 404; after shutdown the
        // second pass cannot connect, and both passes must end the same way.
        ApiClient.BASE_URL = server.url("/missing/").toString();
        for (int i = 0; i < 2; i++) {
            SelectBGActivity picker = (SelectBGActivity) open(home, R.id.lay_poster);
            waitUntil(() -> picker.findViewById(R.id.msg).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, picker.findViewById(R.id.msg).getVisibility());
            assertEquals(View.GONE, picker.findViewById(R.id.progress).getVisibility());
            server.shutdown();
        }
    }

    @Test
    public void seeMoreShowsTheWholeCategoryAndBackClosesIt() throws Exception {
        SelectBGActivity picker = picker();
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.tv_see_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The category "Abstract" shows upper-cased as the dialog title.
        assertEquals("ABSTRACT", ((TextView) dialog.findViewById(R.id.tv_cat_name)).getText());
        RecyclerView grid = dialog.findViewById(R.id.rv_sub_list);
        // Abstract's two images are laid out in three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        dialog.findViewById(R.id.tv_back).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingAnImageInARowOrTheDialogOpensTheEditorWithIt() throws Exception {
        SelectBGActivity picker = picker();
        // The second image of the first row is bg2, which is sent to the editor as a full URL on
        // this server with a square ratio.
        row(picker, 0).getChildAt(1).performClick();
        waitUntil(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("1:1", editor.getStringExtra("ratio"));
        assertEquals(server.url("/AdvLogoMaker/images/bg2.png").toString(), editor.getStringExtra("profile"));
        assertTrue(editor.getBooleanExtra("loadUserFrame", false));

        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.tv_see_more).performClick();
        // This is the See More grid opened from the second row; its second cell is bg5, and
        // picking it closes the dialog before the editor starts.
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_sub_list);
        waitUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> shadowOf(picker).peekNextStartedActivity() != null);
        assertEquals(server.url("/AdvLogoMaker/images/bg5.png").toString(), shadowOf(picker).getNextStartedActivity().getStringExtra("profile"));
    }

    @Test
    public void ownPhotoGoesThroughCropToTheEditor() throws Exception {
        SelectBGActivity picker = picker();
        View panel = picker.findViewById(R.id.image_container);
        picker.findViewById(R.id.tv_custom).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // With the photo panel open, back only hides it and leaves the picker running.
        picker.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(picker.isFinishing());

        picker.findViewById(R.id.tv_custom).performClick();
        picker.findViewById(R.id.ll_camera).performClick();
        Intent camera = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is asked to write its photo to a file named temp.jpg.
        assertTrue(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath().endsWith("temp.jpg"));

        picker.findViewById(R.id.ll_galary).performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri photo = Uri.fromFile(new File("stubs/api/images/bg1.png").getAbsoluteFile());
        // Returns a real PNG from the stubs as the gallery pick, which sends the picker on to the
        // crop screen.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        Activity crop = next(picker);
        // The for-result record of the crop launch, needed later to route the crop's result back
        // to the picker.
        Intent cropIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        crop.onBackPressed();
        // Back on the crop screen sets a cancelled result; the done tap below then sets the code
        // that is passed back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());

        crop.findViewById(R.id.tv_done).performClick();
        // No data comes back; the final assertion shows the editor takes the cropped image from
        // the static SelectBGActivity.bitmap, which is square.
        shadowOf(picker).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
        LogoActivity editor = (LogoActivity) next(picker);
        assertEquals("cropImg", editor.getIntent().getStringExtra("ratio"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.background_img)).getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shown.getHeight());
        assertEquals(SelectBGActivity.bitmap, shown);
    }

    @Test
    public void aPhotoLargerThanTheScreenIsDecodedSmallerAndFittedToIt() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 1000x500 photo, asked for at 150x100, comes back 250 wide: a quarter of each side,
        // 250x125, which is still no smaller than the bounds.
        Bitmap decoded = Constants.getBitmapFromUri(RuntimeEnvironment.getApplication(), Uri.fromFile(photo), 150, 100);
        assertEquals(250, decoded.getWidth());
        // resizeBitmap takes the smaller ratio, min(200/250, 400/125) = min(0.8, 3.2) = 0.8, so
        // 250x125 becomes 200x100.
        Bitmap fitted = ImageUtils.resizeBitmap(decoded, 200, 400);
        assertEquals(200, fitted.getWidth());
        assertEquals(100, fitted.getHeight());
    }

    @Test
    public void colourOptionOpensTheEditorWithTheChosenColour() throws Exception {
        SelectBGActivity picker = picker();
        picker.findViewById(R.id.tv_custom).performClick();
        picker.findViewById(R.id.ll_color).performClick();
        Dialog colours = ShadowDialog.getLatestDialog();
        RecyclerView grid = colours.findViewById(R.id.rv_sub_list);
        // More than two cells means the third one, whose colour the editor must show, has been
        // laid out.
        waitUntil(() -> grid.getChildCount() > 2);
        grid.getChildAt(2).performClick();
        // Picking a colour closes the dialog and opens the editor with that colour as a plain
        // drawable.
        assertFalse(colours.isShowing());
        LogoActivity editor = (LogoActivity) next(picker);
        assertEquals(0xFF32CD32, ((ColorDrawable) ((ImageView) editor.findViewById(R.id.background_img)).getDrawable()).getColor());
    }
}
