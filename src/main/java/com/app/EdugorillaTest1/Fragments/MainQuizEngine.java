/*
 * Shows the quiz list for the exam id read through CommonMethods. Each load shows the progress
 * layout, hides the list, fetches L3 data for that id with Retrofit, and in the callback parses it
 * into L3Obj and fills the RecyclerView with a QuizListAdapter. onCreateView, onResume and reload
 * all go through getDataExam with the stored exam_id, so the views must already be bound.
 * flagLoaded lets reload skip a fetch once a list is shown.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.QuizListAdapter;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MainQuizEngine extends Fragment {
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    @BindView(R.id.recyclerQuizList)
    RecyclerView recyclerQuizList;
    @BindView(R.id.ll_progress_layout)
    LinearLayout ll_progress_layout;
    private static final String TAG = "MainQuizEngine";
    /**
     * Static, so every instance of this fragment shares it, and it holds whichever response was
     * parsed last.
     */
    private static L3Obj l3Obj;
    private int exam_id;
    /**
     * Becomes true only after a non-empty quiz list is displayed and false again on a network
     * failure; an empty list or a null body leaves it unchanged.
     */
    private Boolean flagLoaded = false;

    public static MainQuizEngine newInstance() {
        MainQuizEngine mainDashboardFrag = new MainQuizEngine();
        return mainDashboardFrag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_quiz_engine, container, false);
        ButterKnife.bind(this, view);
        // requireNonNull throws if there is no context here; the id is kept in a field so later
        // loads reuse it.
        exam_id = CommonMethods.getExamId(Objects.requireNonNull(getContext()));
        getDataExam(exam_id);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreateView, so a new fragment starts two requests, and each
        // response builds a fresh adapter.
        getDataExam(exam_id);
    }

    public void reload() {
        // Any exception thrown while starting the request is logged with Timber and swallowed.
        try {
            if (!flagLoaded) {
                getDataExam(exam_id);
            }
        } catch (Exception e) {
            Timber.d("%s", e);
        }
    }

    private void getDataExam(int exam_id) {
        // The list stays hidden until a response with at least one quiz arrives; both callbacks
        // hide the progress layout.
        ll_progress_layout.setVisibility(View.VISIBLE);
        recyclerQuizList.setVisibility(View.GONE);
        Call<String> call = ApiClient.getInstance().getClient(true).create(ApiInterface.class).getL3(exam_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                ll_progress_layout.setVisibility(View.GONE);
                // Retrofit gives a null body for a non-2xx status, so parsing is skipped and the
                // list stays gone.
                if (response.body() != null) {
                    HashMap<String, Object> ce_attributes = new HashMap<>();
                    TriggerCustomEvents.updateRefA2(getContext(), null, ce_attributes);
                    TriggerCustomEvents.triggerMoengageEvent(getContext(), "on_quiz_screen", ce_attributes);

                    // The body is first unwrapped into the app's Response modal, and its inner
                    // data string is then parsed by Gson into L3Obj.
                    com.app.EdugorillaTest1.Modals.Response jsonResponse = ApiClient.getResponseModal(response.body());
                    l3Obj = new Gson().fromJson(jsonResponse.getResult().getData(), L3Obj.class);
                    if (l3Obj.getQuizLists() != null && l3Obj.getQuizLists().size() > 0) {
                        recyclerQuizList.setVisibility(View.VISIBLE);
                        mAdapter = new QuizListAdapter(getContext(), l3Obj.getQuizLists());
                        layoutManager = new LinearLayoutManager(getContext());
                        recyclerQuizList.setHasFixedSize(true);
                        recyclerQuizList.setLayoutManager(layoutManager);
                        recyclerQuizList.setAdapter(mAdapter);
                        flagLoaded = true;
                    } else {
                        recyclerQuizList.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Clearing the flag lets a later reload call try again.
                flagLoaded = false;
                ll_progress_layout.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // An activity that is not a MainDashboard throws ClassCastException, which is caught
            // and printed, so attaching still completes.
            if (((MainDashboard) getActivity()) != null) {
                ((MainDashboard) getActivity()).callBackFromFragmentOnAttach();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
