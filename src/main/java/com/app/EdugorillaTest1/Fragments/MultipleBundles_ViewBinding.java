/*
 * Connects a MultipleBundles instance to its layout: the constructor finds thirty views in the
 * given root by id, casts each to its field's type and stores it, and unbind drops the target and
 * nulls all thirty fields. The constructor must run before any of those fields are read, and
 * unbind may run only once.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class MultipleBundles_ViewBinding implements Unbinder {
  private MultipleBundles target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field if an id is
   * absent from source or its view has another type, so the layout must contain every id listed
   * here.
   */
  public MultipleBundles_ViewBinding(MultipleBundles target, View source) {
    this.target = target;

    // Strike, discount and cost text views come in one set for each of the three groups named
    // test, books and pi, and each of these fields matches its id.
    target.test_price_strike_text = Utils.findRequiredViewAsType(source, R.id.test_price_strike_text, "field 'test_price_strike_text'", TextView.class);
    target.books_strike_text = Utils.findRequiredViewAsType(source, R.id.books_strike_text, "field 'books_strike_text'", TextView.class);
    target.pi_strike_text = Utils.findRequiredViewAsType(source, R.id.pi_strike_text, "field 'pi_strike_text'", TextView.class);
    target.pi_discount_percent = Utils.findRequiredViewAsType(source, R.id.pi_discount_percent, "field 'pi_discount_percent'", TextView.class);
    target.books_discount_percent = Utils.findRequiredViewAsType(source, R.id.books_discount_percent, "field 'books_discount_percent'", TextView.class);
    target.test_discount_percent = Utils.findRequiredViewAsType(source, R.id.test_discount_percent, "field 'test_discount_percent'", TextView.class);
    target.pi_cost = Utils.findRequiredViewAsType(source, R.id.pi_cost, "field 'pi_cost'", TextView.class);
    target.books_cost = Utils.findRequiredViewAsType(source, R.id.books_cost, "field 'books_cost'", TextView.class);
    // Field names and ids diverge from here on: test_cost_text_view reads test_monthly_cost,
    // book_image_view reads bookImageView and test_series_name_tv reads test_series_name, so
    // search by id when changing the layout.
    target.test_cost_text_view = Utils.findRequiredViewAsType(source, R.id.test_monthly_cost, "field 'test_cost_text_view'", TextView.class);
    target.books_series_name = Utils.findRequiredViewAsType(source, R.id.books_series_name, "field 'books_series_name'", TextView.class);
    target.total_cost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'total_cost'", TextView.class);
    target.book_image_view = Utils.findRequiredViewAsType(source, R.id.bookImageView, "field 'book_image_view'", ImageView.class);
    target.test_series_name_tv = Utils.findRequiredViewAsType(source, R.id.test_series_name, "field 'test_series_name_tv'", TextView.class);
    // Only the pi and books groups have CardView fields; the test group has none here.
    target.pi_card_view = Utils.findRequiredViewAsType(source, R.id.pi_card_view, "field 'pi_card_view'", CardView.class);
    target.books_card_view = Utils.findRequiredViewAsType(source, R.id.books_card_view, "field 'books_card_view'", CardView.class);
    // The books spinner is found under spinner_book and the pi spinner under spinner_mock.
    target.spinner_test_series = Utils.findRequiredViewAsType(source, R.id.spinner_test_series, "field 'spinner_test_series'", Spinner.class);
    target.spinner_books = Utils.findRequiredViewAsType(source, R.id.spinner_book, "field 'spinner_books'", Spinner.class);
    target.spinner_pi = Utils.findRequiredViewAsType(source, R.id.spinner_mock, "field 'spinner_pi'", Spinner.class);
    // The three holder ids end in view_holder, with the pi holder found under mock_view_holder,
    // while the iv holder layouts below keep their field names as ids.
    target.book_holder = Utils.findRequiredViewAsType(source, R.id.books_view_holder, "field 'book_holder'", LinearLayout.class);
    target.test_holder = Utils.findRequiredViewAsType(source, R.id.test_view_holder, "field 'test_holder'", LinearLayout.class);
    target.pi_holder = Utils.findRequiredViewAsType(source, R.id.mock_view_holder, "field 'pi_holder'", LinearLayout.class);
    target.books_iv_holder_layout = Utils.findRequiredViewAsType(source, R.id.books_iv_holder_layout, "field 'books_iv_holder_layout'", LinearLayout.class);
    target.test_iv_holder_layout = Utils.findRequiredViewAsType(source, R.id.test_iv_holder_layout, "field 'test_iv_holder_layout'", LinearLayout.class);
    target.pi_iv_holder_layout = Utils.findRequiredViewAsType(source, R.id.pi_iv_holder_layout, "field 'pi_iv_holder_layout'", LinearLayout.class);
    // Each of the three groups also has one RadioButton, bound by an id equal to its field name.
    target.test_button = Utils.findRequiredViewAsType(source, R.id.test_button, "field 'test_button'", RadioButton.class);
    target.pi_button = Utils.findRequiredViewAsType(source, R.id.pi_button, "field 'pi_button'", RadioButton.class);
    target.books_button = Utils.findRequiredViewAsType(source, R.id.books_button, "field 'books_button'", RadioButton.class);
    target.carousel_text = Utils.findRequiredViewAsType(source, R.id.carousel_text, "field 'carousel_text'", TextView.class);
    // The payment button's id is m_btn_proceed_to_payment, longer than the field name.
    target.m_btn_proceed_payment = Utils.findRequiredViewAsType(source, R.id.m_btn_proceed_to_payment, "field 'm_btn_proceed_payment'", Button.class);
    target.preview_info_imageView = Utils.findRequiredViewAsType(source, R.id.preview_info_imageView, "field 'preview_info_imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultipleBundles target = this.target;
    // The target is read into a local and cleared before the fields are nulled, so a repeated call
    // fails at the check instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_price_strike_text = null;
    target.books_strike_text = null;
    target.pi_strike_text = null;
    target.pi_discount_percent = null;
    target.books_discount_percent = null;
    target.test_discount_percent = null;
    target.pi_cost = null;
    target.books_cost = null;
    target.test_cost_text_view = null;
    target.books_series_name = null;
    target.total_cost = null;
    target.book_image_view = null;
    target.test_series_name_tv = null;
    target.pi_card_view = null;
    target.books_card_view = null;
    target.spinner_test_series = null;
    target.spinner_books = null;
    target.spinner_pi = null;
    target.book_holder = null;
    target.test_holder = null;
    target.pi_holder = null;
    target.books_iv_holder_layout = null;
    target.test_iv_holder_layout = null;
    target.pi_iv_holder_layout = null;
    target.test_button = null;
    target.pi_button = null;
    target.books_button = null;
    target.carousel_text = null;
    target.m_btn_proceed_payment = null;
    target.preview_info_imageView = null;
  }
}
