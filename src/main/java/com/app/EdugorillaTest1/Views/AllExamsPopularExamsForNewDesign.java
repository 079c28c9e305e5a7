/*
 * Lets the user pick an exam either from tabs of exam lists or from a keyword search, then opens
 * the dashboard with that exam. onCreate binds the views, starts the request in addFragments that
 * builds the tabs, wires the search box to searchTheExam and checks for an immediate app update.
 * Each search response refills the shared list and wraps it in a new SearchExamAdapter. The start
 * button later reads the active exam from that adapter. The popular-exams reply is kept in a
 * static field that other code reads through getJsonPopularExams.
 */
package com.app.EdugorillaTest1.Views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.AllExamsAdapter;
import com.app.EdugorillaTest1.Adapter.SearchExamAdapter;
import com.app.EdugorillaTest1.Fragments.PopularExamForNewDesign;
import com.app.EdugorillaTest1.Fragments.TestListFragmentForNewDesign;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.SearchItems;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AllExamsPopularExamsForNewDesign extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.tab_layout_courses)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.choose_your_exam)
    TextView choose_your_exam;
    @BindView(R.id.sv_search_exam)
    SearchView searchView_exam;
    @BindView(R.id.rv_exams_search)
    RecyclerView rv_Exam_Search;
    @BindView(R.id.cl_search_exam)
    ConstraintLayout constraintLayout_exam_search;

    @BindView(R.id.ll_search_exam)
    LinearLayout linearLayout_exam_search;

    @BindView(R.id.start_preparing_btn_search)
    Button btn_search_start_preparing;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Parsed data of the last popular-exams reply whose status was true. It is static, so it
     * outlives this instance, and it stays null until addFragments parses such a reply.
     */
    public static JSONObject popular_exams_data;
    private ProgressDialog progressDialog;
    /**
     * Replaced by a new adapter on every search reply that has entries; null until the first such
     * reply.
     */
    SearchExamAdapter searchExamAdapter;
    /**
     * Time in seconds of the last search hint shown. Starting at 0 means the first hint is always
     * shown.
     */
    private long previous_toast_timestamp = 0;

    /**
     * Search hits shared with the current SearchExamAdapter. It is cleared when the query becomes
     * empty and at the start of every search reply.
     */
    private ArrayList<SearchItems> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_exams_popular_exams_for_new_design);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        rv_Exam_Search.setLayoutManager(new LinearLayoutManager(this));
        // Only starts the request; the tabs appear when the reply arrives, after onCreate has
        // returned.
        addFragments();


        // Opening the search box hides the heading and the ll_search_exam layout and shows the
        // results list.
        searchView_exam.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose_your_exam.setVisibility(View.INVISIBLE);
                linearLayout_exam_search.setVisibility(View.INVISIBLE);
                rv_Exam_Search.setVisibility(View.VISIBLE);

            }
        });


        // Closing the search restores the non-search layout. Returning false lets SearchView carry
        // on with its own collapse.
        searchView_exam.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                rv_Exam_Search.setVisibility(View.GONE);
                btn_search_start_preparing.setVisibility(View.GONE);
                choose_your_exam.setVisibility(View.VISIBLE);
                constraintLayout_exam_search.setVisibility(View.GONE);
                linearLayout_exam_search.setVisibility(View.VISIBLE);
                return false;
            }
        });

        searchView_exam.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {


                // Queries of two characters or fewer only show the throttled hint: "ab" gives a
                // hint, while "abc" starts a search.
                if (query.length() <= 2) {
                    searchViewToast();
                } else {
                    searchTheExam(query);

                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                // Every change that leaves text calls searchTheExam, which shows the hint instead
                // of searching when the text is under three characters. Clearing the text empties
                // the list and hides the results and the start button.
                if (TextUtils.isEmpty(newText)) {
                    btn_search_start_preparing.setVisibility(View.GONE);
                    list.clear();
                    rv_Exam_Search.setVisibility(View.GONE);
                } else {
                    searchTheExam(newText);

                }

                return false;
            }
        });


        // Stores the selected exam through CommonMethods, opens MainDashboard and finishes this
        // activity, so back does not return here.
        btn_search_start_preparing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                CommonMethods.addExamToCoi(searchExamAdapter.getActiveExamId(), getApplicationContext());
                CommonMethods.setNewExam(getApplicationContext(), searchExamAdapter.getActiveExamId(), searchExamAdapter.getActiveExamName());
                startActivity(new Intent(AllExamsPopularExamsForNewDesign.this, MainDashboard.class));
                progressDialog.dismiss();
                finish();
            }
        });


        // set listener for the tab
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The tab strip is the TabLayout's first child. In the tab view at the selected
                // position, child 1 is treated as the label and set bold in the bundled Poppins
                // font.
                LinearLayout firstTabLinearLayouts = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView textView = (TextView) firstTabLinearLayouts.getChildAt(1);
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/poppins_regular.ttf"), Typeface.BOLD);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout firstTabLinearLayouts = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView textView = (TextView) firstTabLinearLayouts.getChildAt(1);
                // Sets the label of the tab losing selection back to normal weight.
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/poppins_regular.ttf"), Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Runs on every onCreate, so the update check repeats whenever the activity is recreated.
        inAppUpdateController();

    }

    /**
     * Sends the keyword as JSON to the search endpoint and rebuilds the results from the reply.
     * Queries shorter than three characters only show the hint.
     */
    private void searchTheExam(String query) {

        if (query.length() >= 3) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("keyword", query);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            api.SearchAction(body).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hits from the previous query are dropped first, so the list holds only this
                    // reply's hits.
                    list.clear();
                    Timber.d("response: %s", response.body());

                    com.app.EdugorillaTest1.Modals.Response result = ApiClient.getResponseModal(response.body());
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(result.getResult().getData());
                        for (int i = 0; i < jsonArray.length(); i++) {

                            // The second segment of the hit's url decides whether it is kept.
                            // "/tests/abc" splits into "", "tests" and "abc", so index 1 is
                            // "tests" and the hit is added.
                            String type = jsonArray.getJSONObject(i).getString("url").split("/")[1];
                            if (type.contains("tests")) {
                                SearchItems item = new SearchItems();
                                item.setName(jsonArray.getJSONObject(i).getString("name"));
                                item.setUrl(jsonArray.getJSONObject(i).getString("url"));
                                item.setImageUrl(jsonArray.getJSONObject(i).getString("image_url"));
                                list.add(item);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Results show when the reply array has any entries, counted before the tests
                    // filter. If the array could not be built it stays null and the results panel
                    // is hidden.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        rv_Exam_Search.setVisibility(View.VISIBLE);
                        constraintLayout_exam_search.setVisibility(View.VISIBLE);
                        linearLayout_exam_search.setVisibility(View.GONE);
                        // A new adapter is made per reply and given the results view and the start
                        // button. The start button's handler reads the active exam from whichever
                        // adapter is current.
                        searchExamAdapter = new SearchExamAdapter(AllExamsPopularExamsForNewDesign.this, list, rv_Exam_Search,btn_search_start_preparing);
                        rv_Exam_Search.setAdapter(searchExamAdapter);
                        searchExamAdapter.notifyDataSetChanged();
                    } else {
                        constraintLayout_exam_search.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a network failure the results list is hidden and the error is only
                    // logged.
                    rv_Exam_Search.setVisibility(View.GONE);
                    Timber.e(t.getLocalizedMessage());

                }
            });
        } else {
            searchViewToast();
        }

    }

    /**
     * Asks Play's AppUpdateManager for update info. When an update is available and the immediate
     * type is allowed, it starts the immediate update flow from this activity.
     */
    public void inAppUpdateController() {
        AppUpdateManager appUpdateManager
                = AppUpdateManagerFactory.create(getApplicationContext());
        Task<AppUpdateInfo> appUpdateInfoTask
                = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                try {
                    // Request code 1212 tags the result of the update flow when it comes back to
                    // this activity.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            1212);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the login check on every resume, including returns from other screens.
        redirectIfUserNotLoggedIn();
    }


    @Override
    public void onBackPressed() {
        // Back first collapses an open search box; only a further back leaves the activity.
        if (!searchView_exam.isIconified()) {
            searchView_exam.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Static access to the last parsed popular-exams data; it may be null if no reply has been
     * parsed.
     */
    public static JSONObject getJsonPopularExams() {
        return popular_exams_data;
    }

    /**
     * Requests the popular exams and builds the ViewPager tabs from the reply: a Popular tab first
     * when trending_l2s is non-empty, then an All exams tab. The failure callback adds nothing.
     */
    private void addFragments() {
        AllExamsAdapter adapter = new AllExamsAdapter(getSupportFragmentManager());
        PopularExamForNewDesign all_exam_fragment = new PopularExamForNewDesign();


        ApiInterface api = ApiClient.getInstance().getClient(true).create(ApiInterface.class);
        api.getPopuler().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {


                // Tabs are built only from a non-null response.
                if (response != null) {
                    Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/poppins_regular.ttf");
                    com.app.EdugorillaTest1.Modals.Response result = ApiClient.getResponseModal(response.body());
                    boolean hasPopularData = false;
                    try {

                        if (result.getStatus()) {
                            String data = result.getResult().getData();

                            popular_exams_data = new JSONObject(data);
                            // trending_l2s is read as text and parsed into an array; only a
                            // non-empty array adds the Popular tab.
                            JSONArray trendingL2s = new JSONArray(popular_exams_data.getString("trending_l2s"));
                            if (trendingL2s.length() > 0) {
                                hasPopularData = true;
                                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.popular_exam)));
                                // Each tab is added together with its fragment in adapter.list.
                                // This keeps tab positions and list positions in step for the
                                // setCurrentItem call in the tab listener.
                                adapter.list.add(all_exam_fragment);

                                LinearLayout firstTabLinearLayouts = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
                                TextView textView = (TextView) firstTabLinearLayouts.getChildAt(1);
                                textView.setTypeface(myTypeface, Typeface.BOLD);
                            }

                        }

                        // A JSONException thrown above skips this step, so a malformed reply
                        // leaves the screen without tabs.
                        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.all_exams_category)));
                        adapter.list.add(new TestListFragmentForNewDesign());
                        // Page swipes update the selected tab, and the tab listener in onCreate
                        // moves the pager, so both stay in sync.
                        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                        viewPager.setAdapter(adapter);

                        // With a Popular tab, All exams sits at index 1 and is set to normal
                        // weight while Popular keeps its bold. Without one, All exams is at index
                        // 0 and becomes bold.
                        int pos = 0;
                        if (hasPopularData){
                            pos = 1;
                        }
                        // setting the bold fonts on default
                        LinearLayout firstTabLinearLayouts = (LinearLayout)((ViewGroup) tabLayout.getChildAt(0)).getChildAt(pos);
                        TextView textView = (TextView) firstTabLinearLayouts.getChildAt(1);
                        textView.setTypeface(myTypeface, hasPopularData ? Typeface.NORMAL:Typeface.BOLD);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }


            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });



    }

    /**
     * Shows the search hint at most once per 8 seconds. After a toast at 100 s, a call at 105 s is
     * suppressed (5 is not over 8), and a call at 109 s shows it (9 is over 8).
     */
    private void searchViewToast() {
        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.search_toast), Toast.LENGTH_SHORT);
        long current_timestamp = System.currentTimeMillis() / 1000;
        if (current_timestamp - previous_toast_timestamp > 8) {
            previous_toast_timestamp = current_timestamp;
            toast.show();
        }
    }
}
