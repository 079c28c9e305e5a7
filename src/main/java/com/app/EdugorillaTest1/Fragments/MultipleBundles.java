/*
 * Builds a bundle-purchase screen from one JSON response with up to three sections: test series
 * plans, books and mock interview packages. onCreateView turns each non-empty section into a
 * spinner. It keeps the raw rows in bundle_items_data, keyed by item id, and stores each section's
 * default and later chosen id in bundle_selected_items. Spinner callbacks and the three toggle
 * methods update the shown prices and the checked flags, and each of them ends in
 * calculateTotalAmount, which sums the rows of the checked sections. The proceed button sends the
 * chosen ids to CartActivity. The static jsonObject is shared by all instances and is reloaded
 * from the fragment arguments before parsing.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.BookPreviewDialog;
import com.app.EdugorillaTest1.Modals.TestModals.BookModal;
import com.app.EdugorillaTest1.Modals.TestModals.MultiplePlansModal;
import com.app.EdugorillaTest1.Modals.TestModals.SessionModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.TestseriesDescriptionDialog;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipleBundles extends Fragment {

    /**
     * Text placed before and after the coloured list of section names in addDynamicText.
     */
    private final String carouselText1 = "Get the ";
    private final String carouselText2 = " with special discounts and start your journey of success";
    /**
     * Holds the chosen item id per section, starting as null. Each section's parsing step sets a
     * default, and its spinner callback overwrites it. calculateTotalAmount and sendIds read it as
     * a key into bundle_items_data.
     */
    Map<String , Integer> bundle_selected_items = new HashMap<String, Integer>(){{

        put("ts_pack_id",null);
        put("book_id",null);
        put("pi_pack_id",null);

    }};

    /**
     * Maps each section to its rows keyed by item id. A section stays null until its data is
     * parsed, and calculateTotalAmount and sendIds skip a section while it is null.
     */
    Map<String , Map<Integer, JSONArray>> bundle_items_data = new HashMap<String, Map<Integer, JSONArray>>(){{
        put("ts_packs_data",null);
        put("books_data",null);
        put("pis_data",null);
    }};

    /**
     * Whether each section counts toward the total and the checkout extras. A flag is set true
     * when its section has data and is flipped by the matching *_layout_functionality method.
     */
    private Boolean book_is_checked = false;
    private Boolean test_is_checked = false;
    private Boolean pi_is_checked = false;


    /**
     * Bound by ButterKnife.bind in onCreateView, so these views are null before that call.
     */
    @BindView(R.id.spinner_test_series)
    Spinner spinner_test_series;
    @BindView(R.id.test_series_name)
    TextView test_series_name_tv;
    @BindView(R.id.test_iv_holder_layout)
    LinearLayout test_iv_holder_layout;
    @BindView(R.id.test_view_holder)
    LinearLayout test_holder;
    @BindView(R.id.preview_info_imageView)
    ImageView preview_info_imageView;
    @BindView(R.id.books_iv_holder_layout)
    LinearLayout books_iv_holder_layout;
    @BindView(R.id.books_view_holder)
    LinearLayout book_holder;

    @BindView(R.id.mock_view_holder)
    LinearLayout pi_holder;
    @BindView(R.id.spinner_mock)
    Spinner spinner_pi;
    @BindView(R.id.spinner_book)
    Spinner spinner_books;
    @BindView(R.id.bookImageView)
    ImageView book_image_view;
    @BindView(R.id.test_button)
    RadioButton test_button;
    @BindView(R.id.pi_button)
    RadioButton pi_button;
    @BindView(R.id.books_button)
    RadioButton books_button;
    @BindView(R.id.pi_iv_holder_layout)
    LinearLayout pi_iv_holder_layout;
    /**
     * Made visible only when their section has rows to show.
     */
    @BindView(R.id.books_card_view)CardView books_card_view;
    @BindView(R.id.pi_card_view)CardView pi_card_view;

    @BindView(R.id.pi_discount_percent)
    TextView pi_discount_percent;
    @BindView(R.id.pi_strike_text)
    TextView pi_strike_text;
    @BindView(R.id.pi_cost)
    TextView pi_cost;
    @BindView(R.id.books_cost)
    TextView books_cost;
    @BindView(R.id.books_discount_percent)
    TextView books_discount_percent;
    @BindView(R.id.books_strike_text)
    TextView books_strike_text;
    @BindView(R.id.books_series_name)
    TextView books_series_name;
    @BindView(R.id.total_cost)
    TextView total_cost;
    @BindView(R.id.test_discount_percent)
    TextView test_discount_percent;
    @BindView(R.id.test_price_strike_text)
    TextView test_price_strike_text;
    /**
     * Shows the per-month cost of the chosen plan, not its full price.
     */
    @BindView(R.id.test_monthly_cost)
    TextView test_cost_text_view;
    @BindView(R.id.m_btn_proceed_to_payment)
    Button m_btn_proceed_payment;
    @BindView(R.id.carousel_text)
    TextView carousel_text;

    /**
     * Replaced by setBookImage each time a book image is set, so it always previews the last book
     * handled.
     */
    private BookPreviewDialog  book_preview_dialog_box;
    private TestseriesDescriptionDialog ts_description_dialog_box;
    /**
     * Static, so every instance sees the object from the latest newInstance or loadArgumentData
     * call.
     */
    private static JSONObject jsonObject;

    /**
     * Argument keys. The series name stored under test_series_arg is read back with the literal
     * "book" in the plan callback.
     */
    private static final String response_data_arg = "response_string";
    private static final String test_series_arg = "book";


    public MultipleBundles() {
    }

    /**
     * Percent off = (current - discounted) / current * 100, rounded. For example, 1200 against
     * 2000 gives 800 / 2000 = 0.4, which returns "40". A zero current price makes the float
     * division NaN or infinite, and Math.round maps that to 0 or an int extreme.
     */
    private static String calculatePiDiscount(float discounted_price,float current_price){
        float difference = current_price - discounted_price;
                     float average = difference/current_price;
                     float discountPercent = average * 100;
                     return String.valueOf(Math.round(discountPercent));
    }

    /**
     * Sets the shared static object and also copies it as a string into the arguments, so
     * loadArgumentData can rebuild it from this fragment's own arguments later.
     */
    public static MultipleBundles newInstance(JSONObject jsonObject,String seriesname) {
        MultipleBundles fragment = new MultipleBundles();
        Bundle args = new Bundle();
        MultipleBundles.jsonObject = jsonObject;
        if (jsonObject != null) {
            args.putString(response_data_arg, jsonObject.toString());
        }
        args.putString(test_series_arg,seriesname);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses all three sections, in the order test series, books, mock interviews. A JSONException
     * from any getter jumps to the catch below and leaves every later section and the carousel
     * text unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_multiple_bundles, container, false);
        // Must run before any bound view field is touched below.
        ButterKnife.bind(this,v);
        // ORing with STRIKE_THRU_TEXT_FLAG keeps the TextView's existing paint flags while adding
        // the strike line.
        test_price_strike_text.setPaintFlags(test_price_strike_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        books_strike_text.setPaintFlags(books_strike_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        pi_strike_text.setPaintFlags(pi_strike_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Rebuilds the static object from this fragment's arguments when they carry the response
        // string.
        loadArgumentData();

        if (MultipleBundles.jsonObject != null) {
            try {
                ArrayList<String> bundlesNames = new ArrayList<>();
                JSONObject new_multi_type_bundle = MultipleBundles.jsonObject.getJSONObject("new_multi_type_bundle");
                // Parsed from the value's string form, so the id works whether the JSON holds a
                // number or a numeric string.
                int ts_package_bundle_id = Integer.parseInt(new_multi_type_bundle.get("ts_package_bundle_id").toString());
                // Each row holds the current price at index 0, the original price at 1, days at 2,
                // a path at 3, the popular flag at 4 and the bundle id at 5.
                JSONArray ts_bundle_data = MultipleBundles.jsonObject.getJSONArray("data");
                if (ts_bundle_data.length()!=0) {
                    ArrayList<MultiplePlansModal> plansList = new ArrayList<>();
                    ArrayList<String> test_series_monthly_list = new ArrayList<>();
                    bundlesNames.add("Test Series");

                    test_is_checked = true;


                    Map<Integer, JSONArray> ts_packages_data = new HashMap<>();
                    for (int i = 0; i < ts_bundle_data.length(); i++) {
                        JSONArray data_general = ts_bundle_data.getJSONArray(i);
                        // Only rows whose index 5 equals the bundle id become plans.
                        int ts_package_bundle_id_data = data_general.getInt(5);
                        if (ts_package_bundle_id_data == ts_package_bundle_id) {
                            // The pack id is segment 3 of the path split on "/". For example,
                            // "/ts/pack/42" splits into "", "ts", "pack", "42", giving 42.
                            int ts_pack_id_selected = Integer.valueOf(data_general.getString(3).split("/")[3]);
                            ts_packages_data.put(ts_pack_id_selected, ts_bundle_data.getJSONArray(i));
                            // Stores the same map on every matching row, so after the loop it
                            // holds every matched plan.
                            bundle_items_data.put("ts_packs_data",ts_packages_data);

                            MultiplePlansModal multiplePlansModal = new MultiplePlansModal();
                            multiplePlansModal.setDays(data_general.getInt(2));
                            multiplePlansModal.setTsCurrentPrice(data_general.getInt(0));
                            multiplePlansModal.setTsOriginalPrice(data_general.getInt(1));
                            multiplePlansModal.setUrl(data_general.getString(3));
                            multiplePlansModal.setShow_popular_ribbon(data_general.getBoolean(4));
                            multiplePlansModal.setMeta_url(data_general.getString(5));
                            plansList.add(multiplePlansModal);
                        }
                    }

                    //some initialisation defaults

                    Map.Entry<Integer,JSONArray> firstEntry = bundle_items_data.get("ts_packs_data").entrySet().iterator().next();
                    Integer firstKey = firstEntry.getKey();

                    bundle_selected_items.put("ts_pack_id",firstKey);

                    // Builds spinner labels in plansList order. For example, 30 days gives "1
                    // month", 90 gives "3 months", and a day count that fits neither rule gives "0
                    // months".
                    for (int i = 0; i < plansList.size(); i++) {

                        int month_from_days = calculateMonthFromDays(plansList.get(i).getDays());
                        String test_series_plan = (month_from_days == 1) ? month_from_days + " month" : month_from_days + " months";
                        test_series_monthly_list.add(test_series_plan);

                    }

                    // The adapter keeps plansList order, so a spinner position indexes plansList
                    // directly.
                    ArrayAdapter<String> aa = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, test_series_monthly_list);
                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //Setting the ArrayAdapter data on the Spinner
                    spinner_test_series.setAdapter(aa);

                    // Runs on the spinner's first layout and on each user choice, and updates the
                    // selected pack id, the card prices and the total.
                    spinner_test_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            MultiplePlansModal multiplePlansObj = plansList.get(position);
                            // Uses the same segment-3 rule as the parsing loop, so the id matches
                            // a key in ts_packs_data.
                            int conducts_website = Integer.valueOf(multiplePlansObj.getUrl().split("/")[3]);

                            //fetching discounts and prices
                            bundle_selected_items.put("ts_pack_id",conducts_website);
                            // Example: 90 days at 900 current and 1500 original gives 3 months, so
                            // 300 and 500 per month are shown. The discount uses full prices:
                            // (1500 - 900) / 1500 = 40%.
                            int test_series_cost_monthly = calculateMonthlyCost(multiplePlansObj.getDays(), multiplePlansObj.getTsCurrentPrice());
                            int test_series_price_strike_text_monthly = calculateMonthlyCost(multiplePlansObj.getDays(), multiplePlansObj.getTsOriginalPrice());
                            // The original price goes in first, because the helper computes (first
                            // - second) / first.
                            String test_series_discount = calculateTestSeriesDiscount(multiplePlansObj.getTsOriginalPrice(), multiplePlansObj.getTsCurrentPrice()) + "% off";

                            // The "book" argument holds the seriesname passed to newInstance.
                            test_series_name_tv.setText(getArguments().getString("book"));
                            test_cost_text_view.setText(String.valueOf(test_series_cost_monthly));
                            test_price_strike_text.setText(String.valueOf(test_series_price_strike_text_monthly));
                            test_discount_percent.setText(test_series_discount);

                            //getting total amount
                            calculateTotalAmount();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {


                        }
                    });

                }

                // getJSONArray throws if "books" is missing, which also skips the mock interview
                // section and the carousel text.
                JSONArray new_books_array = new_multi_type_bundle.getJSONArray("books");
                if (new_books_array.length()!=0){

                    ArrayList<BookModal> bookitemlist = new ArrayList<>();
                    ArrayList<String> booksNames = new ArrayList<>();

                    bundlesNames.add("Books");

                    book_is_checked = true;
                    books_card_view.setVisibility(View.VISIBLE);

                    Map<Integer, JSONArray> book_data = new HashMap<>();

                    // Defaults to the id at index 0 of the first book row, matching spinner
                    // position 0.
                    bundle_selected_items.put("book_id",new_books_array.getJSONArray(0).getInt(0));
                    for (int i=0 ;i<new_books_array.length();i++){
                        JSONArray books_data_array = new_books_array.getJSONArray(i);
                        bookitemlist.add(new BookModal(books_data_array.getInt(0),books_data_array.getInt(4),books_data_array.getInt(2),books_data_array.getString(1),books_data_array.getString(3)));
                        // Rows are keyed by the book id at index 0, the same value stored in
                        // bundle_selected_items.
                        book_data.put(books_data_array.getInt(0),new_books_array.getJSONArray(i));
                        bundle_items_data.put("books_data",book_data);
                    }

                    //handling or initialisation defaults

                    setBookImage(bookitemlist,0);

                    for (int i=0 ;i<bookitemlist.size();i++){
                        booksNames.add(bookitemlist.get(i).getBookName());
                    }
                    ArrayAdapter<String> bk_adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, booksNames);
                    // The adapter is attached only when the spinner yields nothing at position 0,
                    // as on a spinner with no adapter yet. Otherwise the spinner keeps its current
                    // adapter.
                    if(spinner_books.getItemAtPosition(0)==null) {
                        bk_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        //Setting the ArrayAdapter data on the Spinner
                        spinner_books.setAdapter(bk_adapter);
                    }
                    spinner_books.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Spinner positions follow bookitemlist order, because booksNames was
                            // filled from it in the same order.
                            BookModal obj = bookitemlist.get(position);
                            bundle_selected_items.put("book_id",obj.getBookId());
                            String message = calculateTestSeriesDiscount(obj.getBookOriginalPrice(), obj.getBookCurrentPrice())+"% off";
                            books_cost.setText(String.valueOf(obj.getBookCurrentPrice()));
                            // The struck-through original price carries the rupee sign, while
                            // books_cost shows the bare number.
                            books_strike_text.setText("₹ "+obj.getBookOriginalPrice());
                            books_discount_percent.setText(message);
                            books_series_name.setText(obj.getBookName());
                            try {
                                // Rebuilds the cover and preview dialog for the chosen book. A
                                // parse failure is only logged, and the total is still recomputed.
                                setBookImage(bookitemlist,position);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //calculating total amount
                            calculateTotalAmount();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }

                // Each row holds the session id at index 0, and calculateTotalAmount reads the
                // package price from index 2.
                JSONArray new_pi_session_array = new_multi_type_bundle.getJSONArray("pi_packages");
                if (new_pi_session_array.length() != 0){

                    ArrayList<SessionModal> piItemList = new ArrayList<>();
                    ArrayList<String> pi_mock_items = new ArrayList<>();

                    bundlesNames.add("Mock Interviews");

                    pi_is_checked = true;
                    pi_card_view.setVisibility(View.VISIBLE);

                    Map<Integer, JSONArray> pis_data = new HashMap<>();

                    // Defaults to the first row's session id, matching spinner position 0.
                    bundle_selected_items.put("pi_pack_id",new_pi_session_array.getJSONArray(0).getInt(0));
                    for (int i=0 ;i<new_pi_session_array.length();i++){
                        JSONArray pis_jsonArray = new_pi_session_array.getJSONArray(i);
                        piItemList.add(new SessionModal(pis_jsonArray.getInt(0),pis_jsonArray.getInt(1),pis_jsonArray.getInt(2)));
                        pis_data.put(pis_jsonArray.getInt(0),new_pi_session_array.getJSONArray(i));
                        bundle_items_data.put("pis_data",pis_data);
                    }


                    //handling or initialisation defaults
                    for (int i=0 ;i<piItemList.size();i++){
                        SessionModal obj = piItemList.get(i);
                        // Label is "1 Session" for one session and "N Sessions" otherwise.
                        String session_string = (obj.getTotal_sessions()==1) ? obj.getTotal_sessions() + " Session" : obj.getTotal_sessions()+" Sessions";
                        pi_mock_items.add(session_string);
                    }
                    ArrayAdapter<String> pi_adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, pi_mock_items);
                    // Same guard as the books spinner: the adapter is attached only when position
                    // 0 yields nothing.
                    if(spinner_pi.getItemAtPosition(0)==null) {
                        pi_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        //Setting the ArrayAdapter data on the Spinner
                        spinner_pi.setAdapter(pi_adapter);
                    }

                    spinner_pi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            SessionModal obj = piItemList.get(position);
                            bundle_selected_items.put("pi_pack_id",obj.getSession_id());
                            int pi_total_cost = obj.getTotal_price();

                            String pi_price_strike_tv;
                            int same_variable;
                            // The struck price is the package price plus a fixed amount picked by
                            // session count. For example, 3 sessions at 1200 gives 2000, and
                            // calculatePiDiscount(1200, 2000) shows "40% off".
                            if (obj.total_sessions == 1){
                               same_variable = pi_total_cost + 300;
                            }else if (obj.total_sessions == 3){
                               same_variable = pi_total_cost + 800;
                            }else{
                               same_variable = pi_total_cost + 1300;
                            }
                            pi_price_strike_tv = "₹ " + same_variable;


                            String pi_discount_text = calculatePiDiscount(pi_total_cost,same_variable)+"% off";
                            pi_cost.setText(String.valueOf(pi_total_cost));
                            pi_strike_text.setText(pi_price_strike_tv);
                            pi_discount_percent.setText(pi_discount_text);

                            //calculating total amount
                            calculateTotalAmount();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }


                // Names appear in section order, and only for sections that had rows.
                addDynamicText(bundlesNames);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Attached even when no response was parsed, so the toggle buttons always respond.
        listenersOnSelection();

        m_btn_proceed_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks checkout when all three flags are off.
                if (!(pi_is_checked || book_is_checked || test_is_checked)){
                    Toast.makeText(getContext(), "Please choose at least 1 product to proceed to checkout", Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        sendIds();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        return v;
    }

    /**
     * Wires the description link, both book preview triggers and the three section toggle buttons.
     */
    private void listenersOnSelection(){
        test_iv_holder_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show TestSeries description

                try {
                    testSeriesDescription();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Both preview triggers show the dialog last built by setBookImage.
        preview_info_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show book preview
                book_preview_dialog_box.showDialog();
            }
        });
        books_iv_holder_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show book preview
                book_preview_dialog_box.showDialog();
            }
        });

        // Each button flips its own section between included and excluded.
        test_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test_layout_functionality();
            }
        });

        pi_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pi_layout_functionality();
            }
        });

        books_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book_layout_functionality();
            }
        });

    }
//helper methods

    private int calculateMonthFromDays(int days){
        // The 30-day rule is checked first. 360 days gives 12 through it, 365 is not a multiple of
        // 30 so it falls to the year rule and gives 12, 730 gives 24, and 45 matches neither rule
        // and stays 0.
        int test_series_months=0;
        try {
            if (days % 30 == 0) {
                test_series_months = days/30;
            } else if (days % 365 == 0) {
                test_series_months = (days*12)/365;
            }
        }catch (Exception e){e.printStackTrace();}
        return test_series_months;
    }
    private int calculateMonthlyCost(int days,int finalCost){
        float monthly_finalCost;
        int calculateMonthFromDays = calculateMonthFromDays(days);
        // A zero month count returns 0 instead of dividing by zero.
        if (calculateMonthFromDays==0)return 0;
        // Float division, then rounding. For example, 1000 over 3 months gives 333.33, which
        // becomes 333.
        monthly_finalCost = (float) finalCost/calculateMonthFromDays;
        return Math.round(monthly_finalCost);
    }

//helper method
    private String calculateTestSeriesDiscount(float current_price,float discounted_price){
        float difference = current_price - discounted_price;
        float average = difference/current_price;
        float discountPercent = average * 100;
        return String.valueOf(Math.round(discountPercent));
    }

    /**
     * Sums the rows of the checked sections that have data, looking each one up by its selected
     * id. The test series adds its full price at index 0, not the monthly figure on its card,
     * while books and mock interviews add index 2.
     */
    private void calculateTotalAmount(){

        // Unchecked or empty sections contribute 0.
        int test_series_price = 0,pi_price = 0,book_price = 0,total_price = 0;
        try {
            if ((bundle_items_data.get("ts_packs_data")!=null) && test_is_checked){
                JSONArray tsDataArray = bundle_items_data.get("ts_packs_data").get(bundle_selected_items.get("ts_pack_id"));
                test_series_price = tsDataArray.getInt(0);
            }
            if ((bundle_items_data.get("books_data")!=null) && book_is_checked){
                JSONArray booksDataArray = bundle_items_data.get("books_data").get(bundle_selected_items.get("book_id"));
                book_price = booksDataArray.getInt(2);
            }
            if ((bundle_items_data.get("pis_data")!=null) && pi_is_checked){
                JSONArray pisDataArray = bundle_items_data.get("pis_data").get(bundle_selected_items.get("pi_pack_id"));
                pi_price = pisDataArray.getInt(2);
            }
            total_price = test_series_price + book_price + pi_price;
            total_cost.setText(String.valueOf(total_price));
        }catch (NumberFormatException | JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Turning the section on lets its spinner open again, sets a bordered background at full
     * opacity and marks it checked. Turning it off blocks the spinner, sets the other background
     * at half opacity and clears the flag. Both paths then recompute the total.
     */
    private void pi_layout_functionality(){
        if (!pi_is_checked){
            spinnerFunctionality(spinner_pi,false);

            pi_button.setChecked(true);

            // Both drawables load the same resource, but separate instances are set on each view.
            Drawable border_drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);

            pi_holder.setBackground(drawable);
            pi_holder.setAlpha(1.0f);
            pi_iv_holder_layout.setBackground(border_drawable);
            pi_is_checked = true;
        }else {
            spinnerFunctionality(spinner_pi,true);

            pi_button.setChecked(false);

            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_nc);

            pi_holder.setBackground(drawable);
            pi_holder.setAlpha(0.5f);
            pi_iv_holder_layout.setBackground(drawable);
            pi_is_checked = false;
        }
        calculateTotalAmount();
    }
    /**
     * Same toggle as pi_layout_functionality, applied to the test series views and flag.
     */
    private void test_layout_functionality(){
        if (!test_is_checked){
            spinnerFunctionality(spinner_test_series,false);

            test_button.setChecked(true);

            Drawable border_drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);

            test_holder.setBackground(drawable);
            test_holder.setAlpha(1.0f);
            test_iv_holder_layout.setBackground(border_drawable);
            test_is_checked = true;
        }else {
            spinnerFunctionality(spinner_test_series,true);

            test_button.setChecked(false);

            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_nc);

            test_holder.setBackground(drawable);
            test_holder.setAlpha(0.5f);
            test_iv_holder_layout.setBackground(drawable);
            test_is_checked = false;
        }
        calculateTotalAmount();
    }

    /**
     * Same toggle as pi_layout_functionality, applied to the book views and flag.
     */
    private void book_layout_functionality(){
        if (!book_is_checked){
            spinnerFunctionality(spinner_books,false);

            books_button.setChecked(true);

            Drawable border_drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);

            book_holder.setBackground(drawable);
            book_holder.setAlpha(1.0f);
            books_iv_holder_layout.setBackground(border_drawable);
            book_is_checked = true;
        }else {
            spinnerFunctionality(spinner_books,true);

            books_button.setChecked(false);

            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_nc);

            book_holder.setBackground(drawable);
            book_holder.setAlpha(0.5f);
            books_iv_holder_layout.setBackground(drawable);
            book_is_checked = false;
        }
        calculateTotalAmount();
    }

    /**
     * Adds an extra only for a section that is checked and has data. All ids go as strings, so
     * CartActivity receives only the sections the user kept.
     */
    private void sendIds() throws JSONException {
        Intent start_checkout_activity = new Intent(getContext(), CartActivity.class);
        if ((bundle_items_data.get("ts_packs_data")!=null) && test_is_checked){
            // Derives the pack id again from segment 3 of the selected row's path, which is the
            // same value stored as the key.
            start_checkout_activity.putExtra("ts_pack_id",String.valueOf(bundle_items_data.get("ts_packs_data").get(bundle_selected_items.get("ts_pack_id")).getString(3).split("/")[3]));
        }
        if ((bundle_items_data.get("books_data")!=null) && book_is_checked){
            start_checkout_activity.putExtra("book_id",String.valueOf(bundle_selected_items.get("book_id")));
        }
        if ((bundle_items_data.get("pis_data")!=null) && pi_is_checked){
            start_checkout_activity.putExtra("pi_pack_id",String.valueOf(bundle_selected_items.get("pi_pack_id")));
        }
        // Started through the fragment's context, so the fragment must still be attached.
        getContext().startActivity(start_checkout_activity);

    }

    // returning true consumes the touch, which keeps the spinner from opening
    private void spinnerFunctionality(Spinner spinner, boolean spinner_active){
       // Each call replaces the spinner's previous touch listener, so the latest toggle decides
       // whether the spinner opens. Passing true blocks it.
       spinner.setOnTouchListener(new View.OnTouchListener() {
           @Override
           public boolean onTouch(View v, MotionEvent event) {
               return spinner_active;
           }
       });
    }

    /**
     * Joins the names with " + " and colours only the joined part. For example, "Test Series",
     * "Books" gives "Get the Test Series + Books with special discounts and start your journey of
     * success". An empty list leaves an empty coloured span between the two fixed texts.
     */
    private void addDynamicText(ArrayList<String> boldText){
        String resultString = TextUtils.join(" + ", boldText);
        SpannableStringBuilder spannableStringsBuilder = new SpannableStringBuilder();
        spannableStringsBuilder.append(new SpannableString(carouselText1));
        SpannableString resultText = new SpannableString(resultString);
        resultText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.checkout_button_color)), 0, resultText.length(), 0);
        spannableStringsBuilder.append(resultText);
        spannableStringsBuilder.append(new SpannableString(carouselText2));
        carousel_text.setText(spannableStringsBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * The book's image field holds a JSON object string. All four page keys must be present,
     * because get throws a JSONException for a missing key.
     */
    private void setBookImage(ArrayList<BookModal> bookitemlist,int position) throws JSONException {
        //        parse image urls
            JSONObject image_urls = new JSONObject(bookitemlist.get(position).getImageUrl());
            ArrayList<String> image_urls_Array = new ArrayList<>();
            String[] image_urls_array_string ={"cover_page_image", "second_front_page_image_path", "back_page_image_path", "copyright_image_path"};
            for (int j=0 ;j<image_urls_array_string.length;j++){
                image_urls_Array.add(image_urls.get(image_urls_array_string[j]).toString());

            }

//        putting the minified cover image on imageview using picasso
        String preview_image = image_urls.get("cover_page_minified_image_path").toString();
        if (!preview_image.isEmpty()){
            String complete_url = "https://books-cdn.example/" + preview_image;
            Picasso.with(getContext()).load(complete_url).into(book_image_view);
        }

        // A new dialog replaces the previous one, so previews always show the book passed in.
        book_preview_dialog_box = new BookPreviewDialog(image_urls_Array,getContext());
        book_preview_dialog_box.setDialog();
    }

    /**
     * Leaves the static object unchanged when there are no arguments, no response string, or the
     * string fails to parse.
     */
    private void loadArgumentData() {
        Bundle args = getArguments();
        if (args != null && args.getString(response_data_arg) != null) {
            try {
                MultipleBundles.jsonObject = new JSONObject(args.getString(response_data_arg));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads the response, then reads meta, then the entry for the bundle id, then its "desc"
     * string parsed as JSON, then "descendents". That object and its key names go to the
     * description dialog.
     */
    private void testSeriesDescription() throws JSONException {
        loadArgumentData();
        try {
            JSONObject meta_json_obj_data = jsonObject.optJSONObject("meta");
            JSONObject new_multi_type_bundle = jsonObject.getJSONObject("new_multi_type_bundle");
            JSONObject meta_data_json = meta_json_obj_data.optJSONObject(new_multi_type_bundle.get("ts_package_bundle_id").toString());
            JSONObject get_desc = new JSONObject(meta_data_json.getString("desc"));
            JSONObject get_desc_json = new JSONObject(get_desc.get("descendents").toString());
            JSONArray modal_json_names = get_desc_json.names();
            ts_description_dialog_box = new TestseriesDescriptionDialog(getContext(),modal_json_names,get_desc_json);
            ts_description_dialog_box.setDialog();
            ts_description_dialog_box.showDialog();
        }catch (JSONException e){
            // Any JSONException on the way shows the "coming soon" message instead of the dialog.
            Toast.makeText(getContext(), getString(R.string.description_coming_soon), Toast.LENGTH_SHORT).show();
        }

    }

}
