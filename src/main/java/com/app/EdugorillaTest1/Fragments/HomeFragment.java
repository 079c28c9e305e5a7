/*
 * Builds the exam home screen shown inside MainDashboard: an offer banner slider, up to three
 * current affairs, a horizontal test progress strip, up to three latest quizzes and quick-action
 * links. onCreateView binds the views with ButterKnife, reads the exam id, wires every click
 * listener and then calls refreshHomeFragmentComponents, which swipe-to-refresh and each onResume
 * also call. That refresh starts separate Retrofit requests whose callbacks write straight into
 * bound views and shared fields such as l3datamodels, offer_pack_details and current_page. Test
 * progress LiveData starts the host's notification service the first time it emits, and a local
 * broadcast from progress cards switches the bottom tab. onDestroyView undoes the receiver
 * registration and the slider timer.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.CurrentaffairAdapter;
import com.app.EdugorillaTest1.Adapter.L3TestProgrssAdapter;
import com.app.EdugorillaTest1.Adapter.OffersSliderAdapter;
import com.app.EdugorillaTest1.Adapter.QuizListAdapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.TestPercentageCalculator;
import com.app.EdugorillaTest1.Modals.CurrentaffairModals;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.Modals.L4;
import com.app.EdugorillaTest1.Modals.Offer_Pack_Details;
import com.app.EdugorillaTest1.Modals.QuizList;
import com.app.EdugorillaTest1.Modals.SliderModal;
import com.app.EdugorillaTest1.Modals.TestModals.TestPercentageModel;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.app.EdugorillaTest1.Views.AboutExamActivity;
import com.app.EdugorillaTest1.Views.AppWebView;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.CurrentaffairActivity;
import com.app.EdugorillaTest1.Views.DailyNewsActivity;
import com.app.EdugorillaTest1.Views.LiveTestActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import needle.Needle;
import needle.UiRelatedTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Relies on host fields such as l2_exam_details, quiz_availability and the availability flags,
 * which it reads directly. onAttach casts its context to MainDashboard, so attaching it to any
 * other activity throws ClassCastException.
 */
public class HomeFragment extends Fragment {

    /**
     * Static, so one list is shared by every instance and outlives the fragment. prepareSlider
     * replaces it on each call, and the single-banner click handler reads entry 0 of whatever list
     * is current when the tap happens.
     */
    public static ArrayList<Offer_Pack_Details> offer_pack_details = new ArrayList<>();
    private Context context;
    @BindView(R.id.test_progress_list)
    RecyclerView test_progress_list;
    @BindView(R.id.custome_card)
    CardView custome_card;
    @BindView(R.id.custome_image)
    ImageView custome_image;
    @BindView(R.id.scroll_arrow_right)
    ImageView imageViewRightArrow;
    @BindView(R.id.scroll_arrow_left)
    ImageView imageViewLeftArrow;
    @BindView(R.id.layout_dot)
    LinearLayout layout_dot;
    int test_progress_hit_no = 0;

    @BindView(R.id.recycler)
    CustomRecyclerView rv_recycler;
    @BindView(R.id.current_affairlist)
    RecyclerView recyclerView;

    @BindView(R.id.click_current_affair)
    ImageView click_current_affair;
    @BindView(R.id.home_swipe_refresh)
    SwipeRefreshLayout home_swipe_refresh;

    @BindView(R.id.viewall_current_affair)
    TextView view_all_current_affair;

    private ViewPager2 viewPager2_slider_offer;
    private ArrayList<ArrayList<L4>> fullData;
    TabLayout tl_bottom_nav;

    @BindView(R.id.daily_news_click)
    ImageView daily_new_click;

    @BindView(R.id.about_exam_layout)
    LinearLayout about_exam_details;

    @BindView(R.id.bottom_about_exam_layout)
    LinearLayout bottom_about_exam_layout;
    @BindView(R.id.exam_name_tv_about)
    TextView exam_name_tv_about;

    @BindView(R.id.button_get_details)
    Button button_get_details;

    @BindView(R.id.quick_actions_layout)
    CardView quick_actions_layout;
    @BindView(R.id.current_affairs_quick_action)
    LinearLayout current_affairs_quick_action;

    @BindView(R.id.current_affair_layout)
    LinearLayout current_affair_layout;

    @BindView(R.id.quiz_list)
    RecyclerView quiz_list;

    @BindView(R.id.test_progress_layout)
    LinearLayout test_progress_layout;
    @BindView(R.id.latest_quiz_layout)
    LinearLayout latest_quiz_layout;

    @BindView(R.id.placeholder_progress_test_layout)
    ShimmerFrameLayout placeholder_progress_test_layout;
    @BindView(R.id.placeholder_quiz_layout)
    ShimmerFrameLayout placeholder_quiz_layout;

    TabLayout mytab;
    ViewPager viewPager;

    /**
     * Built once in onCreateView around l3datamodels; getTestProgress refills that same list in
     * place so this adapter never needs replacing.
     */
    public L3TestProgrssAdapter l3TestProgrssAdapter;
    private Boolean flagLoaded = false;
    private LinearLayoutManager ll_test_progress;
    private CurrentaffairAdapter currentaffairAdapter;
    private ArrayList<CurrentaffairModals> currentaffairModals;
    private ArrayList<L3Obj> l3datamodels;
    /**
     * Last L3 payload parsed by getTestProgress; being public static, it survives this fragment
     * instance and is overwritten on every successful L3 response.
     */
    public static L3Obj l3Obj;
    /**
     * Starts at 0.
     */
    public int quiz_hit_no = 0;
    private Handler sliderHandler = new Handler();

    /**
     * Bundle key under which newInstance stores the Data argument.
     */
    private static String KEY_PARAM = "data";
    /**
     * Stays null until the about-exam response arrives, and always for white-label builds, so the
     * about-exam clicks can pass a null extra.
     */
    private String exam_detail_url = null;
    private int exam_id;
    @BindView(R.id.live_test_layout)
    LinearLayout live_test_layout;

    private MainDashboard main_dashboard;

    /**
     * Next page index the auto-slide runnable will show; onPageScrolled also overwrites it so
     * manual swipes re-sync the automatic advance.
     */
    private int current_page=0;
    /**
     * At most one timer is kept: prepareSlider cancels the previous one before scheduling, and
     * onDestroyView cancels and clears it.
     */
    private Timer sliderTimer;
    /**
     * Latest quiz count from the LiveData observed in onCreateView; it can still be null when the
     * test progress observer passes it to startNotificationService.
     */
    private TestPercentageModel quizModel;

    /**
     * Wraps the Data in the arguments Bundle instead of a constructor parameter, because the
     * system recreates fragments through the no-arg constructor and restores only the arguments.
     */
    public static HomeFragment newInstance(Data data) {
        HomeFragment context = new HomeFragment();
        Bundle arg = new Bundle();
        arg.putSerializable(KEY_PARAM, data);
        context.setArguments(arg);

        return context;
    }

    @Override
    public void onAttach(Context context) {
        main_dashboard = (MainDashboard) context;
        // Applies the saved locale to the context before super.onAttach, so resources resolved
        // from here on use the chosen language.
        LocaleHelper.onAttach(context);
        super.onAttach(context);
        this.context = context;

        Needle.onBackgroundThread().execute(new UiRelatedTask<ArrayList<ArrayList<L4>>>() {
            @Override
            protected ArrayList<ArrayList<L4>> doWork() {
                return fullData;
            }

            @Override
            protected void thenDoUiRelatedWork(ArrayList<ArrayList<L4>> result) {
            }
        });
        // getActivity() is only set after super.onAttach, so the host callback must come after it;
        // any exception from the host is printed and swallowed so attach still completes.
        try {
            if((MainDashboard)getActivity()!=null)
                ((MainDashboard) getActivity()).callBackFromFragmentOnAttach();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // The exam id is kept both as an int for the L3 and quiz requests and as a string for the
        // about-exam form parameter.
        String exam_id_string = String.valueOf(CommonMethods.getExamId(context));
        exam_id = Integer.parseInt(exam_id_string);
        fullData = new ArrayList<>();
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager2_slider_offer = (ViewPager2) view.findViewById(R.id.viewpager2);
        // The bottom navigation lives in the host activity's layout, not this fragment's, so it is
        // looked up through requireActivity(); the quiz "view all" link and the progress receiver
        // select its tabs by index.
        tl_bottom_nav = requireActivity().findViewById(R.id.tl_bottom_nav);
        mytab = (TabLayout) view.findViewById(R.id.dot);
        l3datamodels = new ArrayList<>();
        // Horizontal manager kept as a field because the scroll listener and both arrow handlers
        // read its first and last visible positions.
        ll_test_progress = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        l3TestProgrssAdapter = new L3TestProgrssAdapter(l3datamodels, context);
        test_progress_list.setLayoutManager(ll_test_progress);
        test_progress_list.setAdapter(l3TestProgrssAdapter);
        // White-label builds skip the about-exam request entirely, leaving exam_detail_url null.
        if (!CommonMethods.isWhiteLabelApp(context))
            getAboutExamUrl(exam_id_string);
        // Must run after ButterKnife.bind because it toggles bound layouts based on host flags.
        checkCurrentAffairAndDailyNewsStatus();
        // Initial load; onResume calls the same method each time the fragment resumes.
        refreshHomeFragmentComponents();

        //keep the latest quiz count for notifications
        TestPercentageCalculator calculator = TestPercentageCalculator.getInstance();
        // Observed with the view lifecycle owner so the observer is dropped when the view is
        // destroyed and re-added on the next onCreateView.
        LiveData<TestPercentageModel> model = calculator.getQuizCount(exam_id);
        model.observe(getViewLifecycleOwner(),new Observer<TestPercentageModel>(){
            public void onChanged(TestPercentageModel model){
                quizModel=model;
            }
        });

        click_current_affair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the analytics attribute map, sends a current_affairs event, then opens
                // the list screen.
                HashMap<String,Object> attributes=new HashMap<>();
                TriggerCustomEvents.updateRefA2(context,null,attributes);
                TriggerCustomEvents.triggerMoengageEvent(context,"current_affairs",attributes);
                TriggerCustomEvents.triggerFlyyEvent("current_affairs",attributes);

                Intent intent = new Intent(getActivity(), CurrentaffairActivity.class);
                startActivity(intent);
            }

        });
        view_all_current_affair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CurrentaffairActivity.class);
                startActivity(intent);
            }
        });
        // Tab index 2 of the host's bottom navigation; the null check covers a bar with fewer than
        // three tabs.
        viewall_quiz.setOnClickListener(v -> {
            TabLayout.Tab tab = tl_bottom_nav.getTabAt(2);
            if (tab!=null)
                tab.select();
        });
        daily_new_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,Object> attributes=new HashMap<>();
                TriggerCustomEvents.updateRefA2(context,null,attributes);
                TriggerCustomEvents.triggerMoengageEvent(context,"daily_news",attributes);
                TriggerCustomEvents.triggerFlyyEvent("daily_news",attributes);
                Intent intent = new Intent(getActivity(), DailyNewsActivity.class);
                startActivity(intent);
            }
        });

        about_exam_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //adding event property-
                HashMap<String,Object> attributes=new HashMap<>();
                TriggerCustomEvents.updateRefF(context,attributes);
                TriggerCustomEvents.updateRefD(main_dashboard.l2_exam_details.getL0Name(),main_dashboard.l2_exam_details.getL0Id(),attributes);
                TriggerCustomEvents.updateRefA3(context,main_dashboard.l2_exam_details.getSelectedStudents(),main_dashboard.l2_exam_details.getExamRating(),null,attributes);
                //added entry into event's json object and now trigger moengage and flyy event here
                TriggerCustomEvents.triggerMoengageEvent(context,"about_exam",attributes);
                TriggerCustomEvents.triggerFlyyEvent("about_exam",attributes);

                Intent intent = new Intent(getActivity(), AboutExamActivity.class);
                intent.putExtra("exam_detail_url", exam_detail_url);
                startActivity(intent);
            }
        });

        live_test_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LiveTestActivity.class);
                startActivity(intent);
            }
        });

        // The refresh spinner is cleared only in getTestProgress, after the L3 data has been
        // parsed.
        home_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHomeFragmentComponents();
            }
        });

        button_get_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutExamActivity.class);
                intent.putExtra("exam_detail_url", exam_detail_url);
                startActivity(intent);
            }
        });
        // Registered here and unregistered in onDestroyView so the receiver's lifetime matches the
        // view it updates.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(ProgressPositionReciver, new IntentFilter("data_for_swipe"));
        test_progress_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Arrows reflect the ends of the list: with five items, first visible 0 hides the
                // left arrow and last visible 4 hides the right one; anything in between shows
                // both.
                if (ll_test_progress.findFirstVisibleItemPosition() == 0) {
                    imageViewLeftArrow.setVisibility(View.INVISIBLE);
                } else imageViewLeftArrow.setVisibility(View.VISIBLE);
                if (ll_test_progress.findLastVisibleItemPosition() == test_progress_list.getAdapter().getItemCount() - 1) {
                    imageViewRightArrow.setVisibility(View.INVISIBLE);
                } else imageViewRightArrow.setVisibility(View.VISIBLE);


            }
        });

        imageViewRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls by one card: if item 2 is first visible, item 3 is smoothly snapped to
                // the start.
                testProgressArrowsClick(ll_test_progress, ll_test_progress.findFirstVisibleItemPosition() + 1);
            }
        });

        imageViewLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so the target position never goes below 0.
                if (ll_test_progress.findFirstVisibleItemPosition() > 0)
                    testProgressArrowsClick(ll_test_progress, ll_test_progress.findFirstVisibleItemPosition() - 1);
            }

        });
        return view;
    }

    /**
     * Converts each SliderModal into an Offer_Pack_Details, storing the numeric ids as strings,
     * then chooses a layout: none when empty, a static card for one banner, an auto-scrolling
     * ViewPager2 with dots for two or more.
     */
    public void prepareSlider(ArrayList<SliderModal> sliderModalArrayList, Integer position) {


        offer_pack_details = new ArrayList<>();
        for (int i = 0; i < sliderModalArrayList.size(); i++) {
            Offer_Pack_Details offer_pack_details = new Offer_Pack_Details();

            offer_pack_details.setImage_url(sliderModalArrayList.get(i).getImage_url());
            offer_pack_details.setTarget_url(sliderModalArrayList.get(i).getTarget_url());
            offer_pack_details.setCoupan_code(sliderModalArrayList.get(i).getCoupan_code());
            offer_pack_details.setPackageId(String.valueOf(sliderModalArrayList.get(i).getPackageId()));
            offer_pack_details.setBookId(String.valueOf(sliderModalArrayList.get(i).getBookId()));
            offer_pack_details.setPiId(String.valueOf(sliderModalArrayList.get(i).getPiId()));
            offer_pack_details.setOffer_type(sliderModalArrayList.get(i).getOffer_type());
            Bundle arg = new Bundle();
            arg.putSerializable("data", offer_pack_details);
            PagerOfferAdapter fragment = new PagerOfferAdapter();
            fragment.setArguments(arg);
            HomeFragment.offer_pack_details.add(offer_pack_details);
        }

        // Hides the slider when called with an empty list; refreshSlider itself only calls this
        // with at least one banner.
        if (offer_pack_details.isEmpty()) {
            rv_recycler.setVisibility(View.GONE);
        } else {
            // With exactly one banner there is nothing to page through, so the dots and pager are
            // hidden and a plain card shows the image.
            if (sliderModalArrayList.size() == 1) {
                layout_dot.setVisibility(View.GONE);
                try {
                    rv_recycler.setVisibility(View.GONE);
                    custome_card.setVisibility(View.VISIBLE);
                    // Image URLs from the server are relative, so the BASE_URL string resource is
                    // prefixed before Glide loads it.
                    Glide.with(context).load(context.getResources().getString(R.string.BASE_URL)+ offer_pack_details.get(0).getImage_url())
                            .into(custome_image);
                    custome_image.setScaleType(ImageView.ScaleType.FIT_XY);
                    custome_image.setAdjustViewBounds(true);

                    custome_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Offer type 1 opens the target URL in AppWebView, and is skipped when
                            // the URL is empty or the literal text "null"; any other type goes to
                            // the cart with the coupon.
                            if (offer_pack_details.get(0).getOffer_type() == 1) {
                                if (!offer_pack_details.get(0).getTarget_url().equalsIgnoreCase("null") && !offer_pack_details.get(0).getTarget_url().equalsIgnoreCase("")) {
                                    Intent intent = new Intent(context, AppWebView.class);
                                    intent.putExtra("url", offer_pack_details.get(0).getTarget_url());
                                    intent.putExtra("title", "Welcome");
                                    context.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(context, CartActivity.class);
                                intent.putExtra("coupon", offer_pack_details.get(0).getCoupan_code());
                                // A string "0" means no id, so only real package, book and pi ids
                                // are added as extras.
                                if (!offer_pack_details.get(0).getPackageId().equals("0"))
                                    intent.putExtra("ts_pack_id", String.valueOf(offer_pack_details.get(0).getPackageId()));
                                if (!offer_pack_details.get(0).getBookId().equals("0"))
                                    intent.putExtra("book_id", String.valueOf(offer_pack_details.get(0).getBookId()));
                                if (!offer_pack_details.get(0).getPiId().equals("0"))
                                    intent.putExtra("pi_pack_id", String.valueOf(offer_pack_details.get(0).getPiId()));

                                // Logs a banner_click event carrying the pack id, image path and
                                // coupon before the cart screen opens.
                                Bundle params = new Bundle();
                                params.putString("pack_id", offer_pack_details.get(0).getPackageId());
                                params.putString("offer_image", offer_pack_details.get(0).getImage_url());
                                params.putString("coupon", offer_pack_details.get(0).getCoupan_code());
                                AppController.logFacebookEvent(params, "banner_click");

                                // Attributes for the click_banner analytics event also pull exam
                                // stats from the host's l2_exam_details.
                                HashMap<String,Object> attributes=new HashMap<>();
                                attributes.put("coupon_code",offer_pack_details.get(0).getCoupan_code());
                                attributes.put("banner_name",offer_pack_details.get(0).getOfferName());
                                TriggerCustomEvents.updateRefA3(context,main_dashboard.l2_exam_details.getSelectedStudents(),main_dashboard.l2_exam_details.getExamRating(),null,attributes);
                                TriggerCustomEvents.triggerMoengageEvent(context,"click_banner",attributes);
                                TriggerCustomEvents.triggerFlyyEvent("click_banner",attributes);

                                context.startActivity(intent);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                viewPager2_slider_offer.setVisibility(View.VISIBLE);

                // The context is the host activity, cast to FragmentActivity because the adapter
                // hosts its pages as fragments.
                OffersSliderAdapter adapter = new OffersSliderAdapter((FragmentActivity) context, sliderModalArrayList);
                viewPager2_slider_offer.setAdapter(adapter);


                //custom view pager
                viewPager2_slider_offer.setClipChildren(false);
                // Turning off clipping lets the neighbouring banners peek in at the sides; three
                // offscreen pages keep them laid out.
                viewPager2_slider_offer.setClipToPadding(false);
                viewPager2_slider_offer.setOffscreenPageLimit(3);
                // getChildAt(0) is ViewPager2's internal RecyclerView, the view that draws the
                // overscroll glow being disabled.
                viewPager2_slider_offer.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                // Adds a 350 px margin between pages, then a scale transform applied to each page
                // on every scroll.
                compositePageTransformer.addTransformer(new MarginPageTransformer(350));
                compositePageTransformer.addTransformer(((page, position1) -> {
                    // Height scales with distance from centre: position 0 gives r = 1 and scaleY
                    // 1.0, position 0.5 gives 0.925, position ±1 gives 0.85; width is fixed at
                    // 1.5.
                    float r=1-Math.abs(position1);
                    page.setScaleY(0.85f+r*0.15f);
                    page.setScaleX(1.5f);
                }));
                viewPager2_slider_offer.setPageTransformer(compositePageTransformer);
                Handler handler=new Handler();
                Runnable update= new Runnable() {
                    @Override
                    public void run() {
                        // Wraps to the first banner: with three banners it shows 0, 1, 2, then
                        // resets to 0. setCurrentItem receives the value before the
                        // post-increment.
                        if (current_page==sliderModalArrayList.size())
                            current_page=0;
                        addDotIndicator(current_page,sliderModalArrayList.size());
                        viewPager2_slider_offer.setCurrentItem(current_page++);
                    }
                };
                // Cancels the previous timer so repeated refreshes do not stack several
                // auto-advancers.
                if (sliderTimer != null)
                    sliderTimer.cancel();
                sliderTimer= new Timer();
                // Timer runs on its own background thread, so each tick posts to a Handler created
                // on the thread running prepareSlider (Retrofit delivers callbacks on Android's
                // main thread), keeping view changes on the UI thread. First tick immediately,
                // then every 2000 ms.
                sliderTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(update);
                    }
                }, 0,2000);

                viewPager2_slider_offer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        // Manual swipes move current_page to the page at the left edge of the
                        // scroll and redraw the dots to match.
                        current_page=position;
                        addDotIndicator(position, sliderModalArrayList.size());
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                });
            }
        }
    }


    //method to add dot indicator
    public void addDotIndicator(int position, int totalcount) {
        TextView[] mDots = new TextView[totalcount];
        layout_dot.removeAllViews();
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3,0,3,0);
        for (int i = 0; i < totalcount; i++) {
            mDots[i] = new TextView(context);
            // Each dot is an HTML entity glyph rendered through Html.fromHtml, with the drawable
            // background carrying most of the look.
            mDots[i].setText(Html.fromHtml("&#9675;"));
            mDots[i].setTextSize(5);

            mDots[i].setTextColor(context.getResources().getColor(R.color.color_background));
            mDots[i].setLayoutParams(params);
            mDots[i].setBackgroundResource(R.drawable.default_dot_new);
            layout_dot.addView(mDots[i]);
        }
        mDots[position].setBackgroundResource(R.drawable.selected_dot_new);
        mDots[position].setTextColor(context.getResources().getColor(R.color.color_slider_arrow_new));
    }
    /**
     * Chooses which offers to request: an empty L3_id resource means level "2" with the exam id,
     * e.g. exam 42 sends level=2 and exam_id=42; otherwise level "3" with the configured L3 id.
     */
    public void refreshSlider() {
        final ArrayList<SliderModal> sliderModalArrayList = new ArrayList<>();
        String id = "";
        String level = "";
        if (getString(R.string.L3_id).equals("")) {
            id = String.valueOf(exam_id);
            level = "2";
        } else {
            id = getString(R.string.L3_id);
            level = "3";
        }
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        // A TreeMap sends the form fields sorted by key.
        Map<String, String> Url = new TreeMap<>();
        Url.put("level", level);
        Url.put("exam_id", String.valueOf(id));
        Call<String> upgradePlanCall = apiInterface.makePostRequestForm("/api/v2/android/single_app_offers", Url);
        upgradePlanCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body or a false status hides the slider container.
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.getBoolean("status")) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            JSONArray arr = result.getJSONArray("data");


                            for (int i = 0; i < arr.length(); i++) {
                                SliderModal sliderModal = new SliderModal();


                                // Each offer is an array: index 0 is a JSON string with URL,
                                // coupon and images, 1 the offer type, 2 the package id, 3 the
                                // book id, 4 the pi id. org.json renders JSON null as the text
                                // "null", hence the string comparisons.
                                JSONArray data = arr.getJSONArray(i);
                                String JSON_Object = data.getString(0);
                                JSONObject jsonObjectData = new JSONObject(JSON_Object);

                                if (!String.valueOf(data.get(2)).equalsIgnoreCase("null"))
                                    sliderModal.setPackageId(data.getInt(2));
                                if (!String.valueOf(data.get(3)).equalsIgnoreCase("null"))
                                    sliderModal.setBookId(data.getInt(3));
                                if (!String.valueOf(data.get(4)).equalsIgnoreCase("null"))
                                    sliderModal.setPiId(data.getInt(4));
                                if (!String.valueOf(data.get(1)).equalsIgnoreCase("null"))
                                    sliderModal.setOffer_type(data.getInt(1));

                                if (jsonObjectData.has("target_url"))
                                    sliderModal.setTarget_url(jsonObjectData.getString("target_url"));

                                if (jsonObjectData.has("coupon_code"))
                                    sliderModal.setCoupan_code(jsonObjectData.getString("coupon_code"));

                                if (jsonObjectData.has("image_urls")) {
                                    JSONArray imageArray = jsonObjectData.getJSONArray("image_urls");
                                    // Uses the second image URL; a list shorter than two throws,
                                    // and any parse exception skips the slider update for the
                                    // whole response.
                                    sliderModal.setImage_url(imageArray.getString(1));
                                }

                                sliderModalArrayList.add(sliderModal);

                            }

                            // A successful but empty offer list leaves the slider as it was.
                            if (sliderModalArrayList.size() > 0) {
                                prepareSlider(sliderModalArrayList, 0);
                            }
                        } else {
                            rv_recycler.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rv_recycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failures are only logged; the current slider stays visible.
                Timber.e("Error : %s", t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onResume() {
        try {
            // A set "status" flag triggers a refresh and is then cleared, so each flag value
            // causes at most one refresh here.
            SharedPreferences prefs11 = getActivity().getSharedPreferences("checkteststatus", Context.MODE_PRIVATE);
            boolean isStatusReceived = prefs11.getBoolean("status", false);
            if (isStatusReceived) {
                refreshHomeFragmentComponents();
                SharedPreferences.Editor editor = prefs11.edit();
                editor.putBoolean("status", false);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Locale is reapplied on every resume before super.onResume.
        LocaleHelper.onAttach(context);
        super.onResume();
        refreshHomeFragmentComponents();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops it posting page changes to views that no longer exist.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(ProgressPositionReciver);
        if (sliderTimer != null) {
            sliderTimer.cancel();
            sliderTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Starts three independent requests: offers via refreshSlider, current affairs, and the exam's
     * L3 data; they complete in any order and each updates only its own section.
     */
    public void refreshHomeFragmentComponents() {

        refreshSlider();
        //refresh current affairs
        getCurrentaffair(1);

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.getL3(exam_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    // One L3 payload feeds both the test progress strip and the quiz list; the
                    // on_home_screen analytics event fires whether the call succeeds or fails.
                    com.app.EdugorillaTest1.Modals.Response responseFromServer = ApiClient.getResponseModal(response.body());
                    getTestProgress(responseFromServer.getResult().getData());
                    getQuizList(responseFromServer.getResult().getData());
                    HashMap<String,Object> attributes=new HashMap<>();
                    TriggerCustomEvents.updateRefF(context,attributes);
                    TriggerCustomEvents.updateRefA3(context,main_dashboard.l2_exam_details.getSelectedStudents(),main_dashboard.l2_exam_details.getExamRating(),null,attributes);
                    TriggerCustomEvents.triggerMoengageEvent(context,"on_home_screen",attributes);
                    TriggerCustomEvents.triggerFlyyEvent("on_home_screen",attributes);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                HashMap<String,Object> attributes=new HashMap<>();
                TriggerCustomEvents.updateRefF(context,attributes);
                TriggerCustomEvents.updateRefA3(context,main_dashboard.l2_exam_details.getSelectedStudents(),main_dashboard.l2_exam_details.getExamRating(),null,attributes);
                TriggerCustomEvents.triggerMoengageEvent(context,"on_home_screen",attributes);
                TriggerCustomEvents.triggerFlyyEvent("on_home_screen",attributes);
            }
        });
    }

    /**
     * Always requests page 1 and keeps at most the first three items, each an array of [id,
     * title]; ten items give three rows, zero items leave the list unchanged.
     */
    public void getCurrentaffair(int page_count) {

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.makeGetRequest("/api/v1/currentAffairs?action=get_all_current_affairs&page=1");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response responseFromServer = ApiClient.getResponseModal(response.body());
                try {
                    Timber.d("Response Attempted:  %s",response.body());
                    JSONObject jsonObject = new JSONObject(responseFromServer.getResult().getData());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    currentaffairModals = new ArrayList<>();
                    int length = jsonArray.length() > 3 ? 3 : jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        CurrentaffairModals currentaffairModal = new CurrentaffairModals();
                        JSONArray currentaffairobj = jsonArray.getJSONArray(i);
                        currentaffairModal.setId(currentaffairobj.getInt(0));
                        currentaffairModal.setTitle(currentaffairobj.getString(1));
                        currentaffairModals.add(currentaffairModal);
                    }
                    if (currentaffairModals.size() > 0) {


                        // A fresh adapter and layout manager are created on every successful
                        // response rather than reusing the old ones.
                        LinearLayoutManager focused = new LinearLayoutManager(context);

                        currentaffairAdapter = new CurrentaffairAdapter(currentaffairModals, context);
                        recyclerView.setLayoutManager(focused);
                        recyclerView.setAdapter(currentaffairAdapter);
                        currentaffairAdapter.list = currentaffairModals;
                        currentaffairAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        flagLoaded = true;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Error Attempted: %s",t.getLocalizedMessage());
            }
        });
    }



    /**
     * Parses the L3 JSON with Gson, copies each entry's name and url into l3datamodels after
     * clearing it, and notifies the adapter bound in onCreateView. Null data does nothing, so the
     * placeholder and refresh spinner stay as they were.
     */
    public void getTestProgress(String data) {
        try {
            if (data != null) {
                Gson gson = new Gson();
                l3datamodels.clear();
                l3Obj = gson.fromJson(data, L3Obj.class);

                for (int i = 0; i < l3Obj.getL3().size(); i++) {
                    L3Obj demoObj = new L3Obj();
                    demoObj.setName(l3Obj.getL3().get(i).getName());
                    demoObj.setUrl(l3Obj.getL3().get(i).getUrl());
                    l3datamodels.add(demoObj);
                }
                //observe test progress and start the notification service on first run
                TestPercentageCalculator calculator = TestPercentageCalculator.getInstance();
                // Progress for the listed tests is exposed as LiveData, observed with the view
                // lifecycle so emissions stop when the view is destroyed.
                LiveData<TestPercentageModel> combinedLiveData = calculator.getTestProgressCount(l3datamodels);
                combinedLiveData.observe(getViewLifecycleOwner(), new Observer<TestPercentageModel>() {
                    @Override
                    public void onChanged(TestPercentageModel s) {

                        // The "notification_value" flag is read and then set to true right away,
                        // so only the first emission ever reaches the block below, even across app
                        // restarts since the flag is persisted.
                        SharedPreferences prefs11 =getContext().getSharedPreferences("notification",  Context.MODE_PRIVATE);
                        Boolean val = prefs11.getBoolean("notification_value", false);

                        SharedPreferences.Editor editor = prefs11.edit();
                        editor.putBoolean("notification_value", true);
                        editor.apply();
                        if (!val) {

                            // Two notification type flags, both false by default.
                            boolean[] notifications = new boolean[2];
                            SharedPreferences typePrefs = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
                            String types = typePrefs.getString("notification_types", "");

                            SharedPreferences.Editor typesEditor = typePrefs.edit();
                            // Stored as comma-separated text such as "false,false,"; split drops
                            // the trailing empty piece, giving two values.
                            if (!types.equals("")) {
                                String values[] = types.split(",");
                                for (int i = 0; i < values.length; i++) {
                                    notifications[i] = Boolean.parseBoolean(values[i]);
                                }

                                // Starts the service with the saved flags when at least one type
                                // is still false.
                                if (!notifications[0] || !notifications[1]) {
                                    main_dashboard.startNotificationService(s,quizModel,notifications);
                                }
                            } else {
                                // First run: stores "false,false," so later runs take the branch
                                // above, then starts the service without type flags.
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < 2; i++) {
                                    builder.append(notifications[i]).append(",");
                                }
                                typesEditor.putString("notification_types", builder.toString());
                                typesEditor.apply();

                                main_dashboard.startNotificationService(s,quizModel);

                            }
                        }
                    }
                });

                // Swaps the shimmer placeholder for the real strip and stops the swipe-refresh
                // spinner.
                placeholder_progress_test_layout.setVisibility(View.GONE);
                test_progress_layout.setVisibility(View.VISIBLE);
                home_swipe_refresh.setRefreshing(false);
                l3TestProgrssAdapter.notifyDataSetChanged();

                // Three or fewer entries hide both scroll arrows.
                if (l3datamodels.size() <= 3) {
                    imageViewLeftArrow.setVisibility(View.INVISIBLE);
                    imageViewRightArrow.setVisibility(View.INVISIBLE);

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    List<QuizList> quizlistmodels;

    /**
     * Runs only when data is present and the host reports quizzes as available; keeps at most the
     * first three entries of the "quizes" array. A missing required key throws JSONException,
     * which leaves the quiz placeholder showing.
     */
    private void getQuizList(String data) {
        try {
            if (data != null && main_dashboard.quiz_availability) {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray =jsonObject.getJSONArray("quizes");
                quizlistmodels = new ArrayList<>();
                int dataLength = Math.min(jsonArray.length(), 3);
                for (int i = 0; i < dataLength; i += 1) {
                    QuizList quizModal = new QuizList();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    quizModal.setName(jsonObject1.getString("name"));
                    quizModal.setQ_count(jsonObject1.getInt("q_count"));
                    quizModal.setMarks(jsonObject1.getInt("marks"));
                    quizModal.setDuration(jsonObject1.getInt("duration"));
                    quizModal.setLang(jsonObject1.getString("lang"));
                    quizModal.setId(jsonObject1.getInt("id"));

                    // isNull is true for both a missing key and JSON null, so report_id is
                    // optional.
                    if(!jsonObject1.isNull("report_id")){
                        quizModal.setReport_id(jsonObject1.getInt("report_id"));
                    }
                    quizlistmodels.add(quizModal);

                }
                latest_quiz_layout.setVisibility(View.VISIBLE);
                placeholder_quiz_layout.setVisibility(View.GONE);
                LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
                llManager.setOrientation(LinearLayoutManager.VERTICAL);
                quiz_list.setLayoutManager(llManager);
                QuizListAdapter quizListAdapter = new QuizListAdapter(context, quizlistmodels);
                quizListAdapter.notifyDataSetChanged();
                quiz_list.setAdapter(quizListAdapter);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A progress card broadcasts its position on "data_for_swipe": the position (0 if absent) is
     * saved to preferences, then bottom tab 1 is selected.
     */
    public BroadcastReceiver ProgressPositionReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive while the fragment is detached, when getActivity() returns
            // null and there are no preferences to write.
            if(getActivity()==null){
                return;
            }
            try {
                int card_position = intent.getIntExtra("card_position", 0);
                SharedPreferences prefs = getActivity().getSharedPreferences("progress_postion", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("position", card_position);
                editor.apply();
                TabLayout.Tab tab = tl_bottom_nav.getTabAt(1);
                if (tab != null)
                    tab.select();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * With daily news and current affairs enabled, the quick actions and current affairs sections
     * show and the about-exam link is hidden if that feature is off. Otherwise the about-exam
     * panel shows the exam name and is made visible when that feature is on.
     */
    public void checkCurrentAffairAndDailyNewsStatus() {
        if (main_dashboard.daily_news_and_current_affairs_availability) {
            quick_actions_layout.setVisibility(View.VISIBLE);
            current_affair_layout.setVisibility(View.VISIBLE);
            if (!main_dashboard.about_exam_availability) {
                about_exam_details.setVisibility(View.GONE);
            }
        } else {
            String exam_name = CommonMethods.getExamName(context);
            // Names over 28 characters are cut to 29 plus "...": a 35-character name becomes its
            // first 29 characters with "..." appended.
            if (exam_name.length() > 28) {
                exam_name = exam_name.substring(0, 29) + "...";
            }
            exam_name_tv_about.setText(exam_name);
            if (main_dashboard.about_exam_availability) {
                bottom_about_exam_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * SNAP_TO_START makes the smooth scroll stop with the target card aligned to the start of the
     * list instead of merely bringing it into view.
     */
    public void testProgressArrowsClick(LinearLayoutManager layoutManager, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);

    }

    /**
     * Only sends the on_home_screen analytics event with the host's exam stats; it reloads no
     * data.
     */
    public void reload() {
        //trigger visit home screen event and add entry in event's json object.
        HashMap<String,Object> attributes=new HashMap<>();
        TriggerCustomEvents.updateRefF(context,attributes);
        TriggerCustomEvents.updateRefA3(context,main_dashboard.l2_exam_details.getSelectedStudents(),main_dashboard.l2_exam_details.getExamRating(),null,attributes);
        TriggerCustomEvents.triggerMoengageEvent(context,"on_home_screen",attributes);
        TriggerCustomEvents.triggerFlyyEvent("on_home_screen",attributes);
    }

    /**
     * Bound by the same ButterKnife.bind call in onCreateView, so it is non-null by the time its
     * click listener is set.
     */
    @BindView(R.id.viewall_quiz)
    TextView viewall_quiz;


    /**
     * Posts the method name and exam id as multipart form parts and stores
     * result.data.about_exam_url for the about-exam screens. Failures are ignored, leaving the
     * previous value.
     */
    private void getAboutExamUrl(String exam_id) {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        RequestBody requestBodyMethod = RequestBody.create(MediaType.parse("multipart/form-data"), " get_l2_exam_details_on_homedashboard");
        RequestBody param = RequestBody.create(MediaType.parse("multipart/form-data"), exam_id);
        Call<String> nsStartingCall = apiInterface.getAboutExamUrl(requestBodyMethod, param);
        nsStartingCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    ApiClient.getResponseModal(response.body());
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONObject data = result.getJSONObject("data");
                        exam_detail_url = String.valueOf(data.get("about_exam_url"));
                        if (exam_detail_url == null) about_exam_details.setVisibility(View.GONE);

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
}
