/*
 * Lists daily news items page by page with endless scrolling. When the last row is fully visible,
 * loadMore appends a null placeholder and requests the next page, and each response removes it and
 * appends the parsed items. isLoading, loadFailed and page are the shared state: they stop
 * duplicate requests, end paging after an empty page and let a failed page be retried on the next
 * drag. Unlike the current affairs list, the updateRefA2 and triggerMoengageEvent calls run on
 * each parsed response or failure, not once in onCreate.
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

import com.app.EdugorillaTest1.Adapter.DailyNewsAdapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Modals.DailyNewsModals;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DailyNewsActivity extends EduGorillaBaseAppCompatActivity {
    //recyclerview instance variable
    @BindView(R.id.recyclerview_detail)
    RecyclerView recyclerView;
    //recyclerview adapter
    DailyNewsAdapter dailyNewsAdapter;
    @BindView(R.id.title_page)
    TextView page_title;
    /**
     * Adapter's backing list. A trailing null marks a page request in flight.
     */
    ArrayList<DailyNewsModals> dailyNewsModals;
    @BindView(R.id.iv_close)
    ImageView close;
    private Context context;
    /**
     * Stays true after an empty page, which ends paging.
     */
    boolean isLoading = false;
    boolean loadFailed = false;
    /**
     * Last page requested; abortLoadMore steps it back when that page fails.
     */
    private int page = 1;
    private Boolean flagLoaded = false;
    TextView title_page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_news);

        this.context = this;
        ButterKnife.bind(this);
        Calendar.getInstance().getTimeZone();
        close.setOnClickListener(l -> {
            finish();
        });


        title_page = findViewById(R.id.title_page);

        title_page.setText(getResources().getString(R.string.daily_news));


        dailyNewsModals = new ArrayList<>();

        // Item animations are off, so placeholder inserts and removals show at once.
        recyclerView.setItemAnimator(null);
        initViews();


        getData(page);
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        dailyNewsAdapter = new DailyNewsAdapter(dailyNewsModals, context);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dailyNewsAdapter);

        initScrollListener();
    }

    public void getData(final int page) {

        ApiInterface apiInterface = ApiClient.getInstance().getClient(true).create(ApiInterface.class);
        String url = "/api/v1/currentNews?action=get_all_current_news&page=" + page;
        Call<String> call = apiInterface.makeGetRequest(url);
        // Raw map shared by both callbacks of this request. Nothing is put into it, so these
        // events carry no attributes.
        final HashMap ce_attribute = new HashMap();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());

                try {
                    Timber.d("Response Attempted:  %s", response.body());
                    JSONObject jsonObject = new JSONObject(responseModal.getResult().getData());
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Page 1 comes from onCreate without a placeholder, so only later pages remove
                    // one. An empty later page leaves isLoading true, and paging stops.
                    if (page != 1) {
                        isLoading = data.length() == 0; // an empty page is the end: stop asking for more
                        finishLoadMore();
                    }
                    Bundle bun = new Bundle();
                    bun.putInt("page", page);
                    AppController.logFacebookEvent(bun, "daily_news");

                    // Sent for every response whose data parses, including each scroll-triggered
                    // page.
                    TriggerCustomEvents.updateRefA2(context, null, ce_attribute);
                    TriggerCustomEvents.triggerMoengageEvent(context, "on_daily_news", ce_attribute);

                    for (int i = 0; i < data.length(); i++) {
                        DailyNewsModals dailyModals = new DailyNewsModals();
                        // Row layout: 1 is the title, 2 the body, 3 the timestamp, and 4 the image
                        // or JSON null; index 0 is not read.
                        JSONArray array = data.getJSONArray(i);
                        dailyModals.setTitle(array.getString(1));
                        dailyModals.setBody(array.getString(2));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ssZ");
                        // The Z pattern needs a four-digit zone, so appending "00" turns a
                        // trailing two-digit offset such as +05 into +0500. Other formats throw
                        // ParseException, which is caught below.
                        Date date = simpleDateFormat.parse(array.getString(3) + "00");
                        dailyModals.setDate(new SimpleDateFormat("MMM dd, yyyy").format(date));
                        if (!array.isNull(4)) {
                            dailyModals.setImage(array.getString(4));

                        } else {
                            // Stored in place of an image value when column 4 is JSON null.
                            dailyModals.setImage("No Image found");
                        }


                        dailyNewsModals.add(dailyModals);
                    }


                    if (dailyNewsModals.size() > 0) {
                        dailyNewsAdapter.list = dailyNewsModals;
                        dailyNewsAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        flagLoaded = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Also reached for date or JSON errors. abortLoadMore acts only while the
                    // placeholder is still last, that is, before finishLoadMore ran.
                    abortLoadMore(page);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Error Attempted: %s", t.getLocalizedMessage());
                TriggerCustomEvents.updateRefA2(context, t.getLocalizedMessage(), ce_attribute);
                TriggerCustomEvents.triggerMoengageEvent(context, "on_daily_news", ce_attribute);
                flagLoaded = false;
                // Page 1 failures leave the list unchanged.
                abortLoadMore(page);

            }

        });

    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first drag after a failure clears both flags and re-checks the bottom.
                // loadMore then increments the rolled-back page number, and the same page is
                // requested again.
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
                    // The bottom is reached when the last list index, size minus one, is fully
                    // visible.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == dailyNewsModals.size() - 1) {
                        //bottom of list!
                        loadMore();
                        // Set right after loadMore, so further scroll events skip the check while
                        // the page loads.
                        isLoading = true;
                    }
                }
            }
        });
    }

    private void abortLoadMore(int failedPage) {
        // drop the placeholder of a failed page load; isLoading stays true until the user scrolls again, or the layout would ask at once
        if (failedPage != 1 && !dailyNewsModals.isEmpty() && dailyNewsModals.get(dailyNewsModals.size() - 1) == null) {
            finishLoadMore();
            // Example: page 4 fails, page becomes 3, and the retry's loadMore asks for 4 again.
            page = failedPage - 1;
            loadFailed = true;
        }
    }

    private void finishLoadMore() {
        // Relies on the last entry being the placeholder from loadMore.
        dailyNewsModals.remove(dailyNewsModals.size() - 1);
        dailyNewsAdapter.notifyItemRemoved(dailyNewsModals.size() - 1);

    }

    private void loadMore() {
        dailyNewsModals.add(null);
        // Posted because loadMore runs inside onScrolled, where RecyclerView refuses adapter
        // change notifications.
        recyclerView.post((Runnable) () -> {
            dailyNewsAdapter.notifyItemInserted(dailyNewsModals.size() - 1);
        });

        recyclerView.scrollToPosition(dailyNewsModals.size() - 1);


        this.page = page + 1;
        // The request is asynchronous; the placeholder remains until onResponse or abortLoadMore
        // removes it.
        getData(this.page);
    }
}
