/*
 * Shows a list of RecursiveDataModal items passed in the launching intent, in a vertical
 * RecyclerView under a title taken from the same intent. onCreate plays the enter/exit transition
 * and binds the views. Only when extras exist does it read the list, position and title and build
 * the adapter. The close icon acts like the back button.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.RecursiveAdapter;
import com.app.EdugorillaTest1.Modals.RecursiveDataModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class RecursiveActivity extends EdugorillaAppCompatActivity {
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;

    /**
     * Read from the "list" extra as a Serializable, and stays null when the intent has no extras.
     */
    private ArrayList<RecursiveDataModal> list;
    @BindView(R.id.title_page)
    TextView page_title;


    private Context context;
    private int position;
    /**
     * Replaced by the "title" extra when extras exist, and that extra is null if its key is
     * absent.
     */
    private String title = "";

    @BindView(R.id.iv_close)
    ImageView close;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursive);
        // Applies the custom enter and exit animations as this activity opens.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        ButterKnife.bind(this);
        context = this;
        if (getIntent().getExtras() != null) {

            // The cast is unchecked, so the "list" extra must really be an ArrayList of
            // RecursiveDataModal.
            list = (ArrayList<RecursiveDataModal>) getIntent().getExtras().getSerializable("list");
            position = getIntent().getIntExtra("postion", 0);
            title = getIntent().getStringExtra("title");
            poplulateview(list, position);
        }

        page_title.setText(title);

        close.setOnClickListener(view -> onBackPressed());
    }


    private void poplulateview(ArrayList<RecursiveDataModal> list, int position) {
        RecursiveAdapter adapter;
        // Builds a vertical list and hands page_title to the adapter along with the data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RecursiveAdapter(list, context, page_title);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
