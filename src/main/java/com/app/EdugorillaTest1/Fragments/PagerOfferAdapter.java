/*
 * A Fragment that shows one Offer_Pack_Details image. The offer is read from the "data" argument
 * in onCreate, and its image_url, prefixed with BASE_URL, is loaded with Glide into blur_back2.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.app.EdugorillaTest1.Modals.Offer_Pack_Details;
import com.app.EdugorillaTest1.R;
import com.bumptech.glide.Glide;

public class PagerOfferAdapter  extends Fragment {

    private ImageView iv_back;
    private Offer_Pack_Details offer_pack_details;

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must exist and hold an Offer_Pack_Details under "data"; otherwise
        // onCreateView fails on a null offer.
        offer_pack_details = (Offer_Pack_Details) getArguments().getSerializable("data");

    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.slide2, container, false);
        iv_back = view.findViewById(R.id.blur_back2);

        // getContext is available here because the view is only created while the fragment is
        // attached.
        Glide.with(getContext())
                .load(getContext().getResources().getString(R.string.BASE_URL) + offer_pack_details.getImage_url())
                .into(iv_back);

        return view;
    }
}
