/*
 * Shows background thumbnails in a RecyclerView and passes the tapped image's full-size URL back
 * to one of two background-picking activities. The flag given at construction picks the host: 1
 * means SelectBGActivity, any other value SelectOtherBGActivity, and the Context must be that same
 * activity. Thumbnails load through Glide with a placeholder, while the click handler sends
 * image_url rather than thumb_url. The lock icon is hidden on bind, and its visibility decides
 * between the normal and the sale path.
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
import com.bumptech.glide.request.RequestOptions;
import com.jallavik.logomaker.R;
import com.jallavik.logomaker.logodesigner.main.SelectBGActivity;
import com.jallavik.logomaker.logodesigner.main.SelectOtherBGActivity;
import com.jallavik.logomaker.model.BackgroundImage;

import java.util.ArrayList;

public class SubCategorySeeMoreAdapter extends RecyclerView.Adapter<SubCategorySeeMoreAdapter.MyViewHolder> {

    private ArrayList<BackgroundImage> dataSet;
    private Context context;
    /**
     * Only the value 1 is tested; 0 and 2 both route to SelectOtherBGActivity.
     */
    int flagForActivity;
    private String TAG = getClass().getSimpleName();

    public SubCategorySeeMoreAdapter(ArrayList<BackgroundImage> dataSet, Context context, int flagForActivity) {
        this.dataSet = dataSet;
        this.context = context;
        this.flagForActivity = flagForActivity;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage,ivLock,ivRateUs;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivLock = itemView.findViewById(R.id.iv_lock);
            ivRateUs = itemView.findViewById(R.id.iv_rate_us);
            cardView = itemView.findViewById(R.id.cv_image);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        final BackgroundImage backgroundImage = dataSet.get(listPosition);
        // The same no_image drawable shows while loading and when the load fails, for example for
        // an unreachable thumbnail URL.
        Glide.with(context).load(backgroundImage.getThumb_url()).apply(new RequestOptions()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
        ).into(holder.ivImage);
        holder.ivLock.setVisibility(View.GONE);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast below has to match the flag; a flag of 1 with a SelectOtherBGActivity
                // context throws ClassCastException on tap.
                if(flagForActivity==1){
                    SelectBGActivity activity= (SelectBGActivity) context;
                    activity.closeDialog();
                    // The dialog is already closed here; the normal path hands the full image URL
                    // to ongetPosition for the background choice.
                    if (holder.ivLock.getVisibility() == View.GONE) {
                        activity.ongetPosition(backgroundImage.getImage_url());
                    } else {
                        activity.openSaleActivity(backgroundImage.getImage_url());
                    }
                }else {
                    SelectOtherBGActivity activity= (SelectOtherBGActivity)context ;
                    activity.closeDialog();
                    // Same lock check as above, but the normal path hands the URL to
                    // callActivityBG instead.
                    if(holder.ivLock.getVisibility()==View.GONE){
                        activity.callActivityBG(backgroundImage.getImage_url());
                    }else {
                        activity.openSaleActivity(backgroundImage.getImage_url());
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        Log.i(TAG, "getItemCount: -->"+dataSet.size());
        return dataSet.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position as view type gives each row its own type, so holders are only reused for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
