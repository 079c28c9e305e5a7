/*
 * Shows trending exams in a three-column grid and lets the user add exactly one selected test exam
 * to their courses of interest. loadPopularExams builds the grid from JSON held by
 * AllExamsPopularExamsForNewDesign, and the add button reads the isSelected flags on the same list
 * that was given to the adapter. A valid choice starts two chained calls: getCoi reads the current
 * interest ids and appends the new one, then updateCoi posts the whole list. On success the user
 * goes to CoiView, or the host activity is finished and MainDashboard opens with the new exam set.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.PopularAdaterForNewDesign;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.PopularExamModelForNewDesign;
import com.app.EdugorillaTest1.Modals.PostAnswer.UpdateCoi;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.AllExamsPopularExamsForNewDesign;
import com.app.EdugorillaTest1.Views.CoiView;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PopularExamForNewDesign extends Fragment {

    @BindView(R.id.ll_progress_layout)
    LinearLayout progress_layout;

    @BindView(R.id.rv_view)
    RecyclerView rv_view;

    @BindView(R.id.add_exams)
    TextView tv_add_more_exam;

    @BindView(R.id.add_more_exam_btn)
    LinearLayout ll_add_more_exam_btn;

    /**
     * Starts at 0, which sends a successful update down the dashboard branch. A value of 1 opens
     * CoiView instead.
     */
    private int flagForMainAppClientApp = 0;

    /**
     * Shared with the adapter. loadPopularExams fills it and the add button scans it.
     */
    ArrayList<PopularExamModelForNewDesign> list = new ArrayList<>();

    ProgressDialog progressDialog;

    public PopularExamForNewDesign() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular_exam_test, container, false);

        ButterKnife.bind(this, view);
        // The dialog cannot be cancelled. It is shown before getCoi and is dismissed when the
        // request chain finishes or fails.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);

        // This is visible only briefly, because loadPopularExams reads its data synchronously and
        // hides it again at once.
        progress_layout.setVisibility(View.VISIBLE);
        loadPopularExams();

        ll_add_more_exam_btn.setOnClickListener(v -> {
            Integer count = 0;
            String name = "";
            Integer id = 0;

            // exactly one selected test exam may be added
            for (int i = 0; i < list.size(); i++) {
                // Only selected entries whose url contains tests count; other selected entries are
                // ignored.
                if (list.get(i).getIsSelected() && list.get(i).getUrl().contains("tests")) {
                    // The id is the third slash-separated segment. A url such as /tests/45 splits
                    // into "", tests and 45, giving 45.
                    id = Integer.parseInt(list.get(i).getUrl().split("/")[2]);
                    name = list.get(i).getName();
                    count = count + 1;
                }
            }

            // With exactly one match, the button is greyed and made unclickable so a second tap
            // cannot start another request chain. Two or more matches, or none, only show a toast.
            if (count == 1) {
                progressDialog.show();
                ll_add_more_exam_btn.setClickable(false);
                ll_add_more_exam_btn.setAlpha(0.5f);
                getCoi(id, name);
            } else if (count > 1) {
                Toast.makeText(getContext(), "More than 1 exam selection is not allowed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.exam_select), Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    /**
     * Reads the user's current interest list, appends the chosen exam id and passes the result to
     * updateCoi. A JSON error or an unsuccessful response dismisses the dialog and restores the
     * button.
     */
    public void getCoi(final Integer user_selected_exam_id, final String user_selected_exam_name) {

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> coiCall = apiInterface.getCoi();
        coiCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful() && response.body() != null) {
                    String json = response.body();
                    ArrayList<Integer> idList = new ArrayList<>();

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Expects result.data.coi to be an array of arrays whose first element is
                        // an exam id, given as a number or a string. String.valueOf followed by
                        // parseInt accepts both, so [[12, ...], ["7", ...]] gives 12 and 7.
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONObject("data").getJSONArray("coi");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                            idList.add(Integer.parseInt((String.valueOf(jsonArray1.get(0)))));
                        }

                        UpdateCoi updateCoi = new UpdateCoi();

                        // The chosen id is appended last with no check for whether it is already
                        // present. For example, 12 and 7 become 12, 7, 45.
                        idList.add(user_selected_exam_id);
                        updateCoi.setCoi(idList);
                        updateCoi(updateCoi, user_selected_exam_id, user_selected_exam_name);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        ll_add_more_exam_btn.setClickable(true);
                        ll_add_more_exam_btn.setAlpha(1f);
                    }
                } else {
                    progressDialog.dismiss();
                    ll_add_more_exam_btn.setClickable(true);
                    ll_add_more_exam_btn.setAlpha(1f);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Posts the full interest list as JSON and, on success, routes the user according to
     * flagForMainAppClientApp.
     */
    public void updateCoi(UpdateCoi updateCoi, final Integer user_selected_exam_id, final String user_selected_exam_name) {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Gson gson = new Gson();
        // Gson serialises UpdateCoi into the request body, which is sent as application/json.
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), gson.toJson(updateCoi));
        Call<String> coiCall = apiInterface.updateCoi(params);
        coiCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                ApiClient.getResponseModal(response.body());
                Timber.e(String.valueOf(response.body()));
                // An unsuccessful status restores the button and returns, so the user stays on
                // this screen and can try again.
                if (!response.isSuccessful()) {
                    progressDialog.dismiss();
                    ll_add_more_exam_btn.setClickable(true);
                    ll_add_more_exam_btn.setAlpha(1f);
                    return;
                }

                if (flagForMainAppClientApp == 1) {
                    Intent intent = new Intent(getContext(), CoiView.class);
                    intent.putExtra("flagForMainAppClientApp",flagForMainAppClientApp);
                    getContext().startActivity(intent);
                } else {
                    // Before the host activity is finished, CoiOpen is stored under the
                    // activity_killing key. The new exam is then saved and MainDashboard is
                    // opened.
                    SharedPreferences clientappopening = getActivity().getSharedPreferences("activity_killing", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = clientappopening.edit();
                    editor.putString("activity_killing", "CoiOpen");
                    editor.apply();
                    getActivity().finish();
                    CommonMethods.setNewExam(getContext(), user_selected_exam_id, user_selected_exam_name);
                    getContext().startActivity(new Intent(getContext(), MainDashboard.class));
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Builds the grid from the trending_l2s string in the shared popular-exams JSON. Nothing is
     * shown when that JSON is null or the array is empty.
     */
    public void loadPopularExams() {
        progress_layout.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = AllExamsPopularExamsForNewDesign.getJsonPopularExams();
            if (jsonObject != null) {
                JSONArray jsonArray = new JSONArray(jsonObject.getString("trending_l2s"));
                if (jsonArray.length() >0) {
                    JSONArray json_array = new JSONArray(jsonArray.toString());
                    for (int i = 0; i < json_array.length(); i++) {
                        JSONObject json_data = json_array.getJSONObject(i);
                        // Each entry needs name, url, attempted and image keys; a missing key
                        // throws JSONException.
                        PopularExamModelForNewDesign discover_exm = new PopularExamModelForNewDesign(json_data.getString("name"), json_data.getString("url"), json_data.getString("attempted"), json_data.getString("image"), getActivity());
                        list.add(discover_exm);
                    }

                    PopularAdaterForNewDesign adapter = new PopularAdaterForNewDesign(list, rv_view, ll_add_more_exam_btn, tv_add_more_exam,getContext());
                    rv_view.setHasFixedSize(true);
                    rv_view.setLayoutManager(new GridLayoutManager(getContext(),3));
                    rv_view.setAdapter(adapter);

                }
            }
        } catch (JSONException e) {
            // If parsing stops partway, the entries added so far stay in the list but no adapter
            // is attached.
            e.printStackTrace();
            progress_layout.setVisibility(View.GONE);
        }
    }

}
