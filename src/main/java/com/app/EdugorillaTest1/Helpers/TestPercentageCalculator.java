/*
 * A lazily created singleton offers two counts. Each returns a new MutableLiveData that Retrofit
 * callbacks fill with a TestPercentageModel of total and attempted. Quizzes come from a single L3
 * request for the exam. Practice tests come from one GET per L3 url, with the L5 rows added up
 * across all the responses. If the quiz request fails or can't be parsed, nothing is posted, so
 * observers of that LiveData get no value.
 */
package com.app.EdugorillaTest1.Helpers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.Modals.L4;
import com.app.EdugorillaTest1.Modals.QuizList;
import com.app.EdugorillaTest1.Modals.TestModals.TestPercentageModel;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/*
 Counts, from the server, how many quizzes and practice tests of the exam the user has attempted out of all of them
 (for the sticky progress notification). Each call loads afresh and answers once through its LiveData.
*/
public class TestPercentageCalculator {

    private static TestPercentageCalculator instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TestPercentageCalculator getInstance() {
        if (instance == null) {
            instance = new TestPercentageCalculator();
        }
        return instance;
    }

    // Quizzes of the exam (the "quizes" of its L3 list): total and attempted
    public LiveData<TestPercentageModel> getQuizCount(int examId) {
        MutableLiveData<TestPercentageModel> result = new MutableLiveData<>();
        ApiClient.getInstance().getClient(true).create(ApiInterface.class).getL3(examId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Gson maps the data string to an L3Obj; a null body or null data throws and
                    // is only logged.
                    L3Obj l3Obj = new Gson().fromJson(ApiClient.getResponseModal(response.body()).getResult().getData(), L3Obj.class);
                    List<QuizList> quizzes = l3Obj.getQuizLists() == null ? new ArrayList<>() : l3Obj.getQuizLists();
                    int given = 0;
                    for (QuizList quiz : quizzes) {
                        if (quiz.isAttempted()) given++;
                    }
                    // postValue delivers the value from any thread; for example, 8 quizzes with 3
                    // attempted posts (8, 3).
                    result.postValue(new TestPercentageModel(quizzes.size(), given));
                } catch (Exception e) {
                    Timber.e(e, "quiz count");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e(t);
            }
        });
        return result;
    }

    // Practice tests of the given L3 lists (their L4 groups of L5 rows; row[7] "true" = attempted): total and attempted
    public LiveData<TestPercentageModel> getTestProgressCount(ArrayList<L3Obj> l3List) {
        MutableLiveData<TestPercentageModel> result = new MutableLiveData<>();
        ArrayList<String> urls = new ArrayList<>();
        // L3 entries without a url are skipped, so they don't count towards urls.size() below.
        for (L3Obj l3 : l3List) {
            if (l3.getUrl() != null) urls.add(l3.getUrl());
        }
        if (urls.isEmpty()) {
            // With nothing to request, no callback would ever fire, so (0, 0) is posted at once.
            result.postValue(new TestPercentageModel(0, 0));
            return result;
        }
        // Shared by every callback of this call; the third slot counts finished requests, whether
        // they succeeded or failed.
        int[] counts = new int[3]; // total, given, answers received
        ApiInterface api = ApiClient.getInstance().getClient(true).create(ApiInterface.class);
        for (String url : urls) {
            api.makeGetRequest(url).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The data is a JSON array of L4 objects. If parsing fails partway, the
                        // rows already counted from that response are kept.
                        JSONArray array = new JSONArray(ApiClient.getResponseModal(response.body()).getResult().getData());
                        for (int i = 0; i < array.length(); i++) {
                            L4 l4 = new Gson().fromJson(array.get(i).toString(), L4.class);
                            if (l4.getL5() == null) continue;
                            for (List<String> l5 : l4.getL5()) {
                                counts[0]++;
                                // A row counts as attempted only when its eighth element is
                                // exactly "true"; shorter rows count only towards the total.
                                if (l5.size() > 7 && "true".equals(l5.get(7))) counts[1]++;
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e, "test progress of %s", url);
                    }
                    done();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Timber.e(t);
                    done();
                }

                private void done() {
                    // Locking makes the increment and the comparison one step, so only the
                    // callback that finishes last posts the result.
                    synchronized (counts) {
                        // For example, 3 urls with 5, 4 and 0 rows, of which 2, 1 and 0 were
                        // attempted, post (9, 3) after the third answer arrives.
                        if (++counts[2] == urls.size()) {
                            result.postValue(new TestPercentageModel(counts[0], counts[1]));
                        }
                    }
                }
            });
        }
        return result;
    }
}
