/*
 * Binds QuizActivity's four view fields, the submit button, timer text, view pager and quiz title,
 * to its layout and clears them on unbind. The one-argument form searches the decor view, so it
 * needs setContentView first. A missing id or wrong type fails with the quoted field name.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  public QuizActivity_ViewBinding(QuizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuizActivity_ViewBinding(QuizActivity target, View source) {
    this.target = target;

    target.submit_quiz = Utils.findRequiredViewAsType(source, R.id.submit_quiz, "field 'submit_quiz'", Button.class);
    // The countdown_timer field reads the tv_timer id.
    target.countdown_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'countdown_timer'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_quiz_title = Utils.findRequiredViewAsType(source, R.id.tv_quiz_title, "field 'tv_quiz_title'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit_quiz = null;
    target.countdown_timer = null;
    target.viewPager = null;
    target.tv_quiz_title = null;
  }
}
