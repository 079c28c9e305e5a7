/*
 * Shows a list of package detail names, one per row, using the offer_view_child layout. Each row's
 * text comes from getName() of the modal at that position, and its arrow icon is always hidden so
 * the rows read as plain detail lines. The row count is the size of the list given to the
 * constructor.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageChildModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class ShowDeatilsAdapter extends RecyclerView.Adapter<ShowDeatilsAdapter.AnswersViewHolder> {
    private Context context;
    private ArrayList<BuyPackageChildModal> buyPackageChildModals;
    public ShowDeatilsAdapter(ArrayList<BuyPackageChildModal> detail, Context context) {
        this.context=context;
        this.buyPackageChildModals=detail;
    }

    @Override
    public AnswersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_view_child, parent, false);
        return new AnswersViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(AnswersViewHolder holder, int position) {
        holder.details_list_item.setText(buyPackageChildModals.get(position).getName());
        // Set on every bind, so a recycled row never shows the arrow.
        holder.iv_arrow.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return buyPackageChildModals.size();
    }
    /**
     * Finds both views once per inflated row, so binding only sets values.
     */
    public class AnswersViewHolder extends RecyclerView.ViewHolder {
        public TextView details_list_item;
        public ImageView iv_arrow;
        public AnswersViewHolder(View view) {
            super(view);
            details_list_item = (TextView) view.findViewById(R.id.list_name);
            iv_arrow=(ImageView)view.findViewById(R.id.iv_arrow);
        }
    }
}
