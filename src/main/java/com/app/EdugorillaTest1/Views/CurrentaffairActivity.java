/*
 * Lists current affairs page by page with endless scrolling. onCreate binds the views, sets up the
 * adapter and scroll listener, reports an analytics event once and requests page 1. When the
 * list's last item is fully visible, the scroll listener calls loadMore, which appends a null
 * placeholder row and requests the next page. The response then removes the placeholder and
 * appends the parsed rows. isLoading, loadFailed and page are the shared state: isLoading blocks
 * further requests while one is out or after an empty page, and a failed page rolls page back so
 * the next drag retries it.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.CurrentaffairAdapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.Modals.CurrentaffairModals;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CurrentaffairActivity extends EduGorillaBaseAppCompatActivity {
    //recyclerview instance variable
    @BindView(R.id.recyclerview_detail)
    CustomRecyclerView recyclerView;
    //recyclerview adapter
    CurrentaffairAdapter dailyNewsAdapter;
    @BindView(R.id.title_page)
    TextView page_title;
    /**
     * Backing list shared with the adapter. A trailing null entry marks a page request in flight.
     */
    ArrayList<CurrentaffairModals> currentaffairModals;
    @BindView(R.id.iv_close)
    ImageView close;

    private Context context;
    /**
     * True from the moment loadMore fires until a later page returns rows. An empty page leaves it
     * true, so no more pages are asked for.
     */
    boolean isLoading = false;
    /**
     * Set when a page after the first fails, so the next drag clears isLoading and retries.
     */
    boolean loadFailed = false;
    /**
     * Number of the last page requested. loadMore increments it before the call, and abortLoadMore
     * steps it back on failure.
     */
    private int page = 1;
    private Boolean flagLoaded = false;
    TextView title_page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_curent_affair);
        this.context = this;
        ButterKnife.bind(this);
        Calendar.getInstance().getTimeZone();
        close.setOnClickListener(l -> {
            finish();
        });


        title_page = findViewById(R.id.title_page);

        title_page.setText(getResources().getString(R.string.current_affairs));


        currentaffairModals = new ArrayList<>();

        // Item animations are off, so adding and removing the placeholder row and full refreshes
        // show at once.
        recyclerView.setItemAnimator(null);
        initViews();

        final HashMap<String, Object> ce_attributes = new HashMap<>();
        TriggerCustomEvents.updateRefA2(context, null, ce_attributes);
        TriggerCustomEvents.triggerMoengageEvent(context, "on_current_affairs", ce_attributes);

        // page is still 1 here, so the first response skips the placeholder handling in
        // onResponse.
        getData(page);
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        dailyNewsAdapter = new CurrentaffairAdapter(currentaffairModals, context);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dailyNewsAdapter);

        initScrollListener();
    }

    public void getData(final int page) {

        ApiInterface apiInterface = ApiClient.getInstance().getClient(true).create(ApiInterface.class);
        String url = "/api/v1/currentAffairs?action=get_all_current_affairs&page=" + page;
        Call<String> call = apiInterface.makeGetRequest(url);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());

                try {
                    Timber.d("Response Attempted:  %s", response.body());
                    JSONObject jsonObject = new JSONObject(responseModal.getResult().getData());
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Only later pages have a placeholder to remove, because page 1 is requested
                    // directly by onCreate, not by loadMore.
                    if (page != 1) {
                        isLoading = data.length() == 0; // an empty page is the end: stop asking for more
                        finishLoadMore();
                    }
                    Bundle bun = new Bundle();
                    bun.putInt("page", page);
                    AppController.logFacebookEvent(bun, "current_affairs");

                    for (int i = 0; i < data.length(); i++) {
                        CurrentaffairModals currentaffair = new CurrentaffairModals();
                        // Each row is an array: index 0 is the id, 1 the title and 2 the
                        // timestamp.
                        JSONArray array = data.getJSONArray(i);
                        currentaffair.setId(array.getInt(0));
                        currentaffair.setTitle(array.getString(1));

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        // Splitting on a literal dot drops any fraction of a second, so a time
                        // written as "10:30:00.123456" is parsed as "10:30:00". The result is
                        // shown as month abbreviation, day and year. Other formats throw
                        // ParseException, which is caught below.
                        Date date = simpleDateFormat.parse(array.getString(2).split(Pattern.quote("."))[0]);
                        currentaffair.setDate(String.valueOf(new SimpleDateFormat("MMM dd, yyyy").format(date)));
                        currentaffairModals.add(currentaffair);
                    }


                    if (currentaffairModals.size() > 0) {
                        dailyNewsAdapter.list = currentaffairModals;
                        dailyNewsAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        flagLoaded = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached for date and JSON errors as well. abortLoadMore acts only if the
                    // placeholder is still the last entry, that is, when the failure came before
                    // finishLoadMore ran.
                    abortLoadMore(page);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Error Attempted: %s", t.getLocalizedMessage());
                final HashMap<String, Object> ce_attributes = new HashMap<>();
                TriggerCustomEvents.updateRefA2(context, t.getLocalizedMessage(), ce_attributes);
                TriggerCustomEvents.triggerMoengageEvent(context, "on_current_affairs", ce_attributes);
                flagLoaded = false;
                // A failed first page leaves the list as it was, because abortLoadMore ignores
                // page 1.
                abortLoadMore(page);

            }

        });

    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After a failed page, the first drag re-arms loading and re-runs the bottom check
                // with zero deltas. If the list is still at its end, this requests again the page
                // that abortLoadMore rolled back.
                if (loadFailed && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loadFailed = false;
                    isLoading = false;
                    onScrolled(recyclerView, 0, 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Fires when the last entry is fully on screen; for example, with 10 entries,
                    // when position 9 is visible.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == currentaffairModals.size() - 1) {
                        //bottom of list!
                        loadMore();
                        // Set right after loadMore, so further scroll events skip the bottom check
                        // while the page is loading.
                        isLoading = true;
                    }
                }
            }
        });
    }

    private void abortLoadMore(int failedPage) {
        // drop the placeholder of a failed page load; isLoading stays true until the user scrolls again, or the layout would ask at once
        if (failedPage != 1 && !currentaffairModals.isEmpty() && currentaffairModals.get(currentaffairModals.size() - 1) == null) {
            finishLoadMore();
            // Example: page 3 fails, page drops to 2, and the retry's loadMore asks for page 3
            // again.
            page = failedPage - 1;
            loadFailed = true;
        }
    }

    private void finishLoadMore() {
        // Assumes the last entry is the placeholder added by loadMore. On an empty list this
        // remove throws IndexOutOfBoundsException.
        currentaffairModals.remove(currentaffairModals.size() - 1);
        dailyNewsAdapter.notifyItemRemoved(currentaffairModals.size() - 1);

    }

    private void loadMore() {
        currentaffairModals.add(null);
        // loadMore runs inside onScrolled, and RecyclerView rejects adapter change notifications
        // during a scroll callback, so the insert notice is posted to run afterwards.
        recyclerView.post((Runnable) () -> {
            dailyNewsAdapter.notifyItemInserted(currentaffairModals.size() - 1);
        });

        //scroll to the last item
        recyclerView.scrollToPosition(currentaffairModals.size() - 1);

        //load more
        this.page = page + 1;
        // The request is asynchronous, so the placeholder stays until onResponse or abortLoadMore
        // removes it.
        getData(this.page);
    }
}
