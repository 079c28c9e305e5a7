/*
 * Supplies ViewPager2 with one OffersFragment per slider item, passing that item's image URL and
 * its page position; the page count equals the list size, so an empty list shows no pages.
 */
package com.app.EdugorillaTest1.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.EdugorillaTest1.Fragments.OffersFragment;
import com.app.EdugorillaTest1.Modals.SliderModal;

import java.util.ArrayList;

public class OffersSliderAdapter extends FragmentStateAdapter {

    private ArrayList<SliderModal> sliderItemModels;


    public OffersSliderAdapter(FragmentActivity fragmentActivity, ArrayList<SliderModal> sliderItemModels) {
        super(fragmentActivity);
        this.sliderItemModels = sliderItemModels;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // The modulo keeps the index inside the list; for positions below getItemCount it returns
        // the position itself.
        return OffersFragment.newInstance(sliderItemModels.get(position % sliderItemModels.size()).getImage_url(),position);
    }

    @Override
    public int getItemCount() {
        return sliderItemModels.size();
    }
}
