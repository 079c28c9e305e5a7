/*
 * Shows bought level-three test items as rows, each with a name, a count of available tests and a
 * start button that opens TestListActivity for that item. The adapter reads from list, which
 * callers can replace through updateList. Each bind writes the row texts and a fresh click
 * listener, and holders get their views through ButterKnife.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.TestModals.BoughtL3Modal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.TestListActivity;

import java.util.ArrayList;

public class BoughtL3Adapter extends RecyclerView.Adapter<BoughtL3Adapter.BoughtL3ViewHolder> {
    public ArrayList<BoughtL3Modal> itemsCopy;
    public ArrayList<BoughtL3Modal> list;
    private Context context;

    public BoughtL3Adapter(Context context, ArrayList<BoughtL3Modal> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BoughtL3ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.l4_list_item, parent, false);
        return new BoughtL3ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BoughtL3ViewHolder holder, int position) {
        // The click listener captures this item, so a tap uses the item bound at that moment.
        final BoughtL3Modal boughtL3Modal = list.get(position);
        holder.title.setText(boughtL3Modal.getName());
        holder.start.setText(context.getString(R.string.attemptt));
        // The id extra is the third segment of the item's URL split on '/'. For '/a/17/b' the
        // parts are '', 'a', '17', 'b', which gives 17. A URL with fewer segments, or a
        // non-numeric third one, throws when the button is tapped.
        holder.start.setOnClickListener(v -> context.startActivity(new Intent(context, TestListActivity.class)
                .putExtra("title", boughtL3Modal.getName())
                .putExtra("list_num", 3).putExtra("open_list", true)
                .putExtra("finish", true)
                .putExtra("id", Integer.parseInt(boughtL3Modal.getUrl().split("/")[2]))
        ));

        holder.test_details.setText(boughtL3Modal.getTest() + " " + context.getString(R.string.test_available));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the given items into a new list instead of keeping the caller's reference, then
     * redraws every row.
     */
    public void updateList(ArrayList<BoughtL3Modal> list) {
        this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public class BoughtL3ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.l4_list_item)
        TextView title;

        @BindView(R.id.test_details)
        TextView test_details;

        @BindView(R.id.button_start_test)
        Button start;

        public BoughtL3ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
