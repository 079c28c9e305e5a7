/*
 * Holds the offer-pack list, context and page count passed to its constructor, for use by a
 * ViewPager. getCount reports zero pages, isViewFromObject returns false, and instantiateItem
 * defers to PagerAdapter's own implementation.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.app.EdugorillaTest1.Modals.Offer_Pack_Details;

import java.util.ArrayList;

public class AutoScrollAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Offer_Pack_Details> cardData;
    private Integer no_of_pages;

    private TextView day, sign, price_of, tv_pkname;
    private ImageView iv_back;

    public AutoScrollAdapter(ArrayList<Offer_Pack_Details> imageid, Context context, Integer no_of_pages) {
        this.cardData = imageid;
        this.context = context;
        this.no_of_pages = no_of_pages;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Returns 0 whatever cardData or no_of_pages hold.
     */
    @Override
    public int getCount() {
        return 0;
    }
}
