/*
 * Maps template design coordinates to the current screen, and gathers shared helpers for folders,
 * typefaces, slide animations and downsampled image decoding. The scale depends on the screen size
 * and aspect ratio held in mutable static fields, so these must be set before any getNew* call;
 * LogoActivity, for example, sets the ratio before sizing its canvas.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallavik.logomaker.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Constants {
    /**
     * Templates are designed on a canvas 1080 px wide.
     */
    static final float DESIGN_WIDTH = 1080f;
    /**
     * Both are 0 until assigned, which makes scale() 0 and every getNew* result 0.
     */
    public static int currentScreenWidth, currentScreenHeight;
    public static int aspectRatioWidth = 1, aspectRatioHeight = 1;

    /**
     * The widest canvas of the set aspect ratio that fits the current screen, over the design
     * width; the getNew* methods scale design coordinates by it.
     */
    private static float scale() {
        // The height is turned into a width through the ratio in float arithmetic. A 720 x 1280
        // screen at 1:1 gives min(720, 1280) / 1080 = 0.667, so getNewX(540) is 360; a 1920 x 1080
        // screen gives 1080 / 1080 = 1.
        return Math.min(currentScreenWidth, (float) currentScreenHeight * aspectRatioWidth / aspectRatioHeight) / DESIGN_WIDTH;
    }

    public static float getNewX(float x) {
        return x * scale();
    }

    public static float getNewY(float y) {
        return y * scale();
    }

    public static float getNewWidth(float width) {
        return width * scale();
    }

    public static float getNewHeight(float height) {
        return height * scale();
    }

    public static File getSaveFileLocation(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/" + folder);
    }

    /**
     * Where the editor saves logos and My logos reads them.
     */
    public static File getLogoFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Logo Maker");
    }

    public static Typeface getHeaderTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getTextTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Animation getAnimUp(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_up);
    }

    public static Animation getAnimDown(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_down);
    }

    /**
     * Decodes the image, halving it while it stays at least twice the bounds.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float maxWidth, float maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions. The stream is then opened again for the real
        // decode, because the first read used it up.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // With a 4000 x 3000 image and 1000 x 1000 bounds, the size doubles to 2 (2000 and 1500
        // both fit), then stops because 3000 / 4 = 750 is below 1000; the decode is about 2000 x
        // 1500.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
