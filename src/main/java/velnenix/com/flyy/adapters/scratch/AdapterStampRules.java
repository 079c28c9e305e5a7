/*
 * Binds a list of stamp rules into RecyclerView rows, each showing a circular logo, HTML what-to
 * and how-to text, a daily count and an optional button. Tapping a row opens a centered dialog
 * built from that row's rule. The dialog's action area opens the rule's deeplink and then closes
 * the dialog. Building an adapter stores its context in a static OnAnyActionsClicked field, so the
 * last adapter built sets the listener that every instance shares.
 */
package velnenix.com.flyy.adapters.scratch;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import velnenix.com.flyy.R;
import velnenix.com.flyy.helpers.DebouncedOnClickListener;
import velnenix.com.flyy.helpers.FlyyUtility;
import velnenix.com.flyy.helpers.OnAnyActionsClicked;
import velnenix.com.flyy.model.scratch.StampRulesObject;

public class AdapterStampRules extends RecyclerView.Adapter<AdapterStampRules.ViewStampsRulesHolder> {
    Context context;
    private static ProgressDialog mProgressDialog;
    /**
     * Static, so it is shared by all instances and replaced each time a new adapter is built.
     */
    public static OnAnyActionsClicked onAnyActionsClicked;
    /**
     * Holds the caller's list itself, so changes the caller makes to it are read on the next bind.
     */
    ArrayList<StampRulesObject> stampRules;

    public AdapterStampRules(Context context, ArrayList<StampRulesObject> globalStamps) {
        this.context = context;
        this.stampRules = globalStamps;
        // The context must implement OnAnyActionsClicked; otherwise this cast throws
        // ClassCastException and no adapter is created.
        onAnyActionsClicked = (OnAnyActionsClicked) context;

    }

    @NonNull
    @Override
    public ViewStampsRulesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stamp_rules, parent, false);
        return new ViewStampsRulesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewStampsRulesHolder holder, final int position) {
        StampRulesObject stampRuleObject = stampRules.get(position);

        FlyyUtility.setGlideCircleWithLoader(holder.ivLogo.getContext(), stampRuleObject.getLogo(), holder.ivLogo);
        if (stampRuleObject.getWhatTo() != null)
            holder.tvWhatTo.setText(FlyyUtility.getHtmlString(stampRuleObject.getWhatTo()));
        if (stampRuleObject.getHowTo() != null)
            holder.tvHowTo.setText(FlyyUtility.getHtmlString(stampRuleObject.getHowTo()));
        // With 2 earned today and a max of 5 this reads Daily: 2/5; the digits follow the device
        // locale.
        holder.tvDailyLimit.setText(String.format(Locale.getDefault(),
                "Daily: %d/%d",
                stampRuleObject.getEarnedToday(),
                stampRuleObject.getMaxCount())
        );
        // Visibility is set in both branches, so a recycled holder never keeps a button from a
        // rule bound earlier; a null or empty label hides it.
        if (stampRuleObject.getButtonText() != null && !stampRuleObject.getButtonText().isEmpty()) {
            holder.tvAction.setVisibility(View.VISIBLE);
            holder.tvAction.setText(stampRuleObject.getButtonText());
        } else
            holder.tvAction.setVisibility(View.GONE);

        // The click handler reads the rule back from this tag, so the tag and the listener must
        // both be set on each bind.
        holder.llMainContainer.setTag(stampRuleObject);
        // A new listener with its own timestamp map is made on each bind, so the 1000 ms debounce
        // only covers taps between two binds of this row.
        holder.llMainContainer.setOnClickListener(new DebouncedOnClickListener(1000) {
            @Override
            public void onDebouncedClick(View v) {
                StampRulesObject stampRulesObject = (StampRulesObject) v.getTag();
                View customView = LayoutInflater.from(context).inflate(R.layout.dialog_selected_stamp_with_action_flyy,
                        null);

                // A fresh dialog is built on every accepted tap, and it closes on back or on a
                // touch outside it.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(customView);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                LinearLayout llAction = customView.findViewById(R.id.ll_action);
                ImageView ivLogo = customView.findViewById(R.id.iv_logo);
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                TextView tvDecription = customView.findViewById(R.id.tv_decription);
                TextView tvAction = customView.findViewById(R.id.tv_action_name);

                FlyyUtility.setGlideCircleWithLoader(ivLogo.getContext(), stampRulesObject.getLogo(), ivLogo);
                tvTitle.setText(FlyyUtility.getHtmlString(stampRulesObject.getWhatTo()));

                // The whole action area, not just its label, is hidden when the rule has no button
                // text.
                if (stampRulesObject.getButtonText() != null && !stampRulesObject.getButtonText().isEmpty()) {
                    llAction.setVisibility(View.VISIBLE);
                    tvAction.setText(stampRulesObject.getButtonText());
                } else {
                    llAction.setVisibility(View.GONE);
                }

                tvDecription.setText(FlyyUtility.getHtmlString(stampRulesObject.getHowTo()));

                llAction.setOnClickListener(new DebouncedOnClickListener(1000) {
                    @Override
                    public void onDebouncedClick(View v) {
                        try {
                            // A null or empty action skips the deeplink, but the dialog is still
                            // dismissed below.
                            if (stampRulesObject.getAction() != null && stampRulesObject.getAction().length() > 0) {
                                FlyyUtility.openDeeplink(context, stampRulesObject.getAction());
                            }
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            // If no activity can handle the deeplink, the error is logged and a
                            // toast is shown instead of letting the exception escape.
                            FlyyUtility.showToast(context," No action found!");
                        }
                        // Runs whether or not the deeplink opened, so any accepted tap on the
                        // action closes the dialog.
                        dialog.dismiss();
                    }
                });

                // The window attributes are copied, widened to full width and centered before
                // show, so the dialog first appears at that size.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(lp);

                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (stampRules != null && stampRules.size() > 0) {
            return stampRules.size();
        }
        return 0;
    }

    /**
     * Looks up each row view once, when the holder is created, rather than on every bind.
     */
    public class ViewStampsRulesHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvWhatTo, tvHowTo, tvDailyLimit, tvAction;
        LinearLayout llMainContainer;

        public ViewStampsRulesHolder(@NonNull View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvWhatTo = itemView.findViewById(R.id.tv_what_to);
            tvHowTo = itemView.findViewById(R.id.tv_how_to);
            tvDailyLimit = itemView.findViewById(R.id.tv_daily_limit);
            llMainContainer = itemView.findViewById(R.id.ll_main_container);
            tvAction = itemView.findViewById(R.id.tv_action);
            // The theme color is applied to the button once per holder, not on each bind.
            FlyyUtility.changeBackgroundThemeColor(tvAction);
        }
    }
}
