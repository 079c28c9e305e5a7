/*
 * Lists popular exams as cards and lets the user pick one, which turns an outside button into
 * "Start preparing" for that exam; it also merges exam ids into the user's COI list on the server.
 * A pick toggles the card picked before, found by its remembered position, and then the tapped
 * card. Each toggle flips the model's isSelected flag and the card's elevation and radio button.
 * getCoi fetches the current COI ids, appends the given ids and passes the result to updateCoi,
 * which posts it and opens CoiView on success.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.PopularExamModelForNewDesign;
import com.app.EdugorillaTest1.Modals.PostAnswer.UpdateCoi;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.CoiView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PopularAdaterForNewDesign extends RecyclerView.Adapter<PopularAdaterForNewDesign.Holder> {

    private ArrayList<PopularExamModelForNewDesign> data;
    private Context context;
    private TextView tv_add_more_exam;
    private LinearLayout ll_add_more_exam_btn;

    /**
     * Collects COI ids for the update request; it is a field, so ids from earlier getCoi calls
     * stay in it.
     */
    private ArrayList<Integer> list = new ArrayList<>();
    /**
     * Adapter position of the last picked exam, or -1 before the first pick.
     */
    private int previous_active_holder_position = -1;
    private RecyclerView recyclerView;

    /**
     * One request object serves every update; getCoi replaces its coi list before each send.
     */
    private UpdateCoi updateCoii  = new UpdateCoi();

    public PopularAdaterForNewDesign(ArrayList<PopularExamModelForNewDesign> data, RecyclerView recyclerView,LinearLayout ll_add_more_exam_btn, TextView tv_add_more_exam, Context context) {
        this.data = data;
        this.context = context;
        this.recyclerView = recyclerView;
        this.ll_add_more_exam_btn = ll_add_more_exam_btn;
        this.tv_add_more_exam = tv_add_more_exam;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.popular_exam_list_item, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.li_title.setText(data.get(position).getName());
        Glide.with(context)
                .load(data.get(position).getImageurl())
                .into(holder.testimage);
        // Elevation and radio visibility are restored from the model flag on every bind, so
        // recycled rows show the right selection.
        holder.all_exams_cardView.setCardElevation(data.get(position).getIsSelected() ? 12f : 1f);
        holder.radio_button_select_exam.setVisibility(data.get(position).getIsSelected() ? View.VISIBLE : View.GONE);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and its radio button both go through the same pick logic, with the
                // position from bind time.
                addChosenExam(holder,position);
            }
        });

        holder.radio_button_select_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addChosenExam(holder,position);
            }
        });


    }


    public void addChosenExam(@NonNull final PopularAdaterForNewDesign.Holder holder, int position){

        if (previous_active_holder_position!=-1) {
            // findViewHolderForAdapterPosition returns null when that row is not currently laid
            // out, and then the previous card is not toggled.
            PopularAdaterForNewDesign.Holder previous_active_holder = ((PopularAdaterForNewDesign.Holder) recyclerView.findViewHolderForAdapterPosition(previous_active_holder_position));
            if (previous_active_holder!=null){
                toggleHolderState(previous_active_holder, previous_active_holder_position);
            }
        }
        // Tapping the card that is already picked toggles it twice, once as the previous card and
        // once as the current one, so it stays selected.
        toggleHolderState(holder, position);

        // Styles the button as active once any exam is picked; nothing in this adapter turns it
        // back.
        tv_add_more_exam.setTextColor(Color.parseColor("#ffffff"));
        tv_add_more_exam.setTypeface(tv_add_more_exam.getTypeface(), Typeface.BOLD);
        ll_add_more_exam_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg));

        tv_add_more_exam.setText("Start preparing " + data.get(position).getName());

        previous_active_holder_position=position;
    }

    public void  toggleHolderState(@NonNull final PopularAdaterForNewDesign.Holder holder, int position){
        data.get(position).setIsSelected(!data.get(position).getIsSelected());
        holder.all_exams_cardView.setCardElevation(data.get(position).getIsSelected() ? 12f : 1f);
        // Radio visibility is flipped from the view's current state rather than read from the
        // flag, so it matches the flag only while the two already agree.
        holder.radio_button_select_exam.setVisibility(holder.radio_button_select_exam.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void updateCoi(UpdateCoi ucoi){
        ApiInterface apiInterface= ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Gson gson = new Gson();
        // Gson turns the UpdateCoi object into a JSON request body; the call runs asynchronously
        // and its callbacks run later.
        apiInterface.updateCoi(RequestBody.create(MediaType.parse("application/json"), gson.toJson(ucoi)))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The body is logged even when the request failed; only a successful
                        // response goes on to open CoiView.
                        Timber.e(String.valueOf(response.body()));
                        if (!response.isSuccessful()) {
                            return;
                        }
                        Intent intent=new Intent(context,CoiView.class);
                        context.startActivity(intent);
                    }

                    // Network failures are ignored and the user stays on the current screen.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    public void getCoi(ArrayList<Integer> id){
        ApiInterface apiInterface= ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiInterface.getCoi().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                // A null body, as from a failed request, ends the flow without any update.
                if (body == null) {
                    return;
                }
                JSONArray coi_array = null;
                try {
                    // Expects result.data.coi to be an array of arrays and takes the first element
                    // of each inner array as the id: [[12, a], [7, b]] gives 12 and 7.
                    coi_array = new JSONObject(body).getJSONObject("result").getJSONObject("data").getJSONArray("coi");
                    for (int i=0; i<coi_array.length(); i++){
                        int coi_id = Integer.parseInt(String.valueOf(coi_array.getJSONArray(i).get(0)));
                        list.add(coi_id);
                    }
                    // The passed ids are added after the server's ids; duplicates are not removed.
                    list.addAll(id);
                    updateCoii.setCoi(list);
                    updateCoi(updateCoii);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        public TextView li_title;
        public ImageView testimage;
        private CardView all_exams_cardView;

        public RadioButton radio_button_select_exam;

        public Holder(@NonNull View itemView) {
            super(itemView);
            testimage = itemView.findViewById(R.id.imageView7);
            li_title = itemView.findViewById(R.id.l1_title);
            radio_button_select_exam=itemView.findViewById(R.id.rd_btn_select_popular_exam);
            all_exams_cardView = itemView.findViewById(R.id.all_exams_cardView);
        }
    }
}
