/*
 * Center-crops the shared static photo to a square and returns RESULT_OK; SelectBGActivity.bitmap
 * must be set before this starts. A 1200 x 800 photo gives side 800 at left 200, top 0.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavik.logomaker.R;

/**
 * Shows the picked photo, SelectBGActivity.bitmap; Done crops it to the editor's 1:1 square and
 * returns RESULT_OK.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(SelectBGActivity.bitmap);
        findViewById(R.id.tv_done).setOnClickListener(v -> {
            Bitmap bitmap = SelectBGActivity.bitmap;
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Replacing the static field lets the caller read the square photo from the same place
            // after the result.
            SelectBGActivity.bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            setResult(RESULT_OK);
            finish();
        });
    }
}
