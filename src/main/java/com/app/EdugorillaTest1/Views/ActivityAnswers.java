/*
 * Reads the result id, the test id, the free flag and a ScoreCard from the intent. It then builds
 * one AnswersFragment for each section that has a score entry with a section id, and shows them in
 * a ViewPager with tabs. Swiping is switched off, so the tabs, the next/previous buttons and the
 * bottom-sheet grid do the navigating; each acts on the fragment at current_section.
 * updateBottomCard fills that grid, and tapping a cell jumps to its question and closes the sheet.
 * Exceptions from fragment calls are printed and otherwise ignored.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.DashBoardAdapter;
import com.app.EdugorillaTest1.Adapter.AnswersBottomSheetAdapter;
import com.app.EdugorillaTest1.Fragments.AnswersFragment;
import com.app.EdugorillaTest1.Modals.AnswerGridItemModal;
import com.app.EdugorillaTest1.Modals.ScoreCard;
import com.app.EdugorillaTest1.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/* Solutions of an attempted test: one AnswersFragment per section, a question grid in a bottom sheet. */
public class ActivityAnswers extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.title_page)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.bottom_sheet)
    ScrollView layoutBottomSheet;
    @BindView(R.id.btn_next)
    Button next;
    @BindView(R.id.btn_previous)
    Button previous;
    @BindView(R.id.switch_bottom_sheet)
    TextView switch_bottom_sheet;
    @BindView(R.id.recyclerview_bottom)
    RecyclerView recyclerview_bottom;

    /**
     * Taken from the intent extra, and false when the extra is absent; it is public, so other
     * classes can read or change it.
     */
    public boolean is_test_free = false;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Kept in the same order as the adapter's pages, so a page index picks its fragment; skipped
     * sections leave no gap.
     */
    private ArrayList<AnswersFragment> answersFragments = new ArrayList<>();
    /**
     * Index of the page on screen, updated in onPageSelected; it starts at 0, which matches the
     * first page the ViewPager shows.
     */
    private int current_section = 0;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers);
        ButterKnife.bind(this);
        context = this;
        int rid = getIntent().getIntExtra("rid", 0);
        int id = getIntent().getIntExtra("id", 0);
        is_test_free = getIntent().getBooleanExtra("is_test_free", false);
        ScoreCard scoreCard = (ScoreCard) getIntent().getSerializableExtra("score_card");
        title.setText(getIntent().getStringExtra("title"));
        close.setOnClickListener(view -> finish());
        // Without a score card the screen ends at once, and the return stops the rest of setup
        // from dereferencing null.
        if (scoreCard == null) {
            Toast.makeText(this, getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        DashBoardAdapter adapter = new DashBoardAdapter(getSupportFragmentManager());
        for (String section_name : scoreCard.getSection_name()) {
            // Sections with no score entry or no section id are left out, so there can be fewer
            // tabs than section names.
            if (scoreCard.getScoreList().get(section_name) == null || scoreCard.getScoreList().get(section_name).getSid() == null) continue;
            String sid = scoreCard.getScoreList().get(section_name).getSid();
            AnswersFragment fragment = AnswersFragment.newInstance(rid, sid, section_name, id);
            answersFragments.add(fragment);
            adapter.addFragment(fragment, section_name);
        }
        // Consuming every touch stops swipe paging; pages change only through the tabs, which the
        // TabLayout links to the pager.
        viewPager.setOnTouchListener((view, motionEvent) -> true);
        // Keeps every section fragment alive so its state survives tab changes; 1 is the lowest
        // limit the ViewPager accepts.
        viewPager.setOffscreenPageLimit(Math.max(1, answersFragments.size()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                current_section = i;
                try {
                    // Refreshes the newly selected section; an index with no fragment or any other
                    // failure is only printed.
                    answersFragments.get(i).updateData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);

        next.setOnClickListener(view -> {
            try {
                answersFragments.get(current_section).nextQuestion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        previous.setOnClickListener(view -> {
            try {
                answersFragments.get(current_section).previousQueston();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        switch_bottom_sheet.setOnClickListener(view -> toggleBottomSheet());
    }

    public void updateBottomCard(ArrayList<AnswerGridItemModal> modals) {
        AnswersBottomSheetAdapter answersBottomSheetAdapter = new AnswersBottomSheetAdapter(modals, context, answerGridItemModal -> {
            // Grid numbers start at 1 and question positions at 0, so cell 3 opens index 2.
            answersFragments.get(current_section).gotoQuestion(answerGridItemModal.getNumber() - 1);
            toggleBottomSheet();
        });
        // Five cells per row. The adapter is rebuilt on each call, so the newest list replaces the
        // old grid.
        recyclerview_bottom.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerview_bottom.setAdapter(answersBottomSheetAdapter);
    }

    private void toggleBottomSheet() {
        // Any state other than expanded (collapsed, dragging, settling) expands the sheet and
        // refreshes the current section's data.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            try {
                answersFragments.get(current_section).updateData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
