/*
 * Shows the L1 entries for the id and title passed in the launching intent. It fetches them from
 * the API, parses the JSON array reply into L1 models and hands them to an L1Adapter on the
 * recycler view. It records "l1" under the "pos" preference, and it hides the loader whether the
 * reply succeeds, fails to parse, reports failure or never arrives. The bottom button only shows a
 * prompt toast, and getters expose that button and its text view to other code.
 */
package com.app.EdugorillaTest1.Views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.L1Adapter;
import com.app.EdugorillaTest1.Helpers.Progress_Bar_Helper;
import com.app.EdugorillaTest1.Modals.L1;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.paytm.pgsdk.easypay.manager.PaytmAssist;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamListForNewDesign extends AppCompatActivity {

    @BindView(R.id.rv_exams1)
    RecyclerView rv_exams1;

    @BindView(R.id.loader)
    MKLoader loader;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public ProgressDialog progressDialog;
    @BindView(R.id.title_page)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.add_sub_exams)
    TextView textView;
    /**
     * The id comes from the launching intent, which is 0 if the "id" extra is missing. It selects
     * which L1 list is fetched.
     */
    private int id;
    private L1Adapter l1Adapter;
    @BindView(R.id.add_sub_exam_btn)
    RelativeLayout button_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list_test);

        // Must run after setContentView, so that the bound fields exist before the toolbar and
        // title are set.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        progressDialog = new ProgressDialog(ExamListForNewDesign.this);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        // The launching intent must carry extras, since getExtras() is dereferenced here directly.
        String title = getIntent().getExtras().getString("title");
        id = getIntent().getExtras().getInt("id");

        tv_title.setText(title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ExamListForNewDesign.this);
        rv_exams1.setLayoutManager(linearLayoutManager);
        rv_exams1.setHasFixedSize(true);


        // The list starts empty and the loader stays visible until the request completes.
        setUpList1(id);
        button_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only prompts with the exam-select message.
                Toast.makeText(ExamListForNewDesign.this, getResources().getString(R.string.exam_select), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void setUpList1(int id) {
        Call<String> call = ApiClient.getInstance().getClient(false).create(ApiInterface.class).getL1(id);

        // "pos" is written before the request is sent, so it reads "l1" whether or not the fetch
        // succeeds.
        SharedPreferences sharedPreferences = getSharedPreferences("pos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pos", "l1");
        editor.apply();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The raw body is wrapped into the app's Response model, and its status decides
                // between filling the list and showing "No Items Found!".
                com.app.EdugorillaTest1.Modals.Response responseObject = ApiClient.getResponseModal(response.body());
                if (responseObject.getStatus()) {
                    Gson gson = new Gson();
                    ArrayList<L1> l1DataModel = new ArrayList<>();
                    try {
                        // The data field holds a JSON array string. Each element is read back as
                        // text and mapped to L1 by Gson, one item at a time.
                        JSONArray jsonArray = new JSONArray(responseObject.getResult().getData());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            L1 l1 = gson.fromJson(jsonArray.getString(i), L1.class);
                            l1DataModel.add(l1);
                        }
                        // A new adapter replaces any earlier one on each successful reply.
                        l1Adapter = new L1Adapter(ExamListForNewDesign.this, l1DataModel);
                        rv_exams1.setAdapter(l1Adapter);
                        loader.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a malformed array, the list stays empty and only the loader is
                        // hidden.
                        loader.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(PaytmAssist.getContext(), "No Items Found!", Toast.LENGTH_SHORT).show();
                    loader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On network failure, the loader is hidden and a long toast reports it.
                loader.setVisibility(View.GONE);
                Toast.makeText(ExamListForNewDesign.this, getResources().getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A Progress_Bar_Helper is built on every resume with a no-op click callback.
        new Progress_Bar_Helper(this, null, new Progress_Bar_Helper.OnProgressClick() {
            @Override
            public void onClick(Object item) {
            }
        });

        // The close icon acts as back. It is set here, so it is set again on each resume.
        iv_close.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Exposes the bottom button container so other code can change it or its listener.
     */
    public RelativeLayout getSelectExamRelativeLayoutButton() {
        return button_rl;
    }

    public TextView getSelectExamTextViewButton() {
        return textView;
    }

}
