/*
 * Shows poster thumbnails as cards in a RecyclerView, loads each image with Glide and sends taps
 * to the hosting LogoCatActivity along with the category id given at construction.
 * onBindViewHolder hides the lock icon before it wires the click, and the click handler reads that
 * visibility to choose between opening the poster and opening the sale screen.
 */
package com.jallavik.logomaker.logodesigner.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logodesigner.main.LogoCatActivity;
import com.jallavik.logomaker.model.PosterThumbFull;

import java.util.ArrayList;

public class SeeMorePosterListAdapter extends RecyclerView.Adapter<SeeMorePosterListAdapter.MyViewHolder> {

    private ArrayList<PosterThumbFull> posterDatas;
    private Context context;
    /**
     * Category id passed unchanged alongside each tapped poster's id.
     */
    int catID;
    private String TAG = getClass().getSimpleName();

    public SeeMorePosterListAdapter(int catID, ArrayList<PosterThumbFull> dataSet, Context context) {
        this.posterDatas = dataSet;
        this.context = context;
        this.catID=catID;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage,ivRateUs,ivLock;
        CardView cardView;


        public MyViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivRateUs = itemView.findViewById(R.id.iv_rate_us);
            ivLock = itemView.findViewById(R.id.iv_lock);
            cardView = itemView.findViewById(R.id.cv_image);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_poster, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        // The list is held by reference rather than copied, so any change to it must be followed
        // by a notify call before the next bind reads it by position.
        final PosterThumbFull poster = posterDatas.get(listPosition);
        Glide.with(context).load(poster.getPost_thumb()).into(holder.ivImage);
        holder.ivLock.setVisibility(View.GONE);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the Context passed to the constructor to be a LogoCatActivity;
                // any other Context throws ClassCastException on tap.
                LogoCatActivity activity= (LogoCatActivity) context;
                // Both branches close the dialog first, then open the next screen for this post
                // and category.
                if(holder.ivLock.getVisibility()==View.GONE){
                    activity.closeDialog();
                    activity.openPosterActivity(poster.getPost_id(), catID);
                }else {
                    activity.closeDialog();
                    activity.openSaleActivity(poster.getPost_id(), catID);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        Log.i(TAG, "getItemCount: -->"+posterDatas.size());
        return posterDatas.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only recycled into
     * the same position; onCreateViewHolder ignores the type and inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
