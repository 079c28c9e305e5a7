/*
 * Shows the user's attempted tests as a paged list. onCreateView binds the views, builds the
 * adapter and scroll listener through initViews, and requests page 1. getData fetches one page
 * asynchronously, parses each row into an AttemptedModal appended to list, and switches between
 * the list and the empty message. Scrolling to the last row calls loadMore, which appends a null
 * placeholder row and fetches the next page; finishLoadMore later removes that placeholder. The
 * response callback, the scroll listener and reload all share isLoading, page and list.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.AttemptedAdapter;
import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.AttemptedModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.paytm.pgsdk.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class GivenTestFragment extends Fragment {

    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerView;

    @BindView(R.id.tv_empty)
    TextView empty;

    /**
     * Rows shown by the adapter; a null entry at the end marks the loading row added by loadMore.
     */
    private ArrayList<AttemptedModal> list;
    private ArrayList<AttemptedModal> oldlist;
    private AttemptedAdapter attemptedAdapter;

    /**
     * Becomes true once any row has been parsed and false after a failed request; reload(false)
     * refetches only while it is false.
     */
    private Boolean flagLoaded = false;
    private Context context;
    /**
     * Last page requested, starting at 1; loadMore increments it and a failed request for a later
     * page steps it back.
     */
    int page = 1;
    /**
     * Stops the scroll listener from starting another request while one is in flight; it is also
     * left true after an empty page, so no further pages are requested.
     */
    boolean isLoading = false;

    @Override
    public void onAttach(@NonNull Context context) {
        // Locale setup runs before the superclass call here and again on start and resume, where
        // it uses the context saved in onCreate.
        LocaleHelper.onAttach(context);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        LocaleHelper.onAttach(context);
        super.onResume();
    }

    @Override
    public void onStart() {
        LocaleHelper.onAttach(context);
        super.onStart();
    }

    public GivenTestFragment() {
    }


    public static GivenTestFragment newInstance() {
        GivenTestFragment fragment = new GivenTestFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved for locale setup, the adapter and the layout manager; onStart and onResume read
        // it, and both run after onCreate.
        context = getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_given_test, container, false);
        ButterKnife.bind(this, view);

        // The lists are created fresh each time the view is created, while page keeps its last
        // value, so a recreated view refetches that page into an empty list.
        list = new ArrayList<>();
        oldlist = new ArrayList<>();

        initViews();

        getData(page);

        return view;
    }


    private void initViews() {
        // The custom manager is required because the scroll listener casts getLayoutManager() to
        // it.
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        attemptedAdapter = new AttemptedAdapter(list, context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(attemptedAdapter);
        initScrollListener();

    }


    public void getData(int page) {
        // Set before the request so scroll events cannot trigger an overlapping fetch.
        isLoading = true;

        // Only the first page shows the full progress layout; later pages rely on the placeholder
        // row.
        if(page == 1)
        progressBar.setVisibility(View.VISIBLE);

        ApiInterface client = ApiClient.getInstance().getClient(true).create(ApiInterface.class);

        // The page number goes in the query string of the relative path.
        Call<String> call = client.makeGetRequest("/api/v1/mytests/attempted?page=" + page);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                com.app.EdugorillaTest1.Modals.Response resp = ApiClient.getResponseModal(response.body());
                try {

                    JSONArray jsonArray;

                    // The first page wraps its rows: data is an object whose attempted array holds
                    // the row array at index 1; later pages return the row array directly.
                    if (page == 1) {
                        JSONObject jsonObject = new JSONObject(resp.getResult().getData());
                        jsonArray = jsonObject.getJSONArray("attempted").getJSONArray(1);
                    } else {
                        jsonArray = new JSONArray(resp.getResult().getData());
                    }

                    // An empty page ends paging: isLoading stays true, so onScrolled never calls
                    // loadMore again, and the placeholder is dropped.
                    if (jsonArray.length() < 1) {
                        isLoading = true;
                        finishLoadMore();
                    }

                    // For later pages the placeholder is removed before the new rows are appended,
                    // so they land after the last real row; when the page was empty, this second
                    // call finds no null at the end and returns.
                    if (page != 1) {
                        finishLoadMore();
                    }


                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Each row is a positional array holding title, question count, marks,
                        // minutes, url, id and date at indexes 0 to 6; a missing or mistyped entry
                        // throws and stops parsing for the rest of the page.
                        JSONArray json = jsonArray.getJSONArray(i);

                        AttemptedModal attemptedModal = new AttemptedModal();

                        attemptedModal.setTitle(json.getString(0));

                        attemptedModal.setQuestion(json.getInt(1));

                        attemptedModal.setMarks(json.getInt(2));

                        attemptedModal.setMinutes(json.getInt(3));

                        attemptedModal.setUrl(json.getString(4));

                        attemptedModal.setId(json.getInt(5));

                        attemptedModal.setDate(json.getString(6));

                        list.add(attemptedModal);
                        flagLoaded = true;
                    }

                    if (list.size() > 0) {
                        // Points the adapter at this list and redraws every row, including the
                        // rows appended from this page.
                        attemptedAdapter.list = list;
                        attemptedAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Parse failures are only printed; the progress layout is already hidden and
                    // the visible views keep their previous state.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Timber.e("Error Attempted: %s", t.getLocalizedMessage());
                empty.setVisibility(View.VISIBLE);
                flagLoaded = false;
                isLoading = false;
                finishLoadMore();
                // The parameter page shadows the field, so the field is rolled back by name; for
                // example, a failed page 3 sets the field to 2, and the next loadMore asks for 3
                // again.
                if (page > 1) GivenTestFragment.this.page = page - 1;
            }
        });
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast relies on initViews having installed WrapContentLinearLayoutManager.
                WrapContentLinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Fires when the last row is fully visible; for example, with 10 rows,
                    // position 9 completely on screen calls loadMore.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == list.size() - 1) {
                        loadMore();
                    }
                }
            }
        });

    }

    private void finishLoadMore() {
        // only the trailing loading placeholder gets removed
        if (list.isEmpty() || list.get(list.size() - 1) != null) {
            return;
        }
        list.remove(list.size() - 1);
        // After the removal the size equals the placeholder's old index; for example, 11 entries
        // become 10, position 10 is reported removed, and the view scrolls to position 7.
        attemptedAdapter.notifyItemRemoved(list.size());
        recyclerView.scrollToPosition(list.size() - 3);
    }




    private void loadMore() {
        if (isLoading) return;
        list.add(null);
        // The insert notice is posted to a later frame because loadMore runs inside onScrolled,
        // where RecyclerView rejects immediate adapter change notices.
        recyclerView.post(() -> attemptedAdapter.notifyItemInserted(list.size() - 1));
        recyclerView.scrollToPosition(list.size() - 1);
        // Incremented before the fetch, so getData and any later failure rollback see the new
        // number.
        page++;
        getData(page);
    }

    /**
     * With obj false, it retries the current page only if nothing has loaded yet; with obj true,
     * it clears the adapter's rows, resets to page 1 and builds a new adapter before fetching. Any
     * exception is logged and ignored.
     */
    public void reload(Boolean obj) {
        try{
            if(!flagLoaded && !obj){
                Timber.d("**** reload");
                initViews();
                getData(page);
            }
            if(obj) {
                if (attemptedAdapter != null) {
                    // Cleared through the adapter; once onResponse has assigned list to the
                    // adapter, this also empties list.
                    attemptedAdapter.list.clear();
                    page=1;
                    initViews();
                    getData(page);
                }
            }
        }
        catch(Exception e){
            Timber.d("%s", e);
        }
    }

    /**
     * Behaves like LinearLayoutManager, except that an IndexOutOfBoundsException during child
     * layout is logged instead of propagating, which leaves that layout pass unfinished.
     */
    private class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }

}
