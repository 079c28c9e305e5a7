/*
 * Lists current-affairs entries in a RecyclerView. Each non-null CurrentaffairModals becomes a
 * dated card, and each null slot becomes a loading row. getItemViewType picks the row kind from
 * the null check, onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches
 * on the holder class. The day, month and year on a card are cut from the title text, and tapping
 * a card opens Current_affair_detail with the entry's id and title.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.CurrentaffairModals;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.Current_affair_detail;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

public class CurrentaffairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;

    private Context context;

    /**
     * Null entries in this list stand for loading rows. The list is public, so any direct change
     * to it has to be followed by an adapter notify call before RecyclerView shows it.
     */
    public ArrayList<CurrentaffairModals> list;

    public CurrentaffairAdapter(ArrayList<CurrentaffairModals> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any view type other than VIEW_TYPE_ITEM gets the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.current_affair_item_list, parent, false);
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
        // A null entry is the only marker for a loading row, so populateItemRows only ever
        // receives non-null items.
        return (list.get(position) == null) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class rather than view type. The two agree because
        // onCreateViewHolder builds exactly one holder class per type.
        if (holder instanceof AttemptedViewHolder) {
            populateItemRows((AttemptedViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    public class AttemptedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        TextView news_title;
        @BindView(R.id.cv_container)
        CardView current_affair_click;
        @BindView(R.id.text_date)
        TextView text_date;
        @BindView(R.id.text_year)
        TextView text_year;
        @BindView(R.id.text_month)
        TextView text_month;

        public AttemptedViewHolder(View view) {
            super(view);
            // ButterKnife fills the @BindView fields through
            // CurrentaffairAdapter$AttemptedViewHolder_ViewBinding. That class writes the fields
            // directly, so they must not be private.
            ButterKnife.bind(this, view);

        }
    }

    public void populateItemRows(AttemptedViewHolder vh, int pos) {
        final CurrentaffairModals currentAffairsModals = list.get(pos);
        String s = currentAffairsModals.getTitle();

        // The title must have at least eight space-separated words, and the seventh must be at
        // least three characters long, or the indexing below throws. Example: if the seventh word
        // is "September", the month shows "Sep"; the date shows the eighth word and the year shows
        // the last word.
        String[] words = s.split(" ");
        String year = words[words.length - 1];
        String month = words[6].substring(0, 3);
        String date = words[7];
        vh.text_date.setText(date);
        vh.text_month.setText(month);
        vh.text_year.setText(year);
        vh.news_title.setText(currentAffairsModals.getTitle());
        // The click listener is replaced on every bind, so a recycled card always opens the entry
        // last bound to it.
        vh.current_affair_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Launches with the adapter's stored context. The detail screen receives the entry
                // through the "id" and "title" extras.
                Intent intent = new Intent(context, Current_affair_detail.class);
                intent.putExtra("id", currentAffairsModals.getId());
                intent.putExtra("title", currentAffairsModals.getTitle());
                context.startActivity(intent);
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
