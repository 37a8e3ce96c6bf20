/*
 * Fetches the template categories from the server and shows their names. Tapping one opens a
 * reused dialog with that category's posters in a three-column grid. The poster adapter gets this
 * activity, and openPosterActivity starts LogoActivity with the poster and category IDs so that it
 * loads that template. categories is replaced when the response arrives, and list positions index
 * into it.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logodesigner.adapter.SeeMorePosterListAdapter;
import com.jallavik.logomaker.logodesigner.callApi.ApiClient;
import com.jallavik.logomaker.logodesigner.callApi.ApiInterface;
import com.jallavik.logomaker.model.PosterWithList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's template categories; a category opens a dialog with its posters, and a poster
 * opens the editor with that template.
 */
public class LogoCatActivity extends AppCompatActivity {
    View progressBar;
    TextView msgs;
    ListView listView;
    Dialog dialog;
    ArrayList<PosterWithList.Category> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_cat);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        progressBar = findViewById(R.id.progress);
        msgs = findViewById(R.id.msg);
        listView = findViewById(R.id.lv_cat);
        // The click position indexes categories, which matches the list because the names are
        // built from it in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> openCategory(categories.get(position)));
        dialog = new Dialog(this, R.style.DialogTheme);

        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // Retrofit runs these callbacks on the main thread, so they can change views directly.
        service.getPosterCatListFull(0, "1:1").enqueue(new Callback<PosterWithList>() {
            @Override
            public void onResponse(Call<PosterWithList> call, Response<PosterWithList> response) {
                progressBar.setVisibility(View.GONE);
                // Any exception while reading the body, such as the null body of an error
                // response, goes to onFailure, so the user sees the message instead of a crash.
                try {
                    categories = response.body().getData();
                    ArrayList<String> names = new ArrayList<>();
                    for (PosterWithList.Category category : categories) {
                        names.add(category.getCat_name());
                    }
                    listView.setAdapter(new ArrayAdapter<>(LogoCatActivity.this, android.R.layout.simple_list_item_1, names));
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<PosterWithList> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                msgs.setVisibility(View.VISIBLE);
                Log.e("onFailure", "=====" + t.getMessage());
            }
        });
    }

    private void openCategory(PosterWithList.Category category) {
        // The one dialog is refilled on each open: setContentView replaces its views, so the
        // title, the back action and the grid are rebuilt for the chosen category.
        dialog.setContentView(R.layout.dialog_see_more);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        ((TextView) dialog.findViewById(R.id.tv_cat_name)).setText(category.getCat_name());
        dialog.findViewById(R.id.tv_back).setOnClickListener(v -> dialog.dismiss());
        RecyclerView frameView = dialog.findViewById(R.id.rv_sub_list);
        frameView.setLayoutManager(new GridLayoutManager(this, 3));
        frameView.setAdapter(new SeeMorePosterListAdapter(category.getCat_id(), category.getPoster_list(), this));
        dialog.show();
    }

    public void closeDialog() {
        dialog.dismiss();
    }

    public void openPosterActivity(int postId, int catId) {
        Intent intent = new Intent(this, LogoActivity.class);
        intent.putExtra("pos_id", postId);
        intent.putExtra("cat_id", catId);
        // logo 0 makes LogoActivity request poster details rather than logo details.
        intent.putExtra("logo", 0);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("Temp_Type", "MY_TEMP");
        startActivity(intent);
    }

    public void openSaleActivity(int postId, int catId) {
        // Takes the same path as a normal poster and opens the editor with that template.
        openPosterActivity(postId, catId);
    }
}
