package com.jallavik.logomaker.logodesigner.create;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jallavik.logomaker.logodesigner.main.LogoActivity;

/**
 * Bitmap work runs off the UI thread. The ImageView is only touched in onPostExecute, which runs
 * on the UI thread.
 */
public class BlurOperationAsync extends AsyncTask<String, Void, String> {
    Bitmap btmp;
    ImageView background_blur;
    Activity context;

    public BlurOperationAsync(LogoActivity activity, Bitmap bitmap, ImageView imageView) {
        this.context = activity;
        this.btmp = bitmap;
        this.background_blur = imageView;
    }

    // Returns the bitmap unchanged; no blur is applied.
    private Bitmap gaussinBlur(Activity activity, Bitmap bitmap) {
        return bitmap;
    }

    protected String doInBackground(String... params) {
        this.btmp = gaussinBlur(this.context, this.btmp);
        // onPostExecute ignores this result and reads btmp instead.
        return "yes";
    }

    protected void onPostExecute(String result) {
        this.background_blur.setImageBitmap(this.btmp);
    }

    protected void onPreExecute() {
    }
}
