/*
 * Shows two tabs in a ViewPager linked to a TabLayout: attempted tests first, then paused tests.
 * The first page depends on CommonMethods.isWhiteLabelApp. When it returns true the page is
 * GivenTestFragment, otherwise AssessmentFragment.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.DashBoardAdapter;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;


/* Attempted tests (the assessment list, with the enquiry card, unless white-label) and paused tests, in two tabs. */
public class AttemtedTestFragment extends Fragment {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attemted_test, container, false);
        ButterKnife.bind(this, view);
        // Uses the child fragment manager, because these pages live inside this fragment rather
        // than directly in the activity.
        DashBoardAdapter adapter = new DashBoardAdapter(getChildFragmentManager());
        if (CommonMethods.isWhiteLabelApp(getContext())) {
            adapter.addFragment(GivenTestFragment.newInstance(), getString(R.string.tab_attempted));
        } else {
            adapter.addFragment(AssessmentFragment.newInstance(), getString(R.string.tab_attempted));
        }
        adapter.addFragment(PausedTestFragment.newInstance(), getString(R.string.tab_paused));
        pager.setAdapter(adapter);
        // Tab labels come from the titles given to addFragment, which the pager returns through
        // getPageTitle.
        tabs.setupWithViewPager(pager);
        return view;
    }
}
