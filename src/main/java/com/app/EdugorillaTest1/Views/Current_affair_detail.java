/*
 * Shows one current-affairs item in full. onCreate reads the item id and title from the launching
 * intent and shows the title, and getData fetches that item by id from the currentAffairs API. The
 * response's content array is turned into HTML, one bullet list per entry, and loaded into the
 * WebView. A progress dialog is shown before the request and dismissed on every outcome: success,
 * parse error or network failure. A parsed response and a network failure both report analytics
 * with the id and the intent title. The close icon goes back through onBackPressed.
 */
package com.app.EdugorillaTest1.Views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class Current_affair_detail extends AppCompatActivity {
    TextView text_titile;
    ImageView iv_close;
    WebView current_affair_full_news;
    /**
     * Collects the HTML built from the response. getData appends to it and never resets it, so
     * each call adds to whatever earlier calls built.
     */
    String current_afffair_body = "";
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affair_detail);
        current_affair_full_news = findViewById(R.id.current_affair_full_news);
        iv_close = findViewById(R.id.iv_close);
        text_titile = findViewById(R.id.title_page);
        progressDialog = new ProgressDialog(this);

        // Falls back to id 1 when the intent carries no "id" extra.
        final int id = getIntent().getIntExtra("id", 1);

        getData(id);
        text_titile.setText(getIntent().getStringExtra("title"));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void getData(final int id) {

        progressDialog.setMessage("Loading...");
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getInstance().getClient(true).create(ApiInterface.class);
        String url = "/api/v1/currentAffairs?action=get_single_current_affair_by_id&id=" + id;
        // Raw map filled by whichever callback runs for this call. Only one of onResponse and
        // onFailure runs per call, so the entries are written once.
        final HashMap ce_attributes = new HashMap();
        Call<String> call = apiInterface.makeGetRequest(url);

        call.enqueue(new Callback<String>() {



            @Override

            public void onResponse(Call<String> call, Response<String> response) {
                // If responseModal or its result is null, the next line throws a
                // NullPointerException, and the outer catch handles it by closing the dialog.
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());

                try {
                    JSONObject jsonObject = new JSONObject(responseModal.getResult().getData());
                    try {
                        // content is read with getString and then reparsed, so it may arrive as a
                        // JSON array or as a string holding one. A missing key or non-array text
                        // throws JSONException and lands in the inner catch.
                        JSONArray data = new JSONArray(jsonObject.getString("content"));
                        Bundle params = new Bundle();
                        params.putInt("id", id);
                        // The event title comes from the response, while the attributes below use
                        // the title from the intent.
                        params.putString("title", jsonObject.getString("title"));
                        AppController.logFacebookEvent(params, "view_current_affairs");

                        ce_attributes.put("current_affairs_id", id);
                        ce_attributes.put("current_affairs_title", getIntent().getStringExtra("title"));
                        TriggerCustomEvents.updateRefA2(getApplicationContext(), null, ce_attributes);
                        TriggerCustomEvents.triggerMoengageEvent(getApplicationContext(), "read_current_affairs", ce_attributes);



                        for (int i = 0; i < data.length(); i++) {
                            // Each entry becomes its own one-item list, with a style that pulls
                            // the bullet 20px left. For example, two entries give two <ul><li>
                            // blocks, in order.
                            current_afffair_body += "<style>ul{margin-left:-20px;}</style><ul><li>" + data.getString(i) + "</li></ul>       ";
                        }
                        current_affair_full_news.setWebChromeClient(new WebChromeClient());
                        current_affair_full_news.getSettings().setAllowFileAccess(true);
                        current_affair_full_news.getSettings().setAllowFileAccessFromFileURLs(true);
                        // With a null base URL, relative links resolve against about:blank; the
                        // HTML is passed as UTF-8 text.
                        current_affair_full_news.loadDataWithBaseURL(null, current_afffair_body, "text/html", "utf-8", null);
                        progressDialog.dismiss();
                    } catch (JSONException je) {
                        je.printStackTrace();
                        progressDialog.dismiss();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only request or network failures arrive here. The error message is passed to
                // updateRefA2, where onResponse passes null.
                Timber.e("Error Attempted: %s", t.getLocalizedMessage());
                progressDialog.dismiss();

                ce_attributes.put("current_affairs_id", id);
                ce_attributes.put("current_affairs_title", getIntent().getStringExtra("title"));
                TriggerCustomEvents.updateRefA2(getApplicationContext(), t.getLocalizedMessage(), ce_attributes);
                TriggerCustomEvents.triggerMoengageEvent(getApplicationContext(), "read_current_affairs", ce_attributes);
            }

        });

    }


}
