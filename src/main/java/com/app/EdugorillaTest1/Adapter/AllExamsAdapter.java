package com.app.EdugorillaTest1.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the "all exams" screen: the popular-exams tab and the category tab, in the order they are added to list.
 */
public class AllExamsAdapter extends FragmentPagerAdapter {

    public List<Fragment> list = new ArrayList<>();

    public AllExamsAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
