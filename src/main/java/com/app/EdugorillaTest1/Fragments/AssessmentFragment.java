/*
 * Shows the user's attempted tests as a list that loads more pages from the server as the user
 * scrolls to the bottom. onCreateView resets the paging state, builds the adapter, shows or hides
 * the leads card and requests page 1. getData turns each returned row into an AttemptedModal and
 * appends it to list, which the adapter shares. At the bottom of the list, loadMore appends a null
 * placeholder and asks for the next page. A later page's response removes that placeholder again,
 * and a failed later page rolls page back so the next drag retries it. page, isLoading and
 * loadFailed carry this state between the callbacks.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.AttemptedAdapter;
import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.Modals.AttemptedModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.LeadsActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AssessmentFragment extends Fragment {

    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView empty;
    @BindView(R.id.car_view)
    CardView car_view;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * Set in onCreate and used to build the layout manager and adapter in initViews.
     */
    private Context context;
    /**
     * Rows shared with the adapter; while a later page is loading, the last entry is a null
     * placeholder.
     */
    private ArrayList<AttemptedModal> list;
    private AttemptedAdapter attemptedAdapter;
    /**
     * Last page number requested: set to 1 for each new view, raised by loadMore and stepped back
     * by abortLoadMore.
     */
    private int page = 1;
    /**
     * Becomes true once a response leaves at least one row in list, and false again on a network
     * failure; reload() only refetches while it is false.
     */
    private Boolean flagLoaded = false;
    /**
     * Blocks the scroll listener from asking for another page while one is in flight, or after an
     * empty page has ended paging.
     */
    boolean isLoading = false;
    /**
     * Set when a later page failed; the next drag clears it and retries that page.
     */
    boolean loadFailed = false;

    public AssessmentFragment() {
    }

    public static AssessmentFragment newInstance() {
        AssessmentFragment fragment = new AssessmentFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Timber.d("**onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assessment, container, false);
        ButterKnife.bind(this, view);
        // A recreated view starts again from page 1 with an empty list rather than appending to
        // old rows.
        list = new ArrayList<>();
        page = 1;
        isLoading = false;
        initViews();
        Timber.d("**onCreateView");
        // The leads card shows unless "show_leads" has been stored as false, since the default is
        // true.
        if(Prefs.getBoolean("show_leads",true)){
            car_view.setVisibility(View.VISIBLE);
            car_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), LeadsActivity.class));
                }
            });
        }else{
            car_view.setVisibility(View.GONE);
        }
        // Only the first page is requested here; later pages come from the scroll listener through
        // loadMore.
        getData(page);
        return view;
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(context);
        attemptedAdapter = new AttemptedAdapter(list,context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(attemptedAdapter);
        initScrollListener();
    }

    private void getData(final int page) {
        // The full progress layout covers only the first load; later pages show the placeholder
        // row instead.
        if(page==1){
            progressBar.setVisibility(View.VISIBLE);
        }
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.makeGetRequest("/api/v1/mytests/attempted?page=" + page);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                try {
                    Timber.d("Response Attempted:  %s",response.body());
                    JSONArray jsonArray;
                    // Page 1 wraps the rows in an object whose "attempted" array holds them at
                    // index 1, while later pages send the rows array directly.
                    if(page==1) {
                        JSONObject jsonObject = new JSONObject(response1.getResult().getData());
                        JSONArray responseObj = jsonObject.getJSONArray("attempted");
                        jsonArray = responseObj.getJSONArray(1);
                    }else{
                        jsonArray = new JSONArray(response1.getResult().getData());
                    }
                    // The placeholder is removed before new rows are appended, so they follow the
                    // last real row: with 10 rows plus null (size 11), index 10 is removed and new
                    // rows start at 10.
                    if(page!=1){
                        isLoading=jsonArray.length()==0; // an empty page is the end: stop asking for more
                        finishLoadMore();
                    }
                    // Each row is a positional array where indices 0 to 6 map to title, question,
                    // marks, minutes, url, id and date; a missing index or wrong type throws into
                    // the catch below.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray object = jsonArray.getJSONArray(i);
                        AttemptedModal modal = new AttemptedModal();
                        modal.setTitle(object.getString(0));
                        modal.setQuestion(object.getInt(1));
                        modal.setMarks(object.getInt(2));
                        modal.setMinutes(object.getInt(3));
                        modal.setUrl(object.getString(4));
                        modal.setId(object.getInt(5));
                        modal.setDate(object.getString(6));
                        list.add(modal);
                    }
                    // The whole list is redrawn; the empty text appears only when no row has been
                    // loaded at all.
                    if (list.size()>0) {
                        attemptedAdapter.list = list;
                        attemptedAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        flagLoaded = true;
                        empty.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    // A parse error is handled like a network failure, so a later page's
                    // placeholder is dropped and paging can be retried.
                    e.printStackTrace();
                    abortLoadMore(page);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Timber.e("Error Attempted: %s",t.getLocalizedMessage());
                abortLoadMore(page);
                // Rows from earlier pages stay visible when a later page fails; the empty text is
                // only for an empty list.
                if (list.isEmpty()) {
                    empty.setVisibility(View.VISIBLE);
                }
                // Lets reload() fetch again.
                flagLoaded = false;

            }
        });
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On the first drag after a failed page, both flags are reset and onScrolled runs
                // with zero deltas, which re-runs the bottom check at once.
                if (loadFailed && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loadFailed = false;
                    isLoading = false;
                    onScrolled(recyclerView, 0, 0);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!isLoading) {

                    // Triggers when the last entry is fully visible: with 10 rows, position 9
                    // equals 10 - 1.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == list.size() - 1) {
                        //bottom of list!
                        loadMore();
                        // Set after loadMore so further scroll events ask for nothing until the
                        // response clears it.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Assumes the last entry is the placeholder; it is called only after a later page's response,
     * or after abortLoadMore has checked for the null.
     */
    private void finishLoadMore() {
        // drop the loading placeholder added by loadMore()
        int position = list.size() - 1;
        list.remove(position);
        attemptedAdapter.notifyItemRemoved(position);
    }

    private void abortLoadMore(int failedPage) {
        // drop the placeholder of a failed page load so paging can resume
        if (failedPage != 1 && !list.isEmpty() && list.get(list.size() - 1) == null) {
            finishLoadMore();
            // Rolls back so the retry's ++page asks for the same page: if page 3 failed, page
            // becomes 2 and the next loadMore requests 3 again.
            page = failedPage - 1;
            loadFailed = true; // isLoading stays true until the user scrolls again, or the layout would ask at once
        }
    }

    private void loadMore() {
        // The null entry is the loading row that finishLoadMore and abortLoadMore remove later.
        list.add(null);
        // The notify is posted because loadMore runs inside onScrolled, where RecyclerView rejects
        // adapter change notifications.
        recyclerView.post(() -> {
            attemptedAdapter.notifyItemInserted(list.size() - 1);
        });
      recyclerView.scrollToPosition(list.size()-1);
        // Pre-increment keeps the field and the requested page number equal.
        getData(++page);
    }

    /**
     * These lifecycle overrides only log through Timber and add no behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("**onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("**onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("**onDestroy");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Timber.d("**onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("**onDetach");
    }

    /**
     * Only while nothing has loaded, rebuilds the adapter on the current list and requests the
     * current page again; any exception is only logged.
     */
    public void reload() {
        try {
            if (!flagLoaded)
            {
                initViews();
                getData(page);
            }
        }catch (Exception e){
            Timber.d("%s",e);
        }

    }
}
