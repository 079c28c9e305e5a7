/*
 * Lets a signed-in user view and edit their profile (name, state, city, courses of interest and
 * photo) and change their password from a dialog. Loading is a strict chain of network calls, each
 * started from the previous one's success callback: profile card, then interests, then states,
 * then cities, after which updateUI fills the form. A failure at any step shows a toast and ends
 * the chain. The lookup maps filled along the way are shared with submit, which turns the chosen
 * interest chips into ids and posts the form with or without the picked image file. Photo picking
 * first checks camera and storage permissions, and the picker's result comes back through
 * onActivityResult to the picker that started it.
 */
package com.app.EdugorillaTest1.Views;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.CustomDialogs.ListDialog;
import com.app.EdugorillaTest1.Helpers.Progress_Bar_Helper;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.CityModal;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.StateModal;
import com.app.EdugorillaTest1.Modals.TestModals.InterestModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EditProfile extends EdugorillaAppCompatActivity {


    /**
     * Kept in a field because onActivityResult must pass the camera result to the same picker that
     * launched the capture; each openCamera call replaces it.
     */
    private CameraImagePicker cameraPicker;
    /**
     * Held for the same reason as cameraPicker, for picks from device storage; each openGallery
     * call replaces it.
     */
    private ImagePicker imagePicker;
    /**
     * Local path of the chosen image's thumbnail, set by the picker callbacks and uploaded as the
     * profile_pic part; null until an image is chosen.
     */
    private String url;
    /**
     * Set when a picker returns RESULT_OK; submit sends the image only when this is true and url
     * is also non-null.
     */
    private boolean image_selected;

    private Context context;


    /**
     * Fields marked BindView are injected by ButterKnife.bind in onCreate, so they are null before
     * that call.
     */
    @BindView(R.id.title_page)
    TextView page_title;

    @BindView(R.id.iv_close)
    ImageView close;

    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    @BindView(R.id.MKLoader)
    MKLoader mkLoader;

    @BindView(R.id.btn_change_photo)
    ImageView change_photo;


    @BindView(R.id.btb_submit2)
    Button submit;

    @BindView(R.id.btb_submit)
    Button btn_submit;

    @BindView(R.id.rl_submit)
    RelativeLayout rl_submit;


    @BindView(R.id.imageView5)
    CircleImageView circleImageView;

    @BindView(R.id.et_full_name)
    EditText full_name;

    /**
     * State and city are plain TextViews whose text comes from list dialogs rather than typing;
     * validateData reads them back as strings.
     */
    @BindView(R.id.textInputLayout4)
    TextView et_state;

    @BindView(R.id.textInputLayout5)
    TextView et_city;

    @BindView(R.id.nacho_text_view)
    TextView course_of_interest;


    @BindView(R.id.tv_change_password)
    TextView change_password;

    @BindView(R.id.tv_mobile)
    TextView tv_phone;

    @BindView(R.id.tv_email)
    TextView tv_email;


    /**
     * Sorted state names, rebuilt from stateNameList when states load and handed to the state
     * dialog.
     */
    private ArrayList<String> state;
    private String fname = "";
    private String lname = "";
    private ChipGroup chipgroup;
    private Map<String, CityModal> cityNameList;
    /**
     * Name-to-model lookups held in TreeMaps, so their key sets come out in sorted String order
     * and the dialogs list names alphabetically; a repeated name keeps the last entry received.
     */
    private Map<String, StateModal> stateNameList;
    private Map<String, InterestModal> interestNameList;
    /**
     * Cities grouped by state id. setUpData replaces the whole map, and it stays empty until the
     * city request succeeds, so any state picked before then has no cities to offer.
     */
    private Map<String, ArrayList<CityModal>> cityMap;
    private StateModal current_state;
    private CityModal current_city;
    /**
     * Profile parsed in getProfileCard; null until that response parses, and read by updateUI and
     * by the image-upload success path.
     */
    ProfileCardModal profileCardModal;
    /**
     * Latest change-password dialog, kept so savePassword can close it on success and onDestroy
     * can dismiss it with the activity.
     */
    private Dialog change_password_password;
    /**
     * Shows the selected courses of interest as chips; on submit each chip's display name is
     * looked up in interestNameList to get its id.
     */
    private ChipsView chipViews2;
    Tracker mTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Sends one screen view named Edit Profile to the application's analytics tracker each
        // time the activity is created.
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Edit Profile");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
        context = EditProfile.this;
        state = new ArrayList<>();


        // Looked up by hand rather than through ButterKnife. The validator accepts every contact
        // and the view is disabled; the code adds chips itself through addChip in updateUI and the
        // interest dialog.
        chipViews2 = findViewById(R.id.chipsView2);
        chipViews2.setChipsValidator(new ChipsView.ChipValidator() {
            @Override
            public boolean isValid(Contact contact) {
                return true;
            }
        });
        chipViews2.setEnabled(false);


        ArrayList<String> choice = new ArrayList<>();
        // The lookups start empty and the loading chain fills them; the search helpers fall back
        // to new empty models while a map is empty.
        cityNameList = new TreeMap<>();
        stateNameList = new TreeMap<>();
        interestNameList = new TreeMap<>();
        cityMap = new TreeMap<>();
        // Binding must come before any BindView field is used; every line below reads the injected
        // views.
        ButterKnife.bind(this);
        et_city.setFocusable(true);
        // The city field starts non-clickable. setAdapter later attaches a click listener, and in
        // Android that also makes the view clickable, so a city can be picked only after a state
        // that has cities is known.
        et_city.setClickable(false);
        rl_submit.setVisibility(View.VISIBLE);
        close.setOnClickListener(view -> {
            onBackPressed();
        });
        // Starts the load chain; the form stays unfilled until every request in it succeeds.
        getProfileCard();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateData();
            }
        });

        change_photo.setOnClickListener(view -> {
            // All three permissions must already be held to go straight to choosing a source. If
            // any one is missing, the explanation dialog appears instead, and from there all three
            // can be requested together.
            if (Utils.checkPermissions(Manifest.permission.CAMERA, context) &&
                    Utils.checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, context) &&
                    Utils.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
                openUploadDialog();
            } else {
                showPermissinDialog();
            }
        });

        change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangePasswordDialog();
            }
        });
    }


    /**
     * Explains why camera and storage access are needed. Cancel only dismisses; the positive
     * button dismisses and then starts the runtime request in askForPermission.
     */
    private void showPermissinDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();
        dialog.setTitle(getString(R.string.text_grant_permissionn));
        dialog.setMessage(getString(R.string.permission_message_strorage_and_camera));
        dialog.setButton(Dialog.BUTTON_NEUTRAL, getString(R.string.text_cancel), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        dialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.text_grant_permission), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            askForPermission();
        });
        dialog.show();

    }


    /**
     * Offers camera on the neutral button and gallery on the positive one; each button closes the
     * dialog before launching its picker.
     */
    private void openUploadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();
        dialog.setTitle(getString(R.string.upload_picture));
        dialog.setMessage(getString(R.string.image_upload_option));
        dialog.setButton(Dialog.BUTTON_NEUTRAL, getString(R.string.text_camera), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            openCamera();
        });

        dialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.text_galary), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            openGallery();
        });
        dialog.show();
    }


    /**
     * Requests both storage permissions and the camera together through Dexter. The upload dialog
     * opens only when all three are granted, and a toast appears when any is permanently denied; a
     * partial grant without a permanent denial does neither, so the user must tap the photo button
     * again.
     */
    private void askForPermission() {
        Dexter.withActivity(this).withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE
                , android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            openUploadDialog();
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(context, getString(R.string.permission_denied_profile_pic), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken
                            permissionToken) {
                        // Goes straight on to the system prompt without showing a custom rationale
                        // first.
                        permissionToken.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    /**
     * Starts a camera capture whose result arrives in onActivityResult, which hands it to this
     * picker. The callback then stores the thumbnail path and shows the image in the avatar.
     */
    private void openCamera() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                // Only the first chosen image is used, and its thumbnail path serves as both the
                // upload file and the preview.
                setImageURL(list.get(0).getThumbnailPath());
                circleImageView.setImageBitmap(BitmapFactory.decodeFile(list.get(0).getThumbnailPath()));
            }

            @Override
            public void onError(String s) {
                Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_LONG).show();

            }
        });
        // If launching the capture throws, a toast is shown and no picker result will arrive.
        try {
            cameraPicker.pickImage();
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes a finished pick to the picker that started it, chosen by request code; that picker
     * then processes the intent and fires its ImagePickerCallback. image_selected is set before
     * submit, so validateData also checks url before sending an image. A cancel or any other
     * result code only shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            try {
                image_selected = true;
                if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                    cameraPicker.submit(intent);
                }
                if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                    imagePicker.submit(intent);
                }
            } catch (Exception e) {
                Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(context, getString(R.string.not_image_selected), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as openCamera for an image from device storage; the result comes back through
     * onActivityResult under PICK_IMAGE_DEVICE and goes to imagePicker.
     */
    private void openGallery() {
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                setImageURL(list.get(0).getThumbnailPath());
                circleImageView.setImageBitmap(BitmapFactory.decodeFile(list.get(0).getThumbnailPath()));
            }

            @Override
            public void onError(String s) {
                Toast.makeText(context, getString(R.string.error_while_selecting_image), Toast.LENGTH_LONG).show();

            }
        });
        imagePicker.pickImage();
    }

    private void setImageURL(String thumbnailPath) {
        url = thumbnailPath;
    }

    /**
     * Always reports RESULT_OK with the launching intent, whether or not anything was saved; the
     * close icon also routes here.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Checks name, state and city in that order and toasts on the first empty one; only when all
     * three are filled does it build the request. Email and phone are read from their display
     * fields only to pass on to the analytics calls after a save.
     */
    private void validateData() {
        if (full_name.getText().toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.text_missing_name), Toast.LENGTH_LONG).show();
        } else {
            if (et_state.getText().toString().isEmpty()) {
                Toast.makeText(context, getString(R.string.state_field_empty), Toast.LENGTH_LONG).show();
            } else {
                if (et_city.getText().toString().isEmpty()) {
                    Toast.makeText(context, getString(R.string.city_field_is_empty), Toast.LENGTH_LONG).show();
                } else {
                    String name = full_name.getText().toString();
                    String state = et_state.getText().toString();
                    String city = et_city.getText().toString();
                    String email=tv_email.getText().toString();
                    String phone=tv_phone.getText().toString();

                    // Builds a comma-separated list of interest ids in chip order. For example,
                    // chips Maths and Physics mapped to ids 3 and 7 give "3,7"; with no chips the
                    // string is empty. The comma is skipped after the last chip.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < chipViews2.getChips().size(); i++) {
                        stringBuffer.append(searchInterest(chipViews2.getChips().get(i).getContact().getDisplayName()).getId());
                        if (i != chipViews2.getChips().size() - 1) {
                            stringBuffer.append(",");
                        }
                    }

                    String coi = stringBuffer.toString();

                    // The image path is sent only after a successful pick; otherwise the text-only
                    // endpoint is used.
                    if (image_selected && url != null) {
                        saveDataWithImage(name, state, city,email,phone, coi, url);
                    } else {
                        saveData(name, state, city,email,phone, coi);
                    }
                }
            }
        }
    }

    /**
     * Posts name, state, city and the interest id list as multipart text parts, along with the
     * image file as profile_pic; email and phone are not sent. The loader replaces the submit
     * button until a callback restores it, which prevents a second submit while the request is in
     * flight.
     */
    private void saveDataWithImage(String name, String state, String city,String email,String phone, String coi, String url) {
        mkLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        // OkHttp reads the file when the request body is written, so the thumbnail must still
        // exist when the call runs.
        File file1 = new File(url);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file1
        );

        // The form field name profile_pic and the file's own name go into this part's content
        // disposition.
        MultipartBody.Part finalPart = MultipartBody.Part.
                createFormData(
                        "profile_pic",
                        file1.getName(),
                        requestBody
                );

        apiInterface.updateProfileWithImage(RequestBody.create(MediaType.parse("multipart/form-data"), name),
                RequestBody.create(MediaType.parse("multipart/form-data"), state),
                RequestBody.create(MediaType.parse("multipart/form-data"), city),
                RequestBody.create(MediaType.parse("multipart/form-data"), coi),
                finalPart).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body is unwrapped into the shared Response model. Its data string is 1 for
                // success and 0 for failure; any other number shows no toast and only logs.
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
                if (Integer.valueOf(response1.getResult().getData()) == 0) {
                    Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                } else if (Integer.valueOf(response1.getResult().getData()) == 1) {
                    Toast.makeText(EditProfile.this, getString(R.string.profile_update_success3), Toast.LENGTH_SHORT).show();

                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("city", city);
                    bundle.putString("state", state);
                    AppController.logFacebookEvent(bundle, "user_profile_updation");

                    // Splits the name from the loaded profile card at the first space: "Ann Mary
                    // Lee" gives first name "Ann" and last name "Mary Lee", while a single word
                    // gives that word and an empty last name.
                    String str[] = profileCardModal.getName().split(" ", 2);
                    String fName = "";
                    String lName = "";
                    if (str.length == 1) {
                        fName = str[0];
                        lName = "";
                    } else {
                        fName = str[0];
                        lName = str[1];
                    }

                    // attributesM2 goes to updateRefK with the user's details and is then set as
                    // user attributes; attributesM goes to updateRefA2 and then with the
                    // user_profile_updation event.
                    HashMap<String, Object> attributesM2 = new HashMap<>();

                    HashMap<String, Object> attributesM = new HashMap<>();
                    TriggerCustomEvents.updateRefA2(context, null, attributesM);
                    TriggerCustomEvents.triggerMoengageEvent(context, "user_profile_updation", attributesM);

                    // Location is passed both as separate fields and combined as "city, state",
                    // for example "Pune, Maharashtra".
                    TriggerCustomEvents.updateRefK(context, email, phone, profileCardModal.getName(), fName, lName, city, state, city + ", " + state, attributesM2);
                    TriggerCustomEvents.setUserAttributesInMoengage(context, attributesM2);

                }
                Timber.d("Response success:   %s", response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a transport failure the error is logged and the button restored; no toast is
                // shown on this path.
                Timber.d("response error: %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Same request as saveDataWithImage without the image part. Here the interest id list is also
     * added to the analytics bundle, and the analytics name split uses the submitted name.
     */
    private void saveData(String name, String state, String city,String email,String phone, String coi) {
        mkLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiInterface.updateProfileWithoutImage(RequestBody.create(MediaType.parse("multipart/form-data"), name),
                RequestBody.create(MediaType.parse("multipart/form-data"), state),
                RequestBody.create(MediaType.parse("multipart/form-data"), city),
                RequestBody.create(MediaType.parse("multipart/form-data"), coi)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mkLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                if (Integer.valueOf(response1.getResult().getData()) == 0) {
                    Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                } else if (Integer.valueOf(response1.getResult().getData()) == 1) {
                    Toast.makeText(EditProfile.this, getString(R.string.profile_update_success3), Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();

                    // Same first-space split as the image path: a single word leaves the last name
                    // empty.
                    String str[] = name.split(" ", 2);
                    String fName = "";
                    String lName = "";
                    if (str.length == 1) {
                        fName = str[0];
                        lName = "";
                    } else {
                        fName = str[0];
                        lName = str[1];
                    }

                    bundle.putString("name", name);
                    bundle.putString("city", city);
                    bundle.putString("state", state);
                    bundle.putString("coi", coi);
                    AppController.logFacebookEvent(bundle, "user_profile_updation");

                    HashMap<String, Object> attributesM2 = new HashMap<>();

                    HashMap<String, Object> attributesM = new HashMap<>();
                    TriggerCustomEvents.updateRefA2(context, null, attributesM);
                    TriggerCustomEvents.triggerMoengageEvent(context, "user_profile_updation", attributesM);

                    TriggerCustomEvents.updateRefK(context, email, phone, name, fName, lName, city, state, city + ", " + state, attributesM2);
                    TriggerCustomEvents.setUserAttributesInMoengage(context, attributesM2);
                }
                Timber.d("Response success:   %s", response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure is only logged, and the loader is swapped back for the
                // submit button.
                Timber.d("response error: %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rebuilds the city picker for the named state: it finds the state by name, takes that state's
     * cities from cityMap by state id, and makes tapping the city field open a ListDialog of their
     * names. If no cities are loaded for the state, the city text is cleared instead.
     * setOnClickListener replaces any earlier listener, so the field always opens the latest
     * dialog.
     */
    private void setAdapter(String stateName) {
        StateModal state = searchState(stateName);
        ArrayList<CityModal> cityModals = getCityListOfState(state.getId());
        ArrayList<String> city = new ArrayList<>();
        if (cityModals.size() > 0) {
            for (int i = 0; i < cityModals.size(); i++) {
                city.add(cityModals.get(i).getName());
            }
            // Picking a city only writes its name into the field; the city is submitted as text,
            // not as an id.
            ListDialog cut2 = new ListDialog(city, EditProfile.this, new ListDialog.ContactsAdapterListener2() {
                @Override
                public void onContactSelected(String name) {
                    et_city.setText(name);
                }
            });
            et_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cut2.popUp(null);
                }
            });
        } else {
            et_city.setText("");
        }

    }

    /**
     * First step of the load chain: Gson parses the unwrapped data string into ProfileCardModal,
     * and only if that succeeds does the chain move on to interests. A parse or unwrap error shows
     * a toast and ends the chain, so the form stays empty.
     */
    public void getProfileCard() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getProfileCard().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Gson gson = new Gson();
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    Timber.d("response profile card: %s", response.body());
                    profileCardModal = gson.fromJson(response1.getResult().getData(), ProfileCardModal.class);
                    getCourseOfInterest();
                } catch (Exception e) {
                    Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Third step: reads a top-level JSON array of objects with id and name and keys each state by
     * name in the sorted map. Unlike the profile and interest calls, the body is parsed directly
     * rather than through getResponseModal. It then builds the state dialog from the sorted names
     * and requests cities.
     */
    public void getStates() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getStates().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    Timber.d("response state: %s", response.body());
                    JSONArray jsonArray = new JSONArray(response.body());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject ob = jsonArray.getJSONObject(i);
                        StateModal stateModal = new StateModal();
                        stateModal.setId(ob.getString("id"));
                        stateModal.setName(ob.getString("name"));
                        stateNameList.put(ob.getString("name"), stateModal);
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, stateNameList.keySet().toArray(new String[stateNameList.keySet().size()]));
                    state = new ArrayList<>(Arrays.asList(stateNameList.keySet().toArray(new String[stateNameList.keySet().size()])));

                    // Choosing a state sets its text, rebuilds the city picker for it and then
                    // clears the city, so a city from the previous state is never kept with the
                    // new one.
                    ListDialog cut = new ListDialog(state, EditProfile.this, new ListDialog.ContactsAdapterListener2() {
                        @Override
                        public void onContactSelected(String name) {
                            et_state.setText(name);
                            setAdapter(et_state.getText().toString());
                            et_city.setText("");
                        }
                    });


                    et_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cut.popUp(null);


                        }
                    });
                    // Cities are requested only after states are in place, because updateUI at the
                    // end of the chain needs both to restore the city picker.
                    getCity();
                } catch (Exception e) {
                    Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error state: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Last request of the chain: the top-level JSON array of cities goes to setUpData, which
     * groups the cities by state and then fills the form.
     */
    public void getCity() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getCities().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    Timber.d("response city: %s", response.body());
                    JSONArray jsonArray = new JSONArray(response.body());
                    setUpData(jsonArray);
                } catch (Exception e) {
                    Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error city: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Second step: the unwrapped data string is a JSON array of two-element arrays, id first and
     * name second, such as [["3","Maths"]], keyed by name. It then wires up the interest dialog
     * and the chip listener before requesting states.
     */
    public void getCourseOfInterest() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getAllInterests().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.INVISIBLE);
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                try {
                    Timber.d("response interest: %s", response.body());
                    JSONArray jsonArray = new JSONArray(response1.getResult().getData());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        InterestModal interestModal = new InterestModal();
                        interestModal.setId(jsonArray.getJSONArray(i).getString(0));
                        interestModal.setName(jsonArray.getJSONArray(i).getString(1));
                        interestNameList.put(jsonArray.getJSONArray(i).getString(1), interestModal);
                    }
                    // List of the sorted names, handed to the interest dialog and edited by the
                    // chip listener below.
                    ArrayList<String> choice = new ArrayList<>(Arrays.asList(interestNameList.keySet().toArray(new String[interestNameList.keySet().size()])));

                    ListDialog course_of_inter = new ListDialog(choice, EditProfile.this, new ListDialog.ContactsAdapterListener2() {
                        @Override
                        public void onContactSelected(String name) {
                            // Adds the picked name as a chip; the chip's display name is what
                            // validateData later looks up to get the id.
                            chipViews2.addChip(name, null, new Contact(null, null, name, null, null), false);

                        }
                    });


                    // keeps the selectable interests in sync with the chips shown
                    chipViews2.setChipsListener(new ChipsView.ChipsListener() {
                        @Override
                        public void onChipAdded(ChipsView.Chip chip) {
                            // Removes by display name, so a name not in the list leaves it
                            // unchanged; a deleted chip's name is appended at the end, outside the
                            // sorted order.
                            choice.remove(chip.getContact().getDisplayName());
                        }

                        @Override
                        public void onChipDeleted(ChipsView.Chip chip) {
                            choice.add(chip.getContact().getDisplayName());
                        }

                        @Override
                        public void onTextChanged(CharSequence text) {

                        }

                        @Override
                        public boolean onInputNotRecognized(String text) {
                            return false;
                        }
                    });


                    course_of_interest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This dialog is opened with the chips view, whereas the state and
                            // city dialogs pass null.
                            course_of_inter.popUp(chipViews2);
                        }
                    });
                    getStates();
                } catch (Exception e) {
                    Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error interest: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Once any city is stored, returns the entry for that name, which is null for an unknown name;
     * only while the map is empty does it return a new empty CityModal.
     */
    private CityModal searchCity(String cityName) {
        CityModal cityModal = new CityModal();
        if (!cityNameList.isEmpty()) {
            return cityNameList.get(cityName);
        }
        return cityModal;
    }

    /**
     * Returns the stored list for a state id (the same instance held in cityMap), or a new empty
     * list when nothing is stored under that id.
     */
    private ArrayList<CityModal> getCityListOfState(String id) {
        ArrayList<CityModal> cityModalArrayList = new ArrayList<>();
        if (!cityMap.isEmpty() && cityMap.get(id) != null) {

            return cityMap.get(id);
        }
        return cityModalArrayList;
    }

    /**
     * Returns a new empty StateModal both when no states are loaded and when the name is not
     * found.
     */
    private StateModal searchState(String stateName) {
        StateModal stateModal = new StateModal();
        if (!stateNameList.isEmpty() && stateNameList.get(stateName) != null) {
            return stateNameList.get(stateName);
        }
        return stateModal;
    }

    /**
     * Unlike searchState, an unknown name returns null once the map has entries; a new empty
     * InterestModal is returned only while no interests are loaded.
     */
    private InterestModal searchInterest(String interestName) {
        InterestModal interestModal = new InterestModal();
        if (!interestNameList.isEmpty()) {
            return interestNameList.get(interestName);
        }
        return interestModal;
    }

    /**
     * Runs at the end of the load chain, after profile, interests, states and cities have all
     * loaded, and copies the profile into the form.
     */
    private void updateUI() {
        progressBar.setVisibility(View.INVISIBLE);
        Utils.LoadImage(context, circleImageView, profileCardModal.getProfileImage());
        full_name.setText(Utils.capitalize(profileCardModal.getName()));

        // address is stored as "city, state"
        if (profileCardModal.getAddress() != null && !profileCardModal.getAddress().equals("")) {
            // Example: "Pune, Maharashtra" splits into "Pune" and " Maharashtra", and after
            // trimming the state is "Maharashtra" and the city "Pune"; text after a second comma
            // is ignored.
            et_state.setText(profileCardModal.getAddress().split(",")[1].trim());
            et_city.setText(profileCardModal.getAddress().split(",")[0].trim());
            Timber.d("City: %s", profileCardModal.getAddress());
        }
        tv_email.setText(profileCardModal.getEmail());
        tv_phone.setText(profileCardModal.getPhoneNo());


        // Each saved course name becomes a chip, and on submit its display name is mapped back to
        // an id through interestNameList.
        if (profileCardModal.getCoi() != null) {
            for (int i = 0; i < profileCardModal.getCoi().size(); i++) {
                String name = profileCardModal.getCoi().get(i);
                chipViews2.addChip(name, null, new Contact(null, null, name, name, null), false);
            }
        }
        // Binds the city picker to the restored state, so the user can change the city without
        // picking the state again.
        setAdapter(et_state.getText().toString());
    }

    /**
     * Groups the city objects by state_id into a new sorted map; for example, two cities with
     * state_id "5" end up in one list under "5". It then replaces cityMap with it and fills the
     * form. A missing key in any object throws, which getCity catches and reports with a toast,
     * and the form is then not filled.
     */
    private void setUpData(JSONArray jsonArray) throws Exception {
        Map<String, ArrayList<CityModal>> cityModalArrayList = new TreeMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject ob = jsonArray.getJSONObject(i);
            ArrayList<CityModal> cityModals;
            if (cityModalArrayList.containsKey(ob.getString("state_id"))) {
                cityModals = cityModalArrayList.get(ob.getString("state_id"));
            } else {
                cityModals = new ArrayList<>();
            }

            CityModal modal = new CityModal();
            modal.setId(ob.getString("id"));
            modal.setName(ob.getString("name"));
            modal.setState_id(ob.getString("state_id"));
            cityModals.add(modal);
            // The put matters only the first time a state id is seen; later puts store the same
            // list object again.
            cityModalArrayList.put(ob.getString("state_id"), cityModals);

        }
        cityMap = cityModalArrayList;
        updateUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a change-password dialog that may still be showing, so it does not outlive the
        // activity's window.
        Dialogs.dismissDialog(change_password_password);
    }

    /**
     * Builds a new untitled dialog on each call, with a transparent background and sized to its
     * content, and replaces the stored reference. Save checks, in order, that the old password is
     * not empty, the new one is not empty, and the new one is at least 6 characters, before
     * sending.
     */
    private void showChangePasswordDialog() {
        change_password_password = new Dialog(context);
        change_password_password.requestWindowFeature(Window.FEATURE_NO_TITLE);
        change_password_password.setContentView(R.layout.change_password_dialog_design);
        Window change_password_dialog = change_password_password.getWindow();
        change_password_password.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams param_for_progress_bar_dialog = new WindowManager.LayoutParams();
        param_for_progress_bar_dialog.copyFrom(change_password_dialog.getAttributes());
        param_for_progress_bar_dialog.width = WindowManager.LayoutParams.WRAP_CONTENT;
        param_for_progress_bar_dialog.height = WindowManager.LayoutParams.WRAP_CONTENT;
        change_password_password.getWindow().setAttributes(param_for_progress_bar_dialog);
        Button save = change_password_password.findViewById(R.id.save_password);
        EditText old = change_password_password.findViewById(R.id.et_old_password);
        EditText new_p = change_password_password.findViewById(R.id.et_new_password);

        // This loader comes from the dialog's own layout and shadows the activity's field;
        // savePassword toggles it together with the save button.
        MKLoader mkLoader = change_password_password.findViewById(R.id.MKLoader);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (old.getText().toString().isEmpty()) {
                    Toast.makeText(EditProfile.this, getString(R.string.enter_old_Password_), Toast.LENGTH_SHORT).show();
                } else {
                    if (new_p.getText().toString().isEmpty()) {
                        Toast.makeText(EditProfile.this, getString(R.string.enter_new_passwrd_), Toast.LENGTH_SHORT).show();
                    } else {
                        // Length counts characters: "abc12" (5) is rejected and "abc123" (6) is
                        // accepted.
                        if (new_p.getText().length() < 6) {
                            Toast.makeText(EditProfile.this, getString(R.string.password_must_be_6_digits), Toast.LENGTH_SHORT).show();

                        } else {
                            savePassword(old.getText().toString(), new_p.getText().toString(), mkLoader, save);
                        }

                    }
                }
            }
        });
        change_password_password.show();

    }

    /**
     * The dialog collects the new password once, so the same value fills both new_pass and
     * new_conf_pass next to old_pass in the JSON body. The loader replaces the save button until a
     * callback restores it.
     */
    private void savePassword(String old_pass, String new_p, MKLoader mkLoader, Button button) {
        mkLoader.setVisibility(View.VISIBLE);
        button.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("new_conf_pass", new_p);
            jsonObject.put("old_pass", old_pass);
            jsonObject.put("new_pass", new_p);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface.ChangePassword(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Timber.d("Change Password response: %s", response.body());
                com.app.EdugorillaTest1.Modals.Response response1 = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                // Data 0 means the old password was rejected and 1 means it was changed, in which
                // case the dialog closes; any other value only restores the button.
                if (Integer.valueOf(response1.getResult().getData()) == 0) {
                    Toast.makeText(EditProfile.this, getString(R.string.old_Password_wrong), Toast.LENGTH_LONG).show();
                } else if (Integer.valueOf(response1.getResult().getData()) == 1) {
                    Toast.makeText(EditProfile.this, getString(R.string.password_change_success), Toast.LENGTH_LONG).show();
                    Dialogs.dismissDialog(change_password_password);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a transport failure the button comes back and a generic network toast is
                // shown, leaving the dialog open for another try.
                Timber.d("Change Password error: %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Progress_Bar_Helper ob = new Progress_Bar_Helper(EditProfile.this, null, new Progress_Bar_Helper.OnProgressClick() {
            @Override
            public void onClick(Object o) {

            }
        });
    }
}
