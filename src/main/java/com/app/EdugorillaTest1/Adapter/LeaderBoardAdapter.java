/*
 * Shows leaderboard entries in list order as RecyclerView rows, each with a name, a value and a
 * rank. onBindViewHolder first sets the default look with a serial number. For the first three
 * positions it then swaps the serial for a trophy image chosen by position.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.LeaderBoardModal;
import com.app.EdugorillaTest1.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {

    private Context context;
    private ArrayList<LeaderBoardModal> leaderBoardModalArrayList;

    public LeaderBoardAdapter(Context context, ArrayList<LeaderBoardModal> leaderBoardModalArrayList) {
        this.context = context;
        this.leaderBoardModalArrayList = leaderBoardModalArrayList;
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_item, parent, false);
        return new LeaderBoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaderBoardViewHolder holder, int position) {

        LeaderBoardModal currData = leaderBoardModalArrayList.get(position);

        // Reset on every bind, because a recycled holder from a top-three row would otherwise keep
        // its medal.
        holder.tv_serial.setVisibility(View.VISIBLE);
        holder.medal.setVisibility(View.GONE);

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        // Positions 0, 1 and 2 get trophy, trophy2 and trophy3; from position 3 on, the serial
        // stays.
        if (position <= 2) {
            holder.medal.setVisibility(View.VISIBLE);
            holder.tv_serial.setVisibility(View.GONE);
            if (position == 0) {
                holder.medal.setImageDrawable(context.getResources().getDrawable(R.drawable.trophy));
            } else if (position == 1) {
                holder.medal.setImageDrawable(context.getResources().getDrawable(R.drawable.trophy2));
            } else {
                holder.medal.setImageDrawable(context.getResources().getDrawable(R.drawable.trophy3));
            }
        }

        // Rank is position + 1, so index 3 shows "4"; it is also set for the top three rows, where
        // it stays hidden.
        holder.tv_serial.setText(String.valueOf(position + 1));
        holder.tv_name.setText(Utils.capitalize(currData.getName()));
        holder.tv_value.setText(String.valueOf(currData.getValue()));
    }

    @Override
    public int getItemCount() {
        return leaderBoardModalArrayList.size();
    }

    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_value)
        TextView tv_value;

        @BindView(R.id.tv_serial)
        TextView tv_serial;

        @BindView(R.id.medal)
        ImageView medal;

        public LeaderBoardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
