/*
 * Shows the user's bought packages in a RecyclerView. Each row has a button that opens the
 * package's tests, a renew button for expired packages and an expandable details panel. Row state
 * lives in the BoughtModal entries: isIdOpen decides whether the panel shows, and the four detail
 * fields decide whether a network fetch is needed. Tapping the arrow either toggles isIdOpen
 * through setOpen or, when details are missing, calls getPackageInfoAuto, whose response goes
 * through updateView to translate and store the details and then open the row. Each change ends in
 * notifyItemChanged, so onBindViewHolder redraws the row from its modal.
 */
package com.app.EdugorillaTest1.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.TestModals.BoughtModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.BoughtL3Activity;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;

public class BoughtAdapter extends RecyclerView.Adapter<BoughtAdapter.BoughtViewHolder> {
    private Context context;
    private ArrayList<BoughtModal> list;
    private Dialog boughtPackages;

    public BoughtAdapter(ArrayList<BoughtModal> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Every row uses the same layout; the view-type argument is not consulted.
     */
    @Override
    public BoughtAdapter.BoughtViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bought_list_item, parent, false);
        return new BoughtViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final BoughtViewHolder viewHolder, int i) {
        final BoughtModal boughtModal = list.get(i);
        // position is frozen at bind time for the click listeners; notifyItemChanged rebinds the
        // row and refreshes it.
        final int position = i;
        viewHolder.title.setText(boughtModal.getName());

        // Details are filled only when all four fields are non-null; an empty validity or
        // remaining time hides just that text.
        if (boughtModal.getPurchaseDate() == null || boughtModal.getTxnId() == null ||
                boughtModal.getRemainingTime() == null || boughtModal.getValidity() == null) {
            viewHolder.ll_package_details_view.setVisibility(View.GONE);
        } else {
            if (!boughtModal.getValidity().equals("")) {
                viewHolder.tv_validity.setText(boughtModal.getValidity());
                viewHolder.tv_validity.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_validity.setVisibility(View.GONE);
            }
            if (!boughtModal.getRemainingTime().equals("")) {
                viewHolder.tv_remaining_time.setText(boughtModal.getRemainingTime());
                viewHolder.tv_remaining_time.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_remaining_time.setVisibility(View.GONE);
            }
            viewHolder.tv_purchase_date.setText(boughtModal.getPurchaseDate());
            viewHolder.tv_transaction_id.setText(boughtModal.getTxnId());
            viewHolder.ll_package_details_view.setVisibility(View.VISIBLE);
        }
        // Whatever the block above set, isIdOpen decides the panel's final visibility and the
        // arrow icon: up when open, down when closed.
        if (boughtModal.isIdOpen()) {
            viewHolder.ll_package_details_view.setVisibility(View.VISIBLE);
            viewHolder.package_info.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp));
        } else {
            viewHolder.ll_package_details_view.setVisibility(View.GONE);
            viewHolder.package_info.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
        }

        Timber.d("IS VALID %s", boughtModal.isValid());
        // A valid package gets a green, enabled button labelled with the attempt string. An
        // invalid one gets no background, red text, the expired label and a disabled button, so
        // the click listener set below cannot fire.
        if (boughtModal.isValid()) {
            viewHolder.next.setBackground(context.getResources().getDrawable(R.drawable.green_button_design));
            viewHolder.next.setEnabled(true);
            viewHolder.next.setTextColor(context.getResources().getColor(R.color.html_white));
            viewHolder.next.setText(context.getResources().getString(R.string.attemptt));
        } else {
            viewHolder.next.setBackground(null);
            viewHolder.next.setTextColor(context.getResources().getColor(R.color.html_red));
            viewHolder.next.setEnabled(false);
            viewHolder.next.setText(context.getResources().getString(R.string.expierd));
        }

        viewHolder.package_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. If the row is closed and any detail is missing, details
                // are fetched and the row opens on success. If it is closed and all details are
                // present, it opens at once. If it is open, it closes. The logged numbers are 2, 1
                // and 3 respectively.
                if (!boughtModal.isIdOpen()) {
                    if (boughtModal.getPurchaseDate() == null || boughtModal.getTxnId() == null ||
                            boughtModal.getRemainingTime() == null || boughtModal.getValidity() == null) {
                        Timber.d("IS OPEN %s", 2);
                        // type 1 asks getPackageInfoAuto to fill in the details rather than open
                        // BoughtL3Activity; the row's loader and next button are passed so it can
                        // swap them during the request.
                        getPackageInfoAuto(viewHolder.MKLoader, viewHolder.next, boughtModal.getId(), 1, boughtModal.getName(), position, true);
                    } else {
                        viewHolder.ll_package_details_view.setVisibility(View.VISIBLE);
                        setOpen(position, true);
                        Timber.d("IS OPEN %s", 1);
                    }
                } else {
                    viewHolder.ll_package_details_view.setVisibility(View.GONE);
                    setOpen(position, false);
                    Timber.d("IS OPEN %s", 3);
                }
            }
        });

        // Renew is offered only for invalid packages and sends pack_id to CartActivity; valid rows
        // hide it, so a recycled holder that last showed an expired package drops the button.
        if (!boughtModal.isValid()) {
            viewHolder.button_renew.setVisibility(View.VISIBLE);
            viewHolder.button_renew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CartActivity.class);
                    intent.putExtra("pack_id", boughtModal.getPackage_id());
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.button_renew.setVisibility(View.GONE);
        }
        // Opens BoughtL3Activity with the package id and name; the button responds only when
        // enabled, that is, for valid packages.
        viewHolder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BoughtL3Activity.class);
                intent.putExtra("id", boughtModal.getId());
                intent.putExtra("title", boughtModal.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fetches package info for id asynchronously. While the call runs, the loader shows and the
     * button turns INVISIBLE, keeping its space; both callbacks restore them. With type 1 the
     * result feeds showPackageDetailDialog for the row at position; with type 2 it opens
     * BoughtL3Activity with id and title instead. This adapter calls it only with type 1 and
     * isOpen true.
     */
    private void getPackageInfoAuto(final MKLoader mkLoader, final Button button, int id, final int type, final String title, final int position, final boolean isOpen) {

        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        mkLoader.setVisibility(View.VISIBLE);
        button.setVisibility(View.INVISIBLE);
        Call<String> call = apiService.getPackageInfo(id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s", response.body());
                // The raw string body is turned into a Response modal, and its status flag decides
                // between parsing and the failure toast.
                com.app.EdugorillaTest1.Modals.Response resp = ApiClient.getResponseModal(response.body());

                mkLoader.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                if (resp.getStatus()) {
                    try {
                        // data is a JSON array whose first element is itself an array of pairs,
                        // and the value of each pair sits at index 1. Pairs 0 to 4 are read as
                        // purchase date, validity, remaining time, transaction id and package id.
                        JSONArray jsonArray = new JSONArray(resp.getResult().getData());
                        if (type == 1) {
                            JSONArray jsonArray1;
                            // When the app's package name contains this substring, validity and
                            // remaining time are passed as empty strings, so onBindViewHolder
                            // later hides those two texts; pairs 1 and 3 are not read.
                            if (!context.getPackageName().contains("studybuzz")) {

                                jsonArray1 = jsonArray.getJSONArray(0);
                                showPackageDetailDialog(position, jsonArray1.getJSONArray(0).getString(1),
                                        jsonArray1.getJSONArray(1).getString(1),
                                        jsonArray1.getJSONArray(2).getString(1),
                                        jsonArray1.getJSONArray(3).getString(1),
                                        jsonArray1.getJSONArray(4).getString(1), isOpen);

                            }else {

                               jsonArray1 = jsonArray.getJSONArray(0);

                                showPackageDetailDialog(position, jsonArray1.getJSONArray(0).getString(1),
                                        "", "",
                                        jsonArray1.getJSONArray(2).getString(1),
                                        jsonArray1.getJSONArray(4).getString(1), isOpen);
                            }

                        } else if (type == 2) {
                            Intent li = new Intent(context, BoughtL3Activity.class);
                            li.putExtra("id", id);
                            li.putExtra("title", title);
                            context.startActivity(li);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network or conversion failure this shows the same toast as a false status
                // and restores the loader and button.
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error : %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Passes its arguments straight to updateView; no dialog is built here.
     */
    private void showPackageDetailDialog(final int position, String purchase_date, String validity,
                                         String remaining_time, String txn_id, String pkg_id,
                                         final boolean isOpen) {
        updateView(position, purchase_date, validity, remaining_time, txn_id, pkg_id,isOpen);
    }

    private void updateView(int position, String purchase_date, String validity,
                            String remaining_time, String txn_id, String pkg_id,boolean isOpen) {

        // Server text is localised by plain substring replacement. "days" becomes the day string,
        // and each three-letter English month abbreviation becomes the matching month string. In
        // remaining_time, "hours" and "Expired" are also swapped for their resources. For example,
        // "5 days" becomes "5 " followed by R.string.day.
        validity = validity.replace("days", context.getResources().getString(R.string.day));
        purchase_date = purchase_date.replace("Jan", context.getResources().getString(R.string.january))
                .replace("Feb", context.getResources().getString(R.string.febuary)).replace("Mar", context.getResources().getString(R.string.march))
                .replace("Apr", context.getResources().getString(R.string.april)).replace("May", context.getResources().getString(R.string.may))
                .replace("Jun", context.getResources().getString(R.string.june)).replace("Jul", context.getResources().getString(R.string.july))
                .replace("Aug", context.getResources().getString(R.string.august)).replace("Sep", context.getResources().getString(R.string.september))
                .replace("Oct", context.getResources().getString(R.string.obctober)).replace("Nov", context.getResources().getString(R.string.november))
                .replace("Dec", context.getResources().getString(R.string.december));
        remaining_time = remaining_time.replace("days", context.getResources().getString(R.string.day)).replace("hours", context.getResources().getString(R.string.hours)).replace("Expired",context.getString(R.string.expierd));


        // The same modal object is updated in place and stored back. notifyItemChanged redraws the
        // row, then setOpen marks it open and notifies again.
        BoughtModal boughtModal = list.get(position);
        boughtModal.setValidity(validity);
        boughtModal.setPurchaseDate(purchase_date);
        boughtModal.setRemainingTime(remaining_time);
        boughtModal.setTxnId(txn_id);
        boughtModal.setPackage_id(pkg_id);
        list.set(position, boughtModal);
        notifyItemChanged(position);
        setOpen(position,true);

    }

    /**
     * Stores the open flag on the row's modal and requests a rebind, so the panel and arrow drawn
     * in onBindViewHolder follow the flag.
     */
    private void setOpen(int position, boolean isOpen) {
        BoughtModal boughtModal = list.get(position);
        boughtModal.setIdOpen(isOpen);
        list.set(position, boughtModal);
        notifyItemChanged(position);
    }
    /**
     * Holder for one bought-package row; when the constructor calls bind, ButterKnife fills its
     * fields through BoughtAdapter$BoughtViewHolder_ViewBinding.
     */
    public class BoughtViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.next)
        Button next;

        @BindView(R.id.MKLoader)
        MKLoader MKLoader;

        @BindView(R.id.package_info)
        ImageView package_info;

        @BindView(R.id.ll_package_details_view)
        LinearLayout ll_package_details_view;

        @BindView(R.id.tv_purchase_date)
        TextView tv_purchase_date;
        @BindView(R.id.tv_validity)
        TextView tv_validity;
        @BindView(R.id.tv_remaining_time)
        TextView tv_remaining_time;
        @BindView(R.id.tv_transaction_id)
        TextView tv_transaction_id;
        @BindView(R.id.ll_validity)
        RelativeLayout ll_validity;
        @BindView(R.id.ll_remaining_time)
        RelativeLayout ll_remaining_time;

        @BindView(R.id.button_renew)
        Button button_renew;

        public BoughtViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
