/*
 * Drives a drill-down browser over five list levels shown one at a time in a single RecyclerView.
 * The top level comes from a serialized Data extra; levels one to three are fetched over Retrofit
 * by the id of the item tapped one level up, and level four by that item's URL. The step counter
 * and one cached adapter per level hold the current position. A level whose adapter is still
 * cached is shown again without a network call, and nulling the deeper adapters forces them to be
 * fetched again. Breadcrumb titles with spacers show the path, and tapping one jumps back to that
 * level unless the "finish" extra is set.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.L0Adapter;
import com.app.EdugorillaTest1.Adapter.L1Adapter;
import com.app.EdugorillaTest1.Adapter.L2Adapter;
import com.app.EdugorillaTest1.Adapter.L3Adapter;
import com.app.EdugorillaTest1.Adapter.L4Adapter;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.L0;
import com.app.EdugorillaTest1.Modals.L1;
import com.app.EdugorillaTest1.Modals.L2;
import com.app.EdugorillaTest1.Modals.L3;
import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.Modals.L4;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.UIChangerMode.BaseTheme;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TestListActivity extends BaseTheme {
    @BindView(R.id.tv_L0_title)
    TextView tv_L0_title;
    @BindView(R.id.tv_L1_title)
    TextView tv_L1_title;
    @BindView(R.id.tv_L2_title)
    TextView tv_L2_title;
    @BindView(R.id.tv_L3_title)
    TextView tv_L3_title;
    @BindView(R.id.tv_L4_title)
    TextView tv_L4_title;
    /**
     * The spacer views between breadcrumb titles are shown and hidden together with the title that
     * follows them.
     */
    @BindView(R.id.v_L1_spacer)
    TextView v_L1_spacer;
    @BindView(R.id.v_L2_spacer)
    TextView v_L2_spacer;
    @BindView(R.id.v_L3_spacer)
    TextView v_L3_spacer;
    @BindView(R.id.v_L4_spacer)
    TextView v_L4_spacer;
    /**
     * Shown when a level loads with no entries or its request fails, in place of the hidden list.
     */
    @BindView(R.id.tv_coming_soon)
    TextView coming_soon;
    @BindView(R.id.common_recyclerview)
    RecyclerView common_recyclerview;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.horizontal_scroll)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.title_page)
    TextView page_title;
    @BindView(R.id.iv_close)
    ImageView close;

    private Context context;
    /**
     * When true, the breadcrumb titles get no click listeners, so the path can only be left
     * through close or back.
     */
    private boolean finish;
    /**
     * Current level from 0 to 4; backAction treats only level 4 differently.
     */
    private int step = 0;
    /**
     * One adapter per level, kept while the user moves deeper. A non-null adapter means that level
     * is shown again as is, and null means the next visit refetches it.
     */
    private L0Adapter l0Adapter;
    private L1Adapter l1Adapter;
    private L2Adapter l2Adapter;
    private L3Adapter l3Adapter;
    private L4Adapter l4Adapter;

    /**
     * Title of the last fetched item at each level, reused when a breadcrumb is tapped or a null
     * title is passed in.
     */
    private String titlel1;
    private String titlel2;
    private String titlel3;
    private String titlel4;
    private String url_l4;

    /**
     * Id of the last fetched item at each level, -1 until that level has been loaded once.
     */
    private int id_l1 = -1;
    private int id_l2 = -1;
    private int id_l3 = -1;
    private int id_l4 = -1;

    private String sc;
    /**
     * Replaced with the level-three list on each successful level-three load.
     */
    private ArrayList<L3> data_score;
    private ArrayList<String> url_list;
    private ArrayList<Integer> score;
    private ArrayList<Integer> final_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        context = this;
        ButterKnife.bind(this);
        score = new ArrayList<>();
        final_score = new ArrayList<>();
        data_score = new ArrayList<>();
        // Read before the listeners below are attached, because it decides whether the breadcrumbs
        // are clickable.
        this.finish = getIntent().getBooleanExtra("finish", false);
        Data data = (Data) getIntent().getSerializableExtra("data");
        // With open_list the screen starts directly at level 1, 2 or 3, using the title and id
        // extras, and the Data extra is not used. A list_num of 0 or above 3 loads nothing.
        if (getIntent().getBooleanExtra("open_list", false)) {
            if (getIntent().getIntExtra("list_num", 0)!=0){
                if (getIntent().getIntExtra("list_num", 0)==1){
                    String title=getIntent().getStringExtra("title");
                    int id=getIntent().getIntExtra("id", 0);
                    l2Adapter=null;
                    l3Adapter=null;
                    l4Adapter=null;
                    setUpL1List(title,id);
                }else if (getIntent().getIntExtra("list_num", 0)==2){
                    String title=getIntent().getStringExtra("title");
                    int id=getIntent().getIntExtra("id", 0);
                    l3Adapter=null;
                    l4Adapter=null;
                    setUpL2List(title,id);
                }else if(getIntent().getIntExtra("list_num", 0)==3) {
                    String title=getIntent().getStringExtra("title");
                    int id=getIntent().getIntExtra("id", 0);
                    l4Adapter=null;
                    setUpL3List(title,id);
                }
            }
        } else {
            // Default entry: show the top level built from the passed Data.
            setUpL0List(data.getL0());
        }
        // Single-column grid; the list adapters are set on this same RecyclerView by every level.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        common_recyclerview.setLayoutManager(layoutManager);

        close.setOnClickListener(view -> {
            backAction();
        });
        // In finish mode the breadcrumbs are display only.
        if (!this.finish) {
            // Drops every deeper cache, so any level opened after this is fetched again, and shows
            // the cached top-level adapter.
            tv_L0_title.setOnClickListener(view -> {
                l1Adapter = null;
                l2Adapter = null;
                l3Adapter = null;
                l4Adapter = null;
                setUpL0List(null);
            });
            // Clears only the levels below 1, so l1Adapter is reused without a request and the
            // stored titlel1 and id_l1 only fill the title.
            tv_L1_title.setOnClickListener(view -> {
                l2Adapter = null;
                l3Adapter = null;
                l4Adapter = null;
                setUpL1List(titlel1,id_l1);
            });
            tv_L2_title.setOnClickListener(view -> {
                l3Adapter = null;
                l4Adapter = null;
                setUpL2List(titlel2,id_l2);
            });
            // Same pattern one level down: level three is shown from its cache and only level four
            // is dropped.
            tv_L3_title.setOnClickListener(view -> {
                l4Adapter = null;
                setUpL3List(titlel3,id_l3);
            });
        }

    }


    @Override
    public void onBackPressed() {
        backAction();
    }

    /**
     * Hides every deeper breadcrumb. The l0 list is used only when the adapter is first created;
     * later calls reuse the existing adapter and ignore the argument.
     */
    private void setUpL0List(ArrayList<L0> l0) {
        step = 0;
        tv_L1_title.setVisibility(View.GONE);
        v_L1_spacer.setVisibility(View.GONE);
        tv_L2_title.setVisibility(View.GONE);
        v_L2_spacer.setVisibility(View.GONE);
        tv_L3_title.setVisibility(View.GONE);
        v_L3_spacer.setVisibility(View.GONE);
        tv_L4_title.setVisibility(View.GONE);
        v_L4_spacer.setVisibility(View.GONE);

        if (l0Adapter == null) {
            l0Adapter = new L0Adapter(l0,context, new L0Adapter.OnLoItemClicked() {
                @Override
                public void onItemClicked(String titlel0,int l0id) {
                    setUpL1List(titlel0,l0id);
                }
            });
        }
        common_recyclerview.setAdapter(l0Adapter);
        progress_bar.setVisibility(View.GONE);
    }

    /**
     * Only level four steps back, to the cached level three (only l4Adapter is cleared). At levels
     * 0 to 3 back closes the screen; for example, pressing back at level 2 finishes the activity
     * rather than showing level 1.
     */
    private void backAction() {
        if (step == 4) {
            l4Adapter = null;
            setUpL3List(titlel3,id_l3);
        } else {
            finish();
        }
    }

    /**
     * The list is hidden first, so the previous level's rows are not shown while this level loads.
     */
    private void setUpL1List(String titlel1,int id) {
        common_recyclerview.setVisibility(View.GONE);
        step = 1;
        // A null title falls back to the one stored by the last fetch, as happens when a
        // breadcrumb is tapped.
        if (titlel1!=null){
            tv_L1_title.setText(titlel1);
        }else {
            tv_L1_title.setText(this.titlel1);
        }
        tv_L1_title.setVisibility(View.VISIBLE);
        v_L1_spacer.setVisibility(View.VISIBLE);
        tv_L2_title.setVisibility(View.GONE);
        v_L2_spacer.setVisibility(View.GONE);
        tv_L3_title.setVisibility(View.GONE);
        v_L3_spacer.setVisibility(View.GONE);
        tv_L4_title.setVisibility(View.GONE);
        v_L4_spacer.setVisibility(View.GONE);

        // Title and id are stored only when a fetch starts, so the fields always describe the data
        // held in l1Adapter.
        if (l1Adapter == null) {
            this.titlel1=titlel1;
            this.id_l1=id;

            progress_bar.setVisibility(View.VISIBLE);
            ApiClient.getInstance()
                    .getClient(false)
                    .create(ApiInterface.class)
                    .getL1(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progress_bar.setVisibility(View.GONE);
                    // A null body or a result without a result object is handled as a network
                    // failure: toast, list hidden, nothing cached.
                    com.app.EdugorillaTest1.Modals.Response responseData = response.body() == null ? null : ApiClient.getResponseModal(response.body());
                    if (responseData == null || responseData.getResult() == null) {
                        common_recyclerview.setVisibility(View.GONE);
                        Toast.makeText(TestListActivity.this,getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Timber.d("l2: %s", responseData.getResult().getData());

                    final Gson gson = new Gson();
                    ArrayList<L1> l1 = new ArrayList<>();
                    try {
                        // The result data is a JSON array string. Each element is read back as a
                        // string and mapped by Gson to an L1.
                        JSONArray jsonArray = new JSONArray(responseData.getResult().getData());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String json = jsonArray.getString(i);
                            L1 l1_obj = gson.fromJson(json, L1.class);
                            l1.add(l1_obj);

                        }
                        // Tapping a level-one item opens level two for that item.
                        l1Adapter = new L1Adapter(l1, context, (item,itemId,view) -> {
                            setUpL2List(item,itemId);
                        });
                        // autoskip is set true on a freshly built adapter and false when a cached
                        // one is shown again.
                        l1Adapter.autoskip=true;
                        common_recyclerview.setAdapter(l1Adapter);
                        common_recyclerview.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    common_recyclerview.setVisibility(View.GONE);
                    Toast.makeText(TestListActivity.this,getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // Cached path: no request and no progress bar, just reattach the adapter.
            l1Adapter.autoskip=false;
            common_recyclerview.setAdapter(l1Adapter);
            common_recyclerview.setVisibility(View.VISIBLE);
        }
        // After a 100 ms delay the breadcrumb bar scrolls to its right end, so the newest title is
        // in view once the visibility changes above have been applied.
        horizontalScrollView.postDelayed(
                () -> horizontalScrollView.fullScroll(View.FOCUS_RIGHT), 100L);
    }

    /**
     * Same flow as level one, except that an empty level shows the coming soon text.
     */
    private void setUpL2List(String titlel2,int id) {
        common_recyclerview.setVisibility(View.GONE);
        step = 2;
        if (titlel2!=null) {
            tv_L2_title.setText(titlel2);
        }else {
            tv_L2_title.setText(this.titlel2);
        }
        tv_L2_title.setVisibility(View.VISIBLE);
        v_L2_spacer.setVisibility(View.VISIBLE);
        tv_L3_title.setVisibility(View.GONE);
        v_L3_spacer.setVisibility(View.GONE);
        tv_L4_title.setVisibility(View.GONE);
        v_L4_spacer.setVisibility(View.GONE);

        if (l2Adapter == null) {
            this.titlel2=titlel2;
            this.id_l2=id;

            progress_bar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE while loading, so the message keeps its space in the
            // layout.
            coming_soon.setVisibility(View.INVISIBLE);
            ApiClient.getInstance()
                    .getClient(false)
                    .create(ApiInterface.class)
                    .getL2(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progress_bar.setVisibility(View.GONE);
                    Timber.d("l3: %s", response.body());
                    // Unlike level one, there is no null check here. A missing result fails inside
                    // the try below and only hides the list.
                    com.app.EdugorillaTest1.Modals.Response responseData = ApiClient.getResponseModal(response.body());
                    ArrayList<L2> l2 = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(responseData.getResult().getData());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            L2 l = new L2();
                            // each entry is [name, url, id]
                            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                            l.setName(jsonArray1.getString(0));
                            l.setUrl(jsonArray1.getString(1));
                            l.setId(jsonArray1.getInt(2));
                            l2.add(l);
                        }
                        // An empty array shows the coming soon text and leaves l2Adapter null, so
                        // a later visit fetches again.
                        if (l2.isEmpty()) {
                            coming_soon.setVisibility(View.VISIBLE);
                            common_recyclerview.setVisibility(View.GONE);
                        } else {
                            // Tapping a level-two item opens level three for that item.
                            l2Adapter = new L2Adapter(l2, context, (l3data,itemId) -> {
                                setUpL3List(l3data,itemId);
                            });
                            common_recyclerview.setAdapter(l2Adapter);
                            l2Adapter.autoskip=true;
                            common_recyclerview.setVisibility(View.VISIBLE);
                            coming_soon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        common_recyclerview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    coming_soon.setVisibility(View.VISIBLE);
                    common_recyclerview.setVisibility(View.GONE);
                }
            });
        }else {
            l2Adapter.autoskip=false;
            common_recyclerview.setAdapter(l2Adapter);
            common_recyclerview.setVisibility(View.VISIBLE);
            coming_soon.setVisibility(View.GONE);
        }
        horizontalScrollView.postDelayed(
                () -> horizontalScrollView.fullScroll(View.FOCUS_RIGHT), 100L);

    }

    /**
     * Shows the level-three breadcrumb and hides only the level-four one, leaving the shallower
     * crumbs as they were.
     */
    private void setUpL3List(String titlel3,int id) {
        common_recyclerview.setVisibility(View.GONE);
        step = 3;
        if (titlel3!=null){
            tv_L3_title.setText(titlel3);
        }else {
            tv_L3_title.setText(this.titlel3);
        }
        tv_L3_title.setVisibility(View.VISIBLE);
        v_L3_spacer.setVisibility(View.VISIBLE);
        tv_L4_title.setVisibility(View.GONE);
        v_L4_spacer.setVisibility(View.GONE);

        if (l3Adapter == null) {
            this.titlel3=titlel3;
            this.id_l3=id;

            progress_bar.setVisibility(View.VISIBLE);
            coming_soon.setVisibility(View.INVISIBLE);
            ApiClient.getInstance()
                    .getClient(false)
                    .create(ApiInterface.class)
                    .getL3(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progress_bar.setVisibility(View.GONE);
                    Timber.d("**l1: %s ", response.body());
                    com.app.EdugorillaTest1.Modals.Response responseData = ApiClient.getResponseModal(response.body());
                    final Gson gson = new Gson();
                    // Without a result only the progress bar is hidden; the list stays hidden and
                    // no message is shown.
                    if (responseData.getResult() != null) {
                        // Here the result data is a single JSON object mapped to L3Obj, whose L3
                        // list drives the adapter.
                        L3Obj sc = gson.fromJson(responseData.getResult().getData(), L3Obj.class);
                        data_score = sc.getL3();

                        // An empty list leaves l3Adapter null and the list hidden, so the next
                        // visit fetches again.
                        if (sc.getL3().isEmpty()) {
                            coming_soon.setVisibility(View.VISIBLE);
                        } else {
                            coming_soon.setVisibility(View.GONE);
                            l3Adapter = new L3Adapter(sc.getL3(), context, new L3Adapter.OnL3ItemClicked() {
                                @Override
                                public void onItemClicked(String dashboard, String url_l4 ,int l4id) {
                                    setUpL4List(dashboard, url_l4,l4id);
                                }
                            });
                            l3Adapter.autoskip=true;
                            common_recyclerview.setAdapter(l3Adapter);
                            common_recyclerview.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    coming_soon.setVisibility(View.VISIBLE);
                    common_recyclerview.setVisibility(View.GONE);
                }
            });
        }else {
            l3Adapter.autoskip=false;
            common_recyclerview.setAdapter(l3Adapter);
            common_recyclerview.setVisibility(View.VISIBLE);
            coming_soon.setVisibility(View.GONE);
        }
        horizontalScrollView.postDelayed(
                () -> horizontalScrollView.fullScroll(View.FOCUS_RIGHT), 100L);

    }

    /**
     * Level four is fetched from a full URL taken from the tapped level-three item, not by id.
     */
    private void setUpL4List(String dashboard, String url_l4,int id) {
        common_recyclerview.setVisibility(View.GONE);
        step = 4;
        if (dashboard!=null){
            tv_L4_title.setText(dashboard);
        }else {
            tv_L4_title.setText(this.titlel4);
        }
        tv_L4_title.setVisibility(View.VISIBLE);
        v_L4_spacer.setVisibility(View.VISIBLE);

        if (l4Adapter == null) {
            // Title, URL and id are stored before the request so that a later call with a null
            // title can still fill the breadcrumb.
            this.titlel4=dashboard;
            this.url_l4=url_l4;
            this.id_l4=id;
            Timber.d("id_l4 %s id %s",id,id);

            progress_bar.setVisibility(View.VISIBLE);
            coming_soon.setVisibility(View.INVISIBLE);
            Call<String> call = ApiClient.getInstance().getClient(false).create(ApiInterface.class).makeGetRequest(url_l4);
            Timber.d("URL: " + url_l4);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progress_bar.setVisibility(View.GONE);
                    Timber.d("l4: %s", response.body());
                    com.app.EdugorillaTest1.Modals.Response responseData = ApiClient.getResponseModal(response.body());
                    ArrayList<L4> l4data = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(responseData.getResult().getData());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final Gson gson = new Gson();
                            // Each element is turned back into JSON text and mapped by Gson to an
                            // L4.
                            String json = jsonArray.get(i).toString();
                            L4 l4 = gson.fromJson(json, L4.class);
                            // Entries whose L5 list is empty are dropped. For example, three
                            // entries where one has an empty L5 list give an adapter of two rows.
                            if (!l4.getL5().isEmpty()){
                                l4data.add(l4);
                            }
                        }
                        // If every entry was dropped, the level counts as empty and the coming
                        // soon text is shown.
                        if (l4data.isEmpty()) {
                            coming_soon.setVisibility(View.VISIBLE);
                            common_recyclerview.setVisibility(View.GONE);
                        } else {
                            coming_soon.setVisibility(View.GONE);
                            if (l4data.size() > 0) {
                                // The level-four id is passed to the adapter along with the rows.
                                l4Adapter = new L4Adapter(l4data, context,id);
                                // The fall-down layout animation is loaded and set on the shared
                                // RecyclerView only on this path, before the level-four adapter is
                                // attached.
                                LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context,
                                        R.anim.layout_animation_fall_down);
                                common_recyclerview.setLayoutAnimation(animation);
                                common_recyclerview.setAdapter(l4Adapter);
                                common_recyclerview.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        progress_bar.setVisibility(View.GONE);
                        coming_soon.setVisibility(View.VISIBLE);
                        common_recyclerview.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    coming_soon.setVisibility(View.VISIBLE);
                    // INVISIBLE here, unlike the GONE used by the other levels on failure.
                    common_recyclerview.setVisibility(View.INVISIBLE);
                    progress_bar.setVisibility(View.GONE);
                }
            });
        }else {
            coming_soon.setVisibility(View.GONE);
            common_recyclerview.setAdapter(l3Adapter);
            common_recyclerview.setVisibility(View.VISIBLE);
        }
        // Same delayed scroll to the right end of the breadcrumb bar as the other levels.
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        },100);
    }


}
