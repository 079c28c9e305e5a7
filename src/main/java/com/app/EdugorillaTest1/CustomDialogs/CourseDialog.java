/*
 * Full-screen searchable picker for a list of courses. popUp builds the dialog with a RecyclerView
 * of every course and a search field. After each edit, the field's text filters the original list
 * by a case-insensitive substring match on course names. Picking a course closes the dialog and
 * passes the choice to the listener given to the constructor, while the cancel button closes it
 * without a choice.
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

import com.app.EdugorillaTest1.Adapter.CourseAdapter;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.CourseModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class CourseDialog {
    /**
     * The caller's list; filter only reads it and builds a new list rather than editing it.
     */
    private ArrayList ar;
    private Context con;
    private ImageView bt;
    private AutoCompleteTextView auto;
    private RecyclerView rec;
    private String Selected;
    private CourseAdapter recdata;
    ArrayList<CourseModal> Tempdata;
    private CourseAdapter.CourseAdapterListener courseAdapterListener;
    public CourseDialog(ArrayList<CourseModal> ar, Context con, CourseAdapter.CourseAdapterListener courseAdapterListener) {
        LocaleHelper.onAttach(con);
        this.ar = ar;
        this.con = con;
        this.courseAdapterListener = courseAdapterListener;
    }
    /**
     * Points Tempdata at the same list object as ar; the empty list made first is dropped at once,
     * so no copy exists.
     */
    public void Refereh_Data(){
        Tempdata = new ArrayList<CourseModal>();
        Tempdata = ar;
    }
    public void popUp(){
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.Refereh_Data();

        dialog.setContentView(R.layout.searchcustom);
        dialog.setTitle("Search");
        final EditText et = dialog.findViewById(R.id.search);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        rec = dialog.findViewById(R.id.list);
        rec.setLayoutManager(new LinearLayoutManager(this.con));

        // The adapter starts with the full list. Its own listener wraps the caller's so the dialog
        // is dismissed before the choice is passed on.
        recdata = new CourseAdapter(Tempdata, new CourseAdapter.CourseAdapterListener() {
            @Override
            public void onCourseSelected(CourseModal contact) {
                 Refereh_Data();
                 dialog.dismiss();
                 courseAdapterListener.onCourseSelected(contact);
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
               // Runs after every edit. An empty query matches every name, since contains("") is
               // true, so clearing the field restores the full list.
               filter(s.toString());
            }
        });
        rec.setAdapter(recdata);

    bt=dialog.findViewById(R.id.cancelButton);
        bt.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      Animation anim = AnimationUtils.loadAnimation(con, R.anim.slide_down);
                                      bt.startAnimation(anim);
                                      et.startAnimation(anim);
                                      rec.startAnimation(anim);
                                      dialog.dismiss();
                                      Refereh_Data();
                                  }
                              });

        dialog.show();

    }

    public interface ContactsAdapterListener2 {
        void onContactSelected(String contact);
    }


    /**
     * Example: with "Physics" and "Chemistry", typing "PHY" lowercases both sides to "phy" and
     * keeps only "Physics".
     */
    private void filter(String text) {
        ArrayList<CourseModal> filteredList = new ArrayList<>();
        for (CourseModal item : (ArrayList<CourseModal>)ar) {
            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        recdata.filterList(filteredList);
    }


}
