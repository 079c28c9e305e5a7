/*
 * Displays order entries as expandable cards showing name, transaction id, price, formatted time
 * and a coloured status chip. Each item's numeric status indexes three parallel arrays for the
 * chip label, chip colour and label colour. A per-position list of booleans remembers which cards
 * are collapsed. The expand icon toggles that state with slide animations: a card expands at once
 * but collapses only when the slide-down finishes.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.OfflineItemModel;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.Holder> {
    private Context con;
    private ArrayList<OfflineItemModel> data;

    /**
     * Collapsed state per adapter position, where true means collapsed. It grows on demand during
     * binding, new positions start collapsed, and this class only adds or sets entries.
     */
    private ArrayList<Boolean> flag;

    /**
     * status, color and text_color are read with the same index, the item's status value, which
     * must lie between 0 and 3. For status 2 the chip reads 'Dispatch' in black on cyan.
     */
    private String[] status = {"Pending", "Confirmed", "Dispatch", "Delivered"};
    private int[] color = {Color.LTGRAY, Color.YELLOW, Color.CYAN, Color.GREEN};
    private int[] text_color = {Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE};
    private TextView tv_pack_title;

    public CartItemAdapter(Context con, ArrayList<OfflineItemModel> data) {
        this.con = con;
        this.data = data;

        flag = new ArrayList<>();
    }

    @Override
    public CartItemAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cart_item, parent, false);

        // The pack title is set once per created view from the exam name, not on each bind, and
        // the field keeps only the latest view created.
        tv_pack_title = (TextView) view.findViewById(R.id.tv_pack_title);
        tv_pack_title.setText(CommonMethods.getExamName(con));

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(CartItemAdapter.Holder holder, int position) {
        int sta = data.get(position).getStatus();

        holder.tv_pack_subtitle.getBackground();

        // mutate gives this row its own drawable state, so recolouring it leaves the chips on
        // other rows that use the same resource unchanged.
        LayerDrawable shape = (LayerDrawable) con.getResources().getDrawable(R.drawable.green_chip_view).mutate();
        // The status colour goes on the layer with id item inside the layered chip background.
        GradientDrawable complex = (GradientDrawable) shape.findDrawableByLayerId(R.id.item);

        complex.setColor(color[sta]);

        holder.tv_pack_subtitle.setBackground(shape);

        // Pads flag with collapsed entries until it has an index for this position; for example,
        // binding position 4 on an empty list adds five entries.
        while (flag.size() <= position) {
            flag.add(true);
        }
        // Collapsed rows show the down icon and hide the details panel; expanded rows show the up
        // icon and the panel.
        holder.iv_expand.setImageDrawable(ContextCompat.getDrawable(con, flag.get(position) ? R.drawable.down : R.drawable.up));
        holder.linearLayout.setVisibility(flag.get(position) ? View.GONE : View.VISIBLE);
        holder.tv_title.setText(data.get(position).getName());
        holder.tv_txn_id.setText("TXN ID :" + data.get(position).getTax_id());
        holder.tv_price.setText(con.getString(R.string.rupee_symbol)  + data.get(position).getCost());
        holder.tv_pack_subtitle.setTextColor(text_color[sta]);
        holder.tv_time.setText(Utils.changeDateFormat(data.get(position).getTime()));
        holder.tv_name.setText(data.get(position).getName());
        // The click handler keys the flag by this position, captured at bind time.
        final int finalPosition = position;
        holder.tv_pack_subtitle.setText("" + status[sta]);

        holder.iv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding: the icon, visibility and flag change before the animation starts, so
                // the panel is already visible while it slides.
                if (flag.get(finalPosition)) {

                    Animation slide_up = AnimationUtils.loadAnimation(con, R.anim.slide_up);
                    slide_up.setDuration(slide_up.getDuration() - 200);
                    holder.iv_expand.setImageDrawable(ContextCompat.getDrawable(con,R.drawable.up));
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    flag.set(finalPosition, false);
                    slide_up.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    holder.linearLayout.startAnimation(slide_up);


                }
                else
                {

                    // Collapsing: the panel stays visible while slide_down plays. The icon,
                    // visibility and flag switch only in onAnimationEnd, so a tap during the
                    // animation still sees the row as expanded.
                    Animation slide_down = AnimationUtils.loadAnimation(con, R.anim.slide_down);
                    slide_down.setDuration(slide_down.getDuration() - 200);
                    slide_down.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            holder.iv_expand.setImageDrawable(ContextCompat.getDrawable(con,R.drawable.down));
                            holder.linearLayout.setVisibility(View.GONE);
                            flag.set(finalPosition, true);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    holder.linearLayout.startAnimation(slide_down);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up its views by id once, at creation. The field linearLayout holds the RelativeLayout
     * with id sublist, which is the collapsible details panel.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_pack_subtitle, tv_name, tv_time, tv_price, tv_txn_id;
        ImageView iv_expand;
        RelativeLayout linearLayout, rl_head;
        CardView cardView;

        public Holder(View itemView) {
            super(itemView);


            cardView = (CardView) itemView.findViewById(R.id.card);
            tv_txn_id = (TextView) itemView.findViewById(R.id.tax_id);

            tv_pack_subtitle = (TextView) itemView.findViewById(R.id.tv_pack_subtitle);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.sublist);

            tv_title = (TextView) itemView.findViewById(R.id.tv_pack_title);
            iv_expand = (ImageView) itemView.findViewById(R.id.iv_expand);
            rl_head = (RelativeLayout) itemView.findViewById(R.id.rl_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_price = (TextView) itemView.findViewById(R.id.tv_cost);
        }


    }


}
