/*
 * Shows the options of one answered question as a list labelled a, b, c. Each option is rendered
 * as HTML with MathJax in a web view. Binding a row first restores its default colors. It then
 * marks the row red with a wrong-answer label if its index is in the user's input, and green with
 * a correct-answer label if its index is in the correct list. The view holder keeps the defaults
 * captured at creation so recycled rows can be reset.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.EdugorillaWebView;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.AnswerItemModal;
import com.app.EdugorillaTest1.R;

import io.github.kexanie.library.MathView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.AnswersViewHolder> {

    private AnswerItemModal item;
    private Context context;
    private TypedArray color;

    public AnswersAdapter(AnswerItemModal item, Context context){
        LocaleHelper.onAttach(context);
        this.item = item;
        this.context = context;
        color = context.getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
    }

    @NonNull
    @Override
    public AnswersAdapter.AnswersViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.answer_option_list_item,viewGroup,false);
        return new AnswersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswersAdapter.AnswersViewHolder holder, int position) {

        String baseUrl =context.getString(R.string.BASE_URL);
        // option label: a, b, c, ...
        int i = (char) (position + 1 + 96);

        String s = Character.toString((char) i);

       holder.number.setText( s + " )");

        try{
            // The MathJax script tag is prepended to the raw option HTML so that formulas typeset
            // inside the web view. JavaScript must be enabled for the script to run.
            String options = "<script id=\"MathJax-script\" src=\"https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-mml-chtml.js\"></script>"+item.getOptions().get(position);
            holder.webView.getSettings().setAppCacheEnabled(true);
            holder.webView.getSettings().setJavaScriptEnabled(true);
            // Loading with the app's base URL lets relative references in the option HTML resolve
            // against it.
            holder.webView.loadDataWithBaseURL(baseUrl,options,"text/html","utf-8",null);
            holder.answer_status.setVisibility(View.GONE);
            holder.tv_options.setVisibility(View.GONE);
            holder.webView.setVisibility(View.VISIBLE);
            // A fully transparent ARGB color lets the card background, which turns red or green
            // below, show through the web view.
            holder.webView.setBackgroundColor(0x00000000);
        }catch (Exception e){
            System.out.print(e);
        }

        // A recycled holder may still carry red or green from an earlier position. Text color and
        // card background are therefore restored to the values captured in the holder constructor
        // before the checks below.
        holder.number.setTextColor(holder.defaultNumberColor);
        holder.card.setBackground(holder.defaultCardBackground);

        if (item.getUser_input().size() != 0) {
            for (int i1 = 0; i1 < item.getUser_input().size(); i1++) {
                // Each user-input entry is compared as an option index with this row's position.
                if (position == Integer.valueOf(item.getUser_input().get(i1))) {
                    holder.number.setTextColor(context.getResources().getColor(R.color.html_red));
                    holder.answer_status.setText(context.getString(R.string.wrong_answer));
                    holder.card.setBackgroundColor(context.getResources().getColor(R.color.html_light_red));
                    holder.answer_status.setTextColor(context.getResources().getColor(R.color.html_red));
                    holder.answer_status.setVisibility(View.VISIBLE);
                }
            }
        }
        // This loop runs after the user-input loop, so a row that is both chosen and correct ends
        // green with the correct label. With user input [2] and correct [2], row 2 first turns
        // red, then green.
        for (int i1 = 0; i1 < item.getCorrect().size(); i1++) {
            if (position == Integer.valueOf(item.getCorrect().get(i1))) {
                holder.number.setTextColor(context.getResources().getColor(R.color.html_green));
                holder.answer_status.setText(context.getString(R.string.correct_answer));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.html_light_green));
                holder.answer_status.setVisibility(View.VISIBLE);
                holder.answer_status.setTextColor(context.getResources().getColor(R.color.html_green));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per option; the user-input and correct lists only change how rows look.
        return item.getOptions().size();
    }


    public class AnswersViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.option_web_view)
        EdugorillaWebView webView;

        @BindView(R.id.option_numbering)
        TextView number;

        @BindView(R.id.answer_status)
        TextView answer_status;

        @BindView(R.id.card)
        CardView card;

        @BindView(R.id.tv_options)
        HtmlTextView tv_options;

        @BindView(R.id.formula_webview)
        MathView formula_webview;

        /**
         * Captured in the constructor and reused in onBindViewHolder to undo per-row colors.
         */
        ColorStateList defaultNumberColor;

        Drawable defaultCardBackground;

        public AnswersViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Must follow ButterKnife.bind, since number and card are null until they are bound.
            defaultNumberColor = number.getTextColors();
            defaultCardBackground = card.getBackground();
        }
    }
}
