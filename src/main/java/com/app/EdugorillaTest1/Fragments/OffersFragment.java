/*
 * Shows one offer banner in a slider, loaded with Glide from BASE_URL plus the image path passed
 * to newInstance. The position argument indexes HomeFragment's static offer_pack_details list,
 * which the click handler reads when the banner is tapped. Offer type 1 opens the offer's target
 * URL in AppWebView when one is set. Any other type sends "click_banner" analytics and opens
 * CartActivity with the coupon and every id that is not "0". The host must be a MainDashboard,
 * since onAttach casts to it and the click handler uses its l2_exam_details.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.app.EdugorillaTest1.Views.AppWebView;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.bumptech.glide.Glide;

import java.util.HashMap;

public class OffersFragment extends Fragment {

    Context context;
    MainDashboard main_dashboard;
    private static final String IMAGE_URL = "image_url";
    private static final String POSITION = "position";
    ImageView ivOffers;

    int position;
    String imageUrl = "";

    /**
     * The first argument is the image path appended to BASE_URL. The position must still be a
     * valid index into HomeFragment.offer_pack_details when the banner is clicked.
     */
    public static OffersFragment newInstance(String itemList, int position) {
        OffersFragment offersFragment = new OffersFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, itemList);
        args.putInt(POSITION, position);
        offersFragment.setArguments(args);
        return offersFragment;
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException if this fragment is attached to any activity other than
        // MainDashboard.
        main_dashboard = (MainDashboard) context;
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0, so a click acts on the first offer.
        if (getArguments() != null) {
            imageUrl = getArguments().getString(IMAGE_URL);
            position = getArguments().getInt(POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.slider_item_container, container, false);
        ivOffers = root.findViewById(R.id.rounded_image_view);
        Glide.with(context)
                .load(context.getResources().getString(R.string.BASE_URL) + imageUrl)
                .into(ivOffers);
        // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
        ivOffers.setScaleType(ImageView.ScaleType.FIT_XY);

        ivOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The offer is looked up at click time, not when the view is created, so it
                // reflects the list's contents at that moment.
                if(HomeFragment.offer_pack_details.get(position).getOffer_type() == 1){
                    // Both the literal text "null" and an empty string count as "no link", and in
                    // that case the click does nothing.
                    if(!HomeFragment.offer_pack_details.get(position).getTarget_url().equalsIgnoreCase("null")
                      && !HomeFragment.offer_pack_details.get(position).getTarget_url().equalsIgnoreCase("")){
                        Intent intent = new Intent(context, AppWebView.class);
                        intent.putExtra("url",HomeFragment.offer_pack_details.get(position).getTarget_url());
                        intent.putExtra("title","Welcome");
                        context.startActivity(intent);
                    }
                }else {
                    Intent i = new Intent(context, CartActivity.class);
                    i.putExtra("coupon", HomeFragment.offer_pack_details.get(position).getCoupan_code());
                    // An id of "0" means that item is absent. Its extra is then left out, so
                    // CartActivity receives only the ids that are set.
                    if (!HomeFragment.offer_pack_details.get(position).getPackageId().equals("0"))
                        i.putExtra("ts_pack_id", String.valueOf(HomeFragment.offer_pack_details.get(position).getPackageId()));
                    if (!HomeFragment.offer_pack_details.get(position).getBookId().equals("0"))
                        i.putExtra("book_id", String.valueOf(HomeFragment.offer_pack_details.get(position).getBookId()));
                    if (!HomeFragment.offer_pack_details.get(position).getPiId().equals("0"))
                        i.putExtra("pi_pack_id", String.valueOf(HomeFragment.offer_pack_details.get(position).getPiId()));
                    // The same attribute map, holding the coupon code and offer name, is passed to
                    // both analytics calls.
                    HashMap<String, Object> weAttr = new HashMap<String, Object>();
                    weAttr.put("coupon_code", HomeFragment.offer_pack_details.get(position).getCoupan_code());
                    weAttr.put("banner_name", HomeFragment.offer_pack_details.get(position).getOfferName());

                    // Both analytics updates are sent before CartActivity is started.
                    TriggerCustomEvents.updateRefA3(context, main_dashboard.l2_exam_details.getSelectedStudents(),
                            main_dashboard.l2_exam_details.getExamRating(), null, weAttr);
                    TriggerCustomEvents.triggerMoengageEvent(context, "click_banner", weAttr);
                    context.startActivity(i);
                }

            }
        });

        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
