/*
 * Lists daily news items in a RecyclerView. Non-null DailyNewsModals are shown as cards and null
 * slots as loading rows, chosen by getItemViewType and built by onCreateViewHolder. Each card
 * shows title, body and date, and loads an image with Picasso only when the image path contains
 * ".jpg". A read-more area toggles the body between three lines and its full text. The open or
 * closed state is kept on the holder, not on the item, and is reset to closed on every bind.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.DailyNewsModals;
import com.app.EdugorillaTest1.R;
import com.squareup.picasso.Picasso;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

public class DailyNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;

    private Context context;

    /**
     * Null entries stand for loading rows. Callers that change this public list must notify the
     * adapter themselves.
     */
    public ArrayList<DailyNewsModals> list;

    public DailyNewsAdapter(ArrayList<DailyNewsModals> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == VIEW_TYPE_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.news_list_item, parent, false);
            viewHolder = new AttemptedViewHolder(v);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks a loading row, which keeps populateItemRows away from null items.
        return (list.get(position) == null) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AttemptedViewHolder) {
            populateItemRows((AttemptedViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    public class AttemptedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView news_title;
        @BindView(R.id.body)
        TextView body;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.read_more_text)
        TextView readmore_text;
        @BindView(R.id.readmore_layout)
        LinearLayout readmore_layout;
        @BindView(R.id.image)
        ImageView news_image;
        /**
         * Expand flag for this holder. Because holders are recycled, it describes whichever item
         * is bound now, and populateItemRows resets it.
         */
        boolean clicked;

        public AttemptedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void populateItemRows(AttemptedViewHolder vh, int pos) {
        final DailyNewsModals currentAffairsModals = list.get(pos);
        vh.news_title.setText(currentAffairsModals.getTitle());
        // Both branches set visibility, so a recycled card that showed a picture hides it when the
        // new item has none. Example: a path ending "photo.jpg" is shown and loaded, while a
        // ".png" path hides the image.
        if( ((DailyNewsModals)currentAffairsModals).getImage().contains(".jpg")){
            vh.news_image.setVisibility(View.VISIBLE);
            // The image path is appended to a fixed base address, so getImage has to hold a path
            // relative to it.
            Picasso.with(context).load("https://testseries.example/"+((DailyNewsModals)currentAffairsModals).getImage()).into(vh.news_image);
        }
        else{
            vh.news_image.setVisibility(View.GONE);
        }

        vh.body.setText(((DailyNewsModals)currentAffairsModals).getBody());
        vh.date.setText(((DailyNewsModals)currentAffairsModals).getDate());
        vh.readmore_text.setText("See more");


    // Each bind starts in the closed state, so the first tap on a freshly bound card always
    // expands it.
    vh.clicked = false;
        vh.readmore_layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!vh.clicked) {
                // The body's character count is used as the line limit. Example: a 250-character
                // body may take up to 250 lines, so it is no longer cut at three. The label then
                // offers to collapse.
                vh.body.setMaxLines(currentAffairsModals.getBody().length());
                vh.clicked = true;
                vh.readmore_text.setText("See less");
            }
            else{
                vh.clicked = false;
                // Returns to three lines and restores the "See more" label, so repeated taps keep
                // alternating.
                vh.body.setMaxLines(3);
                vh.readmore_text.setText("See more");
            }
        }
    });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mkloader)
        MKLoader mkLoader;

        public LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {

    }
}
