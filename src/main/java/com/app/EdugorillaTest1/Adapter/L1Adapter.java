/*
 * Shows a list of L1 categories in which each row expands into a nested list of L2 exams. The
 * exams are fetched from the server on the first open and cached per category id in examsList. A
 * tap toggles the row using the expandible flag stored on its L1 model. To open a row, the code
 * either rebinds the cached list or calls setUpL2List, which shows the loader, parses the reply,
 * binds the nested adapter and animates the list open. storedView, positionClicked, examId and
 * viewHolder are shared by every nested adapter's callback, so picking an exam in another group
 * resets the earlier group's highlight.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.L1;
import com.app.EdugorillaTest1.Modals.L2ForNewDesign;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.ExamListForNewDesign;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class L1Adapter extends RecyclerView.Adapter<L1Adapter.L1ViewHolder> {

    private ArrayList<L1> l1List;
    private Context context;
    /**
     * An empty list stored for an id means the server returned no exams. Later taps on that row
     * then show a toast instead of fetching again.
     */
    private HashMap<Integer, ArrayList<L2ForNewDesign>> examsList = new HashMap<>();
    /**
     * This is null when the first constructor is used. The button-text update and the nested
     * adapters then get null.
     */
    private ExamListForNewDesign activity_exam_list_for_new_design;
    public boolean autoskip=false;
    /**
     * storedView is the row view of the current selection, or null when nothing is selected.
     * examId (-1 for none) and viewHolder record which group holds it.
     */
    private View storedView = null;
    private int positionClicked = -1;
    private int examId=-1;
    private L1ViewHolder viewHolder=null;


    public L1Adapter(ArrayList<L1> list, Context ctx, OnL1ItemClicked listener) {
        this.l1List = list;
        this.context = ctx;
    }

    public L1Adapter(ExamListForNewDesign activity_exam_list_for_new_design, ArrayList<L1> arrayList) {
        this.activity_exam_list_for_new_design = activity_exam_list_for_new_design;
        this.context=activity_exam_list_for_new_design;
        this.l1List=arrayList;

        storedView = null;
    }


    @Override
    public L1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l1_list_item_test, parent, false);
        return new L1ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(L1ViewHolder holder, final int position) {
        holder.li_title.setText(l1List.get(position).getName());

            holder.itemView.setOnClickListener(view -> {
                // An expandible value of true means the row is currently open, so this tap
                // collapses it.
                if (!l1List.get(position).isExpandible()) {

                    if (examsList.containsKey(l1List.get(position).getId())) {

                        // A cached empty list comes from an earlier fetch that found nothing.
                        if(examsList.get(l1List.get(position).getId()).size()==0){
                            Toast.makeText(context,"No Items Found!",Toast.LENGTH_SHORT).show();
                        }
                        else {

                            // Passing 1 makes showExamList run the expand animation itself,
                            // because no fetch will trigger it here.
                            showExamList(holder, position, 1);
                            setAdapter(holder, examsList.get(l1List.get(position).getId()));
                        }
                    } else {
                        // Passing 0 skips the animation. setUpL2List expands only after rows have
                        // been bound, so the measured height includes them.
                        showExamList(holder, position, 0);
                        setUpL2List(l1List.get(position).getId(), holder, position);
                    }
                } else {
                    hideExamList(holder, position);
                    if (activity_exam_list_for_new_design != null) {
                        // Collapsing a row puts the activity's select button back to the "add more
                        // exam" text.
                        activity_exam_list_for_new_design.getSelectExamTextViewButton().setText(context.getResources().getText(R.string.add_more_exam));
                    }

                }

        });
    }


    @Override
    public int getItemCount() {
        return l1List.size();
    }

    private void setUpL2List(int id, L1ViewHolder holder, int position) {
        holder.loader.setVisibility(View.VISIBLE);
        // The request runs asynchronously. Until it returns, the row is already marked expanded
        // and only the loader shows.
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getL2(id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                holder.loader.setVisibility(View.GONE);
                com.app.EdugorillaTest1.Modals.Response modal = ApiClient.getResponseModal(response.body());
                // A false status caches nothing, so the next tap that finds the row collapsed will
                // fetch again.
                if (modal.getStatus()) {
                    ArrayList<L2ForNewDesign> listItem = new ArrayList<>();
                    try {
                        // data is a JSON array of arrays. Within each entry, index 0 holds the
                        // name, 1 the url and 3 the image.
                        JSONArray array = new JSONArray(modal.getResult().getData());
                        for (int i = 0; i < array.length(); i++) {
                            L2ForNewDesign item = new L2ForNewDesign();
                            JSONArray jsonArr = array.getJSONArray(i);
                            item.setName(jsonArr.getString(0));
                            item.setUrl(jsonArr.getString(1));
                            // The id is the third piece of the url split on "/". For example,
                            // "/exam/42" splits into "", "exam", "42", giving 42. That piece must
                            // be numeric.
                            item.setId(Integer.parseInt(jsonArr.getString(1).split("/")[2]));
                            item.setImg(jsonArr.getString(3));
                            item.setSelected(false);
                            listItem.add(item);
                        }

                        if (listItem.size() > 0) {
                            setAdapter(holder, listItem);
                            expand(holder.expand_recycleView);
                            // The list is cached only after a successful parse, so a JSONException
                            // leaves nothing cached and a later tap retries.
                            examsList.put(id, listItem);
                        } else {
                            examsList.put(id, new ArrayList<L2ForNewDesign>());
                            Toast.makeText(context, "No Items Found!", Toast.LENGTH_SHORT).show();
                            // The row was marked expanded before the fetch, so it is styled closed
                            // again here.
                            hideExamList(holder, position);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure nothing is cached and the row keeps its expanded flag, so the next
                // tap collapses it instead of retrying.
                holder.loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Styles the row as open with a raised card, a larger bold title and a down arrow, and records
     * the open state on the model. The expand animation runs only when exapand is 1.
     */
    private void showExamList(L1ViewHolder holder, int position, int exapand) {
        if (exapand == 1) {
            expand(holder.expand_recycleView);
        }

        holder.expan_card_view.setCardElevation(40);
        holder.expand_recycleView.setVisibility(View.VISIBLE);
        holder.li_title.setTextSize(18);
        Typeface opensansRegular = Typeface.createFromAsset(context.getAssets(), "fonts/poppins_regular.ttf");
        holder.li_title.setTypeface(opensansRegular, Typeface.BOLD);
        holder.imageView.setImageResource(R.drawable.ic_down);
        l1List.get(position).setExpandible(true);
    }

    /**
     * Reverses showExamList: it restores the normal title size, weight and arrow, animates the
     * list shut and clears the model's open flag.
     */
    private void hideExamList(L1ViewHolder holder, int position) {
        holder.li_title.setTextSize(15);
        collapse(holder.expand_recycleView);
        Typeface opensansRegular = Typeface.createFromAsset(context.getAssets(), "fonts/poppins_regular.ttf");
        holder.li_title.setTypeface(opensansRegular, Typeface.NORMAL);
        holder.imageView.setImageResource(R.drawable.ic_next);
        l1List.get(position).setExpandible(false);



    }


    /**
     * Builds a fresh nested adapter for one group each time it is called. The callback compares
     * the group of the tapped holder with examId to decide whether the selection stays, moves or
     * clears.
     */
    private void setAdapter(L1ViewHolder holder, ArrayList<L2ForNewDesign> listItem) {

        // Remembers the last selected exam so its highlight can be reset when one in another group is picked
        L2AdapterForNewDesign adapter = new L2AdapterForNewDesign(activity_exam_list_for_new_design , listItem, (position, view, until) -> {

            // When nothing is selected yet, the tapped exam and its group become the selection.
            if (storedView == null) {
                storedView = view;
                positionClicked = holder.getAdapterPosition();
                 examId=l1List.get(holder.getAdapterPosition()).getId();
                viewHolder=holder;



            }else if(position==-1){
                // A position of -1 from the nested adapter clears the whole selection.
                storedView = null;
                positionClicked = -1;
                examId=-1;
                viewHolder=null;
            }

            else if (examId != l1List.get(holder.getAdapterPosition()).getId()) {
                // The selection has moved to another group. The earlier exam's title and arrow are
                // drawn unselected, that group's list is rebuilt from its cached entries, and this
                // group takes over the selection.
                TextView clickedField = storedView.findViewById(R.id.l1_title);
                ImageView clickedArrow = storedView.findViewById(R.id.imageView7);

                Typeface opensansRegular = Typeface.createFromAsset(context.getAssets(), "fonts/poppins_regular.ttf");
                clickedField.setTypeface(opensansRegular, Typeface.NORMAL);
                clickedArrow.setBackgroundResource(R.drawable.img_bg1);
                setAdapter(viewHolder, examsList.get(examId));

                viewHolder=null;
                viewHolder=holder;


                storedView = null;
                storedView = view;
                positionClicked = holder.getAdapterPosition();
                examId=l1List.get(holder.getAdapterPosition()).getId();


            }
            else{
                // A second pick in the same group clears the stored selection. viewHolder is kept.
                storedView=null;
                positionClicked=-1;
                examId=-1;


            }
        });
        holder.expand_recycleView.setHasFixedSize(true);
        holder.expand_recycleView.setLayoutManager(new LinearLayoutManager(context));
        holder.expand_recycleView.setAdapter(adapter);

    }

    /**
     * Measures the natural height, starts the view at 0 and grows it linearly over 800 ms. For
     * example, a measured 600 px is 300 px halfway through. On the last frame the height switches
     * to WRAP_CONTENT so later content can resize the view.
     */
    private void expand(View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
       final int actualheight = v.getMeasuredHeight();

        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);


        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (actualheight * interpolatedTime);
                v.requestLayout();
            }
        };

        a.setDuration(800);
        v.startAnimation(a);
    }

    /**
     * Shrinks the view from its current measured height toward 0 and hides it on the last frame.
     * For example, 600 px becomes 150 px at 0.75.
     */
    public void collapse(View v) {
        final int actualHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = actualHeight - (int) (actualHeight * interpolatedTime);
                    v.requestLayout();
                }
            }
        };

        a.setDuration(800);
        v.startAnimation(a);
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }

    /**
     * In this adapter the listener is only a constructor parameter and is never stored.
     */
    public interface OnL1ItemClicked {
        void onItemClicked(String text, int cid, TextView clickedField);
    }

    public interface OnL1ItemClicked1 {
        void onItemClicked(int cid);
    }

    public static class L1ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.l1_title)
        TextView li_title;
        @BindView(R.id.image_next)
        ImageView imageView;
        @BindView(R.id.expand_recycleView)
        RecyclerView expand_recycleView;
        @BindView(R.id.expan_card_view)
        CardView expan_card_view;
        @BindView(R.id.loader)
        MKLoader loader;

        /**
         * ButterKnife.bind fills the annotated fields through L1Adapter$L1ViewHolder_ViewBinding.
         */
        public L1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
