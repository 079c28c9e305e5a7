/*
 * Turns a list of exam names and a descendents object into rows of a RecyclerView shown in a
 * dialog. setDialog must run before showDialog, because showDialog uses the dialog that setDialog
 * creates; calling showDialog first throws a NullPointerException. Each name becomes one
 * ExamNameListModal, and its sub-exam list holds the keys of that name's object in descendents.
 */
package com.app.EdugorillaTest1;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.ExamNameListAdapter;
import com.app.EdugorillaTest1.Modals.ExamNameListModal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What a test series covers: each exam of its description ("descendents") with the series under it, in a dialog.
 */
public class TestseriesDescriptionDialog {

    private Context context;
    private JSONArray names;
    private JSONObject descendents;
    private Dialog dialog;

    public TestseriesDescriptionDialog(Context context, JSONArray names, JSONObject descendents) {
        this.context = context;
        this.names = names;
        this.descendents = descendents;
    }

    public void setDialog() {
        ArrayList<ExamNameListModal> list = new ArrayList<>();
        // A null names array gives an empty list instead of failing.
        for (int i = 0; names != null && i < names.length(); i++) {
            String name = names.optString(i);
            ExamNameListModal modal = new ExamNameListModal();
            modal.setText(name);
            ArrayList<String> subExams = new ArrayList<>();
            // descendents itself is not null-checked. A name with no object under it gets an empty
            // sub-exam list. For example, names ["SSC"] with descendents
            // {"SSC":{"CGL":…,"CHSL":…}} gives SSC with the sub-exams CGL and CHSL.
            JSONObject children = descendents.optJSONObject(name);
            JSONArray childNames = children == null ? null : children.names();
            for (int j = 0; childNames != null && j < childNames.length(); j++) {
                subExams.add(childNames.optString(j));
            }
            modal.setSubExamList(subExams);
            list.add(modal);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.testseries_description_dialog);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_description);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ExamNameListAdapter(list, context, layoutManager));
        // The close icon only dismisses the dialog and keeps the object, so showDialog can show it
        // again.
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
    }

    public void showDialog() {
        dialog.show();
    }
}
