/*
 * Loads the "My Tests" tab in two stages. First it asks the API for the selected exam's series
 * list. Then it fetches each series' tests one request after another, keeping one result list per
 * series. When all series are done, it builds a summary list and a tab per series that has tests.
 * The flags loading and flagLoaded stop overlapping loads. Once a load has succeeded, later reload
 * calls do nothing; after a failure or an empty result, reload can try again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.DashBoardAdapter;
import com.app.EdugorillaTest1.Adapter.L3TestnameCountAdapter;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.L3;
import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.Modals.L4;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/* Dashboard tab "My Tests": the test series (L3) of the selected exam, one tab of tests (MyTest_frag1) per series. */
public class MyTestFragment extends Fragment {

    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;
    @BindView(R.id.tv_empty)
    TextView empty;
    @BindView(R.id.recyclerview_l3_count)
    RecyclerView recyclerview_l3_count;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    private Context context;
    /**
     * loading is true from getData until populate or showEmpty. flagLoaded is set only by a
     * successful populate, so an empty result lets reload retry.
     */
    private boolean flagLoaded = false, loading = false;
    private ArrayList<L3> l3List;
    /**
     * Index i holds the tests of l3List index i. Every loadL4 step adds exactly one list, even
     * when the request fails, which keeps the two lists aligned.
     */
    private final ArrayList<ArrayList<L4>> l4Lists = new ArrayList<>();
    private ApiInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_test, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        flagLoaded = false;
        reload();
        return view;
    }

    /**
     * The progressBar check makes sure the views have been bound by onCreateView before any
     * request starts.
     */
    public void reload() {
        if (!flagLoaded && !loading && progressBar != null) {
            getData();
        }
    }

    private void getData() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        apiInterface = ApiClient.getInstance().getClient(true).create(ApiInterface.class);
        // The request is asynchronous. The callbacks run later, possibly after the fragment has
        // been detached, hence the isAdded checks below.
        apiInterface.getL3(CommonMethods.getExamId(context)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    com.app.EdugorillaTest1.Modals.Response jsonResponse = ApiClient.getResponseModal(response.body());
                    L3Obj l3Obj = new Gson().fromJson(jsonResponse.getResult().getData(), L3Obj.class);
                    // A missing series list becomes an empty list. loadL4(0) then goes straight to
                    // populate, which finds no tabs and shows the empty message.
                    l3List = l3Obj.getL3() != null ? l3Obj.getL3() : new ArrayList<>();
                    // Clearing here keeps stale lists from an earlier run from shifting the index
                    // alignment with l3List.
                    l4Lists.clear();
                    if (isAdded()) loadL4(0);
                } catch (Exception e) {
                    Timber.e("My tests: %s", e.getLocalizedMessage());
                    showEmpty();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("My tests: %s", t.getLocalizedMessage());
                showEmpty();
            }
        });
    }

    // the tests of each series, one series after the other
    private void loadL4(int index) {
        // The recursion ends once every series has a list. For example, three series give three
        // calls to loadL4, then populate.
        if (index >= l3List.size()) {
            populate();
            return;
        }
        // Each next request starts only from the previous callback, so the series are fetched
        // strictly in order.
        apiInterface.makeGetRequest(l3List.get(index).getUrl()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                ArrayList<L4> l4List = new ArrayList<>();
                try {
                    com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                    JSONArray result = new JSONArray(responseModal.getResult().getData());
                    for (int i = 0; i < result.length(); i++) {
                        L4 l4 = new Gson().fromJson(result.get(i).toString(), L4.class);
                        // Tests without any L5 entries are dropped, so a series can end up with an
                        // empty list.
                        if (l4.getL5() != null && !l4.getL5().isEmpty()) {
                            l4List.add(l4);
                        }
                    }
                } catch (Exception e) {
                    Timber.e("L4: %s", e.getLocalizedMessage());
                }
                // A parse failure still adds the (possibly partial) list, so the next index stays
                // aligned.
                l4Lists.add(l4List);
                if (isAdded()) loadL4(index + 1);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("L4: %s", t.getLocalizedMessage());
                // A failed request counts as a series with no tests.
                l4Lists.add(new ArrayList<>());
                if (isAdded()) loadL4(index + 1);
            }
        });
    }

    /**
     * Builds one tab per series that has tests. For example, tests counted [2, 0, 5] give two tabs
     * and two summary rows, for the first and third series.
     */
    private void populate() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        ArrayList<L3Obj> counts = new ArrayList<>();
        DashBoardAdapter adapter = new DashBoardAdapter(getChildFragmentManager());
        for (int i = 0; i < l3List.size(); i++) {
            // Series with no tests get neither a tab nor a summary row.
            if (l4Lists.get(i).isEmpty()) continue;
            L3Obj l3Obj = new L3Obj();
            l3Obj.setName(l3List.get(i).getName());
            l3Obj.setUrl(l3List.get(i).getUrl());
            counts.add(l3Obj);
            MyTest_frag1 fragment = new MyTest_frag1(l4Lists.get(i));
            Bundle bundle = new Bundle();
            // The series id goes to the test list fragment as its "id" argument.
            bundle.putSerializable("id", l3List.get(i).getId());
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, l3List.get(i).getName());
        }
        // When every series came back empty, the empty message is shown and flagLoaded stays
        // false.
        if (counts.isEmpty()) {
            showEmpty();
            return;
        }
        recyclerview_l3_count.setLayoutManager(new LinearLayoutManager(context));
        recyclerview_l3_count.setAdapter(new L3TestnameCountAdapter(counts, context));
        pager.setAdapter(adapter);
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle, which holds the
        // series names.
        tabs.setupWithViewPager(pager);
        flagLoaded = true;
    }

    private void showEmpty() {
        loading = false;
        // This can run from a late callback. Without views or a host, it only resets loading.
        if (progressBar == null || !isAdded()) return;
        progressBar.setVisibility(View.GONE);
        empty.setText(getString(R.string.text_no_more_items));
        empty.setVisibility(View.VISIBLE);
    }
}
