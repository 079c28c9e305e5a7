/*
 * Shows a full-screen searchable list dialog over a given list of items and reports the picked
 * item through a callback. popUp builds the dialog, gives the adapter the list through
 * Refereh_Data, and wires the search box so that each edit re-filters the source list and pushes
 * the matches into the adapter with filterList. Choosing an item dismisses the dialog and then
 * calls the listener. The cancel icon plays a slide-down animation and dismisses the dialog
 * without calling the listener.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.ListDialogAdapter;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.R;
import com.doodle.android.chips.ChipsView;

import java.util.ArrayList;

public class ListDialog {

    /**
     * The source list given to the constructor; filtering always reads from it and never from the
     * adapter's current contents.
     */
    private ArrayList ar;
    private Context con;
    private ListDialogAdapter recdata;
    private RecyclerView rec;
    private ImageView bt;
    private AutoCompleteTextView auto;
    private String Selected;
    /**
     * Receives the chosen item's text after the dialog has been dismissed.
     */
    private ContactsAdapterListener2 contactsAdapterListener2;
    ArrayList<String> Tempdata;

    public ListDialog(ArrayList ar, Context con, ContactsAdapterListener2 contactsAdapterListener2) {
        LocaleHelper.onAttach(con);
        this.ar = ar;
        this.con = con;
        this.contactsAdapterListener2 = contactsAdapterListener2;
    }

    /**
     * Leaves Tempdata referring to the same list object as ar, so the adapter is handed the full,
     * unfiltered list. popUp calls this before it builds the adapter, because Tempdata is null
     * until then.
     */
    public void Refereh_Data() {
        Tempdata = new ArrayList<>();
        Tempdata = ar;
    }

    public interface ContactsAdapterListener2 {
        void onContactSelected(String contact);
    }

    public void popUp(final ChipsView autoCompleteTextView) {

        final Dialog dialog = new Dialog(con);
        final Animation animation = AnimationUtils.loadAnimation(con, R.anim.slide_up);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Refereh_Data();
        dialog.setContentView(R.layout.searchcustom);
        dialog.setTitle(con.getString(R.string.search_text));
        final EditText et = (EditText) dialog.findViewById(R.id.search);
        et.startAnimation(animation);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        rec = (RecyclerView) dialog.findViewById(R.id.list);
        rec.startAnimation(animation);
        RecyclerView.LayoutManager recyce = new LinearLayoutManager(con);
        rec.setLayoutManager(recyce);
        // The adapter's own listener is wrapped so that the dialog closes before the outer
        // callback runs.
        recdata = new ListDialogAdapter(Tempdata, new ListDialogAdapter.ContactsAdapterListener() {
            @Override
            public void onContactSelected(String contact) {
                Refereh_Data();
                dialog.dismiss();
                contactsAdapterListener2.onContactSelected(contact);
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Filters after each completed edit, so clearing the box brings back every item.
                filter(s.toString());
            }
        });
        rec.setAdapter(recdata);

        bt = (ImageView) dialog.findViewById(R.id.cancelButton);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation animation = AnimationUtils.loadAnimation(con,
                        R.anim.slide_down);
                bt.startAnimation(animation);
                et.startAnimation(animation);
                rec.startAnimation(animation);
                dialog.dismiss();
                Refereh_Data();


            }
        });


        dialog.show();

    }


    /**
     * Keeps each item whose toString contains the text, ignoring case and preserving source order.
     * For example, "ma" keeps "Mathematics" and "Grammar" but not "Physics", and an empty string
     * keeps all items because every string contains it. recdata must already exist, so this only
     * works once popUp has created it.
     */
    private void filter(String text) {
        ArrayList<String> filteredList = new ArrayList<>();

        for (Object item : ar) {
            if (item.toString().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item.toString());
            }

        }
        recdata.filterList(filteredList);
    }


}
