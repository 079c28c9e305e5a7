/*
 * Lists languages as single-choice RecyclerView rows. A tap passes the row's LanguageModal to
 * OnItemClickListener and reports onSelect(true). setChecked then sets the checked flag on only
 * the tapped model and asks every row to rebind. onBindViewHolder turns each model's flag into
 * checked state and highlight colors.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.LanguageModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LangViewHolder> {

    private Context context;
    private ArrayList<LanguageModal> list;
    private OnItemClickListener listener;
    /**
     * Called with true on every tap, after onItemClick and before the checked flags change.
     */
    private OnSelectListener onSelectListener;

    public LanguageAdapter(Context context, ArrayList<LanguageModal> list, OnItemClickListener listener, OnSelectListener onSelectListener) {

        this.context = context;
        this.list = list;
        this.listener = listener;
        this.onSelectListener = onSelectListener;

    }

    @Override
    public LangViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lang_list_item, parent, false);
        return new LangViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LangViewHolder holder, final int position) {

        final LanguageModal languageModal = list.get(position);

        holder.language.setText(languageModal.getLang_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(languageModal);
                onSelectListener.onSelect(true);
                setChecked(position);
            }
        });


        // Both branches set colors and checked state because a recycled holder may still carry the
        // other state from its previous row.
        if (languageModal.isChecked()) {
            holder.language.setBackgroundColor(this.context.getResources().getColor(R.color.colorPrimaryLight));
            holder.language.setTextColor(this.context.getResources().getColor(R.color.html_white));
            holder.language.setChecked(true);
        } else {
            holder.language.setTextColor(this.context.getResources().getColor(R.color.html_black));
            holder.language.setBackgroundColor(this.context.getResources().getColor(R.color.html_white));
            holder.language.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class LangViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_language)
        CheckedTextView language;

        public LangViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(LanguageModal languageModal);
    }

    public interface OnSelectListener {
        public void onSelect(Boolean item);
    }

    /**
     * Example: with three languages and index 1 tapped, the flags become false, true, false, and
     * rows 0 to 2 are each rebound, so the formerly checked row loses its highlight.
     */
    private void setChecked(int checkedIndex) {

        for (int i = 0; i < list.size(); i++) {

            LanguageModal curr = list.get(i);

            if (checkedIndex == i) {
                curr.setChecked(true);
            } else
                curr.setChecked(false);

            list.set(i, curr);

            // Every row is notified, not just the old and new selection, because the previously
            // checked index is not stored anywhere.
            notifyItemChanged(i);
        }
    }
}
