/*
 * Shows the purchasable plans for one package id passed in the launching intent, as tabs in a
 * pager that cannot be swiped. onCreate binds the views, records a screen view and calls getPlans,
 * which fetches the plans through Retrofit; the endpoint depends on whether the app is a
 * white-label build. The async callback parses the JSON into PlanMeta entries, one per tab, and a
 * single shared PlansModal list, marks the most expensive plans as selected, sends analytics
 * events, then calls setupViewPager to build one fragment per meta entry. The plan list, the
 * package-name string and the fragment list are fields shared between the callback and the pager
 * setup.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.Fragments.MultipleBundles;
import com.app.EdugorillaTest1.Fragments.PlansFragment;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.DescriptionModal;
import com.app.EdugorillaTest1.Modals.ExamNameListModal;
import com.app.EdugorillaTest1.Modals.PlanMeta;
import com.app.EdugorillaTest1.Modals.TestModals.PlansModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ShowPlans extends EduGorillaBaseAppCompatActivity {

    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @BindView(R.id.viewpager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;
    /**
     * Plans parsed from the response's data array; every PlansFragment receives this same list,
     * together with the selected flags set after parsing.
     */
    ArrayList<PlansModal> plansModalsList;
    @BindView(R.id.iv_close)
    ImageView close;
    /**
     * Fragments in tab order, added in step with the adapter.
     */
    private ArrayList<Fragment> plansFragmentsList;
    private Context context;
    public String url;
    /**
     * Set in onCreate; onPause, onResume and onDestroy all dereference it, so they rely on
     * onCreate having run.
     */
    Tracker mTracker = null;
    /**
     * Comma-separated names of every meta entry, sent with both analytics events; it starts empty
     * and is only appended to, never reset.
     */
    String all_package_names = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_plans);
        // Must run after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Show Plans");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        context = this;
        // Defaults to 0 when the intent has no id extra, and 0 is then sent to the API as is.
        int id = getIntent().getIntExtra("id", 0);

        close.setOnClickListener(view -> {
            finish();
        });

        // The pager stays empty until the callback below succeeds.
        getPlans(id);

    }

    @Override
    protected void onPause() {
        // Clearing the screen name here and restoring it in onResume keeps later hits from being
        // tagged with this screen while it is not visible.
        mTracker.setScreenName(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTracker.setScreenName(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Show Plans");
    }

    private void getPlans(int id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        // Recreated before the request so the callback appends to an empty list.
        plansModalsList = new ArrayList<>();
        Call<String> implementation;
        // White-label builds call getPlan, others getBundlePlan; only the non-white-label response
        // is later read for new_multi_type_bundle in setupViewPager.
        if(CommonMethods.isWhiteLabelApp(context)){
            implementation = apiInterface.getPlan(id);
        }else{
            implementation = apiInterface.getBundlePlan(id);
        }

        implementation.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Response: %s", response.body());
                com.app.EdugorillaTest1.Modals.Response rsp = ApiClient.getResponseModal(response.body());
                // Hidden before branching, so the spinner is gone on the error, disabled and
                // success paths alike.
                progressBar.setVisibility(View.GONE);
                // A false status shows the server message in a dialog whose single button closes
                // both the dialog and the activity.
                if (!rsp.getStatus()) {
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                    customAlertDialog.setBody(rsp.getMsg());
                    customAlertDialog.setButton3(context.getString(R.string.dismiss), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customAlertDialog.dismiss();
                            finish();
                        }
                    });
                    customAlertDialog.show();
                } else {
                    String result = rsp.getResult().getData();
                    // When data is the literal text null, the activity closes and a toast says
                    // packages are disabled.
                    if ("null".equals(result)) {
                        finish();
                        Toast.makeText(context, "Packages are disabled by admin", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Any JSON error or missing key from here on is caught at the end, which skips
                    // setupViewPager and leaves the tabs empty.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject meta = jsonObject.getJSONObject("meta");
                        JSONObject obj;
                        ArrayList<PlanMeta> metaArrayList = new ArrayList<>();
                        // Each key of meta whose value is an object becomes one PlanMeta and later
                        // one tab; keys with non-object values are skipped.
                        Iterator<String> keys = meta.keys();
                        JSONObject desc;
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (meta.get(key) instanceof JSONObject) {
                                obj = meta.getJSONObject(key);
                                PlanMeta planMeta = new PlanMeta();
                                DescriptionModal descriptionModal = new DescriptionModal();
                                // The desc field holds JSON as a string, so it is parsed a second
                                // time to reach description and descendents.
                                JSONObject descriptionaray = new JSONObject(obj.getString("desc"));
                                descriptionModal.setDescription(descriptionaray.getString("description"));
                                desc = descriptionaray.getJSONObject("descendents");
                                // A TreeMap orders the descendent names by natural string order,
                                // so the exam list does not follow the key order in the JSON.
                                TreeMap<String, ArrayList<String>> map = new TreeMap<>();

                                // Each descendent key maps to the key names of its child object:
                                // descendents {"B":{"x":1},"A":{"y":1,"z":1}} yields A holding y
                                // and z, then B holding x.
                                for (int i = 0; i < desc.names().length(); i++) {
                                    String descKey = desc.names().getString(i);
                                    JSONObject planObj = desc.getJSONObject(desc.names().getString(i));
                                    ArrayList<String> tmpList = new ArrayList<>();
                                    for (int j = 0; j < planObj.names().length(); j++) {
                                        tmpList.add(planObj.names().getString(j));
                                    }
                                    map.put(descKey, tmpList);
                                }

                                planMeta.setDescriptionModal(descriptionModal);
                                String descText = descriptionModal.getDescription();
                                // The PlanMeta's desc gets a leading newline, while the
                                // DescriptionModal keeps the unprefixed text.
                                descText = "\n" + descText;

                                ArrayList<ExamNameListModal> examNameListModals = new ArrayList<>();
                                for(Map.Entry<String, ArrayList<String>> entry : map.entrySet()) {
                                    ExamNameListModal obj1  = new ExamNameListModal();
                                    obj1.setText(entry.getKey());
                                    obj1.setSubExamList(entry.getValue());
                                    examNameListModals.add(obj1);
                                }
                                descriptionModal.setList(examNameListModals);
                                planMeta.setDesc(descText);
                                // The meta key becomes the title, which setupViewPager compares
                                // with the bundle id; name becomes the tab label.
                                planMeta.setTitle(key);
                                planMeta.setName(obj.getString("name"));
                                planMeta.setTotal(obj.getInt("test_total"));
                                metaArrayList.add(planMeta);
                                // Each name is followed by a comma, so names A then B give A,B,
                                // before the trailing comma is stripped after the loop.
                                all_package_names = all_package_names.concat(obj.getString("name").concat(","));
                            }
                        }
                        // The regex removes one final comma, turning A,B, into A,B; an empty
                        // string stays empty.
                        all_package_names = all_package_names.replaceAll(",$","");
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        JSONArray packageData;

                        // Each entry of data is a positional array: 0 normal price, 1 discounted
                        // price, 2 days, 3 url, 4 popular-ribbon flag, 5 meta url.
                        for (int i = 0; i < dataArray.length(); i++) {
                            packageData = dataArray.getJSONArray(i);
                            PlansModal plansModal = new PlansModal();
                            plansModal.setDays(packageData.getInt(2));
                            plansModal.setPrice_normal(packageData.getInt(0));
                            plansModal.setPrice_discount(packageData.getInt(1));
                            plansModal.setUrl(packageData.getString(3));
                            plansModal.setShow_popular_ribbon(packageData.getBoolean(4));
                            plansModal.setMeta_url(packageData.getString(5));
                            // Entries whose index 5 equals PT_3 are parsed but not kept.
                            if(!packageData.getString(5).equals("PT_3")){
                                plansModalsList.add(plansModal);
                            }
                        }

                        // Every plan tied for the highest normal price is selected: prices 499,
                        // 999, 999 give maximum 999 and two selected plans. An empty list selects
                        // nothing; if no price exceeds 0, the maximum stays 0 and only plans
                        // priced exactly 0 are selected.
                        int maximumPrice = 0;
                        for (int i=0; i<plansModalsList.size(); i++){
                            if(plansModalsList.get(i).getPrice_normal()>maximumPrice){
                                maximumPrice = plansModalsList.get(i).getPrice_normal();
                            }
                        }

                        for (int i=0; i<plansModalsList.size(); i++){
                            if(plansModalsList.get(i).getPrice_normal() == maximumPrice){
                                plansModalsList.get(i).setSelected(true);
                            }
                        }
                        Timber.d("MAX: " +maximumPrice);
                        // The same package-name string goes to MoEngage with the app name and
                        // package, and to Facebook under the same event name.
                        Properties pr1 = new Properties();
                        pr1.addAttribute("package_names", all_package_names);
                        pr1.addAttribute("app_name", context.getString(R.string.app_name));
                        pr1.addAttribute("app_package", context.getPackageName());

                        Bundle parameters = new Bundle();
                        parameters.putString("package_names", all_package_names);
                        AppController.logFacebookEvent(parameters,"package_plan_view");
                        MoEHelper.getInstance(context.getApplicationContext()).trackEvent("package_plan_view",pr1);
                        // Called last, so the tabs appear only after parsing and both analytics
                        // calls have completed without an exception.
                        setupViewPager(viewPager, metaArrayList, jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a transport failure the activity stays open with no tabs; only a toast and a
                // log line report it.
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * In non-white-label builds, the meta entry whose title equals
     * new_multi_type_bundle.ts_package_bundle_id becomes a MultipleBundles tab placed first; every
     * other entry becomes a PlansFragment tab in list order. Throws JSONException if the bundle
     * object or its id is absent.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<PlanMeta> list, JSONObject jsonObject) throws JSONException {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        plansFragmentsList = new ArrayList<>();

        String bundleName = null;
        if(!CommonMethods.isWhiteLabelApp(context)){
            JSONObject bundleObj = jsonObject.getJSONObject("new_multi_type_bundle");
            // String.valueOf lets a numeric id match the string meta keys, so id 12 matches the
            // key 12.
            bundleName = String.valueOf(bundleObj.get("ts_package_bundle_id"));
            for (int i=0; i<list.size(); i++){
                if(list.get(i).getTitle().equals(bundleName)){
                    MultipleBundles fragment = MultipleBundles.newInstance(jsonObject,list.get(i).getName());
                    plansFragmentsList.add(fragment);
                    adapter.addFrag(fragment, list.get(i).getName());
                    // Only the first matching entry gets a bundle tab.
                    break;
                }
            }
        }

        for(int i=0; i<list.size(); i++){
            // In white-label builds bundleName is null, equals returns false and every entry gets
            // a plan tab; otherwise the entry already used for the bundle tab is skipped.
            if(list.get(i).getTitle().equals(bundleName)&& bundleName != null){
                continue;
            }else {
                addPlanFragmentsToActivity(plansModalsList, list, adapter, i);
            }
        }
        viewPager.setAdapter(adapter);
        // With as many offscreen pages as meta entries, every tab's fragment is kept alive rather
        // than recreated while switching tabs.
        viewPager.setOffscreenPageLimit(list.size());
        tabs.setupWithViewPager(viewPager);

    }

    /**
     * Each PlansFragment gets the whole plan list plus the meta entry at index i, and is recorded
     * in both plansFragmentsList and the adapter so their orders match.
     */
    private void addPlanFragmentsToActivity(ArrayList<PlansModal> list, ArrayList<PlanMeta> metaArrayList, ViewPagerAdapter adapter, int i) {
        PlansFragment planfragment = PlansFragment.newInstance(list, metaArrayList.get(i));
        plansFragmentsList.add(planfragment);
        adapter.addFrag(planfragment, metaArrayList.get(i).getName());
    }


    /**
     * Keeps fragments and titles in two parallel lists indexed by position; every page must be
     * added with addFrag before setAdapter, since getCount reads the list size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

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

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
