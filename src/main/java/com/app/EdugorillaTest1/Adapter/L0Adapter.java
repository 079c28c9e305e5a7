/*
 * Shows L0 items in a grid and reports taps to an OnLoItemClicked callback. Each tap passes the
 * displayed title and an int taken from the item's URL path, and the callback decides what happens
 * next.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.L0;
import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

public class L0Adapter extends RecyclerView.Adapter<L0Adapter.L0ViewHolder> {
    private Context context;
    private boolean autoskip=false;
    private ArrayList<L0> l0List;
    private OnLoItemClicked onLoItemClicked;
    public L0Adapter(ArrayList<L0> l0List,Context context,OnLoItemClicked onLoItemClicked){
        this.l0List =l0List;
        this.context =context;
        this.onLoItemClicked=onLoItemClicked;
    }
    @NonNull
    @Override
    public L0ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l0_list_item_grid, parent, false);
        return new L0ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull L0ViewHolder holder, int position) {
        // The title that is shown, and later passed to the callback, is the name with the
        // character 0 appended; for example, Banking becomes Banking0.
        holder.title.setText(l0List.get(position).getName()+"0");
        holder.itemView.setOnClickListener(view -> {
            onLoItemClicked.onItemClicked    (holder.title.getText().toString(),  Integer.parseInt(l0List.get(position).getUrl().split("/")[5]));
        });



    }


    @Override
    public int getItemCount() {
        return l0List.size();
    }

    /**
     * Callback that receives an item's displayed name and the number parsed from its URL.
     */
    public interface OnLoItemClicked{
        void onItemClicked(String L0Name,int checksum);
    }

    public class L0ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_l0_title)
        TextView title;

        @BindView(R.id.MKLoader)
        MKLoader mkLoader;


        public L0ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
