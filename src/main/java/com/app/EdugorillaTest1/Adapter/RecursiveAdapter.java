/*
 * Shows a list of entries, each with a title and sub-text, and drills down on tap: tapping a row
 * fetches that row's url, parses the reply into new entries and swaps them in as the whole list.
 * Binding attaches a click listener that shows the row's spinner and starts getData. The Retrofit
 * callback either builds a new list and hands it to repopulateView, which hides the spinner and
 * redraws, or on failure hides the spinner and shows a toast. The list field is the shared state
 * and is replaced after each successful fetch.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.RecursiveDataModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RecursiveAdapter extends RecyclerView.Adapter<RecursiveAdapter.RecursiveViewHolder> {

    private Context context;

    private ArrayList<RecursiveDataModal> list;
    private ArrayList<ArrayList<RecursiveDataModal>> history_list;

    public RecursiveAdapter(ArrayList<RecursiveDataModal> list, Context context, TextView back_button) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecursiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recursive_list_item, parent, false);
        return new RecursiveViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecursiveViewHolder holder, int position) {
        RecursiveDataModal current_L1 = list.get(position);
        holder.main_text.setText(current_L1.getMainText());
        holder.sub_text.setText(current_L1.getSubText());

        // The listener captures current_L1 from this bind, so a recycled holder gets a fresh
        // listener for its new row. getData only enqueues the call, so the spinner is made visible
        // before any callback can hide it.
        holder.itemView.setOnClickListener(v -> {
            getData(current_L1.getUrl(),holder.mkLoader);
            holder.mkLoader.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RecursiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.l1_title)
        TextView main_text;

        @BindView(R.id.num_of_test)
        TextView sub_text;

        @BindView(R.id.MKLoader)
        MKLoader mkLoader;


        public RecursiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The old list object is emptied before the field moves to newList, so any other holder of
     * that object, such as the caller that passed it to the constructor, sees it empty.
     * notifyDataSetChanged then rebinds every row because the whole content changed.
     */
    private void repopulateView(ArrayList<RecursiveDataModal> newList, MKLoader mkLoader) {
        mkLoader.setVisibility(View.GONE);
        this.list.clear();
        this.list = newList;
        RecursiveAdapter.this.notifyDataSetChanged();
    }


    /**
     * Builds a service from ApiClient's client and issues a GET to the given url, receiving the
     * body as a raw string. The spinner passed in belongs to the tapped row and is hidden on both
     * success and network failure.
     */
    private void getData(String URL, MKLoader mkLoader){

        ApiInterface APIService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        Call<String> call = APIService.makeGetRequest(URL);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("l1: " + response.body());
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                ArrayList<RecursiveDataModal> allDataList = new ArrayList<>();
                try {
                    // The result's data is parsed as a JSON array; each element needs "name" and
                    // "url", while "DS" is optional. For example {"name":"Maths","url":"/m"}
                    // becomes an entry titled Maths with no sub-text set.
                    JSONArray dataArray = new JSONArray(responseModal.getResult().getData());
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        RecursiveDataModal data = new RecursiveDataModal();
                        data.setMainText(dataObject.getString("name"));
                        if (dataObject.has("DS")) {
                            data.setSubText(dataObject.getString("DS"));
                        }
                        data.setUrl(dataObject.getString("url"));
                        allDataList.add(data);
                    }
                    // Runs only after every element parsed; if any element lacks name or url, a
                    // JSONException skips this call, so the list stays as it was and the spinner
                    // stays visible.
                    repopulateView(allDataList, mkLoader);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure logs the throwable, hides the spinner and leaves the current
                // list untouched.
                Timber.e(t);
                mkLoader.setVisibility(View.GONE);
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
