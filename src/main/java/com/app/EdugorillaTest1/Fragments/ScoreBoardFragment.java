/*
 * Shows a result screen that compares the user's quiz scores with the topper's. newInstance packs
 * a ScoreCardFull into the arguments, onCreate reads it back into mParam1, and onCreateView binds
 * the views and passes it to setUpScoreCard, so the argument has to be set before the view is
 * built. setUpScoreCard fills a recycler list, adds one ViewPager page per section name and fills
 * a spinner with the same names. Choosing a spinner entry calls populateTable, which writes both
 * rows of the comparison table from either the overall summaries or the chosen section's entries.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.ScoreCardAdapter;
import com.app.EdugorillaTest1.Helpers.Progress_Bar_Helper;
import com.app.EdugorillaTest1.Modals.ScoreCardFull;
import com.app.EdugorillaTest1.Modals.ScoreCardSection;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScoreBoardFragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Fields ending in _m show the user's values and those ending in _t the topper's; ButterKnife
     * fills every bound field in onCreateView.
     */
    @BindView(R.id.tv_score_m)
    TextView tv_score_m;
    @BindView(R.id.tv_accuracy_m)
    TextView tv_accuracy_m;
    @BindView(R.id.tv_correct_m)
    TextView tv_correct_m;
    @BindView(R.id.image_you)
    CircleImageView iv_you;
    @BindView(R.id.tv_wrong_m)
    TextView tv_wrong_m;
    @BindView(R.id.tv_time_taken_m)
    TextView tv_time_taken_m;
    @BindView(R.id.tv_score_t)
    TextView tv_score_t;
    @BindView(R.id.tv_accuracy_t)
    TextView tv_accuracy_t;
    @BindView(R.id.tv_correct_t)
    TextView tv_correct_t;
    @BindView(R.id.tv_wrong_t)
    TextView tv_wrong_t;
    @BindView(R.id.tv_time_taken_t)
    TextView tv_time_taken_t;
    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @BindView(R.id.tb_section)
    TabLayout tb_section;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Holds the deserialized score card; it stays null when no arguments were set, and
     * setUpScoreCard dereferences it, so it must be non-null by then.
     */
    private ScoreCardFull mParam1;
    private static final String ARG_PARAM1 = "param1";

    public ScoreBoardFragment() {
    }

    public static ScoreBoardFragment newInstance(ScoreCardFull scoreCard) {
        ScoreBoardFragment fragment = new ScoreBoardFragment();
        Bundle args = new Bundle();

        // Stored as a Serializable so the card can be read back from the arguments in onCreate.
        args.putSerializable(ARG_PARAM1, scoreCard);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (ScoreCardFull) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_score_board, container, false);
        // Binding has to come before setUpScoreCard, because that method writes into the bound
        // views.
        ButterKnife.bind(this, view);
        setUpScoreCard(mParam1);
        return view;
    }


    private void setUpScoreCard(ScoreCardFull mParam1) {
        // The avatar URL is the BASE_URL string resource, a slash, then the static image_url held
        // by MainDashboard.
        Glide.with(getContext()).load(getResources().getString(R.string.BASE_URL) + "/" + MainDashboard.image_url).into(iv_you);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        List<String> sections = mParam1.getMyScoreCard().getSection_name();
        if(sections.size()>0){
            // The check against index 0 keeps a list that already starts with the over-all label
            // from getting a second copy.
            if (!sections.get(0).equals(getString(R.string.over_all)))
                sections.add(0, getString(R.string.over_all));
        }
        else{
            // With no sections a toast is shown, and the loop and spinner below get an empty list,
            // so no pages are added.
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pages are managed by the child fragment manager, which ties them to this fragment rather
        // than the activity.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        ScoreCardAdapter adapter = new ScoreCardAdapter(getContext(), mParam1.getMyScoreCard());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Builds one ScoreCardinner_fragment per entry in sections, passing the user's and
        // topper's score-list entries for the name at getSection_name index i, plus both
        // summaries, under the keys datayou, datayousum, datatopper and datatopsum.
        for (int i = 0; i < sections.size(); i++) {
            ScoreCardinner_fragment fragment = new ScoreCardinner_fragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("datayou", mParam1.getMyScoreCard().getScoreList().get(mParam1.getMyScoreCard().getSection_name().get(i)));
            bundle.putSerializable("datayousum", mParam1.getMyScoreSummary());
            bundle.putSerializable("datatopper", mParam1.getTopperScoreCard().getScoreList().get(mParam1.getMyScoreCard().getSection_name().get(i)));
            bundle.putSerializable("datatopsum", mParam1.getTopperScoreSummary());
            fragment.setArguments(bundle);
            viewPagerAdapter.addFragment(fragment, sections.get(i));
            // Adapter and tab setup run on each pass; after the last pass the pager holds every
            // added page and the tabs take their titles from getPageTitle.
            vp_content.setAdapter(viewPagerAdapter);
            tb_section.setupWithViewPager(vp_content);


        }
        ArrayAdapter mScoreCardAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, sections);
        spinner.setAdapter(mScoreCardAdapter);
        final List<String> finalSections = sections;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String s = finalSections.get(position);
                // "Over All" shows the summaries, any other entry the matching section
                if (s.equals("Over All"))
                    populateTable(mParam1.getMyScoreSummary().getScore(), mParam1.getMyScoreSummary().getAccuracy(), mParam1.getMyScoreSummary().getCorrect(), mParam1.getMyScoreSummary().getIncorrect(), mParam1.getMyScoreSummary().getTime_taken(), mParam1.getTopperScoreSummary().getScore(), mParam1.getTopperScoreSummary().getAccuracy(), mParam1.getTopperScoreSummary().getCorrect(), mParam1.getTopperScoreSummary().getIncorrect(), mParam1.getTopperScoreSummary().getTime_taken(),mParam1.getMyScoreSummary().getTotal_score());
                else {
                    // Both maps are looked up with the user's section name s, and the user's
                    // section total marks become the denominator for both rows.
                    ScoreCardSection scoreCardSection = mParam1.getMyScoreCard().getScoreList().get(s);
                    ScoreCardSection top_scoreCardSection = mParam1.getTopperScoreCard().getScoreList().get(s);
                    populateTable(scoreCardSection.getScore(), scoreCardSection.getAccuracy(), scoreCardSection.getCorrect(), scoreCardSection.getWrong(), scoreCardSection.getTime(), top_scoreCardSection.getScore(), top_scoreCardSection.getAccuracy(), top_scoreCardSection.getCorrect(), top_scoreCardSection.getWrong(), top_scoreCardSection.getTime(),scoreCardSection.getTotal_marks());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Writes both table rows. mOthers and topperOthers are times in seconds, and the last argument
     * is the total shown after the slash in both score cells; callers pass the user's total score
     * or total marks.
     */
    private void populateTable(float myScore, float myAccuracy, float myCorrect, float myWrong, float mOthers, float topperScore, float toppwerAccuracy, float topperCorrect, float topperWrong, float topperOthers,float topperTotal) {
        DecimalFormat format = new DecimalFormat();
        // Allows at most two decimals: a score of 37.456 with a total of 50.0 shows as 37.46/50,
        // since the total is cast to an int.
        format.setMaximumFractionDigits(2);
        // The cast applies before the multiply, so fractional seconds are dropped first: 125.7
        // becomes 125000 ms and the text 02 m 05 s. Minutes do not wrap at an hour, so 3725 s
        // gives 62 m 05 s.
        long millis = (long) mOthers * 1000;
        String hms = String.format("%02d m %02d s",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
        tv_score_m.setText(String.valueOf(format.format(myScore)+"/"+String.valueOf((int)topperTotal)));

        // A correct count of zero shows a dash instead of the accuracy value.
        if (myCorrect != 0)
            tv_accuracy_m.setText(format.format(myAccuracy) + "%");
        else
            tv_accuracy_m.setText("-");
        tv_correct_m.setText(String.valueOf((int) myCorrect));
        tv_wrong_m.setText(String.valueOf((int) myWrong));
        tv_time_taken_m.setText(String.valueOf(hms));
        // The same seconds-to-text conversion as above, reusing millis and hms for the topper's
        // time.
        millis = (long) topperOthers * 1000;
        hms = String.format("%02d m %02d s",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
        tv_score_t.setText(String.valueOf(format.format(topperScore)+"/"+String.valueOf((int)topperTotal)));
        if (topperCorrect != 0)
            tv_accuracy_t.setText(format.format(toppwerAccuracy) + "%");
        else
            tv_accuracy_t.setText("-");
        tv_correct_t.setText(String.valueOf((int) topperCorrect));
        tv_wrong_t.setText(String.valueOf((int) topperWrong));
        tv_time_taken_t.setText(String.valueOf(hms));
    }

    /**
     * Pages and titles are kept in two parallel lists that addFragment grows together, so position
     * i gives both a page and its tab title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Concatenating with the empty string turns a null title into the text null.
            return "" + mFragmentTitleList.get(position);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs only once a view exists; the helper gets a null first argument and a click callback
        // that does nothing.
        if (getView() != null) {
            new Progress_Bar_Helper(null, getView(), new Progress_Bar_Helper.OnProgressClick() {
                @Override
                public void onClick(Object data) {

                }
            });
        }
    }


}
