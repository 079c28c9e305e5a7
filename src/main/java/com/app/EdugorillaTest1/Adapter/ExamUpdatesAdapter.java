/*
 * Lists exam updates, one row per model. Each row shows the model's title as plain text and
 * renders its description as HTML in a WebView. Binding reconfigures the row's WebView and reloads
 * the content every time, since a recycled holder still holds the previous row's page.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.ExamupdatesModel;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class ExamUpdatesAdapter extends RecyclerView.Adapter<ExamUpdatesAdapter.viewholder> {

    private Context context;
    private ArrayList<ExamupdatesModel> list;


    public ExamUpdatesAdapter(Context context, ArrayList<ExamupdatesModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cutom_exam_updated_layout, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, int position) {
        ExamupdatesModel examupdatesModel=list.get(position);
        holder.title.setText(examupdatesModel.getTitle());
        // The utf-8 setting controls how the WebView decodes content that declares no charset.
        holder.body.getSettings().setDefaultTextEncodingName("utf-8");
        holder.body.getSettings().setJavaScriptEnabled(true);
        holder.body.setWebChromeClient(new WebChromeClient());
        // The HTML is base64-encoded and loaded with the base64 flag, so characters such as # and
        // % in the markup are not read as URL syntax by loadData. A null description throws here.
        holder.body.loadData(Base64.encodeToString(examupdatesModel.getDescription().getBytes(),Base64.DEFAULT),
                "text/html",
                "base64");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.exam_update_title)
        TextView title;
        @BindView(R.id.exam_updated_body)
        WebView body;


        public viewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
