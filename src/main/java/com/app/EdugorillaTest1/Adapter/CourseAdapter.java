/*
 * Shows a list of CourseModal rows in a RecyclerView. Child entries are drawn indented and plain,
 * and all other entries are bold. The rows come from displayedCourses, which the constructor sets
 * and filterList replaces, and each replacement redraws the whole list. A tap on a row hands that
 * row's CourseModal to the CourseAdapterListener given at construction, then redraws every row.
 */
package com.app.EdugorillaTest1.Adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.CourseModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    private ArrayList<CourseModal> contactListFiltered;

    private ArrayList<CourseModal> courseList;
    private CourseAdapterListener courseAdapterListener;
    private View parentView;

    /**
     * The list is stored by reference, so later changes to it show up on the next redraw.
     */
    public CourseAdapter(ArrayList<CourseModal> displayedContacts, CourseAdapterListener courseAdapterListener) {
        this.courseAdapterListener = courseAdapterListener;
        this.displayedCourses = displayedContacts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        parentView = parent;
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.recitem, parent, false);
        return new ViewHolder(view);
    }

    private ArrayList<CourseModal> displayedCourses;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The type check is a case-insensitive substring match. Example: type "Child Course"
        // lowercases to "child course", which contains "child", so the name gets four leading
        // spaces and normal weight. Any other type gets bold. Both branches set the typeface, so a
        // recycled row never keeps the previous row's style.
        if (displayedCourses.get(position).getType().toLowerCase().contains("child")) {
            holder.item.setTypeface(null, Typeface.NORMAL);
            holder.item.setText("    " + displayedCourses.get(position).getName());
        } else {
            holder.item.setTypeface(null, Typeface.BOLD);
            holder.item.setText(displayedCourses.get(position).getName());
        }
        // The listener captures the position from bind time and is replaced on every bind, so it
        // always refers to the item last bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                courseAdapterListener.onCourseSelected(displayedCourses.get(position));
                // Every row is redrawn after the callback, so any change the listener made to the
                // shown list appears.
                notifyDataSetChanged();
            }
        });

    }


    @Override
    public int getItemCount() {
        return displayedCourses.size();
    }

    /**
     * Swaps in the new list as a whole, with no merge, and redraws all rows. Later taps report
     * items from this new list.
     */
    public void filterList(ArrayList<CourseModal> filteredList) {
        displayedCourses = filteredList;
        notifyDataSetChanged();
    }


    public interface CourseAdapterListener {
        void onCourseSelected(CourseModal contact);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item;

        public ViewHolder(View parentview) {
            super(parentview);
            item = (TextView) parentview.findViewById(R.id.item);

        }
    }

}
