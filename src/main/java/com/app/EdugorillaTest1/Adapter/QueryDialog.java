/*
 * Shows a dialog that cannot be cancelled from outside, listing nine fixed query types with
 * checkboxes. When OK is pressed, it passes the checked types, joined by commas, to a
 * QueryListner.
 */
package com.app.EdugorillaTest1.Adapter;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class QueryDialog {
    private Context context;
    private QueryListner queryListner;
    public QueryDialog(Context context, QueryListner queryListner) {
        this.context=context;
        this.queryListner=queryListner;
    }

    public void show(){
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(context);
        final String options[] = {"Want to know about Institute","Looking for Test Series","Looking for Education Loan","Looking for Career Counselling","Want to know about Course","Want to know about Fees","Looking for Certifications","Others","Looking for Study Material"};

        // array to keep the selected items
        final boolean[] selectedlist={false,false,false,false,false,false,false,false,false};
        // Arrays.asList gives an indexed view of options for the join below.
        final List<String> selected= Arrays.asList(options);

        // Each checkbox change is written into selectedlist at the same index as in options, so
        // the two arrays must have the same length.
        alertDialog.setMultiChoiceItems(options, selectedlist, (dialogInterface, index, b) -> {
            selectedlist[index]=b;
        });                                                                                 //set checkbox

        alertDialog.setCancelable(false);
        alertDialog.setTitle("Select your query");
        alertDialog.setPositiveButton("OK", (dialogInterface, i) -> {
            StringBuilder stringBuilder=new StringBuilder();
            for (int j=0;j<selectedlist.length;j++)
                if (selectedlist[j]==true)
                    stringBuilder.append(selected.get(j)+",");

            // Drops the trailing comma: checking the first and third options gives "Want to know
            // about Institute,Looking for Education Loan". With nothing checked, the listener is
            // not called.
            if (!stringBuilder.toString().equals(""))
                queryListner.onQuerySelected(stringBuilder.toString().substring(0,stringBuilder.toString().length()-1));       //remove last comma
        });

        // Cancel only dismisses the dialog; the listener is not told.
        alertDialog.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());

        AlertDialog alertDialog1=alertDialog.create();
        alertDialog1.show();
    }

    public interface  QueryListner{
        void onQuerySelected(String query);
    }
}
