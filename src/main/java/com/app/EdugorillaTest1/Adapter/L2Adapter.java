/*
 * Lists L2 entries, showing each entry's name and a count label. A tap passes the shown name and
 * an id taken from the entry's url to the listener. When autoskip is on and the list holds one
 * entry, binding that row fires the listener at once.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.L2;
import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

public class L2Adapter extends RecyclerView.Adapter<L2Adapter.L2ViewHolder> {

    private ArrayList<L2> l2List;
    private Context context;
    private OnL2ItemClicked onL2ItemClicked;
    public boolean autoskip=false;


    public L2Adapter(ArrayList<L2> l1List, Context ctx, OnL2ItemClicked listener) {
        this.l2List = l1List;
        this.context = ctx;

        this.onL2ItemClicked = listener;

    }


    @Override
    public L2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l2_dialog_list_item, parent, false);
        return new L2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(L2ViewHolder holder, final int position) {
        holder.li_title.setText(l2List.get(position).getName());
        // The count label is the entry's getId() value followed by a space and the tests string.
        String testPara=l2List.get(position).getId()+" "+context.getString(R.string.tests);
        holder.li_num.setText(testPara);
        // The id passed on is the third piece of the url split on "/". For example, "/exam/42"
        // gives 42, so that piece must be numeric.
        holder.itemView.setOnClickListener(view -> onL2ItemClicked.onItemClicked(holder.li_title.getText().toString(),Integer.valueOf(l2List.get(position).getUrl().split("/")[2])));

        // This fires inside onBindViewHolder, so it can run again each time the single row is
        // rebound.
        if (getItemCount() == 1 && autoskip) {
            onL2ItemClicked.onItemClicked(holder.li_title.getText().toString(),Integer.valueOf(l2List.get(position).getUrl().split("/")[2]));
        }

    }


    @Override
    public int getItemCount() {
        return l2List.size();
    }

    public interface OnL2ItemClicked {

        void onItemClicked(String text,int id );

    }

    public class L2ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.l1_title)
        TextView li_title;
        @BindView(R.id.num_of_test)
        TextView li_num;
        @BindView(R.id.MKLoader)
        MKLoader mkLoader;

        /**
         * ButterKnife.bind fills the annotated fields through L2Adapter$L2ViewHolder_ViewBinding.
         */
        public L2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
