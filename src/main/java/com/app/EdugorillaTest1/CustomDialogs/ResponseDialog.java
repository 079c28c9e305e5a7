/*
 * Shows a modal result message with a Lottie animation, and sends the user back to the main
 * dashboard when the message is closed. The constructor stores the text and the animation name;
 * ResDialog builds the dialog and binds both. It wires the OK button and the close icon to the
 * same action: dismiss, then start MainDashboard in a fresh task.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainDashboard;

public class ResponseDialog {
    private String content;
    /**
     * Name handed to LottieAnimationView.setAnimation(String), which loads the animation from the
     * app's assets.
     */
    private String animationView;
    private Context context;

    public ResponseDialog(Context context, String content, String animationView) {
        LocaleHelper.onAttach(context);
        this.context = context;
        this.content = content;
        this.animationView = animationView;
    }

    public void ResDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.response_dialog);

        ImageView cancel = dialog.findViewById(R.id.cancel);
        TextView resText = dialog.findViewById(R.id.view);
        LottieAnimationView anView = dialog.findViewById(R.id.lottie);
        Button btn_action = dialog.findViewById(R.id.btn_action);

        // Forces the button visible and labels it OK, whatever the layout declares for it.
        btn_action.setVisibility(View.VISIBLE);
        btn_action.setText(context.getResources().getString(R.string.text_ok));
        btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // NEW_TASK with CLEAR_TASK removes every activity in the existing task, so the
                // dashboard becomes the only screen and Back cannot return to the screen that
                // showed this dialog.
                context.startActivity(new Intent(context, MainDashboard.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));


            }
        });

        resText.setText(content);
        anView.setAnimation(animationView);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon repeats the OK action, so both ways out land on a fresh
                // dashboard.
                dialog.dismiss();
                context.startActivity(new Intent(context, MainDashboard.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

            }
        });


        dialog.show();
    }

}
