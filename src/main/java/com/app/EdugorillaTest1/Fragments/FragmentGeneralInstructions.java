/*
 * Shows the general instructions page before a test starts. The test duration in minutes, and a
 * red sectional timing notice, come from the AllTestData stored under "all_data" in the arguments.
 * The close icon asks for confirmation before finishing the host activity. Next swaps in
 * FragmentOtherIinstruction with the same bundle. Each view creation also fetches the profile card
 * and stores it on InstructionActivity, which the code casts the host to.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.InstructionActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FragmentGeneralInstructions extends Fragment {

    /**
     * The arguments, passed on unchanged to the next instructions fragment.
     */
    private Bundle bundle;
    private Context context;
    /**
     * Test time in whole minutes, as text.
     */
    private String min;
    private boolean isSecTiming;
    private ImageView close;
    private TextView title_page;

    /**
     * Putting the bundle in the arguments keeps it across fragment recreation, where a constructor
     * field would be lost.
     */
    public static FragmentGeneralInstructions getInstance(Bundle bundle) {
        FragmentGeneralInstructions fragobj = new FragmentGeneralInstructions();
        fragobj.setArguments(bundle);
        return fragobj;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_instruction, container, false);
        context = getContext();
        close = (ImageView) view.findViewById(R.id.iv_close);
        title_page = (TextView) view.findViewById(R.id.title_page);
        title_page.setText(context.getString(R.string.text_instruction));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes finishes the host activity and No only dismisses the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle(getString(R.string.text_confirm));
                alertDialog.setMessage(getString(R.string.do_you_really_want_to_exit));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.text_yes),
                        (dialog, which) -> {
                            dialog.dismiss();
                            ((Activity) context).finish();
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.text_no),
                        (dialog, which) -> dialog.dismiss());
                alertDialog.show();
            }
        });
        context = getContext();
        bundle = getArguments();
        // Started whatever the bundle holds; the result arrives later in the callback.
        getProfileCard();
        if (bundle != null) {
            AllTestData allTestData = (AllTestData) bundle.getSerializable("all_data");
            isSecTiming = allTestData.getArrayItemOne().isSec_timing();
            // The test time string is treated as seconds and integer division truncates, so "1830"
            // becomes "30".
            min = String.valueOf(Integer.parseInt(allTestData.getArrayItemOne().getTest_time()) / 60);
            ButterKnife.bind(this, view);
            setTextInViews(view);
        }
        // The next fragment gets the same bundle, so it sees the same test data.
        view.findViewById(R.id.button_next).setOnClickListener(v -> {
            FragmentOtherIinstruction fragmentOtherInstruction = FragmentOtherIinstruction.getInstance(bundle);
            ((InstructionActivity) getActivity()).replaceFragment(fragmentOtherInstruction);
        });
        return view;
    }

    private void setTextInViews(View view) {
        // Built as the duration label, a space, the minutes and the minute suffix, with no space
        // before the suffix.
        String int_time = getString(R.string.text_total_duration) + " " + min + getString(R.string.text_minute);
        ((TextView) view.findViewById(R.id.tv_inst1)).setText(int_time);
        ((TextView) view.findViewById(R.id.tv_inst2)).setText(getString(R.string.instruction_2));
        ((TextView) view.findViewById(R.id.tv_inst3)).setText(getString(R.string.instruction_3));
        ((TextView) view.findViewById(R.id.tv_leg_1)).setText(getString(R.string.ans_status_1));
        ((TextView) view.findViewById(R.id.tv_leg_2)).setText(getString(R.string.ans_status_2));
        ((TextView) view.findViewById(R.id.tv_leg_3)).setText(getString(R.string.ans_status_3));
        ((TextView) view.findViewById(R.id.tv_leg_4)).setText(getString(R.string.ans_status_4));
        ((Button) view.findViewById(R.id.button_next)).setText(getString(R.string.text_next));
        // The sectional timing line appears only for tests that have it, in red; otherwise it is
        // removed from the layout.
        if (isSecTiming) {
            ((TextView) view.findViewById(R.id.tv_inst4)).setText(getString(R.string.inst4));
            ((TextView) view.findViewById(R.id.tv_inst4)).setTextColor(context.getResources().getColor(R.color.html_red));
            ((TextView) view.findViewById(R.id.tv_inst4)).setVisibility(View.VISIBLE);
        } else ((TextView) view.findViewById(R.id.tv_inst4)).setVisibility(View.GONE);
    }
    private void getProfileCard() {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.getProfileCard();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                ProfileCardModal profileCardModal = new Gson().fromJson(response1.getResult().getData(), ProfileCardModal.class);
                // The profile is stored on the activity only while the fragment is still attached,
                // because the response may arrive after it has left.
                if (isAdded()) {
                    ((InstructionActivity) context).profileCardModal = profileCardModal;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the activity's profileCardModal is left unchanged.
                Timber.e("Error profilecard: %s", t.getLocalizedMessage());
            }
        });
    }
}
