/*
 * Lists bought packages from a JSON string in the "data" argument, shown through BoughtAdapter.
 * Each element is an array with the name at index 0, the id at 1 and, when the array is long
 * enough, the validity flag at 4. A null string or an empty array shows the empty box. The box's
 * button opens ShowPlans with the id that MyTest_frag1 stored under "showplanid", or 0 when none
 * was stored.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.BoughtAdapter;
import com.app.EdugorillaTest1.Modals.TestModals.BoughtModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.ShowPlans;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class PackageBoughtFrag extends Fragment {

    public static PackageBoughtFrag newInstance() {
        return new PackageBoughtFrag();
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty) TextView empty;
    @BindView(R.id.ll_progress_layout) LinearLayout progressBar;
    @BindView(R.id.lable1) TextView lable1;
    @BindView(R.id.rl_empty_box) RelativeLayout rl_empty_box;
    @BindView(R.id.bt_get_it) Button bt_get_it;

    private ArrayList<BoughtModal> list;
    private Context context;
    String data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Created here so getData has a list to append parsed rows to.
        list = new ArrayList<>();
        if(getArguments()!=null){
            data = (String) getArguments().getSerializable("data");
            Timber.d("ss* %s" ,data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_bought,container,false);
        ButterKnife.bind(this,view);
        // data is null when the fragment has no arguments or the "data" key is missing.
        if(data!=null){
            getData(data);
        }else {
            recyclerView.setVisibility(View.GONE);
            rl_empty_box.setVisibility(View.VISIBLE);
            lable1.setVisibility(View.GONE);

        }

        bt_get_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences prefs = getActivity().getSharedPreferences("showplanid", Context.MODE_PRIVATE);
                // The stored id is the one from the most recent MyTest_frag1.loadView.
                int  id = prefs.getInt("id", 0); //0 is the default value
                Intent i=new Intent(getContext(), ShowPlans.class)
                        .putExtra("id", id);
                startActivity(i);
            }
        });

        return view;
    }

    private void getData(String data1){

        // The label is hidden on every path through this method.
        lable1.setVisibility(View.GONE);
        try {

            JSONArray jsonArray = new JSONArray(data1);

            for(int i=0;i<jsonArray.length();i++){
                JSONArray array = jsonArray.getJSONArray(i);
                BoughtModal boughtModal = new BoughtModal();
                boughtModal.setName(array.getString(0));
                boughtModal.setId(array.getInt(1));
                // Only rows with at least five entries carry the flag. For example, ["Pack A", 7,
                // a, b, true] gives name "Pack A", id 7 and valid true, while a three-entry row
                // leaves BoughtModal's default.
                if(array.length() > 4) {
                    boughtModal.setValid(array.getBoolean(4));
                }else{
                    Timber.d("ABHI UPDATE NI HUA HAI!!!");
                }
                list.add(boughtModal);
                Timber.d("-->Working");
            }

            // A valid JSON array with no rows ends up here and shows the empty box.
            if(list.size()>0){
                populateData(list);
            }else{

                recyclerView.setVisibility(View.GONE);
                rl_empty_box.setVisibility(View.VISIBLE);
                lable1.setVisibility(View.GONE);

            }
        } catch (JSONException e) {
            // On a parse error the empty box is shown, but recyclerView's visibility is left as it
            // was.
            rl_empty_box.setVisibility(View.VISIBLE);
            e.printStackTrace();
            Timber.d("--> Not Working");
        }
        // Runs on both the success and error paths. data1 is non-null here because onCreateView
        // checks it before calling.
        Timber.d("-->Not Working %s" ,data1.length());
    }

    /**
     * Uses the context captured in onCreate, not a fresh getContext call.
     */
    private void populateData(ArrayList<BoughtModal> list) {
        LinearLayoutManager manager = new LinearLayoutManager(context);

        BoughtAdapter boughtAdapter = new BoughtAdapter(list, context);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(boughtAdapter);

        recyclerView.setVisibility(View.VISIBLE);
        rl_empty_box.setVisibility(View.GONE);


    }



    @Override
    public void onResume() {
        super.onResume();

    }
}
