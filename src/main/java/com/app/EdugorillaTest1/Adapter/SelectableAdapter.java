/*
 * Lists the answer options of a question as checkable rows and keeps track of which options are
 * selected. The constructor wraps each OptionsItems in a SelectableOptionsItems that carries its
 * checked and view-update flags. Binding renders the option's HTML in a WebView with a MathJax
 * script prepended. It also picks a single-choice or multi-choice indicator and syncs the check
 * mark with the wrapper's selected flag. A row click goes from SelectableViewHolder to
 * onItemSelected here, which in single mode clears the other options, redraws all rows and then
 * passes the item on to the outer listener.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.TestModals.OptionsItems;
import com.app.EdugorillaTest1.Modals.TestModals.SelectableOptionsItems;
import com.app.EdugorillaTest1.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

public class SelectableAdapter extends RecyclerView.Adapter implements SelectableViewHolder.OnItemSelectedListener {
    /**
     * Outer listener; it is told about every selection after this adapter has updated its own
     * state.
     */
    SelectableViewHolder.OnItemSelectedListener listener;
    private boolean isMultiSelectionEnabled=false;
    private final ArrayList<SelectableOptionsItems> mValues;
    private Context context;
    /**
     * Theme values from the Dark_Mode styleable, read once here and used for the WebView
     * background while binding.
     */
    private TypedArray color;
    public SelectableAdapter(SelectableViewHolder.OnItemSelectedListener listener, ArrayList<OptionsItems> items,
                             boolean isMultiSelectionEnabled, Context context) {
        this.listener = listener;
        this.color=context.getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
        this.isMultiSelectionEnabled =isMultiSelectionEnabled;
        this.context=context;
        // Selection state lives in these wrappers from now on. Later changes made through the
        // adapter affect mValues, not the passed items list.
        final ArrayList<SelectableOptionsItems> temp = new ArrayList<>();
        for (OptionsItems object: items) {
            temp.add(new SelectableOptionsItems(object,object.isChecked(),object.isViewUpdate()));
        }
        mValues = temp;
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.options_list_item, parent, false);
        return new SelectableViewHolder(view, this);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        String app_url=context.getString(R.string.BASE_URL);
        final SelectableViewHolder viewHolder = (SelectableViewHolder) holder;
        viewHolder.mItem = mValues.get(position);
        String options_list=viewHolder.mItem.getContent();
        // The WebView is loaded only when the option is not flagged for a view update. The text
        // and formula views are hidden, so the WebView is the only content shown.
        if (!viewHolder.mItem.isUpdateView()){
            // Reads attribute index 29 of the styleable, falling back to 0 when it is not set.
            viewHolder.webView.setBackgroundColor(color.getColor(29,0));

            String html="<script id=\"MathJax-script\" src=\"https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-mml-chtml.js\"></script>"+options_list;
            viewHolder.webView.getSettings().setAppCacheEnabled(true);
            viewHolder.webView.getSettings().setJavaScriptEnabled(true);
            // Using the app's base URL as the origin lets relative links in the option HTML
            // resolve against it. JavaScript must be on for the prepended MathJax script to
            // typeset formulas.
            viewHolder.webView.loadDataWithBaseURL(app_url, html, "text/html","utf-8",null);
            viewHolder.webView.setVisibility(View.VISIBLE);
            viewHolder.tv_options.setVisibility(View.GONE);
            viewHolder.formula_view.setVisibility(View.GONE);
        }
        if (isMultiSelectionEnabled){
            // The indicator drawable comes from the current theme, so it matches the platform's
            // checkbox look for multi-choice and radio look for single-choice.
            TypedValue outValue = new TypedValue();
            viewHolder.rv.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, outValue, true);
            int drawableRes = outValue.resourceId;
            viewHolder.rv.setCheckMarkDrawable(drawableRes);
        }else{
            TypedValue outValue = new TypedValue();
            viewHolder.rv.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, outValue, true);
            int drawableRes = outValue.resourceId;
            viewHolder.rv.setCheckMarkDrawable(drawableRes);
        }
        updateListValue(position);
        viewHolder.mItem = mValues.get(position);
        // Makes the CheckedTextView show the wrapper's stored state. Without this, a recycled row
        // would keep the check of the option it showed before.
        viewHolder.setChecked(viewHolder.mItem.isSelected());
    }

    private String getUrlFromHtml(String html) {
        ArrayList<String> matchList = new ArrayList<String>();
        html="<html><body>"+html+"</body></html>";
        Document doc = Jsoup.parse(html);
        Timber.d("IMAGE SOURCE: %s", html);
        Elements a = doc.getElementsByTag("img");
        for (Element el : a) {
            matchList.add(el.attr("src"));
            Timber.d("IMAGE AFTER PARSE: %s", el.attr("src"));
        }
        if (matchList.size()>0){
            return matchList.get(0);
        }else{
            return "error";
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * The request is resized to 600 by 200 pixels before Glide places it in the view.
     */
    public void LoadAbsImage(Context context, ImageView imageView, String url){
        Glide.with(context).load(url).apply(new RequestOptions().override(600, 200)).into(imageView);
    }
    public void LoadAbsImage2(Context context, ImageView img, String url){
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Worked case: a 400×150 bitmap on a 1080-pixel screen passes the check
                        // and is shown at 800×300. A bitmap 1080 or more pixels wide is set
                        // unchanged.
                        int screenWidth=Utils.getScreenWidth();
                        int h=resource.getHeight();
                        int w=resource.getWidth();
                        // images narrower than the screen are shown at double size
                        if (w<screenWidth){
                            // The bitmap is written out as lossless PNG and decoded again, and the
                            // scaled bitmap is made from that decoded copy.
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] bb = stream.toByteArray();
                            Bitmap bmp = BitmapFactory.decodeByteArray(bb, 0, bb.length);
                            img.setImageBitmap(Bitmap.createScaledBitmap(bmp,w*2,h*2,true));
                        }else{
                            img.setImageBitmap(resource);
                        }
                    }
                });
    }
    /**
     * Encodes at JPEG quality 100; any transparency is lost in that format.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
    /**
     * Returns the wrappers themselves, typed as OptionsItems, in list order; the result is empty
     * when nothing is selected.
     */
    public ArrayList<OptionsItems> getSelectedItems() {
        ArrayList<OptionsItems> selectedItems = new ArrayList<>();
        for (SelectableOptionsItems item : mValues) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this value and always inflates the same layout. The holder
        // reads it to decide whether a click on a selected row may uncheck it.
        if (isMultiSelectionEnabled)
            return SelectableViewHolder.MULTI_SELECTION;
        else
            return SelectableViewHolder.SINGLE_SELECTION;
    }

    @Override
    public void onItemSelected(SelectableOptionsItems item) {
        // In single mode the holder has already checked the clicked item. This loop unchecks every
        // other selected item, so at most one stays selected. Example: A is selected and B is
        // clicked, so A is set false and B stays true. notifyDataSetChanged then redraws A's row
        // without its check.
        if (!isMultiSelectionEnabled) {
            for (SelectableOptionsItems selectableOptionsItems : mValues) {
                if (!selectableOptionsItems.equals(item) && selectableOptionsItems.isSelected()) {
                    selectableOptionsItems.setSelected(false);
                } else if (selectableOptionsItems.equals(item) && item.isSelected()) {
                    selectableOptionsItems.setSelected(true);
                }
            }
            notifyDataSetChanged();
        }
        // Called in both modes, after local state is final.
        listener.onItemSelected(item);
    }

    private void updateListValue(int position) {
        SelectableOptionsItems selectableOptionsItems = mValues.get(position);

    }
}
