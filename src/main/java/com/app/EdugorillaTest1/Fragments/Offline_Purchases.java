/*
 * Lists offline purchases from a JSON string passed in the arguments under "data2". Each element
 * is an array that is mapped onto an OfflineItemModel and shown through CartItemAdapter. An empty
 * array shows the empty-box layout instead of the list. onCreate stores the string, and
 * onCreateView binds the views and parses it.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.CartItemAdapter;
import com.app.EdugorillaTest1.Modals.OfflineItemModel;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class Offline_Purchases extends Fragment {

    @BindView(R.id.cartItem)
    RecyclerView cartItem;

    @BindView(R.id.rl_empty_box)
    RelativeLayout rl_empty_box;

    private String data;
    private ArrayList<OfflineItemModel> list;
    private CartItemAdapter cartItemAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offline_pur, container, false);
        ButterKnife.bind(this, view);
        try {
            // A malformed string throws JSONException, which is only printed; neither view's
            // visibility is changed in that case.
            getData(new JSONArray(data));
    } catch (JSONException e) {
        e.printStackTrace();
    }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the arguments are absent; a missing key leaves data as null.
        data = (String) getArguments().getSerializable("data2");
        Timber.d("ss* %s" ,data);

    }

    public void getData(JSONArray jsonArray){

        // Visibility is switched before parsing, so the list view stays visible even if a row
        // later fails.
        if(jsonArray.length()>0){
            rl_empty_box.setVisibility(View.GONE);
            cartItem.setVisibility(View.VISIBLE);
            // Any exception in any row leaves the loop before the adapter is set, so nothing is
            // listed.
            try {

                list = new ArrayList<>();
                // Index order per row: 0 id, 1 payment type, 2 name, 3 tax id, 4 cost, 5 status, 6
                // time. For example, [12, "p", "Pack", "t", 499, 1, "x"] gives id 12, cost 499 and
                // status 1.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray position = jsonArray.getJSONArray(i);
                    OfflineItemModel offlineItemModel = new OfflineItemModel();
                    offlineItemModel.setName(position.getString(2));
                    offlineItemModel.setTax_id(position.getString(3));
                    offlineItemModel.setCost(position.getInt(4));
                    offlineItemModel.setType_pay(position.getString(1));
                    offlineItemModel.setTime(position.getString(6));
                    offlineItemModel.setId(position.getInt(0));
                    offlineItemModel.setStatus(position.getInt(5));
                    list.add(offlineItemModel);

                }
                cartItemAdapter = new CartItemAdapter(getContext(), list);
                cartItem.setLayoutManager(new LinearLayoutManager(getContext()));
                cartItem.setAdapter(cartItemAdapter);
                Timber.d("-->%s" ,jsonArray);
            }catch (Exception e){}}
        else {
            rl_empty_box.setVisibility(View.VISIBLE);
            cartItem.setVisibility(View.GONE);
        }

    }
}
