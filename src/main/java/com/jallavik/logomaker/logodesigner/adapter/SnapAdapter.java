/*
 * Lists background categories as rows, each with a title, a nested horizontal list of its images
 * and a See more link. addSnap sends no change notice, so snaps must be added before the adapter
 * is attached, as SelectOtherBGActivity does. The flag goes unchanged to every nested
 * SubCategorySeeMoreAdapter and also picks which activity handles See more.
 */
package com.jallavik.logomaker.logodesigner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logodesigner.main.SelectBGActivity;
import com.jallavik.logomaker.logodesigner.main.SelectOtherBGActivity;
import com.jallavik.logomaker.model.Snap;

import java.util.ArrayList;

/**
 * One row per category: its title, its images in a horizontal list and a See more control. The
 * flag names the host as in SubCategorySeeMoreAdapter: 1 for SelectBGActivity, else
 * SelectOtherBGActivity.
 */
public class SnapAdapter extends RecyclerView.Adapter<SnapAdapter.ViewHolder> {
    private final ArrayList<Snap> mSnaps = new ArrayList<>();
    private Context context;
    int flag;

    public SnapAdapter(Context context, int flag) {
        this.context = context;
        this.flag = flag;
    }

    public void addSnap(Snap snap) {
        mSnaps.add(snap);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView snapTextView, seeMore;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            snapTextView = itemView.findViewById(R.id.snapTextView);
            seeMore = itemView.findViewById(R.id.tv_see_more);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Snap snap = mSnaps.get(position);
        holder.snapTextView.setText(snap.getText());
        // Each bind gives the nested list a new horizontal LayoutManager and a new adapter, so a
        // recycled row never keeps the images of the category it showed before.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(new SubCategorySeeMoreAdapter(snap.getApps(), context, flag));
        // The lambda keeps this bind's position and title. The host uses the position to find the
        // same category in its own list, so snap order must match the host's list order.
        holder.seeMore.setOnClickListener(v -> {
            if (flag == 1) {
                ((SelectBGActivity) context).itemClickSeeMoreAdapter(position, snap.getText());
            } else {
                ((SelectOtherBGActivity) context).itemClickSeeMoreAdapter(position, snap.getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSnaps.size();
    }
}
