/*
 * Shows exam names in a RecyclerView. Tapping a row animates its sub-exam list open or shut and
 * swaps the arrow icon between plus and minus. The open state lives on each ExamNameListModal: the
 * click handler reads it at tap time and modifyList flips it afterwards. expand and collapse are
 * static helpers that animate a view's height, driven from that click handler. getItemViewType
 * returns the position, so every row has its own view type.
 */
package com.app.EdugorillaTest1.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.ExamNameListModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class ExamNameListAdapter extends RecyclerView.Adapter<ExamNameListAdapter.ExamNameViewHolder> {

    private Context context;
    public LinearLayoutManager linearLayout;
    public RecyclerView rv;
    private ArrayList<ExamNameListModal> list;

    public ExamNameListAdapter(ArrayList<ExamNameListModal> list, Context context, LinearLayoutManager linearLayout) {
        this.list = list;
        this.context = context;
        this.linearLayout = linearLayout;
        this.rv = rv;
    }

    @Override
    public ExamNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent, so the root's layout_* attributes from the row XML are not
        // applied to it.
        View v = View.inflate(parent.getContext(), R.layout.exam_name_list_item, null);
        return new ExamNameViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ExamNameViewHolder holder, final int position) {
        final ExamNameListModal examNameListModal = list.get(position);
        holder.list_name.setText(examNameListModal.getText());

        // Example: sub-exams ["A", "B"] build "A\n\nB\n\n", and trim drops the trailing breaks,
        // leaving "A\n\nB" with one blank line between entries.
        String subTexts = "";
        for (int i = 0; i < examNameListModal.getSubExamList().size(); i++) {
            subTexts = subTexts + examNameListModal.getSubExamList().get(i) + "\n" + "\n";
        }
        holder.sublist.setText(subTexts.trim());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the item's state before this tap: open means the tap closes it. Collapse
                // runs only when the context is an Activity that is not finishing, but the arrow
                // icon changes either way.
                if (examNameListModal.isOpenStatus()) {
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing() == false) {
                            collapse(holder.sublist);
                        }
                    }
                    holder.iv_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.grey_plus));

                } else {
                    // Opening always animates and shows the minus icon.
                    expand(holder.sublist);
                    holder.iv_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.red_minus));

                }
                // Passes the state from before the tap; modifyList negates it, so the stored flag
                // now matches what the tap did.
                modifyList(position, examNameListModal.isOpenStatus());

            }
        });
    }

    /**
     * Toggles the item's open flag on the same object. The set call stores that same reference
     * back at the same position.
     */
    private void modifyList(int pos, boolean isopenStatus) {
        ExamNameListModal newModal = list.get(pos);
        newModal.setOpenStatus(!isopenStatus);
        list.set(pos, newModal);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static void expand(final View v) {
        // Measures the view at its parent's exact current width with unbounded height, to learn
        // its full wrapped height before animating.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: a measured height of 330 px gives a target of 300 px. On density 2.0 the
        // duration is 300 / 2 = 150 ms, about one millisecond per dp of growth.
        final int targetHeight = v.getMeasuredHeight() - 30;

        // Height is set to 1 before the view becomes visible, so it appears almost closed and
        // grows from there.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the height returns to WRAP_CONTENT, so later content changes
                // can still resize the view. Before that it is the target scaled by progress, e.g.
                // 300 × 0.5 = 150 px halfway.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        // Uses the last measured height, so the view must already have been laid out at its open
        // size when collapse starts.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The view is hidden only on the last frame. Before that its height shrinks
                // linearly, e.g. 300 − 300 × 0.25 = 225 px a quarter of the way, and the next
                // expand resets the height to 1.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - ((int) (((float) initialHeight) * interpolatedTime));

                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration is one millisecond per dp of the starting height, so taller lists take
        // longer to close.
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for that same
        // position, and a row's expanded height is not carried over to another item.
        return position;
    }


    public class ExamNameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;
        @BindView(R.id.list_name)
        TextView list_name;
        @BindView(R.id.sublist)
        TextView sublist;
        @BindView(R.id.main_li)
        LinearLayout main_li;

        public ExamNameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
