/*
 * Supplies a RecyclerView with a fixed five rows. Each row is a fresh inflation of the slide1
 * layout with nothing bound to it.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class InfinteRecyclerView extends RecyclerView.Adapter<InfinteRecyclerView.Holder> {
    private Context context;
    private ArrayList data;

    public InfinteRecyclerView(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the stored context's layout inflater service, so the row uses that
        // context's theme rather than the parent's.
        View view = ((LayoutInflater) ( context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.slide1, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // Always five, whatever the data holds; onBindViewHolder leaves each row as inflated.
        return 5;
    }




    class Holder extends RecyclerView.ViewHolder{


        public Holder(View itemView) {
            super(itemView);
        }
    }
}
