/*
 * Fetches background categories from the server, shows each one as a row of images through
 * SnapAdapter, and returns the chosen image URL to the caller as the profile extra with RESULT_OK.
 * Flag 2 makes SnapAdapter and SubCategorySeeMoreAdapter treat this activity as their host, so See
 * more lands in itemClickSeeMoreAdapter. thumbnail_bg is kept so that See more can find a
 * category's images by row position.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logodesigner.adapter.SnapAdapter;
import com.jallavik.logomaker.logodesigner.adapter.SubCategorySeeMoreAdapter;
import com.jallavik.logomaker.logodesigner.callApi.ApiClient;
import com.jallavik.logomaker.logodesigner.callApi.ApiInterface;
import com.jallavik.logomaker.model.MainBG;
import com.jallavik.logomaker.model.PosterBG;
import com.jallavik.logomaker.model.Snap;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's backgrounds, as in SelectBGActivity; the chosen image URL goes back to the editor
 * as profile.
 */
public class SelectOtherBGActivity extends AppCompatActivity {
    LinearLayout progressBar;
    TextView msgs;
    Dialog dialog;
    RecyclerView mRecyclerView;
    ArrayList<MainBG> thumbnail_bg = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bg);
        findViewById(R.id.tv_custom).setVisibility(View.GONE);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        msgs = findViewById(R.id.msg);
        progressBar = findViewById(R.id.progress);
        dialog = new Dialog(this, R.style.DialogTheme);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        service.getBackgroundFull().enqueue(new Callback<PosterBG>() {
            @Override
            public void onResponse(Call<PosterBG> call, Response<PosterBG> response) {
                try {
                    // A null body from an error response makes this line throw, and the catch
                    // below sends it to onFailure.
                    thumbnail_bg = response.body().getThumbnail_bg();
                    SnapAdapter snapAdapter = new SnapAdapter(SelectOtherBGActivity.this, 2);
                    // One Snap per category in server order, so a SnapAdapter row position equals
                    // the index in thumbnail_bg that itemClickSeeMoreAdapter reads.
                    for (MainBG mainBG : thumbnail_bg) {
                        snapAdapter.addSnap(new Snap(Gravity.START, mainBG.getCategory_name(), mainBG.getCategory_list()));
                    }
                    // All snaps are added before setAdapter because addSnap does not notify the
                    // adapter.
                    progressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView.setAdapter(snapAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<PosterBG> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                msgs.setVisibility(View.VISIBLE);
                Log.e("onFailure", "=====" + t.getMessage());
            }
        });
    }

    /**
     * The position comes from SnapAdapter's row and indexes thumbnail_bg, so the grid shows that
     * same category's images three per row; the title is upper-cased in the default locale.
     */
    public void itemClickSeeMoreAdapter(int position, String cat_name) {
        // setContentView replaces the single dialog's views each time, so its listeners and grid
        // are rebuilt for the new category.
        dialog.setContentView(R.layout.dialog_see_more);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        ((TextView) dialog.findViewById(R.id.tv_cat_name)).setText(cat_name.toUpperCase());
        dialog.findViewById(R.id.tv_back).setOnClickListener(v -> dialog.dismiss());
        RecyclerView frameView = dialog.findViewById(R.id.rv_sub_list);
        frameView.setLayoutManager(new GridLayoutManager(this, 3));
        frameView.setAdapter(new SubCategorySeeMoreAdapter(thumbnail_bg.get(position).getCategory_list(), this, 2));
        dialog.show();
    }

    public void closeDialog() {
        dialog.dismiss();
    }

    /**
     * LogoActivity reads profile only when the result has no color extra and ratio is not cropImg,
     * so it loads this URL with Glide and shows it with its blur.
     */
    public void callActivityBG(String url) {
        Intent intent = new Intent();
        intent.putExtra("profile", url);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void openSaleActivity(String url) {
        // Gives the same result as a normal pick.
        callActivityBG(url);
    }
}
