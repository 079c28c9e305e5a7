/*
 * Shows a finished test's report in three pager tabs: a summary, a section scorecard set against
 * the topper's, and a leaderboard. onCreate reads the report id from the intent. It refreshes
 * l2_exam_details first and only then calls getData, which fetches the report JSON with Retrofit.
 * The response is parsed into ScoreSummary and ScoreCard objects for the user and the topper plus
 * a leaderboard list. These are kept in fields, sent as analytics events and finally handed to
 * setTabLayout, which builds the fragments from those fields and so must run only after parsing
 * succeeds. customTab and tabBehaviourOnClick then style the bottom tabs by position.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.Fragments.LeaderBoardFragment;
import com.app.EdugorillaTest1.Fragments.ScoreBoardFragment;
import com.app.EdugorillaTest1.Fragments.ScoreBoardSummary;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.Progress_Bar_Helper;
import com.app.EdugorillaTest1.Modals.L2ExamDetails;
import com.app.EdugorillaTest1.Modals.LeaderBoardModal;
import com.app.EdugorillaTest1.Modals.ScoreCard;
import com.app.EdugorillaTest1.Modals.ScoreCardFull;
import com.app.EdugorillaTest1.Modals.ScoreCardSection;
import com.app.EdugorillaTest1.Modals.ScoreSummary;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ResultActivity extends EduGorillaBaseAppCompatActivity {
    @BindView(R.id.progressBar4)
    ProgressBar progressBar;
    @BindView(R.id.iv_close)
    ImageView close;
    /**
     * Report id from the intent extra "id"; it is sent in the report request and passed to the
     * summary fragment, and 0 means nothing is fetched.
     */
    int id ;
    @BindView(R.id.ll_container)
    NonSwipeableViewPager ll_container;
    @BindView(R.id.title_page)
    TextView title;
    @BindView(R.id.navigation)
    TabLayout navigation;
    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<LeaderBoardModal> leaderBoardModalArrayList;
    private ScoreCardFull scoreCardFull;
    private ScoreCard scoreCardYou,scoreCardTopper;
    private ScoreSummary scoreSummaryYou,scoreSummaryTopper;
    /**
     * rid and tid are filled from the response's test_details, so they stay 0 until getData
     * succeeds; tid is read again when the summary fragment is built.
     */
    private int rid = 0, tid = 0, examid = 0, rating = 0;
    /**
     * The pending report request, kept so onDestroy can cancel it.
     */
    private Call<String> call;
    private Tracker mTracker = null;
    private TextView tv_home,tv_mypack,tv_mytest;
    public LinearLayout ll_my_tset,ll_my_package,ll_home;
    /**
     * Test name from test_details.L5; it also replaces the page title once the report arrives.
     */
    public String persistent_test_name = "";
    public boolean is_test_free = false;
    /**
     * Filled by setL2ExamDetailsAndGetData before getData runs; its selected students and exam
     * rating go into the events sent after parsing.
     */
    public L2ExamDetails l2_exam_details = new L2ExamDetails();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        // A screen view and a ViewTestReport event are sent on every creation, labelled with the
        // package name.
        mTracker = ((AppController) this.getApplication()).getDefaultTracker();
        mTracker.setScreenName("Test Result");
        mTracker.enableAdvertisingIdCollection(true);
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
        mTracker.send(screenViewBuilder.build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("ViewTestReport").setLabel(getPackageName()).build());
         // An intent title is shown at once and is later overwritten by the test name from the
         // report.
         if (getIntent().getStringExtra("title") != null) {
             title.setText(getIntent().getStringExtra("title"));
         }
        close.setOnClickListener((View view) -> finish());

        // Without a nonzero id nothing is fetched and the tabs are never built, leaving only the
        // title and close button.
        if (getIntent().getIntExtra("id", 0) != 0) {
            id = getIntent().getIntExtra("id", 0);
            setL2ExamDetailsAndGetData();
        }

        if (getIntent().getIntExtra("examid", 0) != 0) {
            examid = getIntent().getIntExtra("examid", 0);
        }
    }

    /**
     * The order of addFragment calls fixes tab positions 0, 1 and 2, which customTab and the tab
     * listener rely on. scoreSummaryYou is read here, so this is only called from the success path
     * of getData.
     */
    private void setTabLayout() {
        viewPagerAdapter = new ResultActivity.ViewPagerAdapter(getSupportFragmentManager());
        // Add Fragments to adapter one by one
        Fragment summary = ScoreBoardSummary.newInstance(scoreSummaryYou, scoreCardYou, tid, id);
        Fragment summaryscorecard = ScoreBoardFragment.newInstance(scoreCardFull);
        // Besides the list, the leaderboard gets the user's rank (air1) and score from the user's
        // summary.
        Fragment leaderboard = LeaderBoardFragment.newInstance(leaderBoardModalArrayList, scoreSummaryYou.getAir1(), scoreSummaryYou.getScore());

        viewPagerAdapter.addFragment(summary, "One");
        viewPagerAdapter.addFragment(summaryscorecard, "Two");
        viewPagerAdapter.addFragment(leaderboard, "Three");

        ll_container.setAdapter(viewPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0), (1) and (2) exist
        // only after this call and customTab must follow it.
        navigation.setupWithViewPager(ll_container);
        customTab();
    }

    private void customTab() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One layout holds all three tab views; each child found below becomes the custom view of
        // one tab.
        View v = inflater.inflate(R.layout.result_bottom_nav, null, false);
        ll_home=v.findViewById(R.id.home);
        tv_home=v.findViewById(R.id.tv_home);
        tv_mytest=v.findViewById(R.id.tv_mytest);
        tv_mypack=v.findViewById(R.id.tv_mypack);
        ll_my_tset=v.findViewById(R.id.my_test);
        ll_my_package=v.findViewById(R.id.my_package);
        navigation.getTabAt(0).setCustomView(ll_home);
        navigation.getTabAt(1).setCustomView(ll_my_tset);
        navigation.getTabAt(2).setCustomView(ll_my_package);
        tabBehaviourOnClick();
        // A limit of 4 is above the three pages, so every fragment is kept alive while switching
        // tabs.
        ll_container.setOffscreenPageLimit(4);

    }

    /**
     * Swaps each tab's icon and label colour by position: the selected tab gets the _sel drawable
     * and red, the unselected one the plain drawable and black. Reselecting a tab does nothing.
     */
    private void tabBehaviourOnClick() {
        navigation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View ll_holder = tab.getCustomView();

                if (tab.getPosition() == 0) {
                    ImageView iv = ll_holder.findViewById(R.id.ic_home);
                    TextView tv = ll_holder.findViewById(R.id.tv_home);
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_sel));
                    tv.setTextColor(getResources().getColor(R.color.edugorilla_red));
                }
                else if (tab.getPosition() == 1) {
                    ImageView iv = ll_holder.findViewById(R.id.ic_assessment);
                    TextView tv = ll_holder.findViewById(R.id.tv_mytest);
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_scoreboard_sel));
                    tv.setTextColor(getResources().getColor(R.color.edugorilla_red));
                }
                else if (tab.getPosition() == 2) {
                    ImageView iv = ll_holder.findViewById(R.id.ic_my_package);
                    TextView tv = ll_holder.findViewById(R.id.tv_mypack);
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_leaderboard_sel));
                    tv_mypack.setTextColor(getResources().getColor(R.color.edugorilla_red));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View ll_holder = tab.getCustomView();
                if (tab.getPosition() == 0) {
                    ImageView iv = ll_holder.findViewById(R.id.ic_home);
                    TextView tv = ll_holder.findViewById(R.id.tv_home);
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_result));
                    tv.setTextColor(getResources().getColor(R.color.html_black));
                } else if (tab.getPosition() == 1) {
                    ImageView iv = ll_holder.findViewById(R.id.ic_assessment);
                    TextView tv = ll_holder.findViewById(R.id.tv_mytest);
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_scoreboard));
                    tv.setTextColor(getResources().getColor(R.color.html_black));
                }
                else if (tab.getPosition() == 2) {
                    ImageView iv = ll_holder.findViewById(R.id.ic_my_package);
                    TextView tv = ll_holder.findViewById(R.id.tv_mypack);
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_leaderboard));
                    tv_mypack.setTextColor(getResources().getColor(R.color.html_black));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shows the progress bar, requests the report for the given id and, on success, parses it in a
     * fixed order: user and topper summaries, user and topper scorecards, test details,
     * leaderboard, analytics events and finally the tabs.
     */
    private void getData(int id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        call = apiInterface.getReport(id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(final Call<String> call, final Response<String> response) {
                // Wraps the raw body string in the app's Response model; a false status shows the
                // server message in a dialog whose button closes the activity.
                com.app.EdugorillaTest1.Modals.Response responseJ = ApiClient.getResponseModal(response.body());
                progressBar.setVisibility(View.GONE);
                try {
                    if (responseJ.getStatus()) {
                        // A true status with a null result only hides the progress bar; no tabs
                        // are built.
                        if ((responseJ.getResult() != null)) {
                            JSONObject jsonObject = new JSONObject(responseJ.getResult().getData());
                            // The user's summary takes time and rank from overall_performance and
                            // passes 0 as top_time; the topper's gets null there, so topper_timing
                            // becomes its total time and its ranks stay 0.
                            scoreSummaryYou = getScoreScoreSummary(jsonObject.getJSONArray("scorecard"), jsonObject.getJSONObject("overall_performance"), 0);
                            scoreSummaryTopper = getScoreScoreSummary(jsonObject.getJSONObject("comparison").getJSONArray("topper"), null,
                                    jsonObject.getJSONObject("comparison").getInt("topper_timing"));
                            // Both cards are built from the same per-section rows as the summaries
                            // above.
                            scoreCardYou = getScoreCard(jsonObject.getJSONArray("scorecard"), jsonObject.getJSONObject("overall_performance").getInt("total_time"));
                            scoreCardTopper = getScoreCard(jsonObject.getJSONObject("comparison").getJSONArray("topper"), jsonObject.getJSONObject("comparison").getInt("topper_timing"));

                            rid = jsonObject.getJSONObject("test_details").getInt("rid");
                            tid = jsonObject.getJSONObject("test_details").getInt("tid");
                            // Both cards carry the same rid, the id of this report.
                            scoreCardYou.setRid(rid);
                            scoreCardTopper.setRid(rid);
                            scoreCardFull = new ScoreCardFull();
                            scoreCardFull.setMyScoreCard(scoreCardYou);
                            scoreCardFull.setTopperScoreCard(scoreCardTopper);
                            scoreCardFull.setMyScoreSummary(scoreSummaryYou);
                            scoreCardFull.setTopperScoreSummary(scoreSummaryTopper);
                            leaderBoardModalArrayList = getLeaderBoardList(jsonObject.getJSONArray("leaderboard"));

                            persistent_test_name = jsonObject.getJSONObject("test_details").getString("L5");
                            // Event bundle holds the test name, test id, report id, the user's
                            // percentage and rank (air1).
                            Bundle bundle = new Bundle();
                            is_test_free = jsonObject.getJSONObject("test_details").getBoolean("test_free");
                            title.setText(persistent_test_name);
                            bundle.putString("test_name",jsonObject.getJSONObject("test_details").getString("L5"));
                            bundle.putInt("test_id", tid);
                            bundle.putFloat("report_id", rid);
                            bundle.putFloat("percentage", scoreSummaryYou.getPercentage());
                            bundle.putInt("air", scoreSummaryYou.getAir1());
                            AppController.logFacebookEvent(bundle,"view_test_result");
                            HashMap<String,Object> moengage_props = new HashMap<>();
                            // Each helper adds to the same moengage_props map, which is then sent
                            // once as the on_view_test_result event.
                            TriggerCustomEvents.updateRefA3(AppController.context, l2_exam_details.getSelectedStudents(), l2_exam_details.getExamRating(), null, moengage_props);
                            TriggerCustomEvents.updateRefF(AppController.context, moengage_props);
                            TriggerCustomEvents.updateRefI(rid, scoreSummaryYou.getPercentage(), scoreSummaryYou.getAir1(), moengage_props);
                            // With an empty leaderboard an empty string is sent as the first name
                            // instead of reading index 0.
                            TriggerCustomEvents.updateRefC(scoreSummaryYou.getScore(), scoreSummaryTopper.getScore(), leaderBoardModalArrayList.isEmpty() ? "" : leaderBoardModalArrayList.get(0).getName(), moengage_props);
                            TriggerCustomEvents.updateRefG(tid, persistent_test_name, is_test_free, moengage_props);
                            TriggerCustomEvents.triggerMoengageEvent(AppController.context, "on_view_test_result", moengage_props);

                            // Runs last, so every field the fragments read is already set.
                            setTabLayout();
                        }
                    } else {
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ResultActivity.this);
                        customAlertDialog.setBody(responseJ.getMsg());
                        customAlertDialog.setButton3(AppController.context.getString(R.string.dismiss), view -> finish());
                        customAlertDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final Call<String> call, final Throwable t) {
                progressBar.setVisibility(View.GONE);
                Timber.e("ERROR: %S", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Pager adapter backed by two parallel lists in which index i holds the fragment and the title
     * of page i; addFragment appends to both so they stay in step.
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
            // Concatenating with "" turns the stored title into a string; an index past the list
            // throws.
            return  "" + mFragmentTitleList.get(position);
        }
    }

    /**
     * Adds the fragment into ll_container; if commit throws IllegalStateException, as it does once
     * the activity state is saved, the same transaction is committed allowing state loss instead.
     */
    private void loadFragment(final Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.add(R.id.ll_container, fragment);
        try {
            trans.commit();
        } catch (IllegalStateException e) {
            trans.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each leaderboard entry is a JSON array with the name at index 0 and the value at index 1,
     * both read as strings; the list keeps the server's order, and an empty array gives an empty
     * list.
     */
    private ArrayList<LeaderBoardModal> getLeaderBoardList(JSONArray jsonArray) throws JSONException {
        ArrayList<LeaderBoardModal> leaderBoardModals = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray jsonArray1=jsonArray.getJSONArray(i);
            LeaderBoardModal leaderBoardModal=new LeaderBoardModal();
            Timber.d("Leaderboard : %s %s", jsonArray1.getString(0), jsonArray1.getString(1));
            leaderBoardModal.setName(jsonArray1.getString(0));
            leaderBoardModal.setValue(jsonArray1.getString(1));
            leaderBoardModals.add(leaderBoardModal);
        }
        return leaderBoardModals;
    }

    /**
     * Replaces whatever fragment is in ll_container with the given one and commits normally.
     */
    private void changeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_container, fragment);
        fragmentTransaction.commit();
    }


    // ---- For Score Board Topper Fragment and User Performance ---//

    private ScoreCard getScoreCard(JSONArray jsonArray, float total_time) throws JSONException {

        // Each row of jsonArray describes one section: 0 name, 1 score as a string, 2 total marks,
        // 3 questions, 4 attempted, 5 correct, 6 not visited, 7 sid, 8 time taken.
        Timber.d("Test list");

        ScoreCard scoreCard = new ScoreCard();
        // The TreeMap orders sections by name, so section_name keeps the server order separately;
        // a repeated name overwrites the map entry but is listed twice.
        TreeMap<String, ScoreCardSection> scoreCardSections = new TreeMap<>();
        ArrayList<String> section_name = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
            ScoreCardSection scoreCardSection = new ScoreCardSection();
            String name = jsonArray1.getString(0);
            section_name.add(name);
            float score = Float.parseFloat(jsonArray1.getString(1));
            float total_marks = jsonArray1.getInt(2);
            float total_question = jsonArray1.getInt(3);
            float attempted = jsonArray1.getInt(4);
            float correct = jsonArray1.getInt(5);
            float not_visited = jsonArray1.getInt(6);
            // For example 20 questions, 15 attempted, 12 correct and 3 not visited give 3 wrong, 2
            // not attempted and an accuracy of 80.
            float wrong = attempted - correct;
            float not_attmepted = total_question - attempted - not_visited;
            // Float division does not throw: 0 attempted gives 0/0, which is NaN, and 0 total
            // marks likewise makes percentage NaN or infinite.
            float accuracy = ((correct / attempted) * 100);
            float percentage = ((score / total_marks) * 100);
            float time_taken = ((float) jsonArray1.getInt(8));
            String sid = jsonArray1.getString(7);
            scoreCardSection.setSid(sid);
            scoreCardSection.setSection_name(name);
            scoreCardSection.setScore(score);
            scoreCardSection.setTotal_marks(total_marks);
            scoreCardSection.setTotal_question(total_question);
            scoreCardSection.setAttempted(attempted);
            scoreCardSection.setCorrect(correct);
            scoreCardSection.setWrong(wrong);
            scoreCardSection.setAccuracy(accuracy);
            scoreCardSection.setTime(time_taken);
            scoreCardSection.setNot_attempted(not_attmepted);
            scoreCardSection.setPercentage(percentage);
            scoreCardSections.put(name, scoreCardSection);
        }
        ScoreCardSection overall = new ScoreCardSection();
        // An empty section under the key over_all is added after the loop with its fields left at
        // their defaults; it is not in section_name.
        scoreCardSections.put("over_all", overall);
        scoreCard.setScoreList(scoreCardSections);
        scoreCard.setSection_name(section_name);
        return scoreCard;
    }

    /**
     * Adds up the same row fields as getScoreCard over all sections, then derives test-wide wrong,
     * not attempted, accuracy and percentage. When progress is given, top_time is replaced by its
     * total_time and the rank pair air[0] of air[1] is read; otherwise the caller's top_time stays
     * and both ranks are 0.
     */
    private ScoreSummary getScoreScoreSummary(JSONArray jsonArray, JSONObject progress, float top_time) throws JSONException {
        ScoreSummary scoreSummary = new ScoreSummary();
        int air_true = 0;
        int air_total = 0;
        if (progress != null) {
            top_time = progress.getInt("total_time");
            air_true = progress.getJSONArray("air").getInt(0);
            air_total = progress.getJSONArray("air").getInt(1);
        }
        //  jsonArray.length() is means the number of sections in exam
        float score = 0, total_score = 0, total_ques = 0, attempted = 0, correct = 0, not_visited = 0, time_taken = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
            score = score + Float.parseFloat(jsonArray1.getString(1)); // score
            total_score = total_score + jsonArray1.getInt(2); //total_marks
            total_ques = total_ques + jsonArray1.getInt(3); //  total_question
            attempted = attempted + jsonArray1.getInt(4); // attempted
            correct = correct + jsonArray1.getInt(5); // correct
            not_visited = not_visited + jsonArray1.getInt(6); // not visited
            time_taken = time_taken + jsonArray1.getInt(8);
        }

        // With sections of 10 and 15 attempted and 8 and 12 correct, totals are 25 and 20, so
        // wrong is 5 and accuracy 80; an empty array leaves every total 0 and accuracy NaN.
        float wrong = attempted - correct;
        float not_attmepted = total_ques - attempted - not_visited;
        float accuracy = ((correct / attempted) * 100);
        float percentage = ((score / total_score) * 100);
        float percentile = 0;
        try {
            if (progress != null) {
                // Integer arithmetic: rank 25 of 200 gives (175*100)/200 = 87, not 87.5. air_total
                // 0 throws ArithmeticException, caught below, which leaves percentile 0.
                percentile = (((air_total - air_true) * 100) / air_total);
            }
        } catch (Exception e) {
        }

        scoreSummary.setAccuracy(accuracy);
        scoreSummary.setAir1(air_true);
        scoreSummary.setAir2(air_total);
        scoreSummary.setAttempted(attempted);
        scoreSummary.setCorrect(correct);
        scoreSummary.setIncorrect(wrong);
        scoreSummary.setNot_visited(not_visited);
        scoreSummary.setNot_attempted(not_attmepted);
        scoreSummary.setPercentage(percentage); // in percentage
        scoreSummary.setPercentile(percentile); // in percentage
        scoreSummary.setScore(score);
        scoreSummary.setTotal_score(total_score);
        scoreSummary.setTotal_ques(total_ques);
        scoreSummary.setTime_taken(time_taken); // in sec
        // Total time is the user's total_time or the topper timing, depending on the caller, while
        // time_taken is the sum of the section times.
        scoreSummary.setTotal_time(top_time); // in sec
        return scoreSummary;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Progress_Bar_Helper is created on every resume with a click callback that does
        // nothing.
        new Progress_Bar_Helper(this, null, new Progress_Bar_Helper.OnProgressClick() {
            @Override
            public void onClick(final Object id) {
            }
        });

        // Sets the screen name again, since onDestroy clears it to null.
        mTracker.setScreenName("Test Result");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // call is null when no report was requested; cancelling ends a pending request, which
        // Retrofit reports through onFailure.
        if (call != null) {
            call.cancel();
        }
        // Clears the screen name so later hits are not tagged with this screen.
        mTracker.setScreenName(null);
    }

    /**
     * Updates l2_exam_details for the current exam and starts getData only in the callback, so the
     * exam details are ready when the result events read them.
     */
    private void setL2ExamDetailsAndGetData() {
         CommonMethods.updateL2ExamDetailsModalAndDoCallback(CommonMethods.getExamId(AppController.context), l2_exam_details, new Runnable() {
             @Override
             public void run() {

                 getData(id);
             }
         });
    }

}
