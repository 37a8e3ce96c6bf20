/*
 * Shows a full-screen grid of preset hex colors, three per row, and returns a chosen color to the
 * activity that started this screen. onCreate sets up the layout, asks for ads when consent
 * allows, and records the screen size. It also reads the incoming "ratio" extra and builds the
 * grid through itemColorAdapter. callActivity takes an index into the same colorList the grid
 * shows, packs that color with the unchanged ratio into a RESULT_OK intent and closes the screen.
 * cropInRatio is a standalone helper that center-crops a bitmap to a width:height ratio, using
 * getnewWidth and getnewHeight to work out the target size.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logodesigner.adapter.ColorListAdapter;
import com.jallavik.logomaker.logodesigner.utility.AdsUtility;
import com.jallavik.logomaker.logodesigner.utility.GoogleMobileAdsConsentManager;

import java.io.File;

public class SelectOtherColorActivity extends AppCompatActivity {
    Dialog dialog;
    Dialog dialogColor;
    int colorPosition;
    TextView back;
    File tempFile;
    boolean adFlag=false;

    RelativeLayout image_container;
    ImageView image1;

    LinearLayout llGalary;
    LinearLayout llColor;
    LinearLayout llCamera;
    /**
     * Bundle key under which mHorizontal is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String ORIENTATION = "orientation";
    LinearLayout rlAd;
    public static Bitmap bitmap;
    private boolean mHorizontal;

    private Animation animSlideUp, animSlideDown;
    float screenWidth;
    float screenHeight;
    String ratio;
    LinearLayout progressBar;
    TextView msgs;
    private int bColor = Color.parseColor("#4149b6");
    String bgImageURL = "";
    /**
     * Hex strings in #RRGGBB form fed to the grid adapter; callActivity indexes this same array,
     * so a grid position and an index here must refer to the same entry.
     */
    String[] colorList = {"#4682B4", "#4169E1", "#32CD32", "#2F4F4F", "#2E8B57", "#FDF5E6", "#FAFAD2", "#FAF0E6", "#FAEBD7", "#FA8072", "#F8F8FF", "#F5FFFA", "#F5F5F5", "#F5F5DC", "#F5DEB3", "#F4A460", "#F0FFFF", "#F0FFF0", "#F0F8FF", "#F0E68C", "#F08080", "#EEE8AA", "#EE82EE", "#E9967A", "#E6E6FA", "#E0FFFF", "#DEB887", "#DDA0DD", "#DCDCDC", "#DC143C", "#DB7093", "#DAA520", "#DA70D6", "#D8BFD8", "#D3D3D3", "#D2B48C", "#D2691E", "#CD853F", "#CD5C5C", "#C71585", "#C0C0C0", "#BDB76B", "#FFFAFA", "#FCD8C5", "#FFFAFA", "#FFFAF0", "#FFFACD", "#FFF8DC", "#FFF5EE", "#FFF0F5", "#FFEFD5", "#FFEBCD", "#FFE4E1", "#FFE4C4", "#FFE4B5", "#FFDEAD", "#BC8F8F", "#BA55D3", "#B8860B", "#B22222", "#B0E0E6", "#40E0D0", "#3CB371", "#EFC1AA", "#FCCDAC", "#EFB69A", "#EBA991", "#D69B7E", "#FCD4A9", "#FAE9CD", "#1E90FF", "#191970", "#FFE6B1", "#C8A173", "#C18F71", "#B18265", "#B36A33", "#FFFFF0", "#FFFF00", "#B0C4DE", "#AFEEEE", "#ADFF2F", "#ADD8E6", "#A9A9A9", "#A52A2A", "#A0522D", "#9ACD32", "#228B22", "#20B2AA", "#00FFFF", "#00FFFF", "#00FF7F", "#00FF00", "#00FA9A", "#00CED1", "#00BFFF", "#008B8B", "#008080", "#008000", "#006400", "#0000FF", "#00008B", "#000080", "#FFDAB9", "#FFD700", "#FFC0CB", "#FFB6C1", "#FFA500", "#FFA07A", "#FF8C00", "#FF7F50", "#FF69B4", "#FF6347", "#FF4500", "#FF1493", "#FF00FF", "#FF00FF", "#FF0000", "#9932CC", "#98FB98", "#9400D3", "#9370DB", "#90EE90", "#8FBC8F", "#8B4513", "#8B008B", "#8B0000", "#8A2BE2", "#87CEFA", "#87CEEB", "#808080", "#808000", "#800080", "#FDE8DD", "#F4D6D1", "#FFD0BC", "#800000", "#7FFFD4", "#7FFF00", "#7CFC00", "#7B68EE", "#778899", "#708090", "#6B8E23", "#6A5ACD", "#696969", "#66CDAA", "#6495ED", "#5F9EA0", "#556B2F", "#4B0082", "#48D1CC", "#483D8B"};
    String hex = "";

    GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.dialog_see_more_color);
        rlAd = findViewById(R.id.rl_ad);
        msgs = findViewById(R.id.msg);
        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        back = findViewById(R.id.tv_back);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this.getApplicationContext());
        // Both the banner and the interstitial are requested only when the consent manager reports
        // that ads may be requested.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            // post queues the banner setup on the UI thread, so it runs after onCreate returns
            // rather than during it.
            rlAd.post(() -> AdsUtility.manageBannerAds(SelectOtherColorActivity.this, rlAd));
            AdsUtility.showInterstitialAds(SelectOtherColorActivity.this);
        }

        // The on-screen back label closes without calling setResult, so the caller receives
        // RESULT_CANCELED and no color.
        back.setOnClickListener(v -> {
            finish();
        });
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;


        // Only a File path object is built here; this line writes nothing to storage.
        tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

        // ratio sizes nothing on this screen; it is carried unchanged into callActivity's result,
        // and is null if the caller sent no such extra.
        ratio = getIntent().getStringExtra("ratio");
        Log.e("in second bg ratio", "===" + ratio);
        itemColorAdapter();
        // On a fresh start mHorizontal defaults to true; after recreation, for example a rotation,
        // the value stored by onSaveInstanceState is used instead.
        if (savedInstanceState == null) {
            mHorizontal = true;

        } else {
            mHorizontal = savedInstanceState.getBoolean(ORIENTATION);

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(ORIENTATION, mHorizontal);
    }

    private RecyclerView mRecyclerView;


    public void itemColorAdapter() {
        RecyclerView mRecyclerView = findViewById(R.id.rv_sub_list);
        // Grid of three columns; the progressBar made visible in onCreate is hidden once the
        // adapter is attached.
        mRecyclerView.setLayoutManager(new GridLayoutManager(SelectOtherColorActivity.this, 3));
        mRecyclerView.setAdapter(new ColorListAdapter(colorList, SelectOtherColorActivity.this, 2));
        progressBar.setVisibility(View.GONE);
    }

    /*
            Returns the selected color to the calling activity
               */
    public void callActivity(int position) {
        // position must be a valid index into colorList, or the array access throws; for example,
        // position 2 returns "#32CD32". The "position" extra is always 0 whatever the argument,
        // and "profile" carries bgImageURL, which starts empty.
        Bundle bundle = new Bundle();
        bundle.putString("ratio", ratio);
        bundle.putInt("position", 0);
        bundle.putString("profile", bgImageURL);
        Log.e("colorList", "===" + colorList[position]);
        bundle.putString("color", colorList[position]);
        bundle.putBoolean("loadUserFrame", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // setResult comes before finish so that the caller receives RESULT_OK together with these
        // extras.
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Center-crops source to ratioWidth:ratioHeight. Example: a 1000x500 source with ratio 1:1
     * gives newHeight 1000 and newWidth 500. Since 500 < 1000, the width branch cuts a 500x500
     * bitmap starting at x=250. The height branch is skipped because 1000 > 500. A source already
     * in the ratio gives newWidth == width and newHeight == height, so source itself is returned
     * rather than a new bitmap.
     */
    public Bitmap cropInRatio(Bitmap source, int ratioWidth, int ratioHeight) {
        float width = source.getWidth();
        float height = source.getHeight();
        float newHeight = getnewHeight(ratioWidth, ratioHeight, width, height);
        float newWidth = getnewWidth(ratioWidth, ratioHeight, width, height);
        Bitmap resizedBitmap = null;
        if (newWidth <= width) {   //Yes we have to crop width
            if (newWidth < width) {    //If Destination width<Source width
                resizedBitmap = Bitmap.createBitmap(source, (int) ((width - newWidth) / 2), 0, (int) newWidth, (int) height);    //Crop bitmap from center with new width
            }
        }
        if (newHeight <= height) {   //Yes we have to crop height
            if (newHeight < height) {    //If Destination height<Source height
                resizedBitmap = Bitmap.createBitmap(source, 0, (int) ((height - newHeight) / 2), (int) width, (int) newHeight);    //Crop bitmap from center with new height
            }
        }
        if ((newWidth == width) && (newHeight == height)) {
            resizedBitmap = source;
        }
        return resizedBitmap;    //Return new bitmap
    }

    /**
     * This and the lifecycle overrides below only delegate to the superclass; back closes the
     * screen without a result, the same as the back label.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();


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

    /**
     * Height that keeps the source width at the target ratio; for example, ratio 4:3 on width 800
     * gives 600. The division is done in float, so a ratioWidth of 0 yields Infinity instead of
     * throwing.
     */
    private float getnewHeight(int ratioWidth, int ratioHeight, float width, float height) {
        return (ratioHeight * width) / ratioWidth;
    }

    /**
     * Width that keeps the source height at the target ratio; for example, ratio 16:9 on height
     * 900 gives 1600. A ratioHeight of 0 likewise yields Infinity.
     */
    private float getnewWidth(int ratioWidth, int ratioHeight, float width, float height) {
        return (ratioWidth * height) / ratioHeight;
    }


}
