/*
 * Lists the files in the logo folder, newest first by name, as 110 dp tall images in a
 * three-column grid loaded by Glide; an empty or missing folder shows only the message view.
 */
package com.jallavik.logomaker.logodesigner.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logodesigner.utility.ImageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The saved logos in a grid, newest first.
 */
public class MyLogoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_see_more_color);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // listFiles returns null when the folder does not exist or cannot be read, and the next
        // check treats that like an empty folder.
        File[] logos = Constants.getLogoFolder().listFiles();
        if (logos == null || logos.length == 0) {
            findViewById(R.id.msg).setVisibility(View.VISIBLE);
            return;
        }
        // Names carry the save time, so the reverse order of names is newest first
        Arrays.sort(logos, Collections.reverseOrder());
        RecyclerView recyclerView = findViewById(R.id.rv_sub_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(MyLogoActivity.this);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtils.dpToPx(MyLogoActivity.this, 110)));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Cells index the array sorted above, which the adapter captures once, so new
                // saves appear only when the activity is created again.
                Glide.with(MyLogoActivity.this).load(logos[position]).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return logos.length;
            }
        });
    }
}
