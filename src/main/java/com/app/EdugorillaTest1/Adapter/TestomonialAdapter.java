/*
 * Fills testimonial cards from a list of TestModel entries for an auto-scrolling list. The base
 * adapter receives the list and the infinity flag. This class supplies the card layout and binds
 * the name, exam, quote and profile picture for each position.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.anonymousx.infiniteautolist.InfiniteAutoListAdapter;
import com.app.EdugorillaTest1.Modals.TestModel;
import com.app.EdugorillaTest1.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TestomonialAdapter extends InfiniteAutoListAdapter {
   ArrayList<TestModel> arrayList;
    Context context;

    /**
     * The raw list is stored as ArrayList<TestModel>, so any element of another type fails with a
     * ClassCastException when onBindView reads it.
     */
    public TestomonialAdapter(Context context, ArrayList list, Boolean enableInfinity) {
        super(context,list, enableInfinity);
        this.arrayList= list;
        this.context=context;
    }

    @Override
    public int onSetView() {
        return R.layout.testomonial;
    }

    @Override
    public void onBindView(Holder holder, int position) {
       // Views are looked up on every bind because the holder keeps no references of its own.
       TextView tv_name=holder.itemView.findViewById(R.id.tv_name);
        TextView tv_exam=holder.itemView.findViewById(R.id.tv_exam);
        TextView tv_quotes=holder.itemView.findViewById(R.id.tv_quotes);
        ImageView iv_profile=holder.itemView.findViewById(R.id.iv_profile);

        TestModel testModel=arrayList.get(position);
        tv_name.setText(testModel.getName());
        tv_exam.setText(testModel.getExam());
        tv_quotes.setText(testModel.getQuotes());
        // Glide loads the picture asynchronously into the reused image view.
        Glide.with(context).load(testModel.getPic()).into(iv_profile);
    }
}
