/*
 * Lists plain strings, one per row, each placed in the row's exams TextView. The caller's list is
 * kept by reference, and its size sets the row count.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

import timber.log.Timber;

public class App_Content extends RecyclerView.Adapter<App_Content.holder> {
    private ArrayList<String> list;
    private Context context;


    public App_Content(ArrayList<String > list, Context context) {
        this.list = list;
        this.context = context;
       }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context, so the row is inflated with that
        // context's theme.
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.app_content_design, parent, false);

        return new holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  holder holder, int position) {

        // Each bound value is logged at debug level through Timber before it is shown.
        Timber.d("dataStar %s", list.get(position));
        holder.content.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class holder extends RecyclerView.ViewHolder {
        TextView content;

        public holder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only has to set the text.
            content = itemView.findViewById(R.id.exams);
        }
    }
}
