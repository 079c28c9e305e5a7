/*
 * Lists test-series packages so the user can pick one. It reports each new pick to an
 * OnItemClickListener, marks the picked package selected and clears the one picked before it. A
 * tap on an unselected row calls the listener first. setSelectedInView then flips the selected
 * flags on the models and asks the RecyclerView to rebind the new and previous positions, and
 * binding draws the highlight from those flags. The arrow on each row opens a dialog that lists
 * that package's child items through ShowDeatilsAdapter.
 */
package com.app.EdugorillaTest1.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageChildModal;
import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageParentModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

/**
 * this adapter is used to display the all the test series packages and let the user buy it.
 */
public class BuyPackageParentAdapter extends RecyclerView.Adapter<BuyPackageParentAdapter.BuyPackageParentViewHolder> {

    private Context context;
    private ArrayList<BuyPackageParentModal> packageParentModalsList;
    private OnItemClickListener listener;
    /**
     * Adapter position of the last package picked through this adapter. It stays -1 until the
     * first pick, so setSelectedInView skips clearing a previous item.
     */
    private int last_selected_item = -1;

    public BuyPackageParentAdapter(Context context, ArrayList<BuyPackageParentModal> packageParentModalsList, OnItemClickListener listener) {
        this.context = context;
        this.packageParentModalsList = packageParentModalsList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BuyPackageParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.buy_package_parent_item, parent, false);
        return new BuyPackageParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuyPackageParentViewHolder holder, final int position) {
        final BuyPackageParentModal buyPackageParentModal = packageParentModalsList.get(position);
        holder.title.setText(buyPackageParentModal.getName());
        // Taps on an already selected package do nothing; only a new pick reaches the listener and
        // moves the selection.
        holder.itemView.setOnClickListener(v -> {
            if (buyPackageParentModal.isSelected() != true) {
                listener.onItemClick(buyPackageParentModal);
                setSelectedInView(position, last_selected_item);
            }
        });
        // Selected rows get the highlight drawable and stop taking clicks; other rows get a plain
        // white background.
        if (buyPackageParentModal.isSelected()) {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.background_selected_activationcode));
            holder.itemView.setClickable(false);
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.html_white));
        }
        // The arrow opens the package's child list in a dialog whether or not the row is selected.
        holder.arrow.setOnClickListener(v -> {
            showDetailsDialog(buyPackageParentModal.getBuyPackageChildModalArrayList());
        });
    }

    @Override
    public int getItemCount() {
        return packageParentModalsList.size();
    }

    /**
     * this method refreshes the recyclerview
     *
     * @param adapterPosition the clicked item position
     * @param lastClickedPos  the previous clicked position
     */
    private void setSelectedInView(int adapterPosition, int lastClickedPos) {
        // Example: picking row 3 after row 1 sets row 3's flag to true, stores 3 as the last pick,
        // clears row 1's flag and rebinds rows 3 and 1 so both redraw.
        BuyPackageParentModal current = packageParentModalsList.get(adapterPosition);
        current.setSelected(true);
        packageParentModalsList.set(adapterPosition, current);
        last_selected_item = adapterPosition;
        if (lastClickedPos >= 0) {
            BuyPackageParentModal last = packageParentModalsList.get(lastClickedPos);
            last.setSelected(false);
            packageParentModalsList.set(lastClickedPos, last);
        }
        notifyItemChanged(adapterPosition);
        notifyItemChanged(lastClickedPos);
    }

    /**
     * it shows the child items under a clicked test in the recycler view as a popup
     *
     * @param buyPackageChildModalArrayList the list of items to show under a test item
     */
    private void showDetailsDialog(ArrayList<BuyPackageChildModal> buyPackageChildModalArrayList) {
        // The dialog view is inflated without a parent because AlertDialog attaches it through
        // setView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_activiton_code_details, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(dialogView);
        ImageView close = dialogView.findViewById(R.id.iv_close_dailog);
        TextView title = dialogView.findViewById(R.id.tv_details_title);
        RecyclerView details = dialogView.findViewById(R.id.recyclarview_list_show_details);
        details.setLayoutManager(new LinearLayoutManager(context));
        details.setAdapter(new ShowDeatilsAdapter(buyPackageChildModalArrayList, context));
        title.setText(R.string.test_coverred_in_tihs_package);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Click listener to handle click events on RecyclerView items
    public interface OnItemClickListener {
        /**
         * Receives the package the user has just picked. It is called before the adapter updates
         * its selection flags.
         */
        public abstract void onItemClick(BuyPackageParentModal buyPackageParentModal);
    }

    /**
     * ButterKnife resolves the row views from the annotated ids when the holder is built.
     */
    public class BuyPackageParentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.l1_title)
        TextView title;

        @BindView(R.id.iv_arrow)
        TextView arrow;

        @BindView(R.id.container)
        RelativeLayout container;

        public BuyPackageParentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
