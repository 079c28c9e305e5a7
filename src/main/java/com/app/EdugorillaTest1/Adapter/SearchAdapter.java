/*
 * Backs a plain list of search results: each row shows an item's name, and tapping it opens
 * TestListActivity with extras derived from the item's url. The url decides list_num and which
 * slash-separated segment is parsed as the id, and the soft keyboard is hidden before the activity
 * starts.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.SearchItems;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.TestListActivity;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SearchItems> list;
    private LayoutInflater inflater = null;

    public SearchAdapter(Context context, ArrayList<SearchItems> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, rather than the SearchItems element.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is; only a new row is inflated, with no parent.
        if (view == null) view = inflater.inflate(R.layout.search_row_items, null);

        TextView title = view.findViewById(R.id.title);
        title.setText(list.get(i).getName());

        view.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, TestListActivity.class);
            intent.putExtra("open_list", true);
            intent.putExtra("title", list.get(i).getName());
            intent.putExtra("finish", true);
            // Branch order matters: a url containing both "ecatalog" and "tests" takes the first
            // branch. Splitting "/a/17" on "/" gives ["", "a", "17"], so index 2 yields 17; a
            // non-numeric segment throws NumberFormatException, and a url matching no branch sends
            // neither list_num nor id.
            if (list.get(i).getUrl().contains("ecatalog")) {
                intent.putExtra("list_num", 2);
                intent.putExtra("id", Integer.parseInt(list.get(i).getUrl().split("/")[2]));
            } else if (list.get(i).getUrl().contains("tests")) {
                intent.putExtra("list_num", 3);
                intent.putExtra("id", Integer.parseInt(list.get(i).getUrl().split("/")[2]));
            } else if (list.get(i).getUrl().contains("exams")) {
                intent.putExtra("list_num", 1);
                intent.putExtra("id", Integer.parseInt(list.get(i).getUrl().split("/")[3]));
            }
            Utils.hideSoftKeyboard(context);
            context.startActivity(intent);
        });
        return view;
    }
}
