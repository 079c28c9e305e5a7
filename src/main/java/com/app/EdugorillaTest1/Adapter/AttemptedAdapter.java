/*
 * Feeds a RecyclerView with attempted-test rows, and a null entry in the list stands for a loading
 * row. getItemViewType picks the row kind from whether the entry is null, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder sends item rows to populateItemRows, which fills
 * the texts and wires the results button to open ResultActivity. The list is public and held by
 * reference, so callers that add or remove entries, including null placeholders, must notify the
 * adapter themselves.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.AttemptedModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.ResultActivity;
import com.pixplicity.easyprefs.library.Prefs;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import timber.log.Timber;

public class AttemptedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; any code other than VIEW_TYPE_ITEM gets the
     * loading layout.
     */
    public final static int VIEW_TYPE_ITEM = 0;
    public final static int VIEW_TYPE_LOADING = 1;
    public ArrayList<AttemptedModal> list;
    private Context context;

    public AttemptedAdapter(ArrayList<AttemptedModal> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        if (viewType == VIEW_TYPE_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.l4_list_item, parent, false);
            viewHolder = new AttemptedViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder; every non-null entry is an item row.
        return list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof AttemptedViewHolder) {
            populateItemRows((AttemptedViewHolder) viewHolder, i);
        } else if (viewHolder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) viewHolder, i);
        }
    }

    /**
     * Called only for non-null entries, since null ones get a LoadingViewHolder.
     */
    public void populateItemRows(AttemptedViewHolder viewHolder, final int i) {
        final AttemptedModal attemptedModal = list.get(i);
        viewHolder.li_title.setText(attemptedModal.getTitle());

        // Builds text like "20 <questions> | 80 <marks> | 60 <mins>". getMinutes() is divided by
        // 60 first, so a value of 3600 shows as 60.
        String details = attemptedModal.getQuestion() + " " + context.getResources().getString(R.string.questions_string)
                + " | " + attemptedModal.getMarks() + " " + context.getResources().getString(R.string.text_marks) + " | "
                + attemptedModal.getMinutes() / 60 + " " + context.getResources().getString(R.string.test_mins);
        viewHolder.test_details.setText(details);

        // Visibility is set on every bind so a recycled row never keeps state from an earlier use:
        // the start button is hidden, and the date and results button are shown.
        viewHolder.start_test.setVisibility(View.GONE);
        viewHolder.test_date.setText(Utils.changeDateFormat(attemptedModal.getDate()));
        viewHolder.test_date.setVisibility(View.VISIBLE);
        viewHolder.results.setVisibility(View.VISIBLE);
        viewHolder.results.setTextColor(context.getResources().getColor(R.color.btn_green));
        // The listener captures this row's modal, so a tap opens the result for the item bound at
        // that time.
        viewHolder.results.setOnClickListener(v -> {
            Intent i1 = new Intent(context, ResultActivity.class);
            // The title is also saved in shared preferences under test_name before the activity
            // starts.
            Prefs.putString("test_name", attemptedModal.getTitle());
            i1.putExtra("id", Integer.valueOf(attemptedModal.getUrl().split("/")[3]));
            Timber.d("**Data Attempted :%s-->%s", attemptedModal.getUrl(), attemptedModal.getUrl().split("/")[3]);
            i1.putExtra("title", attemptedModal.getTitle());
            i1.putExtra("examid", attemptedModal.getId());
            context.startActivity(i1);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mkloader)
        MKLoader mkLoader;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }


    public class AttemptedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.l4_list_item)
        TextView li_title;
        @BindView(R.id.button_start_test)
        Button start_test;
        @BindView(R.id.test_details)
        TextView test_details;
        @BindView(R.id.button_results)
        Button results;
        @BindView(R.id.test_date)
        TextView test_date;
        @BindView(R.id.parent_language)
        LinearLayout parent_language;

        public AttemptedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
