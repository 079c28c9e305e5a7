/*
 * Builds a dialog without a title that holds one ImageView per page URL, loaded by Picasso, inside
 * the ll_book_pages layout. setDialog() must run before showDialog(), because only setDialog()
 * creates the dialog. After that, showDialog() can show the same dialog any number of times.
 */
package com.app.EdugorillaTest1;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Preview of a book: its pages (cover, second front page, back page, copyright page) side by side in a dialog.
 * Built once by setDialog(), shown again by every showDialog().
 */
public class BookPreviewDialog {

    /**
     * Prefix for page paths that do not start with "http".
     */
    private static final String BOOK_IMAGE_BASE_URL = "https://books-cdn.example/";

    private ArrayList<String> imageUrls;
    private Context context;
    private Dialog dialog;

    public BookPreviewDialog(ArrayList<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    public void setDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.book_preview_dialog);
        LinearLayout pages = dialog.findViewById(R.id.ll_book_pages);
        // Converts 360 dp to pixels. At density 2.0 each page is 720 px tall, and adjustViewBounds
        // makes the width follow the image's aspect ratio.
        int height = (int) (360 * context.getResources().getDisplayMetrics().density);
        for (String url : imageUrls) {
            // Null or empty entries are skipped, so blank pages get no view.
            if (url == null || url.isEmpty()) continue;
            ImageView page = new ImageView(context);
            page.setAdjustViewBounds(true);
            page.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
            pages.addView(page);
            // Full URLs are used as given. A relative path such as pages/cover.jpg is appended to
            // the base URL.
            Picasso.with(context).load(url.startsWith("http") ? url : BOOK_IMAGE_BASE_URL + url).into(page);
        }
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
    }

    public void showDialog() {
        dialog.show();
    }
}
