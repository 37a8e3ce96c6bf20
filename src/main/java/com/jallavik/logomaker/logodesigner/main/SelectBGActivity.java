/*
 * Shows a fullscreen screen where the user picks a background for a logo and then opens
 * LogoActivity with it. onCreate builds the views and ads and starts getBGAll. That request fills
 * thumbnail_bg, and setupAdapter turns it into one Snap row per category. The adapters call back
 * into the public methods here, such as itemClickSeeMoreAdapter, openSaleActivity and updateColor.
 * A chosen remote image is first fetched with Glide and then passed on by URL. Gallery and camera
 * picks are decoded into the static bitmap field and go through CropActivity before LogoActivity
 * opens.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logodesigner.adapter.ColorListAdapter;
import com.jallavik.logomaker.logodesigner.adapter.SnapAdapter;
import com.jallavik.logomaker.logodesigner.adapter.SubCategorySeeMoreAdapter;
import com.jallavik.logomaker.logodesigner.callApi.ApiClient;
import com.jallavik.logomaker.logodesigner.callApi.ApiInterface;
import com.jallavik.logomaker.logodesigner.utility.AdsUtility;
import com.jallavik.logomaker.logodesigner.utility.Config;
import com.jallavik.logomaker.logodesigner.utility.GoogleMobileAdsConsentManager;
import com.jallavik.logomaker.logodesigner.utility.ImageUtils;
import com.jallavik.logomaker.model.MainBG;
import com.jallavik.logomaker.model.PosterBG;
import com.jallavik.logomaker.model.Snap;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectBGActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView image1,image2,image3,image4,image5,image6;
    /**
     * Request codes for the startActivityForResult calls, matched in onActivityResult; only
     * results with RESULT_OK reach the switch.
     */
    private static final int OPEN_CUSTOM_ACTIVITY = 4;
    private static final int SELECT_PICTURE_FROM_CAMERA = 9062;
    private static final int SELECT_PICTURE_FROM_GALLERY = 9072;
    LinearLayout llCamera, llGalary, llColor,progressBar,rlAd;
    TextView msgs;
    RelativeLayout image_container;
    TextView back;
    File tempFile;
    Dialog dialog;
    Dialog dialogColor;
    boolean adFlag = false;
    float screenWidth, screenHeight;
    /**
     * Current background colour as an ARGB int, replaced by updateColor and updateCustomColor
     * before being turned into hex.
     */
    private int bColor = Color.parseColor("#4149b6");
    String bgImageURL = "";
    /**
     * Static so the decoded gallery or camera image outlives this activity; it is left here rather
     * than put into the intent sent to CropActivity.
     */
    public static Bitmap bitmap;
    private Animation animSlideDown;
    private Animation animSlideUp;
    /**
     * Bundle key under which mHorizontal is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String ORIENTATION = "orientation";
    GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    private boolean mHorizontal;
    SnapAdapter snapAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Fixed palette of hex colour strings; some values appear more than once, so an index
     * identifies an entry but a value may not.
     */
    String[] colorList = {"#4682B4","#4169E1","#32CD32","#2F4F4F","#2E8B57","#FDF5E6","#FAFAD2","#FAF0E6","#FAEBD7","#FA8072","#F8F8FF","#F5FFFA","#F5F5F5","#F5F5DC","#F5DEB3","#F4A460","#F0FFFF","#F0FFF0","#F0F8FF","#F0E68C","#F08080","#EEE8AA","#EE82EE","#E9967A","#E6E6FA","#E0FFFF","#DEB887","#DDA0DD","#DCDCDC","#DC143C","#DB7093","#DAA520","#DA70D6","#D8BFD8","#D3D3D3","#D2B48C","#D2691E","#CD853F","#CD5C5C","#C71585","#C0C0C0","#BDB76B","#FFFAFA","#FCD8C5","#FFFAFA","#FFFAF0","#FFFACD","#FFF8DC","#FFF5EE","#FFF0F5","#FFEFD5","#FFEBCD","#FFE4E1","#FFE4C4","#FFE4B5","#FFDEAD","#BC8F8F","#BA55D3","#B8860B","#B22222","#B0E0E6","#40E0D0","#3CB371","#EFC1AA","#FCCDAC","#EFB69A","#EBA991","#D69B7E","#FCD4A9","#FAE9CD","#1E90FF","#191970","#FFE6B1","#C8A173","#C18F71","#B18265","#B36A33","#FFFFF0","#FFFF00","#B0C4DE","#AFEEEE","#ADFF2F","#ADD8E6","#A9A9A9","#A52A2A","#A0522D","#9ACD32","#228B22","#20B2AA","#00FFFF","#00FFFF","#00FF7F","#00FF00","#00FA9A","#00CED1","#00BFFF","#008B8B","#008080","#008000","#006400","#0000FF","#00008B","#000080","#FFDAB9","#FFD700","#FFC0CB","#FFB6C1","#FFA500","#FFA07A","#FF8C00","#FF7F50","#FF69B4","#FF6347","#FF4500","#FF1493","#FF00FF","#FF00FF","#FF0000","#9932CC","#98FB98","#9400D3","#9370DB","#90EE90","#8FBC8F","#8B4513","#8B008B","#8B0000","#8A2BE2","#87CEFA","#87CEEB","#808080","#808000","#800080","#FDE8DD","#F4D6D1","#FFD0BC","#800000","#7FFFD4","#7FFF00","#7CFC00","#7B68EE","#778899","#708090","#6B8E23","#6A5ACD","#696969","#66CDAA","#6495ED","#5F9EA0","#556B2F","#4B0082","#48D1CC","#483D8B"};
    /**
     * colorPosition stores the palette index passed to updateColor, which also resets flag to 0.
     */
    int flag=0,colorPosition;
    String hex="";
    /**
     * Replaced as a whole by the API response; its indexes must match the positions the adapters
     * pass back to itemClickSeeMoreAdapter.
     */
    ArrayList<MainBG> thumbnail_bg = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_bg);

        rlAd = findViewById(R.id.rl_ad);
        msgs = findViewById(R.id.msg);
        progressBar = findViewById(R.id.progress);
        // The progress view stays visible until setupAdapter hides it on success, or onFailure
        // swaps it for the message view.
        progressBar.setVisibility(View.VISIBLE);

        back = findViewById(R.id.tv_back);
        back.setOnClickListener(v -> finish());


        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());

        // Ads are requested only when the consent manager allows it. The banner is posted to rlAd
        // so it is built after the container has been laid out.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            rlAd.post(() -> {
                AdsUtility.manageBannerAds(SelectBGActivity.this, rlAd);
            });
            AdsUtility.showInterstitialAds(SelectBGActivity.this);
        }
        DisplayMetrics metrics = new DisplayMetrics();

        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Fixed file in external storage that the camera branch of onActivityResult decodes from.
        tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        // Both dialogs are created once and reused; itemClickSeeMoreAdapter replaces the content
        // of dialog on every call.
        dialog = new Dialog(this, R.style.DialogTheme);
        dialogColor = new Dialog(this, R.style.DialogTheme);
        animSlideUp = Constants.getAnimUp(this);
        animSlideDown = Constants.getAnimDown(this);
        image_container = findViewById(R.id.image_container);
        llGalary = findViewById(R.id.ll_galary);
        llCamera = findViewById(R.id.ll_camera);
        llColor = findViewById(R.id.ll_color);
        llGalary.setOnClickListener(this);
        llCamera.setOnClickListener(this);
        llColor.setOnClickListener(this);
        findViewById(R.id.tv_custom).setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts the asynchronous fetch; the list stays empty until the callback runs
        // setupAdapter.
        getBGAll();

        // With no saved state the layout defaults to horizontal; after recreation the value saved
        // under ORIENTATION is restored.
        if (savedInstanceState == null) {
            mHorizontal = true;
        } else {
            mHorizontal = savedInstanceState.getBoolean(ORIENTATION);
        }
    }

    public void getBGAll(){
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<PosterBG> call = service.getBackgroundFull();
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // views directly.
        call.enqueue(new Callback<PosterBG>() {

            @Override
            public void onResponse(Call<PosterBG> call, Response<PosterBG> response) {
                try {
                    // If the body or its list is null, the exception is caught and the message is
                    // shown as on a failure.
                    thumbnail_bg = response.body().getThumbnail_bg();
                    setupAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }
            @Override
            public void onFailure(Call<PosterBG> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                msgs.setVisibility(View.VISIBLE);
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ORIENTATION, mHorizontal);
    }

    /**
     * Builds a new SnapAdapter on each call, so a repeated response replaces the rows instead of
     * adding to them.
     */
    private void setupAdapter() {
        // Set the adapter
        snapAdapter = new SnapAdapter(this,1);
        Log.e("thumbnail_bg","==="+thumbnail_bg.size());
        for (int i = 0; i < thumbnail_bg.size(); i++) {
            // Adds one start-aligned Snap per category, made from the category name and its item
            // list, in response order.
            snapAdapter.addSnap(new Snap(Gravity.START, thumbnail_bg.get(i).getCategory_name(), thumbnail_bg.get(i).getCategory_list()));
        }
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(snapAdapter);
    }

    /**
     * position indexes thumbnail_bg, so it must come from the current list. cat_name is shown
     * upper-cased as the dialog title.
     */
    public void itemClickSeeMoreAdapter(int position, String cat_name) {

        dialog.setContentView(R.layout.dialog_see_more);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        TextView tvCatName = dialog.findViewById(R.id.tv_cat_name);
        // This local rlAd is the dialog's own ad container and shadows the activity field of the
        // same name.
        LinearLayout rlAd = dialog.findViewById(R.id.rl_ad);
        TextView tvCancel = dialog.findViewById(R.id.tv_back);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        tvCatName.setText(cat_name.toUpperCase());

        RecyclerView frameView = dialog.findViewById(R.id.rv_sub_list);


        // Shows every item of the chosen category in a three-column grid instead of the single
        // Snap row.
        frameView.setLayoutManager(new GridLayoutManager(this,3));

        SubCategorySeeMoreAdapter adapter = new SubCategorySeeMoreAdapter(thumbnail_bg.get(position).getCategory_list(), this,1);
        frameView.setAdapter(adapter);

        dialog.show();

        if (googleMobileAdsConsentManager.canRequestAds()) {
            // Posted on the activity's ad container; the banner goes into the dialog's container
            SelectBGActivity.this.rlAd.post(() -> {
                AdsUtility.manageBannerAds(SelectBGActivity.this, rlAd);
            });
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_custom:
                image_container.setVisibility(View.VISIBLE);
                image_container.startAnimation(animSlideUp);
                break;
            case R.id.ll_galary:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PICTURE_FROM_GALLERY);
                break;
            case R.id.ll_camera:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(camera, SELECT_PICTURE_FROM_CAMERA);
                break;
            case R.id.ll_color:
                dialogColor.setContentView(R.layout.dialog_see_more_color);
                dialogColor.findViewById(R.id.tv_back).setOnClickListener(v -> dialogColor.dismiss());
                RecyclerView colorView = dialogColor.findViewById(R.id.rv_sub_list);
                colorView.setLayoutManager(new GridLayoutManager(this, 3));
                colorView.setAdapter(new ColorListAdapter(colorList, this, 1));
                dialogColor.show();
                break;
        }
    }

    /**
     * Euclid's algorithm. For gcd(1920, 1080) the calls go 1080, 840 → 840, 240 → 240, 120 → 120,
     * 0, giving 120.
     */
    int gcd(int a, int b) {
        if (b != 0)
            return gcd(b, a % b);
        else
            return a;
    }

    /**
     * Reduces a width and height to a "w:h" string by dividing both by their gcd. For 1920 and
     * 1080 the gcd is 120, giving "16:9".
     */
    String ratio(int a, int b) {
        int gcds = gcd(a, b);
        Log.e("gcd", "==" + gcds);
        int first = a / gcds, second = b / gcds;
        // If either reduced term is over 20, both are divided by 100 with integer division. For
        // 1001 and 1000 the gcd is 1, so the result is "10:10".
        if (first > 20 || second > 20) {
            first /= 100;
            second /= 100;
        }
        String ratioFinal = first + ":" + second;
        Log.e("ratioFinal", "====" + ratioFinal);

        return ratioFinal;
    }

    public void closeDialog() {
        dialog.dismiss();
    }
    public void closeColorDialog() {
        dialogColor.dismiss();
    }

    public void ongetPosition(String cat, String colorHex) {
        Intent intent = new Intent(SelectBGActivity.this, LogoActivity.class);
        intent.putExtra("ratio", "1:1");
        intent.putExtra("color", "#" + colorHex);
        startActivity(intent);
    }

    public void openSaleActivity(String value) {
        ongetPosition(value);
    }

    /**
     * Opens LogoActivity with a template position and category id, but only when Config reports a
     * network. Without one it just shows a toast.
     */
    public void openPosterActivity(int value, int catId) {
        if (Config.isNetworkAvailable(this)) {
            Intent i = new Intent(
                    SelectBGActivity.this,
                    LogoActivity.class);
            i.putExtra("pos_id", value);
            i.putExtra("cat_id", catId);
            i.putExtra("logo", 0);
            i.putExtra("loadUserFrame", false);
            i.putExtra("Temp_Type", "MY_TEMP");
            // No case in onActivityResult matches request code 1124, so the result of this launch
            // triggers nothing here.
            startActivityForResult(i, 1124);
        } else {
            Toast.makeText(this, "internet connection required!", Toast.LENGTH_LONG).show();
        }
    }

    public void openSaleActivity(int value, int catId) {
        openPosterActivity(value, catId);
    }

    /**
     * Keeps the URL in bgImageURL, then loads it with Glide as a 300×300 bitmap. LogoActivity
     * opens only once the load succeeds.
     */
    public void ongetPosition(String finalBgImage) {
        Log.e("final url","===="+finalBgImage);
        bgImageURL = finalBgImage;
        Glide.with(getApplicationContext()).asBitmap().load(finalBgImage).into(new SimpleTarget<Bitmap>(300, 300) {

            @Override
            public void onResourceReady( Bitmap resource,  Transition<? super Bitmap> transition) {
                Intent intent = new Intent(SelectBGActivity.this, LogoActivity.class);
                intent.putExtra("ratio", "1:1");
                intent.putExtra("position", 0);
                intent.putExtra("profile", bgImageURL);
                Log.d("Url", bgImageURL);
                intent.putExtra("loadUserFrame", true);
                startActivity(intent);
            }

        });
    }

    /**
     * Centre-crops the bitmap to the setWidth:setHeight shape along whichever axis is too long.
     * For a 1000×800 bitmap at 1:1, sh=1000 and sw=800, so 100 px are cut from each side, giving
     * 800×800. For 800×1000, sw=1000 is not smaller, so 100 px are cut from the top and bottom
     * instead.
     */
    public Bitmap cropInRatio(Bitmap bitmap, int setWidth, int setHeight) {
        Bitmap mb = null, ob;
        float origWidth = bitmap.getWidth();
        float origHeight = bitmap.getHeight();
        float sh = getnewHeight(setWidth, setHeight, origWidth, origHeight), sw = getnewWidth(setWidth, setHeight, origWidth, origHeight);
        // A horizontal crop is made only when the width needed for the target ratio is smaller
        // than the original width.
        if (sw <= origWidth && sw < origWidth) {
            int startX = (int) ((origWidth - sw) / 2);
            mb = Bitmap.createBitmap(bitmap, startX, 0, (int) sw, (int) origHeight);
        }
        if (sh <= origHeight && sh < origHeight) {
            int startY = (int) ((origHeight - sh) / 2);
            ob = Bitmap.createBitmap(bitmap, 0, startY, (int) origWidth, (int) sh);
        } else {
            ob = mb;
        }
        // When the bitmap already has the target ratio, the original object is returned as it is,
        // not a copy.
        if (sw == origWidth && sh == origHeight) {
            ob = bitmap;
        }
        return ob;
    }

    /**
     * Height that matches the given width at ratioWidth:ratioHeight; for example, a width of 1000
     * at 4:3 gives 750. The height argument is unused.
     */
    private float getnewHeight(int ratioWidth, int ratioHeight, float width, float height) {

        return (width * ratioHeight) / (ratioWidth);
    }

    /**
     * Width that matches the given height at the ratio; for example, a height of 600 at 4:3 gives
     * 800. The width argument is unused.
     */
    private float getnewWidth(int ratioWidth, int ratioHeight, float width, float height) {

        return (height * ratioWidth) / (ratioHeight);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible image_container with the slide-down animation, and only
        // leaves the activity once it is hidden.
        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    public void updateColor(int color,int position) {

        flag=0;
        colorPosition=position;
        bColor=color;
        // Integer.toHexString keeps the alpha byte and drops the '#'. For the default colour
        // 0xFF4149B6 it gives "ff4149b6".
        hex = Integer.toHexString(bColor);
        ongetPosition("Color",hex);
    }

    public void updateCustomColor(int color) {

        bColor=color;
        hex = Integer.toHexString(bColor);
        ongetPosition("Color",hex);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE_FROM_GALLERY:
                    try {
                        // The bitmap is decoded from the picked URI with the screen size as
                        // bounds, then resized to the screen before cropping.
                        bitmap = Constants.getBitmapFromUri(SelectBGActivity.this, data.getData(), screenWidth, screenHeight);
                        bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
                        Intent intent = new Intent(this, CropActivity.class);
                        intent.putExtra("image", "image");
                        startActivityForResult(intent, OPEN_CUSTOM_ACTIVITY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SELECT_PICTURE_FROM_CAMERA:
                    try {
                        // The camera result is read from tempFile, not from the returned intent.
                        bitmap = Constants.getBitmapFromUri(SelectBGActivity.this, Uri.fromFile(tempFile), screenWidth, screenHeight);
                        bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
                        Intent intent = new Intent(this, CropActivity.class);
                        intent.putExtra("image", "image");
                        startActivityForResult(intent, OPEN_CUSTOM_ACTIVITY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // After cropping, LogoActivity gets the marker ratio "cropImg" instead of a w:h
                // string.
                case OPEN_CUSTOM_ACTIVITY:
                    Intent intent = new Intent(this, LogoActivity.class);
                    intent.putExtra("ratio", "cropImg");
                    intent.putExtra("loadUserFrame", true);
                    startActivity(intent);
                    break;
            }

        }
    }

    private void startCrop(Uri result) {
        Intent cropIntent = new Intent(SelectBGActivity.this, CropActivity.class);
        cropIntent.setData(result);
        startActivity(cropIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
