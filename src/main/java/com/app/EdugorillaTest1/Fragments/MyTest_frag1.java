/*
 * Shows a list of L4 items in a RecyclerView. The list comes from the constructor or, when it is
 * null, from the activity's preferences, where onPause stores it as JSON. onCreate reads an
 * integer "id" from the arguments, and onCreateView inflates the layout and calls loadView.
 * loadView builds an L4Adapter from the list and id, or shows a toast when the list is null or
 * empty, and reports a non-fatal exception to the application tracker when it is null. loadView
 * also writes the id into the "showplanid" preferences, which PackageBoughtFrag's button reads.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.EdugorillaTest1.Adapter.L4Adapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Modals.L4;
import com.app.EdugorillaTest1.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit2.Call;

public class MyTest_frag1 extends Fragment {

    @BindView(R.id.tv_coming_soon)
    TextView coming_soon;

    private RecyclerView recyclerView;
    private String URL;
    private int id;
    private Call<String> call2;
    private Boolean loaded = false;
    private L4Adapter l4;
    private String bought_status;
    LinearLayoutManager linearLayoutManager;
     /**
      * Null when the fragment was built with the no-argument constructor, which the system uses
      * when it recreates it; reloadData then refills it from the "saved_l5_raw_data" preference.
      */
     ArrayList<L4> data;


    /**
     * Leaves data null, so loadView falls back to reloadData.
     */
    public MyTest_frag1(){

    }
    public MyTest_frag1(ArrayList<L4> data) {
        this.data = data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast unboxes an Integer, so the arguments must exist and hold "id", or this throws a
        // NullPointerException.
        id = (int) getArguments().getSerializable("id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_frag1, container, false);
        recyclerView = view.findViewById(R.id.common_recyclerview2);
        loadView();
        return view;

    }

    public void loadView(){

        linearLayoutManager = new LinearLayoutManager(getContext());

        //if data are reset somehow
        if(data == null){
            // This can still leave data null, for example when no activity is attached or nothing
            // was saved yet.
            reloadData();
        }

        // An empty list is treated like a missing one: no adapter is set and the toast is shown.
        if(data != null && data.size()>0) {
            l4 = new L4Adapter(data, getContext(), id);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(l4);
        }else{
            Toast.makeText(getContext(),getString(R.string.something_wrong_reload),Toast.LENGTH_SHORT).show();
            Context context = getContext();

            if(context != null) {
                // Only a null list is reported to analytics; an empty non-null list only gets the
                // toast.
                if(data == null) {
                    ((AppController) ((Activity) context).getApplication()).getDefaultTracker().send(new HitBuilders.ExceptionBuilder()
                            .setDescription("MyTest_frag1.java : l5 data is at null")
                            .setFatal(false)
                            .build());
                }
            }
        }

        loaded = true;

        // commit writes synchronously. The "Get it" button in PackageBoughtFrag reads this key,
        // defaulting to 0 when it was never written.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("showplanid", Context.MODE_PRIVATE).edit();
        editor.putInt("id", id);
        editor.commit();
    }





    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the Retrofit call if one is held, so its callback does not run after the
        // fragment is destroyed.
        if(call2!=null)
            call2.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();


    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);


    }


    @Override
    public void onPause() {
        super.onPause();

        if(getActivity() != null){
            SharedPreferences sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            // Saved on every pause that has an activity, so reloadData can restore the list after
            // the fragment is recreated.
            String saveList = gson.toJson(data);
            editor.putString("saved_l5_raw_data", saveList);
            editor.apply();
        }
    }

    public void reloadData(){

        if(getActivity() != null){
            SharedPreferences sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // Reads back what onPause wrote, using the same list type token. When nothing usable
            // was saved, the result can be null, which loadView handles.
            ArrayList<L4> l5 = (gson.fromJson(sharedPreferences.getString("saved_l5_raw_data", ""), new TypeToken<ArrayList<L4>>(){}.getType()));
            this.data = l5;
        }

    }





}
