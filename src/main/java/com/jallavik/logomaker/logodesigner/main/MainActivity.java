/*
 * Home screen activity that, on launch, makes sure seven sticker images (bh1 to bh7) exist as PNG
 * files in a sticker folder, then runs init to record screen size and seed the template database.
 * When the folder already holds at least as many files as there are names, init runs on a worker
 * thread. Otherwise each missing sticker is decoded from a bundled drawable and written on its own
 * worker thread, and init runs on the main thread once the count is met. init seeds one template
 * with four sticker rows and eight text rows on first run, and two preference flags stop that
 * seeding and a later cleanup from repeating. The screen's tiles open other screens after
 * permission and network checks, and Back shows an exit dialog.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logic.demo.view.ComponentInfo;
import com.jallavik.logomaker.logic.textmodule.TextInfo;
import com.jallavik.logomaker.logodesigner.create.DatabaseHandler;
import com.jallavik.logomaker.logodesigner.create.TemplateInfo;
import com.jallavik.logomaker.logodesigner.utility.AdsUtility;
import com.jallavik.logomaker.logodesigner.utility.Config;
import com.jallavik.logomaker.logodesigner.utility.GoogleMobileAdsConsentManager;
import com.jallavik.logomaker.logodesigner.utility.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import me.drakeet.materialdialog.MaterialDialog;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A single onClick serves all six home tiles, switching on the view id; the activity registers
 * itself as each tile's listener in onCreate.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Default shared preferences holding the isDataStored and isSaleAndSportDataStored flags; init
     * reads and writes these flags only through this object.
     */
    SharedPreferences appPreferences;
    /**
     * Request code used only by methodRequiresTwoPermission; both codes go to EasyPermissions, and
     * results come back through onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST = 100;
    private static final int READ_STORAGE_PERMISSION_REQUEST = 123;
    /**
     * Starts as an editor on "MY_PREFS_NAME", but init reassigns it to an editor of appPreferences
     * before writing the flags.
     */
    private SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    SharedPreferences preferences;
    TextView txt_load;
    /**
     * Chosen in onCreate by SDK level; onClick checks it before opening the poster or template
     * screens.
     */
    String[] perms;
    TemplateView template;
    /**
     * Static and written by init, which may run on a worker thread, so readers elsewhere only see
     * values after init has run.
     */
    public static int width, height1;
    public static float ratio;
    /**
     * Loaded in onCreate from appPreferences before createDirectory can start init; set to true
     * and saved once seeding finishes.
     */
    private boolean isDataStored = false;
    private boolean isOpenFirstTime = false;
    /**
     * Stays false on installs seeded before this flag existed; init then runs the one-time
     * "FRIDAY" template deletion.
     */
    private boolean isSaleAndSportDataStored = false;
    LinearLayout layView, rlAd;
    File file;
    MaterialDialog mMaterialDialog;
    Typeface ttHeader, ttText;
    /**
     * getAndSet(true) returns the previous value, so only the first call to initializeMobileAdsSdk
     * runs past the guard, even when calls race.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private static final Integer[] SLIDE_IMAGES = {R.drawable.slidezero, R.drawable.slideone, R.drawable.slidetwo};
    /**
     * Holds bh1 to bh7; its size is the file count the sticker folder must reach before init runs.
     */
    ArrayList<String> stkrNameList;

    // Runs init on a background thread as an AsyncTask replacement
    private void InitAsync() {
        // Runs init off the main thread so seeding the template rows does not block the UI.
        ExecutorService executor = Executors.newCachedThreadPool();
        // The "yes" argument is only logged by init; it separates this background call from the
        // main-thread "yesNo" call in the log.
        executor.execute(() -> {
            init("yes");
        });
    }

    /**
     * Saves a sticker drawable to storage in the background
     */
    private void SaveStickersAsync(final String ExtraStkrName, final String mCount) {
        // downloadStickers calls this once per missing sticker, and each call creates its own pool
        // plus a main-thread handler for the completion check.
        ExecutorService executor = Executors.newCachedThreadPool();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Bitmap img = null;
            try {
                // The sticker is looked up by its drawable name; when no bitmap comes back,
                // nothing is written, and any exception is printed and swallowed so the check
                // below still runs.
                img = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(ExtraStkrName, "drawable", getPackageName()));
                if (img != null) {
                    saveBitmapObject(img, ExtraStkrName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each finished sticker posts one check to the main thread. Posts run one at a time,
            // and the first init sets isDataStored, so later checks that also see a full folder do
            // not seed the database again.
            handler.post(() -> {
                // initialize once all stickers are present
                File f3 = Constants.getSaveFileLocation("category1");
                // listFiles returns null when the folder is missing or unreadable; then nothing runs.
                File[] listFile = f3.listFiles();
                // Example: with seven names, a folder holding five PNGs after this write skips
                // init, and the post after the seventh write runs it. Extra unrelated files also
                // count toward the threshold.
                if (listFile != null && listFile.length >= stkrNameList.size()) {
                    init("yesNo");
                }
            });
        });
    }

    // Method Save Bitmap Objects
    private boolean saveBitmapObject(Bitmap originalImage, String imgName) {

        // Creates the folder if needed. Any existing file of the same name is deleted first, so
        // compress always writes to a fresh file.
        File f = Constants.getSaveFileLocation("category1");
        f.mkdirs();
        File outputFile = new File(f, imgName + ".png");
        if (outputFile.exists()) {
            outputFile.delete();
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality value of 100 has no effect. The method returns
            // compress's own result, or false when writing throws.
            final boolean save = originalImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            return save;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("testing", "Exception" + e.getMessage());
            return false;
        }
    }

    // Checks the sticker directory in external storage
    private void createDirectory() {

        // Three outcomes: no folder leads to downloadStickers; a folder with at least
        // stkrNameList.size() entries hides layView (when set) and starts init in the background;
        // a folder with fewer entries leads to downloadStickers, which writes only the missing
        // stickers.
        File f3 = Constants.getSaveFileLocation("category1");
        // listFiles returns null for a missing or unreadable folder, so its length is read only
        // when it is not null.
        File[] listFile = f3.listFiles();
        if (!f3.exists()) {
            downloadStickers();
        } else {
            // Example: seven PNGs present means init runs now; three present means the four
            // missing stickers are written first.
            if (listFile != null && listFile.length >= stkrNameList.size()) {
                if (layView != null) {
                    layView.setVisibility(View.GONE);
                }
                InitAsync();
            } else {
                downloadStickers();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // From API 33 (TIRAMISU), READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE for
        // reading images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            perms = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
        }
        // Field initializers run during construction, so the dispatcher and callback already exist
        // here. Passing this ties the callback to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);

        GoogleMobileAdsConsentManager googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());

        // Replaces the process-wide VM policy with one built without any detect calls, so no VM
        // violations are reported.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // commit writes "rating123" synchronously to "MY_PREFS_NAME" on every launch.
        editor = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        editor.putString("rating123", "yes");
        editor.commit();

        template = findViewById(R.id.my_template);
        // Ads are requested only when the consent manager allows it. The native ad is loaded
        // inside template.post, so it runs after the view has been queued for layout.
        if (googleMobileAdsConsentManager.canRequestAds()) {

            AdsUtility.showInterstitialAds(MainActivity.this);
            template.post(() -> AdsUtility.nativeAds(MainActivity.this, template));

        }
        ttHeader = Constants
                .getHeaderTypeface(MainActivity.this);
        ttText = Constants
                .getTextTypeface(MainActivity.this);

        // check if its first launch or not
        appPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        isDataStored = appPreferences.getBoolean("isDataStored", false);
        isSaleAndSportDataStored = appPreferences.getBoolean("isSaleAndSportDataStored", false);

        findViewById(R.id.lay_poster).setOnClickListener(this);
        findViewById(R.id.lay_template).setOnClickListener(this);

        findViewById(R.id.lay_photos).setOnClickListener(this);
        findViewById(R.id.lay_more).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_rate).setOnClickListener(this);

        stkrNameList = new ArrayList<>();
        stkrNameList.clear();

        // Each name must match a drawable resource name, and it becomes the output file name, for
        // example bh3.png.
        for (int i = 1; i <= 7; i++) {
            stkrNameList.add("bh" + i);
        }
        // Must come after stkrNameList is filled, because the completion checks compare file
        // counts with its size.
        createDirectory();

    }

    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Initializes the ads SDK, then loads the interstitial through AdsUtility; the guard above
        // keeps this from repeating.
        MobileAds.initialize(this);
        AdsUtility.InterstitialAdmob(this);
    }


    // Activity Requires permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so it can match the request code and notify any
        // callbacks on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Builds the permission list for the SDK level. It does nothing when all are granted, and
     * otherwise asks for them with the app name as the rationale under PERMISSIONS_REQUEST.
     */
    private void methodRequiresTwoPermission() {

        String[] perms1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms1 = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            perms1 = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        if (EasyPermissions.hasPermissions(MainActivity.this, perms1)) {
            // Already have permission, do the thing
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.app_name),
                    PERMISSIONS_REQUEST, perms1);
        }

    }

    private final OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
    /**
     * Enabled from the start, so every Back press shows the exit dialog instead of finishing the
     * activity directly.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            exitAlertDialog();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Poster and template need both perms and a network. Photos, more, share and rate need
        // only a network.
        switch (v.getId()) {
            case R.id.lay_poster:
                if (EasyPermissions.hasPermissions(this, perms)) {
                    if (Config.isNetworkAvailable(MainActivity.this)) {
                        Intent intent = new Intent(MainActivity.this, SelectBGActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Only requests the permissions; it does not navigate afterwards, so the user
                    // has to tap the tile again once permissions are granted.
                    EasyPermissions.requestPermissions(MainActivity.this, "Our App Requires a permission to read and write images ", READ_STORAGE_PERMISSION_REQUEST, perms);
                }

                break;

            case R.id.lay_template:
                if (EasyPermissions.hasPermissions(this, perms)) {
                    if (Config.isNetworkAvailable(MainActivity.this)) {
                        Intent intent1 = new Intent(MainActivity.this, LogoCatActivity.class);
                        startActivity(intent1);
                    } else {
                        Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_LONG).show();
                    }

                } else {
                    EasyPermissions.requestPermissions(MainActivity.this, "Our App Requires a permission to read and write images ", READ_STORAGE_PERMISSION_REQUEST, perms);
                }

                break;

            case R.id.lay_photos:
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    Intent intent2 = new Intent(MainActivity.this, MyLogoActivity.class);
                    startActivity(intent2);
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.lay_more:
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    // Opens the developer's store page in any app that handles ACTION_VIEW for the
                    // link.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"));
                    startActivity(intent2);
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.iv_share:
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    onShare();
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.iv_rate:
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    // The store link is built from this app's package name, so it follows the
                    // installed package.
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    // share app
    public void onShare() {
        // Shares the same package-based store link as plain text, and the chooser lets the user
        // pick the app to share with.
        String shareBody = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    // Exit App Dialog
    private void exitAlertDialog() {
        // YES finishes the activity, dismisses the dialog and ends the process with
        // System.exit(0). NO only dismisses it.
        mMaterialDialog = new MaterialDialog(this)
                .setTitle("Exit Dialog")
                .setMessage("Are you sure want to Exit ?")
                .setPositiveButton("YES", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        mMaterialDialog.dismiss();
                        System.exit(0);
                    }
                })
                .setNegativeButton("NO", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });

        mMaterialDialog.show();
    }

    // On Activity Result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, the file field must already point to a file, because its existence
        // is checked and the file deleted when that result arrives.
        if (requestCode == 1) {
            if (file.exists()) {
                Log.e("delete", "====" + file);
                file.delete();
            }
        }
    }

    // Stores any missing stickers in the sticker directory
    private void downloadStickers() {
        try {

            // Builds the sticker folder path under the public DCIM directory, with a folder name
            // that starts with a dot.
            File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/category1");
            // mkdirs is tried only when the folder is missing, and the error toast appears only if
            // creating it fails.
            if (!path.exists() && !path.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
            } else {
                String dir_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
                File f2 = new File(dir_path, ".Logo Maker Stickers/category1");
                if (f2.exists()) {

                    // Only missing names are scheduled. Example: if bh3 and bh6 are absent, two
                    // tasks start, and each one posts its own completion check.
                    for (int i = 0; i < stkrNameList.size(); i++) {
                        File f3 = new File(dir_path, ".Logo Maker Stickers/category1/" + stkrNameList.get(i) + ".png");
                        if (!f3.exists()) {
                            SaveStickersAsync(stkrNameList.get(i), "" + i);
                        }
                    }
                } else {
                    for (int i = 0; i < stkrNameList.size(); i++) {
                        File f3 = new File(dir_path, ".Logo Maker Stickers/category1/" + stkrNameList.get(i) + ".png");
                        if (!f3.exists()) {
                            SaveStickersAsync(stkrNameList.get(i), "" + i);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Reads the screen size and seeds the default template on first launch
    private void init(String isFromAsync) {

        Log.e("st is", isFromAsync);


        // The screen size in width and height1 comes from the default display's size, and the
        // dimensions in Constants come from its metrics.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height1 = size.y;
        // Casting to float before dividing avoids integer division. Example: 1080 / 2340 gives 0
        // as ints but about 0.4615 here.
        ratio = (float) width / height1;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constants.currentScreenWidth = dm.widthPixels;
        // The stored height is the metrics height minus 49 dp, converted to pixels by
        // ImageUtils.dpToPx.
        Constants.currentScreenHeight = dm.heightPixels - (ImageUtils.dpToPx(MainActivity.this, 49));

        // Seeding happens on first run only. One template row is inserted, and its generated id
        // links every component and text row that follows.
        if (!isDataStored) {
            // Write first data in database
            String fontStyle2 = "";
            DatabaseHandler dh = DatabaseHandler.getDbHandler(getApplicationContext());
            long templateId = dh.insertTemplateRow(
                    new TemplateInfo("raw_4", "b44", "1:1",
                            "Background", "90", "FREESTYLE", "", "", "o1", 1, 255));

            // Set to 1 and 1 before the Constants.getNew* conversions below, matching the "1:1"
            // ratio stored in the template row.
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;

            // Four sticker component rows. Their positions and sizes go through Constants.getNewX,
            // getNewY, getNewWidth and getNewHeight before storage.
            dh.insertComponentInfoRow(
                    new ComponentInfo((int) templateId, Constants.getNewX(17.178528f), Constants.getNewY(607f),
                            Constants.getNewWidth(1037f), Constants.getNewHeight(823f), 0f, 0, "g_28",
                            "STICKER", 0, 0, 100, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));

            dh.insertComponentInfoRow(
                    new ComponentInfo((int) templateId, Constants.getNewX(20.678528f), Constants.getNewY(-352f),
                            Constants.getNewWidth(1037f), Constants.getNewHeight(823f), 0, 0, "g_28",
                            "STICKER", 1, 0, 100, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));

            dh.insertComponentInfoRow(
                    new ComponentInfo((int) templateId, Constants.getNewX(801.919f), Constants.getNewY(270f),
                            Constants.getNewWidth(277f), Constants.getNewHeight(305f), 0, 0, "a_5",
                            "STICKER", 8, 0, 0, 0, 0, 0, 0, "", "colored", 100, 0, "", "", "", null, null));

            dh.insertComponentInfoRow(
                    new ComponentInfo((int) templateId, Constants.getNewX(740.5f), Constants.getNewY(213.5f),
                            Constants.getNewWidth(309f), Constants.getNewHeight(337f), 0, 0, "a_5",
                            "STICKER", 9, 0, 100, 0, 0, 0, 0, "", "colored", 100, 0, "", "", "", null, null));


            // Eight text rows follow, each tied to templateId and sized through the same Constants
            // conversions as the stickers.
            dh.insertTextRow(new TextInfo((int) templateId, "VISIT US AT 002, 2ND STREET EAST, CITY (123) 456 789", "font6.ttf", Color.WHITE,
                    100, Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(172f), Constants.getNewY(804f), Constants.getNewWidth(731f), Constants.getNewHeight(99f), 0f,
                    "android.type.text", 2, 0, 0, 0, 0, 0, "", "", ""));

            dh.insertTextRow(new TextInfo((int) templateId, "F R E S H   F L O W E R S   F O R   E V E R Y   O C C A S S I O N",
                    fontStyle2, Color.WHITE, 100, Color.BLACK, 0, "0", Color.BLACK, 0,
                    Constants.getNewX(218.01721f), Constants.getNewY(656f), Constants.getNewWidth(647f), Constants.getNewHeight(119f), 0, "android.type.text", 3, 0, 0, 0, 0, 0, "", "", ""));

            dh.insertTextRow(new TextInfo((int) templateId, "WWW.BLOOMFLOWERS.COM", fontStyle2, Color.WHITE, 100,
                    Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(303f), Constants.getNewY(903f), Constants.getNewWidth(473f), Constants.getNewHeight(105f), 0, "android.type.text", 4, 0, 0, 0, 0, 0, "", "", ""));

            dh.insertTextRow(new TextInfo((int) templateId, "FLOWERS", fontStyle2, Color.WHITE, 100,
                    Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(393f), Constants.getNewY(190f), Constants.getNewWidth(295f), Constants.getNewHeight(141f), 0, "android.type.text", 5, 0, 0, 0, 0, 0, "", "", ""));

            dh.insertTextRow(new TextInfo((int) templateId, "THE BLOOM", "ffont7.otf", Color.WHITE, 100,
                    Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(125f), Constants.getNewY(65f), Constants.getNewWidth(819f), Constants.getNewHeight(149f), 0, "android.type.text", 6, 0, 0, 0, 0, 0, "", "", ""));

            dh.insertTextRow(new TextInfo((int) templateId, "F  O  R Y  O  U", "ffont6.ttf", Color.WHITE, 100,
                    Color.BLACK, 2, "0", Color.BLACK, 0, Constants.getNewX(377f), Constants.getNewY(326.76074f), Constants.getNewWidth(327f), Constants.getNewHeight(301f), 0, "android.type.text", 7, 0, 0, 0, 0, 0, "", "", ""));

            dh.insertTextRow(new TextInfo((int) templateId, "10 % OFF", "ffont3.ttf", Color.WHITE,
                    100, Color.BLACK, Typeface.NORMAL, "0", Color.BLACK, 0, Constants.getNewX(816.9211f), Constants.getNewY(270.93372f),
                    Constants.getNewWidth(189f), Constants.getNewHeight(173f), 23.50966f, "android.type.text", 10, 0, 0, 0, 0, 0, "", "", ""));


            dh.insertTextRow(new TextInfo((int) templateId, "1 DAY ONLY", fontStyle2, Color.WHITE,
                    100, Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(767.00006f), Constants.getNewY(412.86566f),
                    Constants.getNewWidth(193f), Constants.getNewHeight(79f), 22.982195f, "android.type.text", 11, 0, 0, 0, 0, 0, "", "", ""));

            // Both flags are committed synchronously, so the next launch skips seeding and the
            // "FRIDAY" deletion, even if the process ends right after.
            isDataStored = true;
            editor = appPreferences.edit();
            editor.putBoolean("isDataStored", isDataStored);
            editor.commit();

            isSaleAndSportDataStored = true;
            editor = appPreferences.edit();
            editor.putBoolean("isSaleAndSportDataStored", isSaleAndSportDataStored);
            editor.commit();

        } else {
            // Reached on installs already seeded but missing the second flag. The deletion runs
            // once, then the flag is saved as true.
            if (!isSaleAndSportDataStored) {
                deleteOldTemplates("FRIDAY");
                isSaleAndSportDataStored = true;
                editor = appPreferences.edit();
                editor.putBoolean("isSaleAndSportDataStored", isSaleAndSportDataStored);
                editor.commit();
            }
        }
    }


    // Delete Old Template from Database for sale and sport change
    private boolean deleteOldTemplates(String dayName) {
        // Delegates to DatabaseHandler.deleteTemplateInfo with the day name, logs the outcome and
        // returns whether it succeeded.
        DatabaseHandler dh = DatabaseHandler
                .getDbHandler(getApplicationContext());
        boolean success = dh.deleteTemplateInfo(dayName);
        Log.i("Delete Friday", "Did Succeed" + success);
        return success;
    }
}
