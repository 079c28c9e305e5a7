/*
 * Shows a grid of question numbers in a bottom sheet, one cell per AnswerGridItemModal. It marks
 * the current question and colors attempted questions green or red by correctness. Tapping a cell
 * makes it the only current item in the list, redraws the grid, and then passes the item to the
 * listener supplied by the caller. The list belongs to the caller, and its current flags are
 * changed in place.
 */
package com.app.EdugorillaTest1.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.AnswerGridItemModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class AnswersBottomSheetAdapter extends RecyclerView.Adapter<AnswersBottomSheetAdapter.AnswersBottomSheetViewHolder> {

    ArrayList<AnswerGridItemModal> list;
    Context context;
    AnswerGridItemModal.OnItemClickListener listener;

    public AnswersBottomSheetAdapter(ArrayList<AnswerGridItemModal> list, Context context, AnswerGridItemModal.OnItemClickListener listener) {
        LocaleHelper.onAttach(context);
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AnswersBottomSheetAdapter.AnswersBottomSheetViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.answer_bottom_sheet_grid_item,viewGroup,false);
        return new AnswersBottomSheetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswersBottomSheetAdapter.AnswersBottomSheetViewHolder holder, int i) {


       final AnswerGridItemModal gridItemModal = list.get(i);

       // Copied into a final local so the click lambda can capture it.
       final int position = i;

       holder.itemView.setOnClickListener(view -> {
           // Flags are updated before the listener runs, so the grid shows the new current cell
           // even if the listener fails.
           setCurrentItemInList(position);

           try{
               listener.onItemClick(gridItemModal);
           }catch (Exception e){
               Toast.makeText(context,context.getResources().getString(R.string.network_failed),Toast.LENGTH_LONG).show();
               ((Activity)context).finish();
           }




       });

       holder.tv_number.setText(String.valueOf(gridItemModal.getNumber()));

       if (gridItemModal.isCurrent()){
           holder.current_indicator.setVisibility(View.VISIBLE);
       }else{
           holder.current_indicator.setVisibility(View.GONE);
       }

       // Unattempted questions hide the marker. Attempted ones show a green circle if correct and
       // a red one otherwise.
       if (gridItemModal.isAttempted()) {
           if (gridItemModal.isCorrect()) {
               holder.status.setBackground(context.getResources().getDrawable(R.drawable.green_shape_cirlce));
           }else{
               holder.status.setBackground(context.getResources().getDrawable(R.drawable.red_shape_circle));
           }
           holder.status.setVisibility(View.VISIBLE);
       }else{
           holder.status.setVisibility(View.GONE);
       }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sets current on the item at position and clears it on every other item, so exactly one item
     * is current when position is in range. An out-of-range position clears all of them. The full
     * refresh then redraws every indicator.
     */
    private void setCurrentItemInList(int position){
        for (int i=0;i<list.size();i++){
            AnswerGridItemModal model = list.get(i);
            if (i == position){
                model.setCurrent(true);
            }else{
                model.setCurrent(false);
            }
            list.set(i,model);
        }
        notifyDataSetChanged();
    }

    public class AnswersBottomSheetViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_number)
        TextView tv_number;

        @BindView(R.id.answer_status)
        View status;

        @BindView(R.id.current_indicator)
        View current_indicator;

        public AnswersBottomSheetViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
