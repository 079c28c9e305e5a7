/*
 * Shows the L4 entries passed in through the launching intent, keeping only those whose L5 list
 * has entries. All extras are read only when the intent carries extras. If no entry survives the
 * filter, the "coming soon" text is shown; otherwise the filtered list, the "postion" extra and
 * the id go to poplulateview. The title and the close handler are set in either case.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.L4;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class L4Activity extends EdugorillaAppCompatActivity {

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    @BindView(R.id.title_page)
    TextView page_title;
    @BindView(R.id.iv_close)
    ImageView close;

    private String title;
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_MULTIPLE = 1;
    private int id;

    @BindView(R.id.tv_coming_soon)
    TextView coming_soon;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l4);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        ButterKnife.bind(this);
        context=this;
        Log.d("Current In", "L4");

        if(getIntent().getExtras()!=null)
        {
            // The list arrives as a raw ArrayList, so every element must be an L4, or the cast in
            // the loop throws.
            final ArrayList list=(ArrayList) getIntent().getExtras().getSerializable("list");
            int postion=getIntent().getIntExtra("postion",0);
            title = getIntent().getStringExtra("title");
            id=getIntent().getIntExtra("id",0);
            // iterate backwards so removals don't skip the next entry
            for(int i=list.size()-1;i>=0;i--){
                // Example: with three entries where only the second has an empty L5 list, i runs
                // 2, 1, 0 and removes index 1, leaving two entries.
                if(((L4)list.get(i)).getL5().isEmpty()){
                    list.remove(i);
                }
            }
            // An intent list that is empty from the start also ends here.
            if(list.isEmpty()){
                coming_soon.setVisibility(View.VISIBLE);
            }else{
                coming_soon.setVisibility(View.GONE);
                poplulateview(list,postion,id);
            }
        }

        page_title.setText(title);
        close.setOnClickListener(v -> onBackPressed());
    }

    private void poplulateview(ArrayList<L4> list,int postion,int id) {
    }



}
