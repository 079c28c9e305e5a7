/*
 * Displays a leaderboard. newInstance packs the ranked list and the user's rank and score into the
 * argument Bundle, and onCreate reads them back. onCreateView writes rank and score into two text
 * views, then setUpView loads the user's image and attaches the list adapter.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.LeaderBoardAdapter;
import com.app.EdugorillaTest1.Modals.LeaderBoardModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LeaderBoardFragment extends Fragment {

    /**
     * Keys under which newInstance stores, and onCreate reads, the arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_USER_SCORE = "user_score";
    private static final String ARG_USER_RANK = "user_rank";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.tv_position_you)
    TextView tv_position;

    @BindView(R.id.tv_score_you)
    TextView tv_score_you;

    @BindView(R.id.iv_you)
    ImageView iv_you;

    /**
     * Leaderboard rows from the arguments; stays null when no arguments were set.
     */
    private ArrayList<LeaderBoardModal> mParam1;

    private float user_score;
    private int user_rank;

    private Context context;

    public LeaderBoardFragment() {

    }

    public static LeaderBoardFragment newInstance(ArrayList<LeaderBoardModal> list, int user_rank, float user_score) {
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        Bundle args = new Bundle();
        // The list is stored as Serializable, so its elements must be serializable when the Bundle
        // is saved.
        args.putSerializable(ARG_PARAM1, list);
        fragment.setArguments(args);
        args.putFloat(ARG_USER_SCORE, user_score);
        args.putInt(ARG_USER_RANK, user_rank);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            // Unchecked cast: the value under ARG_PARAM1 is assumed to be the ArrayList passed to
            // newInstance.
            mParam1 = (ArrayList<LeaderBoardModal>) getArguments().getSerializable(ARG_PARAM1);
            user_score = getArguments().getFloat(ARG_USER_SCORE);
            user_rank = getArguments().getInt(ARG_USER_RANK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board2, container, false);

        ButterKnife.bind(this, view);

        // Shows at most two decimals; for example, a score of 72.456 displays as 72.46.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        // The label and the value are split onto two lines with the system line separator.
        tv_position.setText(getResources().getString(R.string.user_rank) + System.getProperty("line.separator") + String.valueOf(user_rank));
        tv_score_you.setText(getResources().getString(R.string.score) + System.getProperty("line.separator") + df.format(user_score));
        setUpView(mParam1);

        return view;
    }

    private void setUpView(ArrayList<LeaderBoardModal> mParam1) {
        // Skipped when the fragment is no longer attached, since getResources and Glide need a
        // live context.
        if (isAdded()) {
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) linearLayoutManager).setOrientation(RecyclerView.VERTICAL);
            // The image address is BASE_URL, then a slash, then the static image_url held by
            // MainDashboard.
            Glide.with(context).load(getResources().getString(R.string.BASE_URL) + "/" + MainDashboard.image_url)
                    .into(iv_you);
            LeaderBoardAdapter mAdapter = new LeaderBoardAdapter(context, mParam1);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.hasFixedSize();
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
