/*
 * Builds two rating dialogs on one shared Dialog instance. The first is an app-rating prompt that
 * routes high ratings to the store listing and lower ones to the feedback dialog. The second is an
 * exam-rating form that posts a star rating, a difficulty choice and a comment for one report. The
 * app prompt records the user's choice in shared preferences, including a reminder delay when the
 * user picks later. The exam form keeps the chosen difficulty in a field that its click handlers
 * set and its send button reads, and it shows a loader in place of the button while the request
 * runs.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.pixplicity.easyprefs.library.Prefs;
import com.tuyenmonkey.mkloader.MKLoader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ProgressDialog {
    /**
     * Read once at construction and used to build the store listing URL.
     */
    final String appPackageName;
    private Context context;
    /**
     * Created once in the constructor. initDialog and initExamRating each replace its content
     * view, so one instance shows one of the two layouts at a time.
     */
    private Dialog dialog;
    /**
     * Difficulty chosen in the exam form: 0 until an option is tapped, then 1, 2 or 3. It is not
     * reset between calls on the same instance.
     */
    private int reaction = 0;
    /**
     * Report id, sent as report_id with the exam rating.
     */
    private int rid = 0;

    public ProgressDialog(Context context, int rid) {
        LocaleHelper.onAttach(context);

        dialog = new Dialog(context);
        this.context = context;
        this.rid = rid;
        //getPackage name
        appPackageName = context.getPackageName();
    }

    public void initDialog() {
        dialog.setContentView(R.layout.progress_dialog);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rb_rate);
        Button now = (Button) dialog.findViewById(R.id.bt_now);
        Button later = (Button) dialog.findViewById(R.id.bt_later);
        rateMe(ratingBar);

        // The prompt is not cancelable, so Back or an outside tap cannot close it; the user must
        // press one of the two buttons, and each of them records a preference.
        dialog.setCancelable(false);
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int numStars = ratingBar.getNumStars();
                float rating = ratingBar.getRating();

                // Only ratings strictly above 4 go to the store: 5 (or 4.5 if the bar allows half
                // stars) opens the listing, while 4 or less opens the feedback dialog. Both paths
                // set RatingNow to true and clear Rating_Later.
                if (rating > 4) {

                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    dialog.dismiss();
                    Prefs.putBoolean("RatingNow", true);
                    Prefs.putBoolean("Rating_Later", false);
                } else {

                    FeedbackDialog feedbackDialog = new FeedbackDialog(context);
                    feedbackDialog.show("Feedback", true);
                    Prefs.putBoolean("RatingNow", true);
                    Prefs.putBoolean("Rating_Later", false);
                    dialog.dismiss();
                }
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currTime = 10;
                Prefs.putBoolean("Rating_Later", true);
                // Each press of later adds 10 to the stored RateTime (for example, 20 becomes 30)
                // and resets countRemind to 0.
                Prefs.putInt("RateTime", Prefs.getInt("RateTime", 0) + currTime);
                Prefs.putInt("countRemind", 0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Assumes the bar's progress drawable is a LayerDrawable with at least three layers; any other
     * drawable fails the cast or the call to getDrawable(2). The whole drawable is tinted first,
     * then layers 1 and 2 are tinted gold and layer 0 grey. In the standard rating drawable, this
     * makes filled stars gold and empty ones grey.
     */
    public void rateMe(RatingBar ratingBar) {

        Drawable drawable1 = ratingBar.getProgressDrawable();
        LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
        drawable1.setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.DST_IN);
        layerDrawable.getDrawable(2).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(1).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(0).setColorFilter(Color.parseColor("#757575"), PorterDuff.Mode.SRC_ATOP);

    }
    public void initExamRating() {
        dialog.setContentView(R.layout.exam_rating_dialog);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rb_rate);
        rateMe(ratingBar);
        final LinearLayout happy = (LinearLayout) dialog.findViewById(R.id.li_happy);
        final LinearLayout medium = (LinearLayout) dialog.findViewById(R.id.li_medium);
        final LinearLayout hard = (LinearLayout) dialog.findViewById(R.id.li_hard);
        final EditText description = (EditText) dialog.findViewById(R.id.et_description);
        final Button feedback = (Button) dialog.findViewById(R.id.send_feedback);
        final MKLoader progressBar = (MKLoader) dialog.findViewById(R.id.MKLoader);
        // The three difficulty options act as a single choice: the tapped one turns green, the
        // other two reset, and reaction records 1, 2 or 3.
        happy.setOnClickListener(view -> {
            happy.setBackgroundColor(context.getResources().getColor(R.color.light_green));
            medium.setBackgroundColor(context.getResources().getColor(R.color.book_loading_page));
            hard.setBackgroundColor(context.getResources().getColor(R.color.book_loading_page));
            reaction = 1;
        });
        medium.setOnClickListener(view -> {
            medium.setBackgroundColor(context.getResources().getColor(R.color.light_green));
            happy.setBackgroundColor(context.getResources().getColor(R.color.book_loading_page));
            hard.setBackgroundColor(context.getResources().getColor(R.color.book_loading_page));
            reaction = 2;
        });
        hard.setOnClickListener(view -> {
            hard.setBackgroundColor(context.getResources().getColor(R.color.light_green));
            happy.setBackgroundColor(context.getResources().getColor(R.color.book_loading_page));
            medium.setBackgroundColor(context.getResources().getColor(R.color.book_loading_page));
            reaction = 3;
        });

        feedback.setOnClickListener(view -> {
            String desc = description.getText().toString();
            // The rating is truncated to an int, so 0.5 becomes 0 and is rejected as no rating,
            // while 3.5 is sent as 3.
            int starReaction = (int) ratingBar.getRating();

            // The star rating is checked before difficulty, so with neither chosen only the rating
            // message shows. The comment may be empty.
            if (starReaction == 0) {
                Toast.makeText(context, context.getString(R.string.please_select_rating), Toast.LENGTH_SHORT).show();
            } else if (reaction == 0) {
                Toast.makeText(context, context.getString(R.string.please_select_difficulty_level), Toast.LENGTH_SHORT).show();
            } else {
                sendFeedback(dialog, desc, starReaction, reaction, progressBar, feedback);
            }
        });
        // Unlike the app prompt, this form can be cancelled without sending anything.
        dialog.setCancelable(true);
        dialog.show();
    }

    private void sendFeedback(final Dialog dialog, String desc, int starReaction
            , int reaction, final MKLoader progressBar, final Button feedback) {

        // Swapping the button for the loader blocks a second submit until a callback restores it.
        progressBar.setVisibility(View.VISIBLE);
        feedback.setVisibility(View.INVISIBLE);

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);


        JSONObject requestData = new JSONObject();
        try {
            requestData.put("report_id", rid);
            requestData.put("difficulty", reaction);
            requestData.put("rating", starReaction);
            requestData.put("comment",  desc);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Timber.d("DATA POST: %s",requestData.toString() );
        apiInterface.SubmitRating(RequestBody.create(MediaType.parse("application/json"), requestData.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response response_get = ApiClient.getResponseModal(response.body());
                progressBar.setVisibility(View.INVISIBLE);
                feedback.setVisibility(View.VISIBLE);

                // On a false status the dialog stays open and the server's message is shown, so
                // the form can be sent again.
                if (response_get.getStatus()) {
                    Toast.makeText(context, context.getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, response_get.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("feedback error: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
                feedback.setVisibility(View.VISIBLE);
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });
    }
}
