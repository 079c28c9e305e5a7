/*
 * Runs a four-page intro slider whose pictures, Lottie views, skip label, continue button and page
 * indicators move, fade and scale as the user swipes. onCreate binds the views and sends an
 * analytics screen view. It then reads the screen size, sets the inner adapter on the
 * WoWoViewPager, registers the per-page animations in addAnimations and starts the continue
 * button's bounce. The order matters: views must be bound and screenW/screenH set before
 * addAnimations reads them, and the layouts array must exist before the adapter is asked for
 * pages. Tapping continue opens IntroActivity or LoginActivity depending on
 * CommonMethods.isSingleApp, then closes this screen.
 */
package com.app.EdugorillaTest1.Views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomViews.MyBounceInterpolator;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.R;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nightonke.wowoviewpager.Animation.ViewAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoAlphaAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoPositionAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoScaleAnimation;
import com.nightonke.wowoviewpager.WoWoViewPager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Every view field below is filled by ButterKnife.bind in onCreate, so it stays null until that
 * call has run.
 */
public class SliderActivity extends AppCompatActivity {

    @BindView(R.id.view_pager)
    WoWoViewPager viewPager;
    @BindView(R.id.view_p_1)
    View view_p_1;
    @BindView(R.id.view_p_2)
    View view_p_2;
    @BindView(R.id.view_p_3)
    View view_p_3;
    @BindView(R.id.view_p_4)
    View view_p_4;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.anim_view1)
    LottieAnimationView anim_view1;
    @BindView(R.id.anim_view2)
    LottieAnimationView anim_view2;
    @BindView(R.id.anim_view3)
    LottieAnimationView anim_view3;
    @BindView(R.id.anim_view4)
    LottieAnimationView anim_view4;
    @BindView(R.id.anim_view5)
    LottieAnimationView anim_view5;
    @BindView(R.id.doctor)
    ImageView doctor;
    @BindView(R.id.tv_skip)
    TextView skip;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    @BindView(R.id.btn_continue)
    Button btn_continue;

    /**
     * Easing value passed unchanged to every WoWoPositionAnimation built in addAnimations, so
     * changing it alters the motion curve of all moving views at once.
     */
    protected int ease = 30;
    /**
     * Screen width read once in onCreate; every x coordinate in addAnimations is a fraction of it
     * (0.1F of 1080 is 108), so it must be set before addAnimations runs.
     */
    protected int screenW;
    /**
     * Screen height, the base for every y coordinate in addAnimations in the same way as screenW
     * is for x.
     */
    protected int screenH;

    /**
     * Holds the activity itself so the anonymous click listener can build Intents; inside that
     * listener, this would refer to the listener rather than the activity.
     */
    private Context context;

    // GPlus stuffs
    private GoogleApiClient mGoogleApiClient;
    private final int RC_SIGN_IN = 7;
    ProgressDialog social_progress;
    private LoginManager loginManager;
    CallbackManager callbackManager;
    Tracker mTracker;

    /**
     * One layout id per slider page; the adapter's page count and the layout it inflates for a
     * position both come from this array, so adding an entry adds a page.
     */
    private int[] layouts;
    private int currentPage = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity uses it, so that inflation in
        // setContentView and in the adapter goes through ViewPump's wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        // Binding must come straight after setContentView; every field access from here on depends
        // on it.
        ButterKnife.bind(this);
        // The content stays hidden until addAnimations has registered everything and called
        // ready(), and addAnimations makes it visible again as its last step.
        rl_content.setVisibility(View.GONE);

        context=this;


        // Obtain the shared Tracker instance.
        AppController application = (AppController) getApplication();
        mTracker = application.getDefaultTracker();

        // Turns on advertising id collection on the shared tracker before the first hit is sent
        // from this screen.
        mTracker.enableAdvertisingIdCollection(true);

        // The screen name is stored on the tracker first, so the screen view built on the next
        // line is reported under that name.
        mTracker.setScreenName("Intro Activity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Both sizes are read before the adapter and animations are set up, because every target
        // coordinate in addAnimations is a product of them.
        screenW = Utils.getScreenWidth();
        screenH = Utils.getScreenHeight();
        // Four layouts, so the pager has four pages at positions 0 to 3, matching the page(0) to
        // page(3) segments used in addAnimations.
        layouts = new int[]{
                R.layout.intro_slider_0,
                R.layout.intro_slider_1,
                R.layout.intro_slider_2,
                R.layout.intro_slider_3};

        SliderActivity.MyViewPagerAdapter myViewPagerAdapter = new SliderActivity.MyViewPagerAdapter();
        // The adapter is attached before addAnimations, so the pager already has its pages when
        // the animations are added and ready() is called.
        viewPager.setAdapter(myViewPagerAdapter);
        addAnimations();

        // Starts the one-off bounce on the continue button, separate from the pager-driven scale
        // that addAnimations also registers on it.
        startAnimation(btn_continue);

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchActivity;
                // When isSingleApp is true the user goes to IntroActivity, otherwise to
                // LoginActivity; both branches leave launchActivity set before startActivity.
                if (CommonMethods.isSingleApp(context)){
                launchActivity=new Intent(context, IntroActivity.class);
            }else{
                launchActivity=new Intent(context, LoginActivity.class);
            }
            startActivity(launchActivity);
                // Finishing removes the slider from the back stack, so pressing back in the next
                // screen does not show the intro again.
                finish();

            }
        });


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    /**
     * Builds one ViewAnimation per view and per kind of change, adds page-indexed segments to
     * each, and registers them all with the pager before ready(). In each position chain, the
     * to-values of one page are reused as the from-values of the next, so a view never jumps
     * between pages.
     */
    private void addAnimations() {
        // The skip label is hidden up front; its scale animation is still registered below.
        skip.setVisibility(View.GONE);

        ViewAnimation img1Animation = new ViewAnimation(img1);
        int img1HalfWidth = img1.getWidth() / 2;

        // Three target points for img1, one for the end of each of pages 0 to 2. On a 1080 by 1920
        // screen they are (108, 192), (108, 192) and (108, 288), so img1 holds still through page
        // 1 and only drops on page 2.
        float img1ToX0 = screenW * 0.1F;
        float img1ToY0 = screenH * 0.1F;

        float img1ToX1 = screenW * 0.1F;
        float img1ToY1 = screenH * 0.1F;

        float img1ToX2 = screenW * 0.1F;
        float img1ToY2 = screenH * 0.15F;

        // Page 0 slides img1 in from x = screenW, the right edge, to 10% of the width, with y
        // fixed at 10% of the height, so the entry is purely horizontal.
        img1Animation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(img1ToX0).fromY(screenH * 0.1F).toY(img1ToY0).ease(ease).build());
        img1Animation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(img1ToX0).toX(img1ToX1).fromY(img1ToY0).toY(img1ToY1).ease(ease).build());
        img1Animation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(img1ToX1).toX(img1ToX2).fromY(img1ToY1).toY(img1ToY2).ease(ease).build());
        // Page 3 sends img1 from its last point to x = -screenW, a full screen width past the left
        // edge, and keeps y unchanged, so it exits sideways.
        img1Animation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(img1ToX2).toX(-screenW).fromY(img1ToY2).toY(img1ToY2).ease(ease).build());

        /**Scaling*/
        ViewAnimation img1ScaleAnimation = new ViewAnimation(img1);
        // Scaling is kept in its own ViewAnimation on the same view, so during page 2 img1 both
        // moves and shrinks from full size to 60%.
        img1ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());



        ViewAnimation img2Animation = new ViewAnimation(img2);

        // img2's stops on a 1080 by 1920 screen: (810, 288), then (432, 192), then (108, 480). It
        // drifts left on each page while rising and then falling.
        float img2ToX0 = screenW * 0.75F;
        float img2ToY0 = screenH * 0.15F;
        float img2ToX1 = screenW * 0.4F;
        float img2ToY1 = screenH * 0.1F;
        float img2ToX2 = screenW * 0.1F;
        float img2ToY2 = screenH * 0.25F;
        // Same pattern as img1: it enters from the right edge at a fixed y equal to its first
        // target, so page 0 moves only horizontally.
        img2Animation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(img2ToX0).fromY(screenH * 0.15F).toY(img2ToY0).ease(ease).build());
        img2Animation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(img2ToX0).toX(img2ToX1).fromY(img2ToY0).toY(img2ToY1).ease(ease).build());
        img2Animation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(img2ToX1).toX(img2ToX2).fromY(img2ToY1).toY(img2ToY2).ease(ease).build());
        img2Animation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(img2ToX2).toX(-screenW).fromY(img2ToY2).toY(img2ToY2).ease(ease).build());
        /**Scaling*/
        ViewAnimation img2ScaleAnimation = new ViewAnimation(img2);
        img2ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());

        ViewAnimation img3Animation = new ViewAnimation(img3);
        // img3 stops at 15%/30%, then 70%/10%, then 10%/35% of width/height. On page 1 it crosses
        // to the right side before swinging back left on page 2.
        float img3ToX0 = screenW * 0.15F;
        float img3ToY0 = screenH * 0.3F;
        float img3ToX1 = screenW * 0.7F;
        float img3ToY1 = screenH * 0.1F;
        float img3ToX2 = screenW * 0.1F;
        float img3ToY2 = screenH * 0.35F;

        img3Animation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(img3ToX0).fromY(screenH * 0.3F).toY(img3ToY0).ease(ease).build());
        img3Animation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(img3ToX0).toX(img3ToX1).fromY(img3ToY0).toY(img3ToY1).ease(ease).build());
        img3Animation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(img3ToX1).toX(img3ToX2).fromY(img3ToY1).toY(img3ToY2).ease(ease).build());
        img3Animation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(img3ToX2).toX(-screenW).fromY(img3ToY2).toY(img3ToY2).ease(ease).build());
        /**Scaling*/
        ViewAnimation img3ScaleAnimation = new ViewAnimation(img3);
        img3ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());

        ViewAnimation img4Animation = new ViewAnimation(img4);

        // img4 keeps x at 25% through pages 0 and 1 while climbing from 50% to 35% of the height,
        // then moves to 38%/15% on page 2.
        float img4ToX0 = screenW * 0.25F;
        float img4ToY0 = screenH * 0.5F;
        float img4ToX1 = screenW * 0.25F;
        float img4ToY1 = screenH * 0.35F;
        float img4ToX2 = screenW * 0.38F;
        float img4ToY2 = screenH * 0.15F;
        img4Animation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(img4ToX0).fromY(screenH * 0.5F).toY(img4ToY0).ease(ease).build());
        img4Animation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(img4ToX0).toX(img4ToX1).fromY(img4ToY0).toY(img4ToY1).ease(ease).build());
        img4Animation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(img4ToX1).toX(img4ToX2).fromY(img4ToY1).toY(img4ToY2).ease(ease).build());
        img4Animation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(img4ToX2).toX(-screenW).fromY(img4ToY2).toY(img4ToY2).ease(ease).build());
        /**Scaling*/
        ViewAnimation img4ScaleAnimation = new ViewAnimation(img4);
        img4ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());


        ViewAnimation img5Animation = new ViewAnimation(img5);
        // img5's last stop (38% width, 25% height) shares its x with img4's last stop (38%, 15%),
        // so after page 2 the two sit in one column, 10% of the height apart.
        float img5ToX0 = screenW * 0.6F;
        float img5ToY0 = screenH * 0.45F;
        float img5ToX1 = screenW * 0.55F;
        float img5ToY1 = screenH * 0.35F;
        float img5ToX2 = screenW * 0.38F;
        float img5ToY2 = screenH * 0.25F;

        img5Animation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(img5ToX0).fromY(screenH * 0.45F).toY(img5ToY0).ease(ease).build());
        img5Animation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(img5ToX0).toX(img5ToX1).fromY(img5ToY0).toY(img5ToY1).ease(ease).build());
        img5Animation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(img5ToX1).toX(img5ToX2).fromY(img5ToY1).toY(img5ToY2).ease(ease).build());
        img5Animation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(img5ToX2).toX(-screenW).fromY(img5ToY2).toY(img5ToY2).ease(ease).build());
        /**Scaling*/
        ViewAnimation img5ScaleAnimation = new ViewAnimation(img5);
        img5ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());


        ViewAnimation doctorAnimation = new ViewAnimation(doctor);

        // Target 0 equals the start point, so during page 0 the doctor image holds at (screenW,
        // screenH), the bottom-right corner.
        float doctorToX0 = screenW;
        float doctorToY0 = screenH;
        float doctorToX1 = screenW;
        // On page 1 the doctor rises to 15% of the height with x still at screenW. On page 2 it
        // slides left to 60% of the width, which is 648 on a 1080-wide screen.
        float doctorToY1 = screenH * 0.15F;
        float doctorToX2 = screenW * 0.6F;
        float doctorToY2 = screenH * 0.15F;
        doctorAnimation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(doctorToX0).fromY(screenH).toY(doctorToY0).ease(ease).build());
        doctorAnimation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(doctorToX0).toX(doctorToX1).fromY(doctorToY0).toY(doctorToY1).ease(ease).build());
        doctorAnimation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(doctorToX1).toX(doctorToX2).fromY(doctorToY1).toY(doctorToY2).ease(ease).build());
        doctorAnimation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(doctorToX2).toX(-screenW).fromY(doctorToY2).toY(doctorToY2).ease(ease).build());


        //for anim_view_1
        ViewAnimation animViewOneAnimation = new ViewAnimation(anim_view1);
        // First Lottie view targets: 10%/10%, then 10%/20%, then 23%/15%. It enters diagonally
        // from (screenW, screenH), because both fromX and fromY start at the screen edges.
        float animViewOneToX0 = screenW * 0.1F;
        float animViewOneToY0 = screenH * 0.1F;
        float animViewOneToX1 = screenW * 0.1F;
        float animViewOneToY1 = screenH * 0.2F;
        float animViewOneToX2 = screenW * 0.23F;
        float animViewOneToY2 = screenH * 0.15F;

        // Alpha stays at 0 for page 0, so the Lottie view travels in unseen. It fades in over page
        // 1 and stays opaque (1 to 1) over page 2.
        animViewOneAnimation.add(WoWoAlphaAnimation.builder()
                .page(0).from(0).to(0).build());
        animViewOneAnimation.add(WoWoAlphaAnimation.builder()
                .page(1).from(0).to(1).build());
        animViewOneAnimation.add(WoWoAlphaAnimation.builder()
                .page(2).from(1).to(1).build());
        // Position and alpha segments share one ViewAnimation here, unlike the images, whose
        // position and scale use separate objects.
        animViewOneAnimation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(animViewOneToX0).fromY(screenH).toY(animViewOneToY0).ease(ease).build());
        animViewOneAnimation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(animViewOneToX0).toX(animViewOneToX1).fromY(animViewOneToY0).toY(animViewOneToY1).ease(ease).build());
        animViewOneAnimation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(animViewOneToX1).toX(animViewOneToX2).fromY(animViewOneToY1).toY(animViewOneToY2).ease(ease).build());
        animViewOneAnimation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(animViewOneToX2).toX(-screenW).fromY(animViewOneToY2).toY(animViewOneToY2).ease(ease).build());
        /**Scaling*/
        ViewAnimation anim_view1ScaleAnimation = new ViewAnimation(anim_view1);
        anim_view1ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());

        //for anim_view_2
        ViewAnimation animViewTwoAnimation = new ViewAnimation(anim_view2);
        // Second Lottie view: it holds x at 40% for pages 0 and 1 while y goes from 10% to 20%,
        // then moves to 23%/25%. That x matches the first Lottie view's final x, so after page 2
        // they line up in a column.
        float animViewTwoToX0 = screenW * 0.4F;
        float animViewTwoToY0 = screenH * 0.1F;
        float animViewTwoToX1 = screenW * 0.4F;
        float animViewTwoToY1 = screenH * 0.2F;
        float animViewTwoToX2 = screenW * 0.23F;
        float animViewTwoToY2 = screenH * 0.25F;

        animViewTwoAnimation.add(WoWoAlphaAnimation.builder()
                .page(0).from(0).to(0).build());
        animViewTwoAnimation.add(WoWoAlphaAnimation.builder()
                .page(1).from(0).to(1).build());
        animViewTwoAnimation.add(WoWoAlphaAnimation.builder()
                .page(2).from(1).to(1).build());

        animViewTwoAnimation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(animViewTwoToX0).fromY(screenH).toY(animViewTwoToY0).ease(ease).build());
        animViewTwoAnimation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(animViewTwoToX0).toX(animViewTwoToX1).fromY(animViewTwoToY0).toY(animViewTwoToY1).ease(ease).build());
        animViewTwoAnimation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(animViewTwoToX1).toX(animViewTwoToX2).fromY(animViewTwoToY1).toY(animViewTwoToY2).ease(ease).build());
        animViewTwoAnimation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(animViewTwoToX2).toX(-screenW).fromY(animViewTwoToY2).toY(animViewTwoToY2).ease(ease).build());
        /**Scaling*/
        ViewAnimation anim_view2ScaleAnimation = new ViewAnimation(anim_view2);
        anim_view2ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());

        //for anim_view_3
        ViewAnimation animViewThreeAnimation = new ViewAnimation(anim_view3);
        // Third Lottie view: same x of 70% on pages 0 and 1, then 23%/35% on page 2. That
        // completes a column at 23% width with y at 15%, 25% and 35% for Lottie views one to
        // three.
        float animViewThreeToX0 = screenW * 0.7F;
        float animViewThreeToY0 = screenH * 0.1F;
        float animViewThreeToX1 = screenW * 0.7F;
        float animViewThreeToY1 = screenH * 0.2F;
        float animViewThreeToX2 = screenW * 0.23F;
        float animViewThreeToY2 = screenH * 0.35F;

        animViewThreeAnimation.add(WoWoAlphaAnimation.builder()
                .page(0).from(0).to(0).build());
        animViewThreeAnimation.add(WoWoAlphaAnimation.builder()
                .page(1).from(0).to(1).build());
        animViewThreeAnimation.add(WoWoAlphaAnimation.builder()
                .page(2).from(1).to(1).build());

        animViewThreeAnimation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(animViewThreeToX0).fromY(screenH).toY(animViewThreeToY0).ease(ease).build());
        animViewThreeAnimation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(animViewThreeToX0).toX(animViewThreeToX1).fromY(animViewThreeToY0).toY(animViewThreeToY1).ease(ease).build());
        animViewThreeAnimation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(animViewThreeToX1).toX(animViewThreeToX2).fromY(animViewThreeToY1).toY(animViewThreeToY2).ease(ease).build());
        animViewThreeAnimation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(animViewThreeToX2).toX(-screenW).fromY(animViewThreeToY2).toY(animViewThreeToY2).ease(ease).build());
        /**Scaling*/
        ViewAnimation anim_view3ScaleAnimation = new ViewAnimation(anim_view3);
        anim_view3ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());
//for anim_view_4
        ViewAnimation animViewFourAnimation = new ViewAnimation(anim_view4);
        // Fourth Lottie view: 20%/35%, then 25%/45%, then 51%/15%. On 1080 by 1920 these are (216,
        // 672), (270, 864) and (550.8, 288).
        float animViewFourToX0 = screenW * 0.2F;
        float animViewFourToY0 = screenH * 0.35F;
        float animViewFourToX1 = screenW * 0.25F;
        float animViewFourToY1 = screenH * 0.45F;
        float animViewFourToX2 = screenW * 0.51F;
        float animViewFourToY2 = screenH * 0.15F;

        animViewFourAnimation.add(WoWoAlphaAnimation.builder()
                .page(0).from(0).to(0).build());
        animViewFourAnimation.add(WoWoAlphaAnimation.builder()
                .page(1).from(0).to(1).build());
        animViewFourAnimation.add(WoWoAlphaAnimation.builder()
                .page(2).from(1).to(1).build());
        animViewFourAnimation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(animViewFourToX0).fromY(screenH).toY(animViewFourToY0).ease(ease).build());
        animViewFourAnimation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(animViewFourToX0).toX(animViewFourToX1).fromY(animViewFourToY0).toY(animViewFourToY1).ease(ease).build());
        animViewFourAnimation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(animViewFourToX1).toX(animViewFourToX2).fromY(animViewFourToY1).toY(animViewFourToY2).ease(ease).build());

        animViewFourAnimation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(animViewFourToX2).toX(-screenW).fromY(animViewFourToY2).toY(animViewFourToY2).ease(ease).build());
        /**Scaling*/
        ViewAnimation anim_view4ScaleAnimation = new ViewAnimation(anim_view4);
        anim_view4ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());

        //for anim_view_5
        ViewAnimation animViewFiveAnimation = new ViewAnimation(anim_view5);
        // Fifth Lottie view: 55%/35%, then 55%/45%, then 52%/25%. Its final x is close to the
        // fourth view's 51%, one row lower.
        float animViewFiveToX0 = screenW * 0.55F;
        float animViewFiveToY0 = screenH * 0.35F;
        float animViewFiveToX1 = screenW * 0.55F;
        float animViewFiveToY1 = screenH * 0.45F;
        float animViewFiveToX2 = screenW * 0.52F;
        float animViewFiveToY2 = screenH * 0.25F;

        animViewFiveAnimation.add(WoWoAlphaAnimation.builder()
                .page(0).from(0).to(0).build());
        animViewFiveAnimation.add(WoWoAlphaAnimation.builder()
                .page(1).from(0).to(1).build());
        animViewFiveAnimation.add(WoWoAlphaAnimation.builder()
                .page(2).from(1).to(1).build());
        animViewFiveAnimation.add(WoWoPositionAnimation.builder()
                .page(0).fromX(screenW).toX(animViewFiveToX0).fromY(screenH).toY(animViewFiveToY0).ease(ease).build());
        animViewFiveAnimation.add(WoWoPositionAnimation.builder()
                .page(1).fromX(animViewFiveToX0).toX(animViewFiveToX1).fromY(animViewFiveToY0).toY(animViewFiveToY1).ease(ease).build());
        animViewFiveAnimation.add(WoWoPositionAnimation.builder()
                .page(2).fromX(animViewFiveToX1).toX(animViewFiveToX2).fromY(animViewFiveToY1).toY(animViewFiveToY2).ease(ease).build());
        animViewFiveAnimation.add(WoWoPositionAnimation.builder()
                .page(3).fromX(animViewFiveToX2).toX(-screenW).fromY(animViewFiveToY2).toY(animViewFiveToY2).ease(ease).build());
        /**Scaling*/
        ViewAnimation anim_view5ScaleAnimation = new ViewAnimation(anim_view5);
        anim_view5ScaleAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0.6).build());


        //skip animations
        ViewAnimation skipAnimation = new ViewAnimation(skip);
        // During page 2 the skip label scales from full size down to 0.
        skipAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(0).build());

//btn continue animation
        ViewAnimation continueAnimation = new ViewAnimation(btn_continue);

        // Continue is held at scale 0 through pages 0 and 1, so it cannot be seen there. It grows
        // to full size only during page 2.
        continueAnimation.add(WoWoScaleAnimation.builder()
                .page(0).fromXY(0).toXY(0).build());
        continueAnimation.add(WoWoScaleAnimation.builder()
                .page(1).fromXY(0).toXY(0).build());
        continueAnimation.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(0).toXY(1).build());




        //View pager indicator animations

        ViewAnimation indicatorAnim1 = new ViewAnimation(view_p_1);
        // The indicators pass an enlarged 1.5 scale along: dot 1 shrinks from 1.5 to 1 on page 0
        // while dot 2 grows to 1.5. Dot 2 then hands off to dot 3 on page 1, and dot 3 to dot 4 on
        // page 2.
        indicatorAnim1.add(WoWoScaleAnimation.builder()
                .page(0).fromXY(1.5).toXY(1).build());

        ViewAnimation indicatorAnim2 = new ViewAnimation(view_p_2);
        indicatorAnim2.add(WoWoScaleAnimation.builder()
                .page(0).fromXY(1).toXY(1.5).build());
        indicatorAnim2.add(WoWoScaleAnimation.builder()
                .page(1).fromXY(1.5).toXY(1).build());

        ViewAnimation indicatorAnim3 = new ViewAnimation(view_p_3);
        indicatorAnim3.add(WoWoScaleAnimation.builder()
                .page(1).fromXY(1).toXY(1.5).build());
        indicatorAnim3.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1.5).toXY(1).build());

        ViewAnimation indicatorAnim4 = new ViewAnimation(view_p_4);
        // Dot 4 only has a grow segment, so it stays at 1.5 once page 2 has finished.
        indicatorAnim4.add(WoWoScaleAnimation.builder()
                .page(2).fromXY(1).toXY(1.5).build());



        // Nothing plays until every ViewAnimation is added to the pager; one built above but not
        // added here would have no effect.
        viewPager.addAnimation(img1Animation);
        viewPager.addAnimation(img2Animation);
        viewPager.addAnimation(img3Animation);
        viewPager.addAnimation(img4Animation);
        viewPager.addAnimation(img5Animation);

        viewPager.addAnimation(animViewOneAnimation);
        // A view can have several registered ViewAnimations, one for position (with alpha) and one
        // for scale; each is added separately.
        viewPager.addAnimation(img1ScaleAnimation);
        viewPager.addAnimation(anim_view1ScaleAnimation);
        viewPager.addAnimation(animViewTwoAnimation);
        viewPager.addAnimation(anim_view2ScaleAnimation);
        viewPager.addAnimation(animViewThreeAnimation);
        viewPager.addAnimation(anim_view3ScaleAnimation);
        viewPager.addAnimation(animViewFourAnimation);
        viewPager.addAnimation(anim_view4ScaleAnimation);
        viewPager.addAnimation(animViewFiveAnimation);
        viewPager.addAnimation(anim_view5ScaleAnimation);

        viewPager.addAnimation(img2ScaleAnimation);
        viewPager.addAnimation(img3ScaleAnimation);
        viewPager.addAnimation(img4ScaleAnimation);
        viewPager.addAnimation(img5ScaleAnimation);

        viewPager.addAnimation(doctorAnimation);



        viewPager.addAnimation(skipAnimation);
        viewPager.addAnimation(indicatorAnim1);
        viewPager.addAnimation(indicatorAnim2);
        viewPager.addAnimation(indicatorAnim3);
        viewPager.addAnimation(indicatorAnim4);

        viewPager.addAnimation(continueAnimation);

        // Use ease back
        viewPager.setUseSameEaseBack(true);

        // Call ready() when you have added all the animations to start the parallax
        viewPager.ready();

        // Content is revealed only after ready(), which pairs with the GONE set in onCreate before
        // any animation existed.
        rl_content.setVisibility(View.VISIBLE);


    }



/**
 * An inner, non-static class, because it reads the outer activity's layouts array and calls its
 * getSystemService.
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is looked up again on each call and stored in the field; only the value
        // fetched in the same call is used.
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with attachToRoot false and then added by hand. With true,
        // inflate would return the container, and that container would become the page key checked
        // in isViewFromObject.
        View view = layoutInflater.inflate(layouts[position], container, false);
        // The view must be in the container before it is returned, because the pager displays only
        // the container's children.
        container.addView(view);

        return view;
    }


    @Override
    public int getCount() {
        // The page count follows the layouts array, which is 4 here.
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Works by identity because instantiateItem returns the page view itself as the key
        // object.
        return view == obj;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object here is the view returned by instantiateItem, so the cast holds, and
        // removing it undoes the addView made for that position.
        View view = (View) object;
        container.removeView(view);
    }
}
  private void startAnimation(Button b){
      // Loads the bouce animation resource relative to the activity.
      Animation myAnim = AnimationUtils.loadAnimation(SliderActivity.this, R.anim.bouce);

      // Use custom animation interpolator to achieve the bounce effect
      MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
      // The interpolator receives 0.2 and 20 exactly as written; MyBounceInterpolator decides how
      // those values shape the motion.
      myAnim.setInterpolator(interpolator);


      // Start animating the button
      b.startAnimation(myAnim);
  }

}
