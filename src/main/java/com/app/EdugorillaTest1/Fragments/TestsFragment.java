/*
 * Shows a test-series screen whose button opens TestListActivity with the Data object this
 * fragment was created with. newInstance stores the Data in the arguments under "data".
 * onCreateView binds the views, then reads the Data back on a Needle background thread and, on the
 * UI thread, hides the progress layout and wires the button. If the arguments or the Data are
 * null, the progress layout stays visible and the button gets no click listener.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.L0;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.TestListActivity;

import java.util.ArrayList;

import needle.Needle;
import needle.UiRelatedTask;

public class TestsFragment extends Fragment {


    /**
     * The same key is used by newInstance and by the background read; the Intent extra uses the
     * same literal "data".
     */
    private static String KEY_PARAM = "data";

    @BindView(R.id.lable_all_tests)
    TextView lable_all_test;

    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    @BindView(R.id.btn_full_test_series)
    Button btn_full_test_series;


    private Context context;

    public TestsFragment() {
    }


    /**
     * Data must be Serializable, because it is stored with putSerializable and later passed to
     * Intent.putExtra.
     */
    public static TestsFragment newInstance(Data data) {
        TestsFragment fragment = new TestsFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAM, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached in onCreate; the button's click listener starts the activity with this context.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_tests, container, false);
        ButterKnife.bind(this, rootView);

        if (getArguments() != null) {

            Needle.onBackgroundThread().execute(new UiRelatedTask<Data>() {

                @Override
                protected Data doWork() {
                    // Runs off the UI thread and only reads the Bundle, so no views are touched
                    // here.
                    return (Data) getArguments().getSerializable(KEY_PARAM);
                }

                @Override
                protected void thenDoUiRelatedWork(Data data) {
                    if (data != null) {

                        // INVISIBLE keeps the progress layout's space in the screen, unlike GONE.
                        progressBar.setVisibility(View.INVISIBLE);
                        btn_full_test_series.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, TestListActivity.class).putExtra("data", data));
                            }
                        });
                    }
                }
            });
        }
        return rootView;
    }

    private void popluateView(ArrayList<L0> examData) {
    }
}
