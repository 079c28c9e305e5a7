/*
 * First step of the leads form: the user picks a course from CourseDialog and types a query in
 * QueryDialog, and both choices are written onto fields of the host LeadsActivity. Next checks
 * that both fields are filled before calling goNext. The Next handler is only installed inside the
 * course field's click handler.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.QueryDialog;
import com.app.EdugorillaTest1.CustomDialogs.CourseDialog;
import com.app.EdugorillaTest1.Modals.CourseModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.LeadsActivity;

import java.util.ArrayList;

public class FragmentLeadFormOne extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Course list read from the arguments and offered by CourseDialog.
     */
    ArrayList<CourseModal> courseModalsList;
    private LeadsActivity leadsActivity;
    private ArrayList<CourseModal> mParam1;
    private String mParam2;

    @BindView(R.id.et_quesry)
    EditText et_quesry;

    @BindView(R.id.et_course)
    EditText et_course;

    @BindView(R.id.btn_next)
    Button btn_next;


    public FragmentLeadFormOne() {
        // Required empty public constructor
    }

    /**
     * The list is stored as a Serializable under param1 and read back in onCreate.
     */
    public static FragmentLeadFormOne newInstance(ArrayList<CourseModal> courseModalsList, String param2) {
        FragmentLeadFormOne fragment = new FragmentLeadFormOne();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, courseModalsList);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a LeadsActivity, since the chosen values are written onto it.
        leadsActivity= (LeadsActivity) getContext();

        if (getArguments() != null) {
            courseModalsList = (ArrayList<CourseModal>) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_lead_form_one, container, false);
        ButterKnife.bind(this, view);
        setupView();
        return view;
    }

    private void setupView() {

        et_course.setOnClickListener(view -> {
            new CourseDialog(courseModalsList, getContext(), modal -> {
                et_course.setText(modal.getName());

                // A course whose type contains "child" is stored with its parent: parent "A" and
                // name "B" give "A, B".
                if (modal.getType().toLowerCase().contains("child")) {
                    leadsActivity.post_course = modal.getParent() + ", " + modal.getName();
                } else {
                    leadsActivity.post_course = modal.getName();
                }

            }).popUp();

            // Set again on each tap of the course field; before the first tap, Next has no
            // handler.
            btn_next.setOnClickListener(v -> {

                // The course is checked first, so its message wins when both fields are empty.
                if (et_course.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.jfghgs), Toast.LENGTH_SHORT).show();

                } else if (et_quesry.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.dgasdf), Toast.LENGTH_SHORT).show();

                } else {
                    leadsActivity.goNext();
                }

            });

        });
        et_quesry.setOnClickListener(v -> {
            // The query is both shown in the field and kept on the activity for later steps.
            new QueryDialog(getContext(), post_query -> {
                et_quesry.setText(post_query);
                leadsActivity.post_query = post_query;
            }).show();
        });
    }
}
