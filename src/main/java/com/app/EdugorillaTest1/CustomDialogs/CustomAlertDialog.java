/*
 * Wraps a Dialog that shows a title, a body and up to two buttons. Callers set text, listeners,
 * gravity and cancel behaviour first, then call show, which inflates custom_alert_dialog and
 * applies them. Any text left empty hides its view. The Dialog and its buttons are created inside
 * show, so getDialog, getButton1 and getButton3 return null until show has run. Each later show
 * replaces them with fresh ones.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.R;

public class CustomAlertDialog {

	private Context context;

	private int type;
	private static int TYPE1 = 1;

	/**
	 * An empty string means hide: show compares each of these with "" to decide whether its view
	 * stays visible.
	 */
	private String Stitle = "";
	private String Sbody = "";
	private String Sbutton1 = "";
	private String Sbutton2 = "";
	private String Sbutton3 = "";
	private View.OnClickListener button1_click;
	private View.OnClickListener button2_click;
	private View.OnClickListener button3_click;

	private Button button1;
	private Button button2;
	private Button button3;
	private Dialog CustomDialog;

	/**
	 * Applied only to the body text.
	 */
	private int gravity = Gravity.CENTER;
	private boolean animation = true;
	private boolean cancelable = true;
	private boolean cancelableTouchOutside = true;

	private View view_title;
	private View view_one;
	public CustomAlertDialog(Context context){
		LocaleHelper.onAttach(context);

		this.context = context;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setAnimate(boolean animation) {
		this.animation = animation;
	}

	public Dialog getDialog(){
		return CustomDialog;
	}

	public Button getButton2() {
		return button2;
	}

	public Button getButton3() {
		return button3;
	}

	public Button getButton1() {
		return button1;
	}

	public void setCancelableTouchOutside(boolean cancelableTouchOutside) {
		this.cancelableTouchOutside = cancelableTouchOutside;
	}

	public Dialog getCustomDialog(){
		return CustomDialog;
	}

	public void create(){
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String Stitle) {
		this.Stitle = Stitle;
	}

	public void setBody(String Sbody) {
		this.Sbody = Sbody;
	}

	/**
	 * Stores the text and listener for the left button; they take effect at the next show.
	 */
	public void setButton1(String Sbutton1, View.OnClickListener click_listener) {
		this.Sbutton1 = Sbutton1;
		button1_click = click_listener;
	}

	public void setButton3(String Sbutton3, View.OnClickListener click_listener) {
		this.Sbutton3 = Sbutton3;
		button3_click = click_listener;
	}

	public void hide() {
		Dialogs.dismissDialog(CustomDialog);
	}

	public void dismiss() {
		Dialogs.dismissDialog(CustomDialog);
	}

	public void show() {
		// If the theme lookup throws, show returns here and nothing is displayed.
		try {
			if (context.getTheme() != null)
				CustomDialog = new Dialog(context);
		} catch (Exception e) {
			return;
		}

		CustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		CustomDialog.setContentView(R.layout.custom_alert_dialog);
		CustomDialog.setCancelable(cancelable);
		CustomDialog.setCanceledOnTouchOutside(cancelableTouchOutside);

		TextView tv_title = CustomDialog.findViewById(R.id.tv_title);
		TextView tv_body = CustomDialog.findViewById(R.id.tv_body);

		button1 = CustomDialog.findViewById(R.id.btn_left);
		view_title = CustomDialog.findViewById(R.id.view_title);
		button3 = CustomDialog.findViewById(R.id.btn_right);

		Window window = CustomDialog.getWindow();
		// Full width plus a transparent window background let the layout's own shape be drawn
		// without the default dialog frame.
		if (window != null) {
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setAttributes(layoutParams);
		}

		CustomDialog.setCancelable(cancelable);
		CustomDialog.setCanceledOnTouchOutside(cancelableTouchOutside);

		tv_title.setText(Stitle);
		// The divider view_title is hidden when either the title or the body is empty.
		if(Stitle.equals("")) {
			tv_title.setVisibility(View.GONE);
			view_title.setVisibility(View.GONE);
		}

		tv_body.setText(Sbody);
		tv_body.setGravity(gravity);
		if(Sbody.equals("")) {
			tv_body.setVisibility(View.GONE);
			view_title.setVisibility(View.GONE);
		}

		// Each button is made visible first and hidden again only when its text is empty.
		button1.setText(Sbutton1);
		button1.setOnClickListener(button1_click);
		button1.setVisibility(View.VISIBLE);

		button3.setText(Sbutton3);
		button3.setOnClickListener(button3_click);
		button3.setVisibility(View.VISIBLE);

		if(Sbutton1.equals("")) {
			button1.setVisibility(View.GONE);
		}
		if(Sbutton3.equals("")) {
			button3.setVisibility(View.GONE);
		}

		Dialogs.showDialogWithExceptionHandling(CustomDialog);
	}
}
