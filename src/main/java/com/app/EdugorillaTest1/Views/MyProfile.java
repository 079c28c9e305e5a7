/*
 * Displays a profile card and refreshes it after editing. onCreate records a screen view with the
 * analytics tracker. It then fills the views either from a serialized profile_card extra or, when
 * there is none, by fetching the card through getProfileCard. populateView is the single place the
 * views are filled, so it runs once at start and again after each successful fetch; the
 * recycleSpace flag makes that repeat safe for the list. The edit button opens EditProfile for a
 * result, and an OK result triggers a new fetch.
 */
package com.app.EdugorillaTest1.Views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.ChipsAdapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MyProfile extends EduGorillaBaseAppCompatActivity {

    private Context context;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.title_page)
    TextView page_title;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.btn_edit_profile)
    Button edit_profile;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_profile_name)
    TextView name;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.imageView5)
    CircleImageView image;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Request code for the EditProfile launch; onActivityResult refetches only for this code.
     */
    private int REQUEST_CODE=121;

    /**
     * Stays true until populateView first runs. It stops the spacing decoration from being added
     * again on later calls, where it would stack and widen the gaps.
     */
    private boolean recycleSpace=true;

    Tracker mTracker = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);


        // The application object must be an AppController, otherwise this cast throws
        // ClassCastException.
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.setScreenName("My Profile");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        ButterKnife.bind(this);
        context=this;
        close.setOnClickListener(view -> onBackPressed());
        page_title.setText(getString(R.string.my_profile));
        // A card passed by the caller is shown at once with no network request.
        ProfileCardModal cardModal=(ProfileCardModal) getIntent().getSerializableExtra("profile_card");
        if (cardModal!=null){
            populateView(cardModal);
        }else {
            getProfileCard();
        }

    }

    private void populateView(ProfileCardModal cardModal){
        // Chips are centred, at most two per row, and rows are forced to break at adapter
        // positions 2, 6 and 11.
        ChipsLayoutManager chipsLayoutManager=ChipsLayoutManager.newBuilder(context)
                .setChildGravity(Gravity.CENTER)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(2)
                .setGravityResolver(position -> Gravity.CENTER)
                .setRowBreaker(position -> (position == 6 || position ==11 || position==2))
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
        SpacingItemDecoration decoration=new SpacingItemDecoration(100,20);
        progressBar.setVisibility(View.INVISIBLE);
        ChipsAdapter adapter=new ChipsAdapter(cardModal.getCoi(),context);
        if (recycleSpace){
            recyclerview.addItemDecoration(decoration);
        }
        recyclerview.setLayoutManager(chipsLayoutManager);
        recyclerview.setAdapter(adapter);
        recycleSpace=false;

        // The name goes through Utils.capitalize; the other text fields are shown as received.
        Utils.LoadImage(MyProfile.this, image, cardModal.getProfileImage());
        name.setText(Utils.capitalize(cardModal.getName()));
        address.setText(cardModal.getAddress());
        education.setText(cardModal.getQualification());
        tv_mobile.setText(cardModal.getPhoneNo());
        tv_email.setText(cardModal.getEmail());
        // The listener is replaced on each call, so EditProfile receives the card that was shown
        // last.
        edit_profile.setOnClickListener(view -> {
            startActivityForResult(new Intent(context,EditProfile.class)
            .putExtra("data",cardModal),REQUEST_CODE);
        });
    }


    /**
     * The super call and the refresh sit in one try, so any exception is printed instead of ending
     * the activity. A cancelled edit keeps the current card.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                getProfileCard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * Shows the progress bar, fetches the card asynchronously and hides the bar in both callbacks.
     * Gson parses the response data string into ProfileCardModal and passes it to populateView. A
     * missing result or unparseable data is caught and shown as the network failure toast.
     */
    public void getProfileCard(){
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService= ApiClient.getInstance().getClient(true).create(ApiInterface.class);
        Call<String> call=apiService.getProfileCard();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Gson gson=new Gson();
                com.app.EdugorillaTest1.Modals.Response response2= ApiClient.getResponseModal(response.body());
                // Hidden before parsing, so a failed parse does not leave the spinner running.
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    Timber.d("response profile card: %s",response.body());
                    ProfileCardModal modal=gson.fromJson(response2.getResult().getData(),ProfileCardModal.class);
                    populateView(modal);
                }catch (Exception e){
                    Toast.makeText(context, getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s",t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
