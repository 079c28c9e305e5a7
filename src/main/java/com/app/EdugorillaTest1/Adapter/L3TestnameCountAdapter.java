/*
 * RecyclerView adapter that shows one row per L3Obj, labelled with a count that is fetched over
 * the network. onBindViewHolder copies the item's URL into the adapter-wide URL field and then
 * calls loadView. loadView sends a GET request to that URL. Its callback parses the response data
 * as a JSON array of L4 objects, counts those with a non-empty L5 list, and writes "count name"
 * into the row. A per-bind tag token keeps a late response from writing into a row that has since
 * been recycled.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.Modals.L4;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class L3TestnameCountAdapter  extends RecyclerView.Adapter<L3TestnameCountAdapter.L3TestViewholder> {
    public ArrayList<L3Obj> item;
    Context context;
    /**
     * Shared by every row: each bind overwrites it just before loadView reads it, so the
     * assignment must come before the loadView call.
     */
    String URL;
    /**
     * Adapter-wide counter that each successful response resets to zero and then recounts.
     */
    int total_test=0;
    private Call<String> call2;

    public L3TestnameCountAdapter(ArrayList<L3Obj> item, Context context) {
        this.item = item;
        this.context = context;
    }

    @NonNull
    @Override
    public L3TestViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_l3_name_count_layout, parent, false);
        L3TestViewholder holder = new L3TestViewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull L3TestViewholder holder, int position) {
        L3Obj obj = item.get(position);
         URL = obj.getUrl();
        loadView(holder,obj.getName());
    }

    @Override
    public int getItemCount() {
        return item.size();
    }
    public void loadView(L3TestViewholder holder, String name)
    {
        // A new token on every bind replaces the holder's tag, so callbacks from earlier binds of
        // this holder fail the check below and leave its text alone.
        final Object bindToken = new Object();
        holder.itemView.setTag(bindToken);
        // With a null URL no request is sent, and the row keeps whatever text it already had.
        if(URL!=null) {
            call2 = ApiClient.getInstance().getClient(true).create(ApiInterface.class).makeGetRequest(URL);
            call2.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                    try {
                        ArrayList<L4> l4List = new ArrayList<L4>();
                        // If the data is null, nothing is parsed and the row text is not set.
                        if (responseModal.getResult().getData() != null) {
                            JSONArray result = new JSONArray(responseModal.getResult().getData());
                            total_test=0;
                            // Only L4 entries that contain at least one test paper are counted
                            for (int i = 0; i < result.length(); i++) {
                                Gson gson=new Gson();
                                L4 l4Obj = gson.fromJson(result.get(i).toString(), L4.class);
                                if(!l4Obj.getL5().isEmpty()) {
                                    l4List.add(l4Obj);
                                    total_test++;
                                }
                            }
                            // Writes only if this holder has not been rebound since the request
                            // started.
                            if (holder.itemView.getTag() == bindToken) {
                                // For example, four L4 entries of which three have papers, with
                                // the name "Mock Tests", give "3 Mock Tests".
                                holder.l3_test_name.setText(total_test+" "+name);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or model error is printed and the row is left unchanged.
                        e.printStackTrace();
                    }
                }

                // Network failures are ignored, so the row keeps its previous text.
                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }

    public static class L3TestViewholder extends RecyclerView.ViewHolder {
        public TextView l3_test_name;
        public TextView test_total_count;

        public L3TestViewholder(@NonNull View itemView) {
            super(itemView);
            this.l3_test_name = (TextView) itemView.findViewById(R.id.l3_test_name);
            this.test_total_count = (TextView) itemView.findViewById(R.id.l3_test_total);
        }
    }
}
