/*
 * Shows the answers for one quiz. The quiz id, section id and name come from the launching intent,
 * and a single QuizAnswerFragment is built from them inside a pager that ignores touches. Page
 * selection keeps current_section in step, and the next button, the previous button and the taps
 * on the bottom-sheet grid all act on the fragment at that index. The bottom-sheet grid exists
 * only after updateBottomCard has been given the answer items. toggleBottomSheet opens or closes
 * the sheet, asks the fragment to refresh when opening, and swaps the arrow icon.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.AnswersBottomSheetAdapter;
import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.Fragments.QuizAnswerFragment;
import com.app.EdugorillaTest1.Modals.AnswerGridItemModal;
import com.app.EdugorillaTest1.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;

public class QuizAnswerActivity extends AppCompatActivity {

    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.title_page)
    TextView title;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    NonSwipeableViewPager viewPager;

    private int quiz_rid;
    private String sec_id;
    private String quiz_name;
    private Context context;
    @BindView(R.id.bottom_sheet)
    ScrollView layoutBottomSheet;
    @BindView(R.id.btn_next)
    Button next;
    @BindView(R.id.btn_previous)
    Button previous;
    @BindView(R.id.switch_bottom_sheet)
    TextView switch_bottom_sheet;
    BottomSheetBehavior sheetBehavior;
    @BindView(R.id.recyclerview_bottom)
    RecyclerView recyclerview_bottom;
    private Call<String> call;
    /**
     * Holds the same fragments, in the same order, as the pager adapter, so current_section can
     * index both.
     */
    private ArrayList<QuizAnswerFragment> answersFragments;
    /**
     * Set by onPageSelected; with one page it stays 0.
     */
    private int current_section = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_answer);
        ButterKnife.bind(this);

        context = this;

        // Falls back to 0 when the extra is absent.
        quiz_rid = getIntent().getIntExtra("quiz_rid", 0);
        sec_id = getIntent().getStringExtra("sec_id");
        quiz_name = getIntent().getStringExtra("quiz_name");

        close.setOnClickListener(view -> finish());

        title.setText(quiz_name);
        answersFragments = new ArrayList<>();

        // Looks up the same id that ButterKnife already bound, so the field keeps pointing at the
        // pager in the layout.
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewpager);
        // Consume all touches so pages can only be changed programmatically
        viewPager.setOnTouchListener((view, motionEvent) -> true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the button and grid handlers aimed at the page being shown.
                current_section = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tabs are linked before the adapter exists; TabLayout follows adapter changes on the
        // pager, so the quiz-name tab appears once setupViewPager sets the adapter.
        tabs.setupWithViewPager(viewPager);
        setupViewPager(viewPager);

        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // Starts with the up arrow; the callback below switches it when the sheet is dragged open
        // or shut.
        switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp), null, null);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Only the expanded and collapsed states change the icon; dragging, settling and
                // hidden leave it as it was.
                switch (i) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp), null, null);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp), null, null);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });

    }

    /**
     * Adds exactly one page, titled with the quiz name, to both the adapter and answersFragments
     * at index 0.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        QuizAnswerFragment objFragment = QuizAnswerFragment.newInstance(sec_id, quiz_name, quiz_rid);
        answersFragments.add(objFragment);
        adapter.addFrag(objFragment, quiz_name);
        viewPager.setAdapter(adapter);

        next.setOnClickListener(view -> {
            try {
                // Any exception, such as an index past the list, is printed and the click is
                // ignored.
                answersFragments.get(current_section).nextQuestion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        previous.setOnClickListener(view -> {
            try {
                answersFragments.get(current_section).previousQuestion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Each call builds a fresh five-column grid adapter from modals, replacing the previous one.
     */
    public void updateBottomCard(ArrayList<AnswerGridItemModal> modals) {
        AnswersBottomSheetAdapter answersBottomSheetAdapter = new AnswersBottomSheetAdapter(modals, context, answerGridItemModal -> {
            try {
                // Grid numbers are 1-based and the fragment index is 0-based, so tapping item 3
                // goes to question index 2; the sheet then closes.
                answersFragments.get(current_section).gotoQuestion(answerGridItemModal.getNumber() - 1);
                toggleBottomSheet();
            } catch (Exception e) {
                // A failure here shows the network-failed message and closes the activity.
                Toast.makeText(context, getResources().getString(R.string.network_failed), Toast.LENGTH_LONG).show();
                finish();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        recyclerview_bottom.setLayoutManager(manager);
        recyclerview_bottom.setAdapter(answersBottomSheetAdapter);
        answersBottomSheetAdapter.notifyDataSetChanged();
        // This listener is attached only here, so tapping the label does nothing until the first
        // updateBottomCard call.
        switch_bottom_sheet.setOnClickListener(view -> toggleBottomSheet());
    }

    public void toggleBottomSheet() {
        // Every state other than expanded, including collapsed and dragging, leads to expanding.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            try {
                // Asks the fragment to reload its data while the sheet opens; failures are only
                // printed.
                answersFragments.get(current_section).updateData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sets the icon at once rather than waiting for the state callback, which sets the
            // same drawable again.
            switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp), null, null);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp), null, null);
        }
    }


    /**
     * Keeps fragments and titles in two lists that addFrag grows together, so
     * getPageTitle(position) matches getItem(position).
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        // Drop saved fragment states so they are not restored
        @Override
        public Parcelable saveState() {
            Bundle bundle = (Bundle) super.saveState();
            // FragmentStatePagerAdapter keeps each page's saved fragment state under this key.
            bundle.putParcelableArray("states", null);
            return bundle;
        }
    }
}
