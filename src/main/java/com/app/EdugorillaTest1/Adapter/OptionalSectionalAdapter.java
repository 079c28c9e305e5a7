package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.EdugorillaTest1.Modals.OptionalSectionalModal;
import com.app.EdugorillaTest1.R;

import java.util.List;

/**
 * Checkbox rows, one per OptionalSectionalModal. On every bind the row's checked state and text
 * are set from the modal.
 */
public class OptionalSectionalAdapter extends BaseAdapter {
    private List<OptionalSectionalModal> listViewItemDtoList=null;
    private Context ctx=null;

    /**
     *
     * @param ctx context used to inflate the item layouts.
     * @param listViewItemDtoList this data list will be used in the adapter.
     * */
    public OptionalSectionalAdapter(Context ctx, List<OptionalSectionalModal> listViewItemDtoList)
    {
        this.ctx = ctx;
        this.listViewItemDtoList = listViewItemDtoList;
    }

    /**
     * A null list counts as empty, so no rows are shown.
     */
    @Override
    public int getCount() {
        int ret = 0;

        if(listViewItemDtoList!=null)
        {
            ret = listViewItemDtoList.size();
        }

        return ret;
    }

    @Override
    public Object getItem(int i) {
        Object ret = null;

        // Returns null when the adapter was given no list.
        if(listViewItemDtoList!=null)
        {
            ret = listViewItemDtoList.get(i);
        }

        return ret;
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id, so ids do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int itemIndex, View itemView, ViewGroup viewGroup) {

        // A recycled row already carries its holder in its tag, so only fresh rows are inflated
        // and looked up. The checked state is set again on every bind, so a reused checkbox never
        // keeps the previous row's state.
        OptionalSectionViewHolder viewHolder = null;

        if(itemView==null)
        {
            // Get list view item layout object.
            itemView= View.inflate(ctx, R.layout.checkbox_list_item,null);

            // Get checkbox object in the layout item.
            CheckBox itemCheckbox = (CheckBox)itemView.findViewById(R.id.list_view_item_checkbox);

            // Get textview object in the layout item.
            TextView itemTextView = (TextView)itemView.findViewById(R.id.list_view_item_text);

            // Create a ViewHolder object.
            viewHolder = new OptionalSectionViewHolder(itemView);
            viewHolder.setItemCheckbox(itemCheckbox);
            viewHolder.setItemTextView(itemTextView);

            // Set the ViewHolder object as view's tag.
            itemView.setTag(viewHolder);

        }else
        {
            // Get ViewHolder object from the convertView tag.
            viewHolder = (OptionalSectionViewHolder)itemView.getTag();
        }

        // Get item data object.
        OptionalSectionalModal listViewItemDto = listViewItemDtoList.get(itemIndex);

        // Set checkbox checked status.
        viewHolder.getItemCheckbox().setChecked(listViewItemDto.isChecked());

        // Set item text.
        viewHolder.getItemTextView().setText(listViewItemDto.getItemText());

        return itemView;
    }
}
