/*
 * Fetches exam categories from the server through the ApiInterface.getL0 call and shows them in a
 * three-column grid backed by L0AdapterForNewDesign. onCreateView binds the views with ButterKnife
 * and starts setAllExamsCateogry, which builds its client with getClient(true). Only when that
 * response has data that Gson turns into null does it fall back to getExamData, which repeats the
 * request with getClient(false) and also shows a dialog when the status is false. Both paths share
 * progress_layout, common_recyclerview and l0Adapter. The add-exams label only shows a toast.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.L0AdapterForNewDesign;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TestListFragmentForNewDesign extends Fragment {


    /**
     * Package-visible so the binding class can assign these views directly.
     */
    @BindView(R.id.common_recyclerview)
    RecyclerView common_recyclerview;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progress_layout;
    @BindView(R.id.add_exams)
    TextView tv_add_exams;

    /**
     * Replaced by a new adapter on each successful load.
     */
    private L0AdapterForNewDesign l0Adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_test_list, container, false);
        // Must run before setAllExamsCateogry, because that request's callbacks use the bound
        // views.
        ButterKnife.bind(this, rootView);

        setAllExamsCateogry();

        tv_add_exams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.exam_select),Toast.LENGTH_SHORT).show();
            }
        });

        return rootView;

    }


    private void getExamData() {
        progress_layout.setVisibility(View.VISIBLE);
        // Same endpoint as the first request, but built with getClient(false); the body arrives as
        // a raw String and ApiClient.getResponseModal turns it into the response wrapper.
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getL0().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progress_layout.setVisibility(View.GONE);
                Gson g = new Gson();
                com.app.EdugorillaTest1.Modals.Response modal = ApiClient.getResponseModal(response.body());
                // A false status shows the server's message in a dialog with a single dismiss
                // button, and the data is not read.
                if (!modal.getStatus()) {
                    final CustomAlertDialog dialogue = new CustomAlertDialog(getContext());
                    dialogue.setBody(modal.getMsg());
                    dialogue.setButton3(getString(R.string.dismiss), view -> dialogue.dismiss());

                    dialogue.show();
                } else if (modal.getResult() != null && modal.getResult().getData() != null) {
                    // The data part is parsed a second time with Gson into the Data model holding
                    // the L0 list.
                    Data data = g.fromJson(modal.getResult().getData(), Data.class);
                    if (data != null) {
                        l0Adapter = new L0AdapterForNewDesign(data.getL0(), getContext());
                        common_recyclerview.setLayoutManager(new GridLayoutManager(getContext(),3));
                        common_recyclerview.setVisibility(View.VISIBLE);
                        common_recyclerview.setAdapter(l0Adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress_layout.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.could_not_reach_to_server), Toast.LENGTH_LONG).show();
                Timber.e(t.getLocalizedMessage());
            }
        });

    }

    private void setAllExamsCateogry() {
        progress_layout.setVisibility(View.VISIBLE);
        // Unlike getExamData, this callback never checks the status flag; only the presence of
        // result and data decides the outcome.
        ApiClient.getInstance().getClient(true).create(ApiInterface.class).getL0().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progress_layout.setVisibility(View.GONE);

                Gson gson = new Gson();
                com.app.EdugorillaTest1.Modals.Response responseModel = ApiClient.getResponseModal(response.body());

                if (responseModel.getResult() != null && responseModel.getResult().getData() != null) {

                    Data data = gson.fromJson(responseModel.getResult().getData(), Data.class);

                    if (data != null) {

                        l0Adapter = new L0AdapterForNewDesign(data.getL0(), getContext());

                        progress_layout.setVisibility(View.GONE);
                        LinearLayoutManager llm = new LinearLayoutManager(getContext());
                        llm.setOrientation(LinearLayoutManager.VERTICAL);
                        common_recyclerview.setLayoutManager(new GridLayoutManager(getContext(),3));
                        common_recyclerview.setVisibility(View.VISIBLE);
                        common_recyclerview.setAdapter(l0Adapter);

                    } else {
                        // Data parsed to null leads to one more attempt through getExamData with
                        // the other client setting.
                        getExamData();
                    }
                } else {

                    // A missing result or data here shows a network-failure toast instead of
                    // retrying.
                    Toast.makeText(getContext(), getResources().getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress_layout.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.could_not_reach_to_server), Toast.LENGTH_LONG).show();
                Timber.e(t.getLocalizedMessage());
            }
        });
    }

}
