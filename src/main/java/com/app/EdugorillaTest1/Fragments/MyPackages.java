/*
 * Shows purchased packages in a tab pager. reload starts getData only while nothing has loaded,
 * and getData requests the attempted data, unwraps the Response modal, picks the bought and
 * offline_purchases arrays out of its JSON data and passes them as strings in fragment arguments.
 * The pager adapter holds a PackageBoughtFrag whose tab title carries the count of bought items.
 * onCreateView only binds views and onResume adds nothing, so the first load waits for a reload
 * call. flagLoaded becomes true only when the whole response is handled without an exception.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.BoughtAdapter;
import com.app.EdugorillaTest1.Modals.TestModals.BoughtModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MyPackages extends Fragment {
    private ArrayList<BoughtModal> list;

    private ViewPagerAdapter adapter;
    @BindView(R.id.tv_empty)
    TextView empty;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Captured in onCreate, when the fragment is already attached, and reused by the callbacks and
     * populateData.
     */
    private Context context;
    @BindView(R.id.lable1)
    TextView lable1;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    private Offline_Purchases offline_purchases;
    private PackageBoughtFrag packageBoughtFrag;
    /**
     * Stays false after a failed request or any exception while parsing, so reload keeps retrying
     * until one succeeds.
     */
    private Boolean flagLoaded = false;

    public static MyPackages newInstance() {
        MyPackages mainDashboardFrag = new MyPackages();
        return mainDashboardFrag;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        list = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void getData() {
        // The null check lets getData start even before onCreateView has bound the views.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Created once and shared by the success and failure callbacks, which both pass it to the
        // same on_my_packages event.
        HashMap<String, Object> ce_attributes = new HashMap<>();
        Call<String> call = ApiClient.getInstance().getClient(true).create(ApiInterface.class).getAttempted();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response jsonResponse = ApiClient.getResponseModal(response.body());
                try {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    tabs.setVisibility(View.VISIBLE);
                    Timber.d("Response :  %s", response.body());
                    TriggerCustomEvents.updateRefA2(context, null, ce_attributes);
                    TriggerCustomEvents.triggerMoengageEvent(context, "on_my_packages", ce_attributes);
                    // The data must be a JSON object whose bought and offline_purchases entries
                    // are arrays with a value at index 0 and an array at index 1; for data
                    // {"bought":["a",[{},{}]],"offline_purchases":["b",[]]} resarr has length 2
                    // and offlineArr is empty, while any other shape throws JSONException into the
                    // catch below.
                    JSONObject finall = new JSONObject(jsonResponse.getResult().getData());
                    JSONArray arr = finall.getJSONArray("bought");
                    arr.getString(0);
                    JSONArray resarr = arr.getJSONArray(1);
                    arr = finall.getJSONArray("offline_purchases");
                    JSONArray offlineArr = arr.getJSONArray(1);
                    // getChildFragmentManager makes the page fragments children of this fragment,
                    // so they follow its lifecycle.
                    adapter = new ViewPagerAdapter(getChildFragmentManager());
                    packageBoughtFrag = new PackageBoughtFrag();
                    offline_purchases = new Offline_Purchases();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("data2", offlineArr.toString());
                    offline_purchases.setArguments(bundle2);
                    Bundle bundle = new Bundle();
                    // An empty bought array is passed as the string 0 rather than as [].
                    if (resarr.length() > 0) {
                        bundle.putSerializable("data", resarr.toString());
                    } else {
                        bundle.putSerializable("data", "0");
                    }
                    packageBoughtFrag.setArguments(bundle);
                    // With two bought items the tab title is the pack_bought string followed by
                    // (2).
                    adapter.addFragment(packageBoughtFrag, getResources().getString(R.string.pack_bought) + "(" + resarr.length() + ")");

                    pager.setAdapter(adapter);
                    // setupWithViewPager builds tabs from the adapter's page titles; the tab strip
                    // is then hidden again.
                    tabs.setupWithViewPager(pager);
                    tabs.setVisibility(View.GONE);
                    flagLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The failure message goes to updateRefA2, so the same event still fires on a
                // network error.
                TriggerCustomEvents.updateRefA2(context, t.getLocalizedMessage(), ce_attributes);
                TriggerCustomEvents.triggerMoengageEvent(context, "on_my_packages", ce_attributes);
                flagLoaded  = false;
            }
        });
    }

    /**
     * Fills the RecyclerView with a BoughtAdapter over the given list and swaps the empty text for
     * the list and its label.
     */
    private void populateData(ArrayList<BoughtModal> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        BoughtAdapter madapter = new BoughtAdapter(list, context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(madapter);
        recyclerView.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        lable1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void reload() {
        try {
            if (!flagLoaded) getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (((MainDashboard) getActivity()) != null) {
                ((MainDashboard) getActivity()).callBackFromFragmentOnAttach();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps pages and titles in two parallel lists that addFragment appends to together, so one
     * position indexes the same entry in both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            // The pager asks only for positions below getCount, which is the size of the fragment
            // list.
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
            // Concatenating with an empty string turns a null title into the text null instead of
            // returning null.
            return "" + mFragmentTitleList.get(position);
        }
    }

}
