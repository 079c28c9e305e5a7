/*
 * Shows a list of strings as tappable rows and reports the tapped string to a
 * ContactsAdapterListener. filterList swaps the whole list the adapter reads and redraws every
 * row. The redraw rebinds each click listener against the new list.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.ViewHolder> {

    /**
     * The only list read for display and clicks; filterList replaces it by reference.
     */
    private ArrayList<String> items;
    private ArrayList<String> contactListFiltered;
    private ArrayList<String> contactList;
    private ContactsAdapterListener contactsAdapterListener;
    private View parentView;

    public ListDialogAdapter(ArrayList<String> items, ContactsAdapterListener listener) {

        contactsAdapterListener = listener;
        this.items = items;

    }

    @Override
    public ListDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        parentView = parent;
        View listItem = layoutInflater.inflate(R.layout.recitem, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.item.setText(items.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the text at the position captured when this holder was bound, then
                // redraws all rows.
                contactsAdapterListener.onContactSelected(items.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView item;

        public ViewHolder(View itemView){
            super(itemView);
            // If recitem lacks the id item, this stays null and the setText in onBindViewHolder
            // throws; a view of another type fails the cast.
            item = (TextView) itemView.findViewById(R.id.item);
        }
    }

    public void filterList(ArrayList<String> filteredNames) {
        this.items = filteredNames;
        notifyDataSetChanged();
    }

    public interface ContactsAdapterListener {
        void onContactSelected(String item);
    }
}
