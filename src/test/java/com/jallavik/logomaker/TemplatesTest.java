/*
 * Drives the template flow against a MockWebServer that AppFlow starts before each test. Opening
 * lay_template from the home screen gives the category list, a category row opens a dialog of
 * posters, and a poster starts LogoActivity, which builds the template as views on its canvas. The
 * helpers chain these steps and poll with waitUntil, since lists and canvas fill only after
 * loading. The last test covers a template the server cannot give and a server that has stopped.
 */
package com.jallavik.logomaker;

import static com.jallavik.logomaker.AppFlow.home;
import static com.jallavik.logomaker.AppFlow.next;
import static com.jallavik.logomaker.AppFlow.open;
import static com.jallavik.logomaker.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.logomaker.logodesigner.main.Constants;
import com.jallavik.logomaker.logodesigner.main.LogoActivity;
import com.jallavik.logomaker.logodesigner.main.LogoCatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    /**
     * Kept as a field so a test can shut it down and check the offline screen.
     */
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.serve();
    }

    /**
     * Returns only once lv_cat has an adapter, which marks the categories as loaded; callers read
     * the list at once.
     */
    private LogoCatActivity categories() throws Exception {
        LogoCatActivity categories = (LogoCatActivity) open(home(), R.id.lay_template);
        ListView list = categories.findViewById(R.id.lv_cat);
        waitUntil(() -> list.getAdapter() != null);
        return categories;
    }

    private static Dialog openCategory(LogoCatActivity categories, int position) {
        ListView list = categories.findViewById(R.id.lv_cat);
        // No row view is needed, so null is passed and the position doubles as the id; the dialog
        // this click shows is then read as ShadowDialog's latest.
        list.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheServerCategories() throws Exception {
        ListView list = categories().findViewById(R.id.lv_cat);
        // The mock serves two categories, and the order of the list must match theirs.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Business", list.getAdapter().getItem(0));
        assertEquals("Sale", list.getAdapter().getItem(1));
    }

    @Test
    public void aCategoryShowsAllItsPostersAndBackClosesIt() throws Exception {
        Dialog dialog = openCategory(categories(), 0);
        assertEquals("Business", ((TextView) dialog.findViewById(R.id.tv_cat_name)).getText());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rv_sub_list)).getAdapter().getItemCount());
        dialog.findViewById(R.id.tv_back).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPosterOpensTheEditorWithItsTemplate() throws Exception {
        LogoCatActivity categories = categories();
        Dialog dialog = openCategory(categories, 0);
        RecyclerView grid = dialog.findViewById(R.id.rv_sub_list);
        // The adapter already counts two posters, but their views exist only after layout, and
        // getChildAt(0) needs them.
        waitUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        LogoActivity editor = (LogoActivity) next(categories);
        ViewGroup canvas = editor.findViewById(R.id.main_rel);
        ImageView blurred = editor.findViewById(R.id.background_blur);
        waitUntil(() -> canvas.getChildCount() == 3 && blurred.getDrawable() != null);
        // Three children are expected, with the background image at index 0 and the offer text at
        // index 2.
        TextView offer = (TextView) canvas.getChildAt(2);
        assertEquals("10 % OFF", offer.getText());
        assertEquals(0xFF000000, offer.getCurrentTextColor());
        assertEquals(23.5f, offer.getRotation(), 0.001);
        // Template coordinates are scaled by Constants, so 700 and 300 go through the same
        // conversion; the width is cut to int as LayoutParams holds whole pixels.
        assertEquals(Constants.getNewX(700), offer.getX(), 0.01);
        assertEquals((int) Constants.getNewWidth(300), offer.getLayoutParams().width);
        assertNotNull(((ImageView) canvas.getChildAt(0)).getDrawable());
    }

    @Test
    public void serverDownOrAnUnknownTemplateShowsAMessage() throws Exception {
        LogoCatActivity categories = categories();
        // Asks for a template the server has no data for, so the editor reports it with a toast.
        categories.openPosterActivity(9, 1);
        next(categories);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This template is not available", ShadowToast.getTextOfLatestToast());

        // A category screen opened after shutdown cannot load, so the message must show and the
        // progress must hide.
        server.shutdown();
        LogoCatActivity offline = (LogoCatActivity) open(home(), R.id.lay_template);
        waitUntil(() -> offline.findViewById(R.id.msg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offline.findViewById(R.id.progress).getVisibility());
    }
}
