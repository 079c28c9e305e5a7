/*
 * Base screen for signed-in users. It applies the saved locale to the context and records whether
 * the activity is in the foreground. On create, it checks the stored login flags and confirms the
 * session by fetching the profile card. A missing login sends the user to the login screen, and a
 * profile card that will not parse triggers a full logout first. The login intent carries this
 * screen's class name and its extras as JSON, so login can return here. It also starts or stops
 * the test-progress foreground service, based on exam L3 data, quiz counts and the saved
 * notification-type preferences.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.TestPercentageCalculator;
import com.app.EdugorillaTest1.Modals.L3;
import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.TestModals.TestPercentageModel;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Services.TestProgressNotificationService;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velnenix.com.flyy.Flyy;

/*
 Main Base activity(compat) to be implemented in all activities which is accessed by logged in user.
*/
public class EduGorillaBaseAppCompatActivity extends AppCompatActivity {

    /**
     * Set true in onCreate and onResume and false in onStop and onDestroy. It gates
     * initiateLoginProcess, so a network callback that arrives after the screen has stopped does
     * not launch the login screen.
     */
    private boolean activity_running = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the redirect check, so the not-logged-in branch can open the login screen
        // right away during creation.
        activity_running = true;
        redirectIfUserNotLoggedIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity_running = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        activity_running = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        activity_running = true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the new base context through LocaleHelper before the activity uses it, so
        // resources resolve in the chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /*
       It will be called in onCreate() method for reference check
    */
    public void redirectIfUserNotLoggedIn() {

        // Checking if user is logged in
        if (Prefs.getBoolean("is_logged_in", false) && Prefs.getString("user_id", null) != null) {

            // This branch needs both the is_logged_in flag and a stored user_id. The request runs
            // asynchronously, and the screen keeps loading while it is in flight.
            ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            Call<String> call = apiInterface.getProfileCard();

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // An HTTP error or an empty body leaves the session in place. Only a
                    // successful reply whose data fails to parse logs the user out.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }

                    Gson gson = new Gson();
                    com.app.EdugorillaTest1.Modals.Response responseObject = ApiClient.getResponseModal(response.body());

                    try {
                        // An unparsable profile card means the session is no longer valid
                        ProfileCardModal profileCardModal = gson.fromJson(responseObject.getResult().getData(), ProfileCardModal.class);
                    } catch (Exception e) {
                        // Tells the user the account is signed in elsewhere, then clears local
                        // login state and, if the screen is still running, goes to login.
                        Toast.makeText(getApplicationContext(), getString(R.string.logged_in_somewhere_else), Toast.LENGTH_SHORT).show();
                        initiateLogoutProcess();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    // Network failures are only logged, and the user stays signed in.
                    t.printStackTrace();
                }
            });

        } else {

            initiateLoginProcess();
        }
    }

    /**
     * Get intent to direct login activity with data extras provided
     *
     * @return login activity intent
     */
    private Intent getLoginActivityIntent() {

        final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // getClass() gives the runtime subclass, so the login screen receives the concrete
        // screen's name rather than this base class.
        intent.putExtra("nextActivity", EduGorillaBaseAppCompatActivity.this.getClass().getCanonicalName());

        // Each extra is copied into a JSON object under its own key. A key that JSONObject rejects
        // is logged and skipped, and the rest are still copied.
        final Bundle bundle = getIntent().getExtras();
        final JSONObject dataJSON = new JSONObject();

        if (bundle != null) {

            for (final String key : bundle.keySet()) {

                try {

                    dataJSON.put(key, bundle.get(key));
                } catch (final JSONException e) {

                    e.printStackTrace();
                }
            }

            // The "nextActivityIntentData" extra is added only when the launching intent had
            // extras.
            intent.putExtra("nextActivityIntentData", dataJSON.toString());
        }

        return intent;
    }

    // Clears the login state and notification settings, then starts the login process
    public void initiateLogoutProcess() {

        // Clearing cookie

        Prefs.putString("cookie", "");
        // With the flag false, the next redirect check on any screen built on this base goes to
        // login.
        Prefs.putBoolean("is_logged_in", false);
        // Also logs out of the Flyy and MoEngage SDKs and stops the progress notification service.
        Flyy.logout(getApplicationContext());
        MoEHelper.getInstance(getApplicationContext()).logoutUser();
        stopTestNotificationService();
        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        // Resets the notification preferences: the switch goes off and the types become "", which
        // makes updateNotification take its default branch next time.
        prefs = getSharedPreferences("notification", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putBoolean("notification_value", false);
        editor.putString("notification_types", "");
        editor.apply();
        initiateLoginProcess();
    }

    // It will initiate login process
    private void initiateLoginProcess() {

        // When the screen is stopped or destroyed, nothing is launched; the cleared prefs then
        // send the user to login on the next screen that checks them.
        if (activity_running) {
            startActivity(getLoginActivityIntent());
            finish();
        }
    }

    // Starts the test progress notification service
    public void startNotificationService(TestPercentageModel practicetestmodel, TestPercentageModel dailyquizmodel, boolean... notificationTypes) {

        // Does nothing in white-label builds, or when either count model is null.
        if (!CommonMethods.isWhiteLabelApp(getApplicationContext())) {

            if (dailyquizmodel != null && practicetestmodel != null) {
                Intent intent = new Intent(EduGorillaBaseAppCompatActivity.this, TestProgressNotificationService.class);
                // Given and total counts are passed as strings. The varargs flags arrive as a
                // boolean array, which is empty when the caller passes none.
                intent.putExtra("daily_quiz_given", String.valueOf(dailyquizmodel.getGivenTest()));
                intent.putExtra("daily_quiz_total", String.valueOf(dailyquizmodel.getTotalTest()));
                intent.putExtra("practice_test_given", String.valueOf(practicetestmodel.getGivenTest()));
                intent.putExtra("practice_test_total", String.valueOf(practicetestmodel.getTotalTest()));
                intent.putExtra("notification_type", notificationTypes);
                // Starts the service as a foreground service through ContextCompat.
                ContextCompat.startForegroundService(EduGorillaBaseAppCompatActivity.this, intent);
            }
        }
    }

    // It will be called for stopping marquee notification service.
    public void stopTestNotificationService() {
        Intent intent = new Intent(EduGorillaBaseAppCompatActivity.this, TestProgressNotificationService.class);
        // Stops the same service class that startNotificationService starts.
        stopService(intent);
    }

    public void updateNotification() {
        // Filled inside the response callback; the observers below read it only after filling is
        // done.
        ArrayList<L3Obj> l3datamodels = new ArrayList<>();
        ApiInterface apiService =
                ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        // Asks for L3 data for the current exam id.
        Call<String> call = apiService.getL3(CommonMethods.getExamId(getApplicationContext()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {

                        com.app.EdugorillaTest1.Modals.Response responseObject = ApiClient.getResponseModal(response.body());
                        Gson gson = new Gson();

                        L3Obj l3Obj = gson.fromJson(responseObject.getResult().getData(), L3Obj.class);
                        // Copies only the name and url of each L3 entry into a new L3Obj for the
                        // progress calculation.
                        for (int i = 0; i < l3Obj.getL3().size(); i++) {
                            L3Obj l3Obj1 = new L3Obj();
                            l3Obj1.setName(((L3) l3Obj.getL3().get(i)).getName());
                            l3Obj1.setUrl(((L3) l3Obj.getL3().get(i)).getUrl());
                            l3datamodels.add(l3Obj1);

                        }

                        // The observers are nested: the quiz count is observed first, and each
                        // quiz value starts observing practice progress from the L3 list. Both are
                        // tied to this activity's lifecycle, so they stop delivering once it is
                        // destroyed.
                        TestPercentageCalculator.getInstance().getQuizCount(CommonMethods.getExamId(getApplicationContext()))
                                .observe(EduGorillaBaseAppCompatActivity.this, quizmodel -> TestPercentageCalculator.getInstance().getTestProgressCount(l3datamodels)
                                        .observe(EduGorillaBaseAppCompatActivity.this, practicemodel -> {

                                            // Both types default to false when nothing has been
                                            // saved.
                                            boolean[] notification_types = new boolean[]{false, false};

                                            SharedPreferences sharedPreferences = getSharedPreferences("notification", Context.MODE_PRIVATE);

                                            String presentBooleanValues = sharedPreferences.getString("notification_types", "");
                                            SharedPreferences.Editor editor = sharedPreferences.edit();

                                            // Saved types are a comma-separated pair; "true,false"
                                            // becomes [true, false].
                                            if (!presentBooleanValues.equals("")) {

                                                String[] all_types = presentBooleanValues.split(",");

                                                for (int i = 0; i < all_types.length; i++) {

                                                    notification_types[i] = Boolean.parseBoolean(all_types[i]);
                                                }

                                                // The service starts unless both saved types are
                                                // true. "true,true" leaves it off, while
                                                // "true,false" starts it with those flags.
                                                if (!notification_types[0] || !notification_types[1]) {

                                                    editor.putBoolean("notification_value", true);
                                                    editor.apply();
                                                    startNotificationService(practicemodel, quizmodel, notification_types);
                                                }
                                            } else {
                                                // With no saved types, the switch is turned on and
                                                // the service starts with an empty flag array.
                                                editor.putBoolean("notification_value", true);
                                                editor.apply();
                                                startNotificationService(practicemodel, quizmodel);
                                            }

                                        }));

                    }
                } catch (Exception e) {
                    // Parse errors, or a response without data, are logged, and no service is
                    // started.
                    e.printStackTrace();
                }

            }

            // Network failures are ignored, and the notification stays as it was.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }


    /**
     * Opens the popular exams list for a signed-in user with no exam chosen. This screen is not
     * finished, so back returns here.
     */
    public void sendToPopularExamsIfExamIdNotSet() {

        // User is logged in and exam id not set; redirecting user to activity having list of exams

        if (Prefs.getBoolean("is_logged_in", false) && CommonMethods.getExamIDBase(getApplicationContext()) == null) {

            startActivity(new Intent(getApplicationContext(), AllExamsPopularExamsForNewDesign.class));
        }
    }

    /**
     * This method return activity is running or not
     *
     * @return is_running boolean
     */
    public boolean isActivityRunning() {

        // True from onCreate or onResume until the next onStop or onDestroy.
        return activity_running;
    }

}
