/*
 * Shows each colour string as a tappable swatch in a RecyclerView and reports taps to the host
 * activity. The flag decides which activity type the context is cast to, so the context passed in
 * must be that activity.
 */
package com.jallavik.logomaker.logodesigner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.logomaker.logodesigner.main.SelectBGActivity;
import com.jallavik.logomaker.logodesigner.main.SelectOtherColorActivity;
import com.jallavik.logomaker.logodesigner.utility.ImageUtils;

/**
 * A cell per colour. Flag 1: the host is SelectBGActivity, whose colour dialog a tap closes;
 * otherwise it is SelectOtherColorActivity.
 */
public class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String[] colors;
    private Context context;
    int flag;

    public ColorListAdapter(String[] colors, Context context, int flag) {
        this.colors = colors;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = new View(context);
        // Cells are bare Views 64 dp tall that fill the row width; setMargins takes pixels, so the
        // gaps stay 4 px on every density.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtils.dpToPx(context, 64));
        params.setMargins(4, 4, 4, 4);
        cell.setLayoutParams(params);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else, so binding fails for any entry it cannot
        // parse.
        int color = Color.parseColor(colors[position]);
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(v -> {
            // The dialog is closed before updateColor, and the host gets both the parsed colour
            // and its index; the other host gets only the index.
            if (flag == 1) {
                SelectBGActivity activity = (SelectBGActivity) context;
                activity.closeColorDialog();
                activity.updateColor(color, position);
            } else {
                ((SelectOtherColorActivity) context).callActivity(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
