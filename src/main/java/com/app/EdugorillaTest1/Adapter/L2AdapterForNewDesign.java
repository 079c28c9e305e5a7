/*
 * Renders exam rows with an image and a name, and lets the user hold at most one selection, kept
 * in selectedItemIndex and copied into each item's selected flag at bind time. The activity's
 * select button counts the flagged items. With exactly one selected, getCoi fetches the user's
 * current exam list, appends the chosen id and passes the merged list to updateCoi. When updateCoi
 * succeeds it finishes the activity, and may open the dashboard. resetSelectButton undoes the
 * progress and disabled-button state on the failure paths that call it.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.L2ForNewDesign;
import com.app.EdugorillaTest1.Modals.PostAnswer.UpdateCoi;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.ExamListForNewDesign;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.bumptech.glide.Glide;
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

public class L2AdapterForNewDesign extends RecyclerView.Adapter<L2AdapterForNewDesign.ViewHolder> {

    
    private ArrayList<L2ForNewDesign> l2List;
    private OnL2ItemClicked1 l2ItemClicked1;
    final ExamListForNewDesign activity;

    /**
     * Chooses what happens after a successful update. With 1, the activity only finishes and
     * stores "CoiNotOpen". Any other value stores "CoiOpen", saves the new exam and opens
     * MainDashboard.
     */
    public int flagForMainAppClientApp = 0;

    private TextView btn_text;

    /**
     * Index of the single selected row, or -1 when nothing is selected.
     */
    private int selectedItemIndex = -1;

    public interface OnL2ItemClicked {
        void onItemClicked(String name, int id);
    }

    public interface OnL2ItemClicked1 {
        /**
         * The int argument is -1 when the tap cleared a selected row and 1 otherwise. The third
         * argument lets the receiver mark a row of this list as selected.
         */
        void onItemClicked(int position, View view, L1Adapter.OnL1ItemClicked1 onL1ItemClicked1);
    }

    public L2AdapterForNewDesign(ExamListForNewDesign activity, ArrayList<L2ForNewDesign> L2List, OnL2ItemClicked1 onL2ItemClicked1) {
        this.activity = activity;
        l2List = L2List;
        l2ItemClicked1 = onL2ItemClicked1;

    }

    @Override
    public L2AdapterForNewDesign.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l2_dialog_list_item_test, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // This is reassigned on every bind, so the latest bind's listener is the one in effect. It
        // reads l2List only when clicked, so each version behaves the same.
        activity.getSelectExamRelativeLayoutButton().setOnClickListener(view -> {
            String user_selected_exam_name = "";
            Integer count = 0, user_selected_exam_id = 0;
            // Flags follow selectedItemIndex, so the count is normally 0 or 1. It can be higher if
            // the L1 callback has set extra flags with setSelected(true).
            for (int j = 0; j < l2List.size(); j++) {
                if (l2List.get(j).isSelected()) {
                    user_selected_exam_id = l2List.get(j).getId();
                    user_selected_exam_name = l2List.get(j).getName();
                    count++;
                }
            }


            // Exactly one selection: the button is dimmed and made unclickable so it cannot be
            // resubmitted while the request runs. resetSelectButton reverses this.
            if (count == 1) {
                activity.progressDialog.show();
                activity.getSelectExamRelativeLayoutButton().setClickable(false);
                activity.getSelectExamRelativeLayoutButton().setAlpha((float) 0.5);

                getCoi(user_selected_exam_id,user_selected_exam_name);

            } else if (count > 1) {
                Toast.makeText(activity, "More than 1 exam selection is not allowed", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(activity,activity.getResources().getString(R.string.exam_select),Toast.LENGTH_SHORT).show();
        });

        // The last row, or the only row, hides its divider line.
        if (l2List.size() == 1 || position == l2List.size() - 1)
            holder.divider_item.setVisibility(View.GONE);

        holder.li_title.setText(l2List.get(position).getName());

        // Image paths containing "static" are treated as relative to the BASE_URL string resource,
        // so "/static/a.png" loads BASE_URL + "/static/a.png". Any other path falls back to the
        // bundled default image.
        if (l2List.get(position).getImg().contains("static")) {
            Glide.with(activity).load(activity.getResources().getString(R.string.BASE_URL) + l2List.get(position).getImg()).into(holder.img);
        } else {
            holder.img.setImageResource(R.drawable.default_exam);
        }
        // Keeps the model flag in step with selectedItemIndex. A flag changes only when its row is
        // bound again.
        l2List.get(position).setSelected((selectedItemIndex == position ? true : false));


        // The selected row gets the bold font file plus a bold style, and a thick red image
        // border. Other rows get the regular font and the plain background.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), ((selectedItemIndex == position) ? "fonts/poppins_bold.ttf" : "fonts/poppins_regular.ttf"));
        holder.li_title.setTypeface(tf, (selectedItemIndex == position ? Typeface.BOLD : Typeface.NORMAL));


        holder.img.setBackgroundResource((selectedItemIndex == position) ? R.drawable.thick_red_border : R.drawable.img_bg1);
        holder.itemView.setOnClickListener(v -> {
            updateCurrentSelectedItem(position);
            // isSelected still holds the value from the last bind, because notifyDataSetChanged
            // only schedules a rebind. So a tap on the already selected row passes -1. The lambda
            // lets the other list set an item here as selected and refresh every row.
            l2ItemClicked1.onItemClicked((l2List.get(position).isSelected() ? -1 : 1), holder.itemView, positionToUncheckInL1 -> {

                l2List.get(positionToUncheckInL1).setSelected(true);
                notifyDataSetChanged();
            });

            // After the toggle, the button text reads add_more_exam when nothing is selected.
            // Otherwise it reads "Start preparing <name>" in bold white on the btn_bg background.
            if (selectedItemIndex == -1) {
                activity.getSelectExamTextViewButton().setText(activity.getResources().getString(R.string.add_more_exam));
            } else {
                activity.getSelectExamTextViewButton().setText("Start preparing " + l2List.get(selectedItemIndex).getName());
                activity.getSelectExamTextViewButton().setTextColor(Color.parseColor("#ffffff"));
                activity.getSelectExamTextViewButton().setTypeface(activity.getSelectExamTextViewButton().getTypeface(), Typeface.BOLD);
                activity.getSelectExamRelativeLayoutButton().setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bg));
            }

        });
    }

    /**
     * Toggles the selection: a tap on the selected row or a negative position clears it, and any
     * other position becomes the selection. Example: with 2 selected, tapping 2 gives -1 and
     * tapping 4 gives 4. A full refresh then rebinds every row, so the previous row loses its bold
     * text and border.
     */
    private void updateCurrentSelectedItem(int position) {

        // Tapping the already selected exam again clears the selection.

        if (position <= -1 || selectedItemIndex == position) {
            selectedItemIndex = -1;
        } else {
            selectedItemIndex = position;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return l2List.size();
    }

    /**
     * Reverses the dialog, clickability and alpha changes made when a submission starts.
     */
    private void resetSelectButton() {
        activity.progressDialog.dismiss();
        activity.getSelectExamRelativeLayoutButton().setClickable(true);
        activity.getSelectExamRelativeLayoutButton().setAlpha((float) 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView li_title;
        private TextView divider_item;
        public ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title is looked up under the l1_title id used by this layout.
            li_title = (TextView) itemView.findViewById(R.id.l1_title);
            img = (ImageView) itemView.findViewById(R.id.imageView7);
            divider_item = (TextView) itemView.findViewById(R.id.divider_item);

        }
    }

    /**
     * Expects the body as result.data.coi, an array of arrays whose first element is an exam id.
     * For example, coi [[12,"A"],[30,"B"]] with selection 45 produces [12,30,45]. No duplicate
     * check is made, so an id already present is appended again.
     */
    public void getCoi(Integer user_selected_exam_id, String user_selected_exam_name) {

        ApiInterface apiService =
                ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiService.getCoi();

        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String jsonString = response.body();
                // A non-2xx status or an empty body re-enables the button and stops here.
                if (!response.isSuccessful() || jsonString == null) {
                    resetSelectButton();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    JSONArray userArray = obj.getJSONObject("result").getJSONObject("data").getJSONArray("coi");
                    ArrayList<Integer> str_arr = new ArrayList<Integer>();
                    for (int i = 0; i < userArray.length(); i++) {
                        // String.valueOf before parseInt accepts the id whether the JSON holds it
                        // as a number or as a numeric string.
                        str_arr.add(Integer.parseInt(String.valueOf(userArray.getJSONArray(i).get(0))));
                    }
                    str_arr.add(user_selected_exam_id);

                    UpdateCoi update = new UpdateCoi();
                    update.setCoi(str_arr);
                    updateCoi(update,user_selected_exam_id,user_selected_exam_name);


                } catch (JSONException e) {
                    // A body that does not match the expected JSON shape restores the button.
                    e.printStackTrace();
                    resetSelectButton();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                activity.progressDialog.dismiss();
            }
        });
    }


    /**
     * Gson serializes the UpdateCoi object into the JSON request body. A non-2xx reply restores
     * the button. A successful reply writes a marker to the "activity_killing" preferences and
     * finishes the activity, with flagForMainAppClientApp choosing between the two outcomes.
     */
    public void updateCoi(UpdateCoi update, Integer user_selected_exam_id, String user_selected_exam_name) {


        ApiInterface apiService =
                ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Gson gson = new Gson();
        String json = gson.toJson(update);

        Call<String> call = apiService.updateCoi(RequestBody.create(
                MediaType.parse("application/json"), json));

        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    resetSelectButton();
                    return;
                }
                ApiClient.getResponseModal(response.body());
                // The raw body is logged at error level through Timber.
                Timber.e(String.valueOf(response.body()));


                if (flagForMainAppClientApp == 1) {
                    SharedPreferences sp = activity.getSharedPreferences("activity_killing", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("activity_killing", "CoiNotOpen");
                    editor.apply();

                    activity.finish();

                } else {
                    SharedPreferences sp = activity.getSharedPreferences("activity_killing", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("activity_killing", "CoiOpen");
                    editor.apply();
                    // finish only schedules the activity to close, so the exam can still be saved
                    // and MainDashboard started from it afterward.
                    activity.finish();
                    CommonMethods.setNewExam(activity, user_selected_exam_id, user_selected_exam_name);
                    activity.startActivity(new Intent(activity, MainDashboard.class));
                }
                activity.progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                activity.progressDialog.dismiss();

            }
        });

    }

}
