/*
 * Lists the purchase plans of one package and sends the chosen plan to the cart. newInstance packs
 * the full plan list and the package metadata into arguments, and onCreateView keeps only this
 * package's plans, sorts them longest first and hands them to PlansAdapter. Picking a plan reveals
 * the pay bar and stores that plan's url, which the pay button turns into a pack id for
 * CartActivity. The read-more link and the view-exam button both open a dialog listing the
 * package's exams.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.ExamNameListAdapter;
import com.app.EdugorillaTest1.Adapter.PlansAdapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Modals.ExamNameListModal;
import com.app.EdugorillaTest1.Modals.PlanMeta;
import com.app.EdugorillaTest1.Modals.TestModals.PlansModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlansFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ArrayList<PlansModal> plansModalArrayList;
    private PlanMeta planMeta;
    private Context context;
    /**
     * Url of the plan chosen most recently in the list. It stays null until the adapter's callback
     * fires, and the pay button ignores taps while it is null.
     */
    private String url;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.test_name)
    TextView test_name;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.btn_proceed_to_payment)
    Button btn_proceed_to_payment;
    @BindView(R.id.proceed_to_pay)
    RelativeLayout proceed_to_pay;
    @BindView(R.id.total_amount_to_pay)
    TextView total_amount_to_pay;
    @BindView(R.id.view_exam)
    Button view_exam;
    @BindView(R.id.read_more)
    TextView read_more;


    public PlansFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the Bundle as Serializable arguments, so the fragment can be rebuilt
     * from its arguments when it is recreated.
     */
    public static PlansFragment newInstance(ArrayList<PlansModal> param1, PlanMeta param2) {
        PlansFragment fragment = new PlansFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            plansModalArrayList = (ArrayList<PlansModal>) getArguments().getSerializable(ARG_PARAM1);
            planMeta = (PlanMeta) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plans, container, false);
        ButterKnife.bind(this, view);

        // Needs the arguments from newInstance, because planMeta and the plan list are used here
        // without null checks.
        msg.setText(planMeta.getDesc());
        String str = "";
        final ArrayList<PlansModal> sendArray = new ArrayList<>();
        for (int i = 0; i < plansModalArrayList.size(); i++) {
            // A plan belongs to this package when its meta url equals the package title.
            if (plansModalArrayList.get(i).getMeta_url().equals(planMeta.getTitle())) {
                sendArray.add(plansModalArrayList.get(i));
            }
        }
        // longest plan first
        Collections.sort(sendArray, new Comparator<PlansModal>() {
            public int compare(PlansModal o1, PlansModal o2) {
                // Subtracting o1 from o2 orders plans by days, most first. For plans of 30 and 365
                // days, compare(30-day, 365-day) gives 335, so the 365-day plan comes first.
                return o2.getDays() - o1.getDays();
            }
        });
        // After the sort, index 0 holds the longest plan, which gets the popular ribbon. This
        // needs at least one matching plan.
        sendArray.get(0).setShow_popular_ribbon(true);

        // Joins the text of each description item and puts a comma after every one, so items A and
        // B give "A,B,".
        for (int i = 0; i < planMeta.getDescriptionModal().getList().size(); i++)
            str = str + ((ExamNameListModal) planMeta.getDescriptionModal().getList().get(i)).getText() + ",";


        final SpannableString wordToSpan = new SpannableString(str);
        // Colours only the last four characters blue, which include the trailing comma; for "A,B,"
        // that is the whole string.
        wordToSpan.setSpan(new ForegroundColorSpan(Color.BLUE), str.length() - 4, str.length(), 33);
        // setting the modified string to the TextView
        test_name.setText(wordToSpan);

        read_more.setOnClickListener(v -> showPackageDetailDialog());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Choosing a plan shows the pay bar with the total-amount label followed by the plan's
        // normal price, and remembers that plan's url for the pay button.
        PlansAdapter plansAdapter = new PlansAdapter(context, sendArray, plan -> {
            proceed_to_pay.setVisibility(View.VISIBLE);
            total_amount_to_pay.setText(context.getString(R.string.totalamounttopay) + " " + plan.getPrice_normal());
            url = plan.getUrl();
        });
        recyclerView.setAdapter(plansAdapter);

        btn_proceed_to_payment.setOnClickListener(v -> {
            if (url != null) {
                // Takes the fourth slash-separated segment. A url such as /a/b/123 splits into "",
                // a, b and 123, so the pack id is 123.
                String pack_id = String.valueOf(url.split("/")[3]);
                Intent pay_pal = new Intent(context, CartActivity.class);
                pay_pal.putExtra("ts_pack_id", pack_id);
                startActivity(pay_pal);
            }

        });
        // The cast needs the host activity to be an AppCompatActivity whose application is
        // AppController.
        Tracker t = ((AppController) ((AppCompatActivity) context).getApplication()).getDefaultTracker();
        t.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("PackagePlanActivity").setLabel(context.getPackageName()).build());
        view_exam.setOnClickListener(v -> showPackageDetailDialog());

        return view;

    }

    /**
     * Builds a dialog with no title, full width and a transparent background, whose own list shows
     * the package description items. The local recyclerView hides the fragment field of the same
     * name, so this.recyclerView below means the plan list.
     */
    private void showPackageDetailDialog() {
        Dialog planDialog = new Dialog(context);
        planDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        planDialog.setContentView(R.layout.package_detail_dialog);
        planDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(planDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        planDialog.getWindow().setAttributes(params);
        RecyclerView recyclerView = planDialog.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        ExamNameListAdapter examNameListAdapter = new ExamNameListAdapter(planMeta.getDescriptionModal().getList(), context, linearLayoutManager);
        recyclerView.setAdapter(examNameListAdapter);

        this.recyclerView.setHasFixedSize(true);
        Dialogs.showDialogWithExceptionHandling(planDialog);
    }

}
