/*
 * Builds the logo canvas: it sizes a square view to the screen, fills the background from the
 * incoming Intent or a picker's result, lays out the text of a server template and saves the
 * canvas as a PNG. A background from a URL or from the cropped photo goes through showImage, which
 * also starts a blur into the second image view; a colour clears that blur. Template data arrives
 * asynchronously through Retrofit, and text views are placed with the Constants scale.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logic.textmodule.TextInfo;
import com.jallavik.logomaker.logodesigner.callApi.ApiClient;
import com.jallavik.logomaker.logodesigner.callApi.ApiInterface;
import com.jallavik.logomaker.logodesigner.create.BlurOperationAsync;
import com.jallavik.logomaker.model.PosterInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The editor: a square canvas whose background is an image URL (profile), the cropped photo
 * (ratio cropImg), a colour (color) or a template of the server (pos_id and cat_id). An image is
 * shown sharp on the canvas and blurred behind it.
 */
public class LogoActivity extends AppCompatActivity {
    /**
     * Both picker buttons share this request code; onActivityResult tells their results apart only
     * by their extras.
     */
    private static final int CHANGE_BACKGROUND = 1;
    ImageView background_blur, background_img;
    RelativeLayout main_rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        background_blur = findViewById(R.id.background_blur);
        background_img = findViewById(R.id.background_img);
        main_rel = findViewById(R.id.main_rel);

        // The canvas is the 1:1 design square scaled to this screen
        Constants.aspectRatioWidth = 1;
        Constants.aspectRatioHeight = 1;
        // The ratio must be 1:1 before these calls, since scale() reads it. DESIGN_WIDTH scaled
        // gives min(screen width, screen height) for both sides, e.g. 720 px on a 720 x 1280
        // screen.
        main_rel.getLayoutParams().width = (int) Constants.getNewWidth(Constants.DESIGN_WIDTH);
        main_rel.getLayoutParams().height = (int) Constants.getNewHeight(Constants.DESIGN_WIDTH);

        findViewById(R.id.btn_bg).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SelectOtherBGActivity.class), CHANGE_BACKGROUND));
        findViewById(R.id.btn_color).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SelectOtherColorActivity.class), CHANGE_BACKGROUND));
        findViewById(R.id.btn_save).setOnClickListener(v -> saveLogo());

        // A pos_id extra means a template. Otherwise the launching Intent's own extras choose the
        // background, the same way a picker result does.
        if (getIntent().hasExtra("pos_id")) {
            loadTemplate(getIntent().getIntExtra("cat_id", 0), getIntent().getIntExtra("pos_id", 0));
        } else {
            setBackground(getIntent());
        }
    }

    private void setBackground(Intent data) {
        // The extras are checked in this order: a colour wins over ratio cropImg, which wins over
        // the profile URL. The cropped case reads the static bitmap that CropActivity leaves
        // behind.
        String color = data.getStringExtra("color");
        if (color != null) {
            background_img.setImageDrawable(new ColorDrawable(Color.parseColor(color)));
            background_blur.setImageDrawable(null);
        } else if ("cropImg".equals(data.getStringExtra("ratio"))) {
            showImage(SelectBGActivity.bitmap);
        } else {
            loadImage(data.getStringExtra("profile"));
        }
    }

    private void loadImage(String url) {
        // onResourceReady runs only after Glide has decoded the bitmap, so the background changes
        // asynchronously.
        Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                showImage(resource);
            }
        });
    }

    private void showImage(Bitmap bitmap) {
        background_img.setImageBitmap(bitmap);
        new BlurOperationAsync(this, bitmap, background_blur).execute();
    }

    private void loadTemplate(int catId, int posId) {
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // A logo extra of 1 asks for logo details and any other value for poster details.
        // LogoCatActivity sends 0, so its templates come from getPosterDetails.
        Call<PosterInfo> call = getIntent().getIntExtra("logo", 0) == 1
                ? service.getLogoDetails(catId, posId) : service.getPosterDetails(catId, posId);
        call.enqueue(new Callback<PosterInfo>() {
            @Override
            public void onResponse(Call<PosterInfo> call, Response<PosterInfo> response) {
                PosterInfo posterInfo = response.body();
                // Retrofit leaves the body null on a non-success HTTP status, so that case ends
                // here with a message and nothing drawn.
                if (posterInfo == null) {
                    Toast.makeText(LogoActivity.this, "This template is not available", Toast.LENGTH_LONG).show();
                    return;
                }
                loadImage(posterInfo.getBack_image());
                // Views are added in list order, and a RelativeLayout draws later children above
                // earlier ones, so later text layers appear on top.
                for (TextInfo textInfo : posterInfo.getText_info()) {
                    addText(textInfo);
                }
            }

            @Override
            public void onFailure(Call<PosterInfo> call, Throwable t) {
                Log.e("onFailure template", "===" + t.getMessage());
                Toast.makeText(LogoActivity.this, "Could not load the template", Toast.LENGTH_LONG).show();
            }
        });
    }

    // A text layer at its design position, size and rotation, scaled to this canvas
    private void addText(TextInfo textInfo) {
        TextView textView = new TextView(this);
        textView.setText(textInfo.text);
        textView.setTextColor(textInfo.textColor);
        textView.setGravity(Gravity.CENTER);
        // The text size in pixels is half the scaled box height; height 150 at scale 0.667 gives a
        // 100 px box and 50 px text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getNewHeight(textInfo.height) / 2);
        textView.setX(Constants.getNewX(textInfo.posX));
        textView.setY(Constants.getNewY(textInfo.posY));
        textView.setRotation(textInfo.rotation);
        main_rel.addView(textView, new RelativeLayout.LayoutParams((int) Constants.getNewWidth(textInfo.width), (int) Constants.getNewHeight(textInfo.height)));
    }

    private void saveLogo() {
        // Captures whatever main_rel draws at its current size, so the layout must already be
        // done; Bitmap.createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(main_rel.getWidth(), main_rel.getHeight(), Bitmap.Config.ARGB_8888);
        main_rel.draw(new Canvas(bitmap));
        File folder = Constants.getLogoFolder();
        folder.mkdirs();
        // The millisecond timestamp keeps names distinct and lets MyLogoActivity sort them newest
        // first by name.
        File file = new File(folder, "logo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e("save logo", "===" + e.getMessage());
            Toast.makeText(this, getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the background; a cancelled picker leaves the current one in
        // place.
        if (resultCode == RESULT_OK) {
            setBackground(data);
        }
    }
}
