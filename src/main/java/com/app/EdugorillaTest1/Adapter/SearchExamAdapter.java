/*
 * Shows exams from search results as image cards and tracks one selected exam. Tapping a card
 * un-highlights the previously tapped holder, bolds and raises the tapped one, records its
 * position, and reveals the start button labeled with that exam's name. getActiveExamId and
 * getActiveExamName then read the selection through the stored position. Binding re-applies the
 * highlight from that position so recycled views match the current choice.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.SearchItems;
import com.app.EdugorillaTest1.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SearchExamAdapter extends RecyclerView.Adapter<SearchExamAdapter.SearchExamViewHolder> {

    private Context context;
    private ArrayList<SearchItems> list;
    private Button btn_search_start_preparing;

    private RecyclerView recyclerView;
    /**
     * -1 means no exam chosen yet; the getActive methods index the list with it, so they throw
     * until a card has been tapped.
     */
    private int currently_active_holder_position = -1;
    /**
     * The holder last tapped, kept so the next tap can reset its bold title and elevation.
     */
    private SearchExamViewHolder currently_active_holder;

    public SearchExamAdapter(Context context, ArrayList<SearchItems> list, RecyclerView recyclerView, Button btn_search_start_preparing) {
        this.context = context;
        this.list = list;
        this.recyclerView = recyclerView;
        this.btn_search_start_preparing = btn_search_start_preparing;
    }

    @NonNull
    @Override
    public SearchExamAdapter.SearchExamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.search_list_view, parent, false);
        return new SearchExamViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchExamViewHolder holder, int position) {
        // The id is the third slash-separated url segment, e.g. "/a/12" splits to ["", "a", "12"]
        // giving 12; it is parsed on every bind, so a non-numeric segment throws here.
        int exam_id = Integer.parseInt(list.get(position).getUrl().split("/")[2]);
        String selected_exam_name = list.get(position).getName();
        // The image address is the BASE_URL string resource followed by the item's image path.
        Glide.with(context)
                .load(context.getString(R.string.BASE_URL) +
                        list.get(position).getImageUrl())
                .into(holder.imageView_Exam);
        holder.textView_Exam_Title.setText(list.get(position).getName());
        holder.exam_id = exam_id;

        //highlight the holder at the selected position
        if (position == currently_active_holder_position) {
            holder.textView_Exam_Title.setTypeface(null, Typeface.BOLD);
        } else {
            // Other rows are reset to normal weight and zero elevation, clearing a highlight a
            // recycled view may still carry.
            holder.textView_Exam_Title.setTypeface(null, Typeface.NORMAL);
            holder.cardView.setCardElevation(0);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //making the last active holder normal
                if (currently_active_holder != null) {
                    currently_active_holder.textView_Exam_Title.setTypeface(null, Typeface.NORMAL);
                    currently_active_holder.cardView.setCardElevation(0);
                }

                //now customising the current active holder
                SearchExamAdapter.this.currently_active_holder = holder;
                // position is the one captured at bind time, and getActiveExamId and
                // getActiveExamName later index the list with it.
                SearchExamAdapter.this.currently_active_holder_position = position;
                holder.textView_Exam_Title.setTypeface(null, Typeface.BOLD);
                // Raises the selected card to an elevation of 5 pixels, the value the reset paths
                // set back to 0.
                holder.cardView.setCardElevation(5);

                //now showing the Button
                btn_search_start_preparing.setVisibility(View.VISIBLE);

                //now setting the text
                btn_search_start_preparing.setText(context.getString(R.string.start_preparing_for) + " " + selected_exam_name);
            }
        });
    }

    /**
     * Derives the id from the selected item's url with the same segment rule used in
     * onBindViewHolder.
     */
    public int getActiveExamId() {
        return Integer.parseInt(list.get(currently_active_holder_position).getUrl().split("/")[2]);
    }

    public String getActiveExamName() {
        return list.get(currently_active_holder_position).getName();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class SearchExamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView imageView_Exam;

        @BindView(R.id.item_name)
        TextView textView_Exam_Title;

        @BindView(R.id.card_view)
        CardView cardView;

        int exam_id;

        public SearchExamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
