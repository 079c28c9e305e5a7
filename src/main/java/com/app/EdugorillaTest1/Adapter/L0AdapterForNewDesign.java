/*
 * Lists L0 items as grid cells, each with a name and a vector logo loaded from the server, and
 * opens ExamListForNewDesign for the tapped item. The logo URL is the BASE_URL string resource
 * plus the item's image path. The item's id and name go to the next screen as Intent extras.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.L0;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.ExamListForNewDesign;
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;

import java.util.ArrayList;

public class L0AdapterForNewDesign extends RecyclerView.Adapter<L0AdapterForNewDesign.L0ViewHolder> {
    private Context context;

    private ArrayList<L0> l0List;
    public L0AdapterForNewDesign(ArrayList<L0> l0List, Context context) {
        this.l0List = l0List;
        this.context = context;
    }

    @NonNull
    @Override
    public L0ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l0_list_item_grid_test, parent, false);
        return new L0ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull L0ViewHolder holder, int position) {
        holder.title.setText(l0List.get(position).getName());

        String url=context.getResources().getString(R.string.BASE_URL)+"/"+l0List.get(position).getImage_url();
        GlideToVectorYou.init().with(context).load((Uri.parse(url)), holder.iv_logo);

        // This check runs right after the load is requested, before the asynchronous load can
        // finish. It therefore sees whatever drawable the view already held, and a view with none
        // gets the default exam image.
        if (holder.iv_logo.getDrawable()==null){
            holder.iv_logo.setImageResource(R.drawable.default_exam);
        }


        holder.itemView.setOnClickListener(view -> {
            // The extras id and title carry the tapped item's id and its name, without the 0
            // suffix used in L0Adapter, to the exam list screen.
            context.startActivity(new Intent(context, ExamListForNewDesign.class).putExtra("id",  l0List.get(position).getId()).putExtra("title", l0List.get(position).getName()));

        });
    }


    @Override
    public int getItemCount() {
        return l0List.size();
    }


    public class L0ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_l0_title)
        TextView title;

        @BindView(R.id.imageView7)
        ImageView iv_logo;


        public L0ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
