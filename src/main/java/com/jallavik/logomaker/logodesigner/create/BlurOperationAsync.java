/*
 * Blurs a bitmap on an AsyncTask worker thread and shows the result in an ImageView on the main
 * thread. doInBackground replaces the stored bitmap with the copy from gaussianBlur, which builds
 * a normalized kernel and applies it through two transposing blurRows passes; onPostExecute then
 * sets that copy on the view.
 */
package com.jallavik.logomaker.logodesigner.create;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jallavik.logomaker.logodesigner.main.LogoActivity;

import java.util.Arrays;

public class BlurOperationAsync extends AsyncTask<String, Void, String> {
    Bitmap btmp;
    ImageView background_blur;
    Activity context;

    public BlurOperationAsync(LogoActivity activity, Bitmap bitmap, ImageView imageView) {
        this.context = activity;
        this.btmp = bitmap;
        this.background_blur = imageView;
    }

    // Returns a Gaussian-blurred copy of the bitmap: a kernel of radius 12, sigma 4, run along the
    // rows and then the columns.
    private Bitmap gaussianBlur(Activity activity, Bitmap bitmap) {
        int radius = 12;
        // Sigma is a third of the radius, so the kernel spans three sigmas each side: 2 * 12 + 1 =
        // 25 taps.
        float sigma = radius / 3f, sum = 0;
        float[] kernel = new float[2 * radius + 1];
        for (int i = -radius; i <= radius; i++) {
            // Before normalizing, the center weight is exp(0) = 1 and the outer tap exp(-144 /
            // 32), about 0.011.
            kernel[i + radius] = (float) Math.exp(-i * i / (2 * sigma * sigma));
            sum += kernel[i + radius];
        }
        for (int i = 0; i < kernel.length; i++) {
            // Dividing by the sum, about 10, makes the weights add to 1, so flat areas keep their
            // color and each channel stays within 0 to 255.
            kernel[i] /= sum;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The first pass leaves a height-by-width transposed array; the second, given the sizes
        // swapped, blurs the original columns and restores width-by-height order.
        pixels = blurRows(blurRows(pixels, width, height, kernel), height, width, kernel);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    // Blurs each row, edges clamped, and writes the result transposed, so that a second call
    // blurs the columns and turns the image back.
    private static int[] blurRows(int[] pixels, int width, int height, float[] kernel) {
        int radius = kernel.length / 2;
        int[] out = new int[pixels.length];
        float[] argb = new float[4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Arrays.fill(argb, 0);
                for (int k = -radius; k <= radius; k++) {
                    // Out-of-range taps clamp to the edge pixel, so x + k = -3 reads column 0.
                    int pixel = pixels[y * width + Math.min(width - 1, Math.max(0, x + k))];
                    for (int c = 0; c < 4; c++) {
                        // c from 0 to 3 picks alpha, red, green and blue, from bits 31 to 24 down
                        // to bits 7 to 0.
                        argb[c] += kernel[k + radius] * ((pixel >>> (24 - 8 * c)) & 0xFF);
                    }
                }
                int blurred = 0;
                for (int c = 0; c < 4; c++) {
                    blurred |= Math.round(argb[c]) << (24 - 8 * c);
                }
                out[x * height + y] = blurred;
            }
        }
        return out;
    }

    protected String doInBackground(String... params) {
        this.btmp = gaussianBlur(this.context, this.btmp);
        return "yes";
    }

    protected void onPostExecute(String result) {
        this.background_blur.setImageBitmap(this.btmp);
    }

    protected void onPreExecute() {
    }
}
