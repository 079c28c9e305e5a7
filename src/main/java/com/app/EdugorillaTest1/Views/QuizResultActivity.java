/*
 * Shows the result of one quiz attempt: onCreate reads the id extra, getQuizData fetches the
 * report through Retrofit and, in its callback, unpacks the JSON into the user's report, a topper
 * report, the first section's data and a leaderboard. setTabLayout hands those values to three
 * fragments held by the inner ViewPagerAdapter. customTab then gives each tab a view from an
 * inflated layout, which tabBehaviourOnClick recolours on selection. The same parsed values also
 * feed a percentage calculation and several analytics events. Tab setup must follow adapter
 * binding, because getTabAt only returns tabs after setupWithViewPager has created them.
 */
package com.app.EdugorillaTest1.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.Fragments.LeaderBoardFragment;
import com.app.EdugorillaTest1.Fragments.QuizScoreBoard;
import com.app.EdugorillaTest1.Fragments.QuizSummary;
import com.app.EdugorillaTest1.Modals.KeyValueModel;
import com.app.EdugorillaTest1.Modals.LeaderBoardModal;
import com.app.EdugorillaTest1.Modals.TestModals.QuizReportData;
import com.app.EdugorillaTest1.Modals.TestModals.QuizSectData;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Fields annotated with BindView are null until onCreate calls ButterKnife.bind, so every method
 * here that touches views must run after that call.
 */
public class QuizResultActivity extends AppCompatActivity {

    private static final String TAG = "QuizResultActivity";
    /**
     * Holds the most recent report request created by getQuizData.
     */
    private Call<String> call;
    /**
     * Quiz id from the launching intent; it stays 0 when the extra is missing or 0, and then no
     * report is requested.
     */
    private int id;

    @BindView(R.id.progressBar4)
    ProgressBar progressBar;

    @BindView(R.id.iv_close)
    ImageView close;

    @BindView(R.id.title_page)
    TextView title;

    @BindView(R.id.navigation)
    TabLayout navigation;

    /**
     * Pager that hosts the three result pages; the TabLayout navigation is bound to it in
     * setTabLayout.
     */
    @BindView(R.id.ll_container)
    NonSwipeableViewPager ll_container;


    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Text views found in the inflated tab layout by customTab; the tab listener looks its views
     * up again instead of using these.
     */
    private TextView tv_result, tv_score_card, tv_leader_board;

    /**
     * Root views of the three custom tabs, set in customTab and attached to tabs 0, 1 and 2 in
     * that order.
     */
    public LinearLayout ll_result, ll_score_card, ll_leader_board;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context with ViewPump before the activity is set up routes this
        // activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        // Binding must come before any use of the annotated fields, including title and close
        // below.
        ButterKnife.bind(this);

        //GOOGLE ANALYTICS
        AppController application = (AppController) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        // Sends one analytics event each time the activity is created, labelled with the app's
        // package name.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("ViewTestReport")
                .setLabel(getPackageName()).build());


        // The title extra is optional; without it the text from the layout stays.
        if (getIntent().getStringExtra("title") != null) {
            title.setText(getIntent().getStringExtra("title"));
        }

        close.setOnClickListener(view -> finish());

        // An id of 0 doubles as no id, since getIntExtra returns the default 0 when the extra is
        // absent.
        if (getIntent().getIntExtra("id", 0) != 0) {
            id = getIntent().getIntExtra("id", 0);
            getQuizData(id);
        }


    }




    /**
     * Shows the progress bar, then requests the report asynchronously; all parsing, page building
     * and event sending happen in onResponse, and the bar is hidden again on every path out of the
     * callback.
     */
    private void getQuizData(int id) {
        progressBar.setVisibility(View.VISIBLE);
        call = ApiClient.getInstance().getClient(false).create(ApiInterface.class).getQuizReport(id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // Converts the raw string body into the app's Response wrapper; everything below
                // depends on its result being present.
                com.app.EdugorillaTest1.Modals.Response responseP = ApiClient.getResponseModal(response.body());
                try {
                    JSONObject obj = null;
                    // When getResult is null nothing is parsed and only the finally block runs,
                    // hiding the progress bar.
                    if (responseP.getResult() != null) {
                        obj = new JSONObject(responseP.getResult().getData());
                        // The insight and section fields are themselves JSON strings, read with
                        // getString and parsed a second time below.
                        String langId = obj.getJSONObject("report_data").getString("default_language");
                        String topper_report = obj.getJSONObject("report_data").getString("topper_report_insight");
                        String rank_report_data = obj.getJSONObject("report_data").getString("user_report_insight");
                        String section1 = obj.getJSONObject("report_data").getString("sect_data");
                        int quiz_id = obj.getJSONObject("quiz_details").getInt("quiz_id");
                        JSONObject jsonObjectTopper = new JSONObject(topper_report);
                        // Flattens the topper insight object into key/value pairs in the
                        // iterator's order; only the first pair is used later.
                        Iterator<String> keysT = jsonObjectTopper.keys();
                        ArrayList<KeyValueModel> keysTTTT = new ArrayList<>();
                        while (keysT.hasNext()) {
                            String key = keysT.next();
                            String value = jsonObjectTopper.getString(key);
                            KeyValueModel model = new KeyValueModel(key, value);
                            keysTTTT.add(model);
                        }

                        JSONObject jsonObjectRank = new JSONObject(rank_report_data);
                        Iterator<String> keysR = jsonObjectRank.keys();
                        ArrayList<KeyValueModel> keysRRRR = new ArrayList<>();
                        while (keysR.hasNext()) {
                            String key = keysR.next();
                            String value = jsonObjectRank.getString(key);
                            KeyValueModel model = new KeyValueModel(key, value);
                            keysRRRR.add(model);
                        }
                        // Example: user_report_insight holding one key maps to one pair, so quizRD
                        // becomes that key's JSON text; an empty object leaves "{}", which Gson
                        // turns into a QuizReportData with default field values.
                        String quizRD = "{}";
                        if (keysRRRR.size() > 0) {
                            quizRD = keysRRRR.get(0).getValueName();
                        }
                        Type type = new TypeToken<QuizReportData>() {
                        }.getType();
                        Gson gson = new Gson();
                        QuizReportData data = gson.fromJson(quizRD, type);
                        // Without topper insight, the user's own report data is parsed again
                        String quizTD = quizRD;
                        if (keysTTTT.size() > 0) {
                            quizTD = keysTTTT.get(0).getValueName();
                            type = new TypeToken<QuizReportData>() {
                            }.getType();
                        }
                        Gson gsonT = new Gson();
                        QuizReportData dataT = gsonT.fromJson(quizTD, type);

                        JSONObject jsonObjectSection = new JSONObject(section1);


                        Iterator<String> keysS = jsonObjectSection.keys();
                        ArrayList<KeyValueModel> keyValueModels = new ArrayList<>();
                        while (keysS.hasNext()) {
                            String key = keysS.next();
                            String value = jsonObjectSection.getString(key);
                            KeyValueModel model = new KeyValueModel(key, value);
                            keyValueModels.add(model);
                        }


                        // Only the first section's key and value are used: the key becomes the
                        // subject passed to QuizSummary and the value is parsed into QuizSectData.
                        String quizSD = keyValueModels.get(0).getValueName();
                        String subject = keyValueModels.get(0).getKeyName();
                        Gson gsonS = new Gson();
                        Type typeS = new TypeToken<QuizSectData>() {
                        }.getType();
                        QuizSectData dataS = gsonS.fromJson(quizSD, typeS);
                        int quizRID = obj.getJSONObject("quiz_details").getInt("quiz_rid");
                        String quizName = obj.getJSONObject("quiz_details").getString("quiz_name");
                        // Each leaderboard entry is a two-element array of name and value; see
                        // getLeaderBoardList.
                        ArrayList<LeaderBoardModal> leaderBoardModals = getLeaderBoardList(obj.getJSONArray("leaderboard"));
                        int topper_time = obj.getJSONObject("overall_performance").getInt("topper_time");
                        int total_time = obj.getJSONObject("overall_performance").getInt("total_time");
                        // The air array's index 0 becomes total_air and index 1
                        // total_in_leaderboard; for example [12, 340] gives 12 and 340.
                        JSONArray air = obj.getJSONObject("overall_performance").getJSONArray("air");
                        // The topper's name comes from the first leaderboard row and must be set
                        // before dataT reaches the fragments and the events below.
                        if (!leaderBoardModals.isEmpty()) {
                            dataT.setTopperName(leaderBoardModals.get(0).getName());
                        }
                        int total_air = air.getInt(0);
                        int total_in_leaderboard = air.getInt(1);

                        // All JSON reads finish before this call; the remaining lines only compute
                        // and send event data.
                        setTabLayout(dataT, data, dataS, langId, quizRID, subject, quizName, leaderBoardModals, topper_time, total_time, total_air, total_in_leaderboard);
                        float total_marks = dataS.getMax_marks();


                        // Percentage of the section maximum: 45 marks scored out of 60 gives 45 *
                        // 100 / 60 = 75.0.
                        float my_percentge = (data.getMarks_scored() * 100.0F / total_marks);
                        Context context = getApplicationContext();
                        /* Facebook Event */
                        Bundle bundle = new Bundle();
                        bundle.putInt("quiz_result_id", quizRID);
                        bundle.putString("quiz_name", quizName);
                        bundle.putFloat("percentage", my_percentge);
                        bundle.putInt("air", total_air);
                        AppController.logFacebookEvent(bundle, "quiz_result");


                        /*Moengage Event*/
                        HashMap<String, Object> eventData = new HashMap<>();
                        TriggerCustomEvents.updateRefA2(context, null, eventData);
                        TriggerCustomEvents.updateRefF(context, eventData);
                        TriggerCustomEvents.updateRefH(quiz_id, quizName, eventData);
                        TriggerCustomEvents.updateRefI(quizRID, my_percentge, total_air, eventData);
                        TriggerCustomEvents.updateRefC(data.getMarks_scored(), dataT.getMarks_scored(), dataT.getTopperName(), eventData);
                        TriggerCustomEvents.triggerMoengageEvent(context,"on_view_quiz_result",eventData);


                    }

                } catch (JSONException e) {
                    // Any missing or mistyped JSON field lands here before setTabLayout runs, so
                    // no pages are built and only the stack trace is printed.
                    e.printStackTrace();
                } finally {
                    // Runs on success and after a JSONException alike, so the progress bar is
                    // hidden either way.
                    progressBar.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // Covers transport failures; the %S conversion prints the message upper-cased by
                // Java's formatter.
                progressBar.setVisibility(View.GONE);
                Timber.e("ERROR: %S", t.getLocalizedMessage());
            }
        });

    }

    /**
     * Converts rows such as [["name","98"], ...] into LeaderBoardModal objects in array order,
     * reading both elements as strings; an empty array yields an empty list, and a row that is not
     * an array of at least two elements throws JSONException to the caller.
     */
    private ArrayList<LeaderBoardModal> getLeaderBoardList(JSONArray leaderBoard) throws JSONException {
        ArrayList<LeaderBoardModal> list = new ArrayList<>();
        for (int i = 0; i < leaderBoard.length(); i++) {
            JSONArray ldb = leaderBoard.getJSONArray(i);
            LeaderBoardModal modal = new LeaderBoardModal();
            modal.setName(ldb.getString(0));
            modal.setValue(ldb.getString(1));
            list.add(modal);
        }
        return list;
    }

    /**
     * Creates and installs a new adapter on each call; the order in which fragments are added
     * fixes tab positions 0, 1 and 2, which customTab and the tab listener rely on.
     */
    private void setTabLayout(QuizReportData dataT, QuizReportData data, QuizSectData dataS, String langId, int quizRID, String subject, String quizName, ArrayList<LeaderBoardModal> leaderBoardModals, int topper_time, int total_time, int total_air, int total_in_leaderboard) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());


        Fragment quiz_summary = QuizSummary.newInstance(dataT, data, dataS, quizRID, subject, topper_time, total_time, total_air, total_in_leaderboard, langId, quizName);
        Fragment quiz_scorecard = QuizScoreBoard.newInstance(dataT, data, dataS, quizRID, topper_time, total_time, total_air, total_in_leaderboard);
        Fragment leaderBoardFragment = LeaderBoardFragment.newInstance(leaderBoardModals, total_air, data.getMarks_scored());


        // The titles One, Two and Three are what setupWithViewPager puts on the tabs, but
        // customTab then gives each tab its own custom view.
        viewPagerAdapter.addFragment(quiz_summary, "One");
        viewPagerAdapter.addFragment(quiz_scorecard, "Two");
        viewPagerAdapter.addFragment(leaderBoardFragment, "Three");
        ll_container.setAdapter(viewPagerAdapter);
        // Must come after setAdapter so that the tabs exist when customTab asks for them.
        navigation.setupWithViewPager(ll_container);
        customTab();
    }

    private void customTab() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; only its three child containers are used, each becoming one
        // tab's custom view.
        View view = inflater.inflate(R.layout.quiz_result_bottom_nav, null, false);
        tv_result = view.findViewById(R.id.tv_result);
        tv_score_card = view.findViewById(R.id.tv_score_card);
        tv_leader_board = view.findViewById(R.id.tv_leader_board);

        ll_result = view.findViewById(R.id.ll_result);
        ll_score_card = view.findViewById(R.id.ll_score_card);
        ll_leader_board = view.findViewById(R.id.ll_leader_board);
        navigation.getTabAt(0).setCustomView(ll_result);
        navigation.getTabAt(1).setCustomView(ll_score_card);
        navigation.getTabAt(2).setCustomView(ll_leader_board);
        // The listener is added after setupWithViewPager has already selected tab 0, so it reacts
        // only to later changes and the first tab's starting look is left as inflated.
        tabBehaviourOnClick();

        // Keeps one page on each side of the current one loaded; with three pages, sitting on the
        // middle page keeps all three alive.
        ll_container.setOffscreenPageLimit(1);

    }

    private void tabBehaviourOnClick() {
        // Selection and unselection mirror each other per position: selecting swaps in the _sel
        // icon and the red text colour, unselecting restores the plain icon and black text, and
        // positions above 2 are ignored.
        navigation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is one of the ll_ containers, so the icon and text ids are
                // looked up inside it.
                View view = tab.getCustomView();

                if (tab.getPosition() == 0) {
                    @SuppressLint("CutPasteId") ImageView tabImage = view.findViewById(R.id.ic_result);
                    @SuppressLint("CutPasteId") TextView textView = view.findViewById(R.id.tv_result);
                    tabImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_sel));
                    textView.setTextColor(getResources().getColor(R.color.edugorilla_red));
                } else if (tab.getPosition() == 1) {
                    @SuppressLint("CutPasteId") ImageView tabImage = view.findViewById(R.id.ic_score_card);
                    @SuppressLint("CutPasteId") TextView textView = view.findViewById(R.id.tv_score_card);
                    tabImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_scoreboard_sel));
                    textView.setTextColor(getResources().getColor(R.color.edugorilla_red));
                } else if (tab.getPosition() == 2) {
                    @SuppressLint("CutPasteId") ImageView tabImage = view.findViewById(R.id.ic_leader_board);
                    @SuppressLint("CutPasteId") TextView textView = view.findViewById(R.id.tv_leader_board);
                    tabImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_leaderboard_sel));
                    textView.setTextColor(getResources().getColor(R.color.edugorilla_red));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (tab.getPosition() == 0) {
                    @SuppressLint("CutPasteId") ImageView tabImage = view.findViewById(R.id.ic_result);
                    @SuppressLint("CutPasteId") TextView textView = view.findViewById(R.id.tv_result);
                    tabImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_result));
                    textView.setTextColor(getResources().getColor(R.color.html_black));
                } else if (tab.getPosition() == 1) {
                    @SuppressLint("CutPasteId") ImageView tabImage = view.findViewById(R.id.ic_score_card);
                    @SuppressLint("CutPasteId") TextView textView = view.findViewById(R.id.tv_score_card);
                    tabImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_scoreboard));
                    textView.setTextColor(getResources().getColor(R.color.html_black));
                } else if (tab.getPosition() == 2) {
                    @SuppressLint("CutPasteId") ImageView tabImage = view.findViewById(R.id.ic_leader_board);
                    @SuppressLint("CutPasteId") TextView textView = view.findViewById(R.id.tv_leader_board);
                    tabImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_leaderboard));
                    textView.setTextColor(getResources().getColor(R.color.html_black));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment; index i in each list
     * describes the same page.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Returns the instance added earlier instead of creating one; FragmentPagerAdapter calls
         * this only when the fragment manager holds no fragment for that position yet.
         */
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


            // Concatenating with an empty string turns a null title into the text null rather than
            // returning null.
            return "" + mFragmentTitleList.get(position);
        }
    }


}
