/*
 * Finds the current exam id and name in Prefs, falls back to the build's R.string values in
 * single-exam builds, and stores a newly chosen exam. Two asynchronous helpers call the server
 * through ApiInterface. One reads the user's courses of interest and writes them back with the
 * exam added. The other fills an L2ExamDetails and then runs the given Runnable. Neither helper
 * returns anything: results reach the caller only through the passed model and callback, or the
 * log.
 */
package com.app.EdugorillaTest1.Helpers;

import android.content.Context;

import com.app.EdugorillaTest1.Modals.L2ExamDetails;
import com.app.EdugorillaTest1.Modals.PostAnswer.UpdateCoi;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/*
 The exam the user prepares for (Prefs "exam_id" / "exam_name") and the build-variant flags.
 A single-exam build names its exam in R.string.Exam_id; white-label builds are the com.app.testseries.* packages.
*/
public class CommonMethods {

    // The exam chosen by the user, else the build's own exam; null when a multi-exam build has none yet
    public static Integer getExamIDBase(Context context) {
        // 0 is the default, so an id that is not above zero counts as no choice, whether it was
        // never stored or stored as a negative value.
        int id = Prefs.getInt("exam_id", 0);
        if (id > 0) {
            return id;
        }
        if (isSingleApp(context)) {
            // isSingleApp has already ruled out a blank value; non-digit text here would throw
            // NumberFormatException.
            return Integer.parseInt(context.getString(R.string.Exam_id).trim());
        }
        return null;
    }

    public static int getExamId(Context context) {
        Integer id = getExamIDBase(context);
        // Callers that need a primitive get 0 for "no exam yet".
        return id == null ? 0 : id;
    }

    public static String getExamName(Context context) {
        return Prefs.getString("exam_name", isSingleApp(context) ? context.getString(R.string.exam_name) : "");
    }

    public static void setNewExam(Context context, Integer examId, String examName) {
        // examId must not be null, because putInt unboxes it.
        Prefs.putInt("exam_id", examId);
        Prefs.putString("exam_name", examName == null ? "" : examName);
    }

    public static boolean isSingleApp(Context context) {
        // A blank or whitespace-only Exam_id marks a multi-exam build.
        return !context.getString(R.string.Exam_id).trim().isEmpty();
    }

    public static boolean isWhiteLabelApp(Context context) {
        return context.getPackageName().startsWith("com.app.testseries.");
    }

    // Adds the exam to the user's courses of interest on the server (keeps the ones already there)
    public static void addExamToCoi(int examId, Context context) {
        ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        api.getCoi().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Expects {"result":{"data":{"coi":[[id, ...], ...]}}}. A null body or a
                    // missing key throws into the catch below, and then no update is sent.
                    JSONArray coi = new JSONObject(response.body()).getJSONObject("result").getJSONObject("data").getJSONArray("coi");
                    ArrayList<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < coi.length(); i++) {
                        // Converting through String.valueOf accepts the id whether the JSON holds
                        // it as a number or as a string.
                        ids.add(Integer.parseInt(String.valueOf(coi.getJSONArray(i).get(0))));
                    }
                    // The full list goes back with the existing ids kept, and the exam is added
                    // only once; calling this again for the same exam sends the same list.
                    if (!ids.contains(examId)) {
                        ids.add(examId);
                    }
                    UpdateCoi update = new UpdateCoi();
                    update.setCoi(ids);
                    api.updateCoi(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(update)))
                            .enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    Timber.d("coi updated: %s", response.body());
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Timber.e(t);
                                }
                            });
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    // Loads the L0 and rating details of an L2 exam into l2ExamDetails, then runs onDone (also when loading failed)
    public static void updateL2ExamDetailsModalAndDoCallback(int examId, L2ExamDetails l2ExamDetails, Runnable onDone) {
        ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        MediaType form = MediaType.parse("multipart/form-data");
        api.getAboutExamUrl(RequestBody.create(form, "get_l2_exam_details_on_homedashboard"),
                RequestBody.create(form, String.valueOf(examId))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The data is a JSON string that is parsed into an object. A parse failure
                    // skips every field below, but onDone still runs.
                    JSONObject data = new JSONObject(ApiClient.getResponseModal(response.body()).getResult().getData());
                    // optInt gives 0 for a missing l0_id, and optString with a null fallback
                    // leaves the name null.
                    l2ExamDetails.setL0Id(data.optInt("l0_id"));
                    l2ExamDetails.setL0Name(data.optString("l0_name", null));
                    // isNull is true for a missing key as well as for JSON null, so in those cases
                    // the model keeps its earlier values.
                    if (!data.isNull("selected_students")) {
                        l2ExamDetails.setSelectedStudents(data.getInt("selected_students"));
                    }
                    if (!data.isNull("exam_rating")) {
                        l2ExamDetails.setExamRating(data.getDouble("exam_rating"));
                    }
                } catch (Exception e) {
                    Timber.e(e, "L2 exam details of %d", examId);
                }
                // Runs after success and after a caught error alike, so the caller gets one
                // callback per response.
                onDone.run();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e(t);
                // The failure path also runs onDone, so the caller can continue without the
                // details.
                onDone.run();
            }
        });
    }
}
