/*
 * Shows the exams that ExamPauseHelper has saved, in a RecyclerView, or a "no more items" message
 * when none are saved. The progress layout is hidden on both paths. LocaleHelper.onAttach runs
 * before the superclass call on attach, start and resume, so the locale is applied at each of
 * these stages.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.ExamPauseListAdapter;
import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class PausedTestFragment extends Fragment {

    @BindView(R.id.tv_empty)
    TextView empty;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Set in onCreate; the onStart, onResume and onCreateView code reads this field rather than
     * calling getContext.
     */
    Context context;


    @Override
    public void onAttach(@NonNull Context context) {

        // Uses the parameter, because the context field is only set later, in onCreate.
        LocaleHelper.onAttach(context);
        super.onAttach(context);
    }

    @Override
    public void onStart() {

        // By onStart, onCreate has already stored the context field.
        LocaleHelper.onAttach(context);
        super.onStart();
    }

    @Override
    public void onResume() {

        LocaleHelper.onAttach(context);
        super.onResume();
    }

    public static PausedTestFragment newInstance() {
        return new PausedTestFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for the layout manager, the adapter and string lookups in onCreateView.
        this.context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_paused_test, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ExamPauseHelper examPauseHelper = new ExamPauseHelper();
        ArrayList<String> savedExamList = examPauseHelper.getSavedExamList();
        // The list is read synchronously, so the progress layout is hidden straight away.
        progressBar.setVisibility(View.GONE);

        if (!savedExamList.isEmpty()){
            // The adapter also receives the empty-message view along with the list and context.
            ExamPauseListAdapter examPauseListAdapter = new ExamPauseListAdapter(savedExamList,context, empty);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(examPauseListAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // The same TextView that the adapter receives is used here to show the no-items text.
            empty.setText(context.getString(R.string.text_no_more_items));
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        return view;
    }


}
