/*
 * Lists L3 test groups as cards, each showing how many of its tests are done. Tapping a card or
 * its attempt button sends a local "data_for_swipe" broadcast carrying the card position. Each
 * bind calls loadView, which fetches the group's URL, parses L4 entries and their L5 rows, counts
 * rows marked "true", then fills the progress ring, counters and button label. Groups with no
 * tests are removed from the list. URL and the counter fields are adapter-wide and are overwritten
 * by each bind and each response.
 */
package com.app.EdugorillaTest1.Adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.Modals.L4;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class L3TestProgrssAdapter extends RecyclerView.Adapter<L3TestProgrssAdapter.L3TestViewholder> {

    public ArrayList<L3Obj> l3_items;
    /**
     * These counters are shared by all rows. Each response resets them and uses them within the
     * same callback, before the next response is handled.
     */
    int test_precent = 0,total_test=0,true_status=0;
    Context context;
    /**
     * Set in onBindViewHolder just before loadView reads it, so it holds the most recently bound
     * card's URL.
     */
    String URL;
    /**
     * Holds only the most recent request; earlier requests are not referenced.
     */
    private Call<String> call2;


    public L3TestProgrssAdapter(ArrayList<L3Obj> l3_items, Context context) {
        this.l3_items = l3_items;
        this.context = context;
    }

    public class L3TestViewholder extends RecyclerView.ViewHolder {
        public TextView l3_test_name;
        public TextView test_progress_number;
        public LinearLayout  test_progress_cv;
        public RoundedHorizontalProgressBar test_progress_bar;
        public ProgressBar progressBarRound;
        public TextView text_score;
        public Button attempt_test;

        public L3TestViewholder(View view) {
            super(view);
            l3_test_name = (TextView) view.findViewById(R.id.progress_test_name);
            test_progress_bar=(RoundedHorizontalProgressBar) view.findViewById(R.id.test_progress_bar);
            test_progress_number=(TextView) view.findViewById(R.id.test_progress_number);
            test_progress_cv = (LinearLayout) view.findViewById(R.id.test_progress_cv);
            progressBarRound = (ProgressBar) view.findViewById(R.id.progressBar2);
            text_score = (TextView) view.findViewById(R.id.text_score);
            attempt_test=(Button) view.findViewById(R.id.button_attempt_test);
        }
    }

    @Override
    public L3TestViewholder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_test_progress_layout, parent, false);

        L3TestViewholder vh = new L3TestViewholder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(L3TestViewholder holder, final int position) {
        L3Obj data = l3_items.get(position);
        holder.l3_test_name.setText(data.getName());
        URL=data.getUrl();
        // Ring colors cycle by position mod 4, so position 5 uses "#de38a6".
        String[] colors1={"#fba35a","#de38a6","#2ab280","#1bac78"};
        holder.progressBarRound.getProgressDrawable().setColorFilter(Color.parseColor(colors1[position%4]), android.graphics.PorterDuff.Mode.SRC_IN);

        holder.test_progress_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        // The receiver identifies the card by the position captured when the row
                        // was bound.
                        Intent intent1 = new Intent("data_for_swipe");
                        //Send data to receiver
                        intent1.putExtra("card_position", position);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);


            }
        });

        holder.attempt_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        Intent intent1 = new Intent("data_for_swipe");
                        //Send data to receiver
                        intent1.putExtra("card_position", position);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);


            }
        });



        // Every bind issues a new request, including rebinds caused by notifyDataSetChanged.
        loadView(holder,data);

    }

    /**
     * A null URL skips the request, leaving the card at its layout defaults.
     */
    public void loadView(L3TestViewholder viewholder,L3Obj data) {
        if (URL != null) {
            ApiInterface apiService =
                    ApiClient.getInstance().getClient(true).create(ApiInterface.class);
            call2 = apiService.makeGetRequest(URL);
            call2.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // stuff that updates ui
                    com.app.EdugorillaTest1.Modals.Response x = ApiClient.getResponseModal(response.body());

                    ArrayList<L4> l4Arrayist_click = new ArrayList<>();
                    try {
                        if (x.getResult().getData() != null) {
                            JSONArray array = new JSONArray(x.getResult().getData());
                            L4 l4_click;
                            // Reset before counting, because the fields may still hold another
                            // card's totals.
                            true_status = 0;
                            total_test = 0;
                            for (int i = 0; i < array.length(); i++) {
                                l4_click = new Gson().fromJson(array.get(i).toString(), L4.class);
                                // L4 entries with no L5 rows are ignored. Each L5 row is a list
                                // whose element at index 7 is compared with the string "true".
                                if (!l4_click.getL5().isEmpty()) {
                                    l4Arrayist_click.add(l4_click);
                                    for (int j = 0; j < l4_click.getL5().size(); j++) {
                                        if (l4_click.getL5().get(j).get(7).equals("true")) {
                                            true_status++;

                                        }
                                    }

                                    // Example: two L4 entries with 3 and 2 rows, 4 of them marked
                                    // "true", give 4/5.
                                    total_test = total_test + l4_click.getL5().size();

                                }

                            }

                         // A group with no tests is dropped and the whole list refreshed, which
                         // rebinds and re-requests the remaining cards.
                         if (total_test == 0)
                                {
                                    l3_items.remove(data);
                                    notifyDataSetChanged();

                                }
                                else {
                                    // The holder may have been recycled for another item before
                                    // the reply arrived. If it no longer shows this data, the
                                    // result is not applied.
                                    if (viewholder.getAdapterPosition() == RecyclerView.NO_POSITION
                                            || l3_items.indexOf(data) != viewholder.getAdapterPosition()) {
                                        return;
                                    }
                                    // Integer division truncates: 4*100/5 = 80, and 1*100/3 = 33.
                                    test_precent = true_status*100/total_test;
                                    // The ring animates from 0 over 1500 ms only on API 24 and
                                    // above; below that, the ring is not updated.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        ObjectAnimator animation = ObjectAnimator.ofInt(viewholder.progressBarRound, "progress", 0, test_precent);
                                        animation.setDuration(1500);
                                        animation.start();
                                    }

                                    viewholder.test_progress_number.setText(true_status + "/" + total_test);

                                    // Counts under 10 get a leading zero: 3/8 shows "03/08", 3/12
                                    // shows "03/12" and 12/15 shows "12/15".
                                    if(true_status<10 && total_test<10)
                                    {
                                        viewholder.text_score.setText("0"+true_status + "/" + "0"+total_test);
                                    }
                                    else if(true_status<10 && total_test>=10)
                                    {
                                        viewholder.text_score.setText("0"+true_status + "/" + total_test);
                                    }
                                    else if(true_status>=10)
                                    {
                                        viewholder.text_score.setText(true_status + "/" + total_test);
                                    }

                                    // No completed tests shows Start, some shows Resume, and all
                                    // completed shows Restart.
                                    if(true_status==0)
                                    {
                                        viewholder.attempt_test.setText(R.string.start);
                                    }
                                    else if(true_status>0 && true_status<total_test)
                                    {
                                        viewholder.attempt_test.setText(R.string.resume);
                                    }
                                    else
                                    {
                                        viewholder.attempt_test.setText(R.string.restart);
                                    }


                                }

                        }
                    } catch (Exception e) {
                        // Any parsing or null error is printed and the card keeps whatever it
                        // showed before.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return l3_items.size();
    }
}
