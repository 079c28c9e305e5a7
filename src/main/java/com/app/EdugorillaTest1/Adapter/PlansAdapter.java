/*
 * Shows subscription plans as selectable cards in a RecyclerView and reports the chosen plan to an
 * OnPlanItemClickListner. The constructor pre-selects the highest-priced plan. Each bind turns the
 * plan's days into months, formats the prices, savings and per-month costs, and styles the card by
 * its selected flag. A click makes that plan the only selected one and rebinds every row. The
 * caller's list is shared, and its plans' selection flags are changed in place.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.TestModals.PlansModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.PlansViewHolder> {
    private ArrayList<PlansModal> list;
    private Context context;
    private OnPlanItemClickListner planItemClickListner;


    public PlansAdapter(Context context, ArrayList<PlansModal> list,OnPlanItemClickListner planItemClickListner) {
        this.context = context;
        this.list = list;
        this.planItemClickListner=planItemClickListner;

        // Runs before any bind, so the first layout already shows a selected card.
        setAutoSelectItem();

    }

    @NonNull
    @Override
    public PlansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.plans_list_item,parent,false);
        return new PlansViewHolder(v);
    }

    /**
     * Turns days into whole months: multiples of 30 are divided by 30 (90 → 3), other multiples of
     * 365 become years times 12 (365 → 12, 730 → 24), and any other count, such as 45, gives 0;
     * zero days give 0.
     */
    private int calculateMonthFromDays(int days){
        int month=0;

        try {
            if (days % 30 == 0)
                month = (days) / 30;
            else if (days % 365 == 0)
                month = (days * 12) / 365;
        }catch (Exception e){
            e.printStackTrace();
        }
        return month;
    }
    /**
     * Price per month, rounded to the nearest unit: 999 over 90 days gives 999/3 = 333. It returns
     * 0 when the days give no whole months, and callers then hide the per-month text.
     */
    private int calculateMonthlyCost(int days,int price){
        int month = calculateMonthFromDays(days);

        if (month==0){
            return 0;
        }
        return Math.round(price / (float) month);
    }

    @Override
    public void onBindViewHolder(@NonNull PlansViewHolder holder, int position) {
        int[] colors = {R.color.dark_plan1, R.color.dark_plan2, R.color.dark_plan3};

        PlansModal current_plan_modal = list.get(position);
        int num_of_month=calculateMonthFromDays(current_plan_modal.getDays());
        String num_of_days = String.valueOf(num_of_month);
        // The singular label is used only for exactly one month; 0 and every other count take the
        // plural string.
        if (num_of_month==1)
            num_of_days=num_of_days+" "+context.getString(R.string.month);
        else
            num_of_days=num_of_days+" "+context.getString(R.string.month_plural);

        holder.num_of_days.setText(num_of_days);

        String price_normal = context.getString(R.string.rupee_symbol)+ current_plan_modal.getPrice_normal();
        String price_strike = context.getString(R.string.rupee_symbol)+ current_plan_modal.getPrice_discount();
        // Treats the discount price as the original, struck-through price: normal 300 and discount
        // 500 give 100 - 60 = 40, and the int cast below cuts 39.9 down to 39.
        float saved_money_in_percentage = 100-(((float)current_plan_modal.getPrice_normal()/(float) current_plan_modal.getPrice_discount())*100);

        holder.price_normal.setText(price_normal);
        holder.price_strike.setText(price_strike);
        String save_text = context.getResources().getString(R.string.unlock_text1) + " " + (int)saved_money_in_percentage + "% " + context.getString(R.string.unlock_text2);


        holder.save_text.setText(save_text);

        int monthly_cost = calculateMonthlyCost(current_plan_modal.getDays(), current_plan_modal.getPrice_normal());
        // Zero means the days did not map to whole months, so the per-month line is hidden rather
        // than showing 0.
        if (monthly_cost==0){
            holder.monthly_cost.setVisibility(View.GONE);
        }
        else
            holder.monthly_cost.setText(context.getString(R.string.rupee_symbol)+" "+String.valueOf(monthly_cost));

        //show per month strike cost
        int monthly_cost_strike=calculateMonthlyCost(current_plan_modal.getDays(), current_plan_modal.getPrice_discount());
        if (monthly_cost_strike==0)
            holder.price_strike_per_month_text.setVisibility(View.GONE);
        else
            holder.price_strike_per_month_text.setText(context.getString(R.string.rupee_symbol)+String.valueOf(monthly_cost_strike)+" "+context.getResources().getString(R.string.month_small));



        GradientDrawable drawable = (GradientDrawable) holder.rl_shape.getBackground();
        if (current_plan_modal.isSelected() == true) {

            holder.rl_shape.setBackground(context.getResources().getDrawable(R.drawable.background_selected_plan));

            holder.num_of_days.setTextColor(context.getResources().getColor(R.color.html_black));
            holder.rl_shape.setElevation(5);

            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{

                            new int[]{android.R.attr.state_enabled} //enabled
                    },
                    new int[]{

                            context.getResources().getColor(colors[position % 3])
                    }
            );
            // Binding a selected card calls the listener, so the listener hears about the
            // auto-selected plan, and hears again after every rebind, not only on clicks.
            planItemClickListner.onItemClick(current_plan_modal);

        } else {

            holder.num_of_days.setTextColor(context.getResources().getColor(R.color.html_black));
            holder.rl_shape.setBackground(context.getResources().getDrawable(R.drawable.plan_drawable));

            holder.rl_shape.setElevation(0);

            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{

                            new int[]{android.R.attr.state_enabled} //enabled
                    },
                    new int[]{

                            context.getResources().getColor(R.color.html_black)
                    }
            );


        }

        // The lambda captures the plan and position at bind time; the full rebind in setSelected
        // refreshes these captured values.
        holder.itemView.setOnClickListener(view -> {

            setSelected(position);
            planItemClickListner.onItemClick(current_plan_modal);

        });

        // The strike-through flag is OR'ed into the existing paint flags, so flags already set on
        // the text are kept.
        holder.price_strike.setPaintFlags(holder.price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.price_strike_per_month_text.setPaintFlags(holder.price_strike_per_month_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (current_plan_modal.isShow_popular_ribbon())
            holder.tv_popular.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are not private because the ButterKnife binding class assigns them directly;
     * ButterKnife.bind fills them from the row layout.
     */
    public class PlansViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.discount_text)
        TextView save_text;
        @BindView(R.id.tv_popular)
        TextView tv_popular;
        @BindView(R.id.num_of_days)
        TextView num_of_days;
        @BindView(R.id.price_normal)
        TextView price_normal;
        @BindView(R.id.price_strike)
        TextView price_strike;
        @BindView(R.id.price_strike_per_month_text)
        TextView price_strike_per_month_text;
        @BindView(R.id.monthly_cost)
        TextView monthly_cost;
        @BindView(R.id.shape)
        RelativeLayout rl_shape;

        public PlansViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Makes pos the only selected plan and clears every other flag. notifyDataSetChanged then
     * rebinds all rows, so backgrounds and elevation follow the new selection.
     */
    private void setSelected(int pos){

        for (int i=0;i<list.size();i++){
            PlansModal current_plan_model=list.get(i);
            if (i==pos)
                current_plan_model.setSelected(true);
            else
                current_plan_model.setSelected(false);

            list.set(i,current_plan_model);

        }

        notifyDataSetChanged();

    }


    /**
     * Selects every plan whose normal price equals the highest, so tied plans are all selected; no
     * flag is cleared. The search starts from 0, so a list whose prices are all zero selects every
     * plan.
     */
    private void setAutoSelectItem(){

        int max_index=0;

        for (int i=0;i<list.size();i++){
            PlansModal plansModal=list.get(i);
            if (plansModal.getPrice_normal()>max_index)
                max_index=plansModal.getPrice_normal();
        }

        for (int i=0;i<list.size();i++){
            PlansModal max_plan_modal=list.get(i);
            if (max_plan_modal.getPrice_normal()==max_index)
                max_plan_modal.setSelected(true);

            list.set(i,max_plan_modal);
        }

    }

    public interface OnPlanItemClickListner{
        public void onItemClick(PlansModal data);
    }
}
