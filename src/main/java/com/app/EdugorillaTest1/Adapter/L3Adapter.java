/*
 * Shows L3 items as titled rows and passes a tapped row's name, url and id to OnL3ItemClicked.
 * When autoskip is on and the list holds a single item, binding that item fires the same callback
 * with no tap. Row views are filled by ButterKnife's generated binding. animateTextView is a
 * separate helper that animates a "current/target" counter in any TextView.
 */
package com.app.EdugorillaTest1.Adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.L3;
import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import timber.log.Timber;

public class L3Adapter extends RecyclerView.Adapter<L3Adapter.L3ViewHolder> {

    private ArrayList<L3> l3List;
    private OnL3ItemClicked onL3ItemClicked;
    private TextView textView;
    private Context context;
    private ArrayList<String> url_list;
    /**
     * When true and the list has exactly one item, each bind of that row calls the click callback.
     * A rebind calls it again.
     */
    public boolean autoskip = false;


    public interface OnL3ItemClicked {
        void onItemClicked(String name, String url, int id);
    }


    public L3Adapter(ArrayList<L3> L3List, Context context1, OnL3ItemClicked onL3ItemClicked) {
        l3List = L3List;
        context = context1;
        url_list = url_list;

        this.onL3ItemClicked = onL3ItemClicked;


    }

    @Override
    public L3Adapter.L3ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l1_list_item, parent, false);
        return new L3ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(L3ViewHolder holder, int position) {

        holder.li_title.setText(l3List.get(position).getName());

        // The listener captures the bind-time position and reads that item's fields when tapped.
        holder.itemView.setOnClickListener(v -> {
            onL3ItemClicked.onItemClicked(l3List.get(position).getName(), l3List.get(position).getUrl(), l3List.get(position).getId());
            Timber.d("Adapter4 %s", l3List.get(position).getId());


        });

        if(getItemCount() == 1 && autoskip)
            onL3ItemClicked.onItemClicked(l3List.get(position).getName(), l3List.get(position).getUrl(), l3List.get(position).getId());

    }

    @Override
    public int getItemCount() {
        return l3List.size();
    }


    public class L3ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.l1_title)
        TextView li_title;
        @BindView(R.id.MKLoader)
        MKLoader mkLoader;
        private TextView score;

        public L3ViewHolder(View itemView) {
            super(itemView);
            score = (TextView) itemView.findViewById(R.id.score);
            // ButterKnife fills li_title and mkLoader. score is looked up directly because it
            // carries no @BindView annotation.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Runs two animators from initialValue: the first to finalValue over 1000 ms, the second to
     * initialValue2 over 499 ms. Only the first updates the text, reading the second's current
     * value. So (0, 20, 10) shows a left number climbing to 20 and a right number that reaches 10
     * in about half the time. The second starts first, so it already has a value when the first
     * listener runs.
     */
    public void animateTextView(final int initialValue, final int finalValue, final int initialValue2, final TextView textview) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(initialValue, initialValue2);
        valueAnimator.setDuration(1000);
        valueAnimator2.setDuration(499);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                textview.setText(valueAnimator.getAnimatedValue().toString() + "/" + valueAnimator2.getAnimatedValue().toString());

            }
        });

        valueAnimator2.start();
        valueAnimator.start();
    }
}
