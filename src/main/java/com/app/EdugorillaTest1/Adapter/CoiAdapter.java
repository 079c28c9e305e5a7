/*
 * Shows a list of exams, each with a name, an image and a radio button. The button is visible and
 * checked only on the exam whose id matches the one stored through CommonMethods. Tapping a row or
 * its button calls selectExam, which moves the checked mark away from the previously active row,
 * saves the new exam, updates an L2ExamDetails with a callback that fires events, and opens
 * MainDashboard. currently_active_holder_position links binding and selection by remembering which
 * position holds the mark.
 */
package com.app.EdugorillaTest1.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.CoiItem;
import com.app.EdugorillaTest1.Modals.L2ExamDetails;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class CoiAdapter extends RecyclerView.Adapter<CoiAdapter.ViewHolder> {


    /**
     * Position of the row that currently shows the checked button. It is set during bind when a
     * row matches the stored exam and again on each pick, and it is 0 until then.
     */
    private int currently_active_holder_position;
    private RecyclerView recyclerView;
    private List<CoiItem> itemList;
    private Context contexts;
    private L2ExamDetails l2_exam_details;
    private ProgressDialog progressDialog;

    public CoiAdapter(List<CoiItem> itemList, RecyclerView recyclerView, Context contexts) {
        this.itemList = itemList;
        this.recyclerView = recyclerView;
        this.contexts = contexts;
    }

    @Override
    public CoiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new ProgressDialog replaces the field on every bind, so a tap shows the dialog made by
        // the most recent bind, not necessarily by this row's bind.
        progressDialog = new ProgressDialog(contexts);
        progressDialog.setMessage("Loading, please wait...");
        int id = itemList.get(position).item_id;
        String Name = itemList.get(position).item_name;
        TextView item = holder.item;
        ImageView imageView = holder.imageView;
        RadioButton button = holder.button;
        // Rows are recycled, so the button is first hidden and unchecked and then shown again
        // below only for the stored exam.
        button.setVisibility(View.INVISIBLE);
        button.setChecked(false);
        item.setText(Name);

        //and now set the image resource as the icon
        Picasso.with(contexts).load(AppController.context.getString(R.string.BASE_URL) + itemList.get(position).image).into(imageView);

        // Falls back to the default exam image whenever the view holds no drawable at this point.
        if (imageView.getDrawable() == null) {
            imageView.setImageResource(R.drawable.default_exam);
        }

        if (id == CommonMethods.getExamId(contexts)) {
            button.setVisibility(View.VISIBLE);
            button.setChecked(true);
            this.currently_active_holder_position = position;
        }

        holder.itemView.setOnClickListener(view -> {
            progressDialog.show();
            selectExam(holder, position);
        });

        holder.button.setOnClickListener(view -> {
            progressDialog.show();
            selectExam(holder, position);
        });
    }


    private void selectExam(ViewHolder holder, int position) {
        // Finds the previous row's holder by position. It is null when that row is off screen;
        // then only the new row is updated here, and the stored-exam check decides the old row's
        // mark when it is bound again.
        ViewHolder view = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(currently_active_holder_position);
        if (view != null) {
            view.button.setVisibility(View.GONE);
            view.button.setChecked(false);
        }

        currently_active_holder_position = position;
        holder.button.setVisibility(View.VISIBLE);
        holder.button.setChecked(true);
        holder.card_view.setCardElevation(20f);
        CommonMethods.setNewExam(contexts, itemList.get(position).item_id, itemList.get(position).item_name);

        l2_exam_details = new L2ExamDetails();
        //we update the l2
        CommonMethods.updateL2ExamDetailsModalAndDoCallback(CommonMethods.getExamId(contexts), l2_exam_details, new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> object = new HashMap<>();
                TriggerCustomEvents.updateRefF(contexts, object);
                TriggerCustomEvents.updateRefD(l2_exam_details.getL0Name(), l2_exam_details.getL0Id(), object);
                TriggerCustomEvents.updateRefA3(contexts, l2_exam_details.getSelectedStudents(), l2_exam_details.getExamRating(), null, object);
                TriggerCustomEvents.triggerMoengageEvent(contexts, "selected_exam", object);
            }
        });

        // MainDashboard is started as soon as the update call returns, whether or not its callback
        // has run yet.
        contexts.startActivity(new Intent(contexts, MainDashboard.class));
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton button;
        public ImageView imageView;
        public TextView item;
        public CardView card_view;

        public ViewHolder(View itemView) {
            super(itemView);

            item = itemView.findViewById(R.id.text_list_item);
            imageView = itemView.findViewById(R.id.image_next);
            button = itemView.findViewById(R.id.select_exam);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }
}
