/*
 * Loads the answers for one quiz section from the server, turns each question into an
 * AnswersModal, optionally shuffles them, and shows one question at a time with its options marked
 * against the user's answer and the correct answer. newInstance stores the section id, quiz name
 * and quiz id as arguments. onCreate reads them back, and onCreateView binds the views and calls
 * getData, whose asynchronous callback fills answerList and renders question 0. nextQuestion,
 * previousQuestion and gotoQuestion move current_question and re-render. Each render also sends a
 * per-question summary to the host QuizAnswerActivity. Option rows are built on demand and reused
 * from question to question through four parallel lists.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.EdugorillaWebView;
import com.app.EdugorillaTest1.Helpers.Shuffle;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.AnswerGridItemModal;
import com.app.EdugorillaTest1.Modals.AnswerItemModal;
import com.app.EdugorillaTest1.Modals.AnswersModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.QuizAnswerActivity;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class QuizAnswerFragment extends Fragment {


    /**
     * Zero-based index into answerList of the question on screen; the navigation methods change
     * it, and both the heading in populateUi and the current flag in getAnswerGridItemList read
     * it.
     */
    int current_question = 0;

    @BindView(R.id.question_view2)
    HtmlTextView question_view2;
    @BindView(R.id.explnation_webview)
    MathView explnation_webview;
    @BindView(R.id.explanation)
    EdugorillaWebView explanation;
    private Context context;
    @BindView(R.id.questions_view)
    WebView webView2;

    @BindView(R.id.question_number)
    TextView question_numberr;

    @BindView(R.id.ll_main_content)
    LinearLayout ll_main;
    @BindView(R.id.tv_time_per_question)
    TextView tv_time_per_question;

    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    @BindView(R.id.iframe_view)
    WebView webView1;
    @BindView(R.id.passage_view)
    WebView passage_view;
    @BindView(R.id.lable_explanation)
    TextView lable_explanation;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.tv_explanations)
    EdugorillaWebView tv_explanations;
    @BindView(R.id.options_answer_quiz)
    LinearLayout options_answer_quiz;
    @BindView(R.id.formula_webview)
    MathView formula_webview;
    /**
     * Receives parseData's return value, which is the same list object stored in answerList;
     * rendering and navigation read answerList.
     */
    ArrayList<AnswersModal> list;
    private TypedArray color;
    /**
     * Appended to every HTML fragment loaded into a web view. Fifty milliseconds after the page
     * loads, it adds a script tag that pulls MathJax 3 from jsDelivr, so TeX or MathML in the
     * fragment gets typeset.
     */
    private String script_string = "<script>window.onload = function(){setTimeout(function(){document.body.appendChild(document.createElement('script'))" +
            ".src = 'https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-mml-chtml.js'}, 50);}</script>";
    /**
     * Parallel lists: index i in each of the four lists refers to the same option row built by
     * creatWebviewQuiz (its card, letter label, status label and web view), so they must always
     * grow together.
     */
    private List<CardView> cardViewList = new ArrayList<>();
    private List<TextView> textViewsNumber = new ArrayList<>();
    private List<TextView> textViewsStatus = new ArrayList<>();
    private List<WebView> webViewList = new ArrayList<>();
    private QuizAnswerActivity activityAnswers;
    /**
     * Parsed and possibly shuffled questions, or null until a response has been parsed; populateUi
     * treats null as a failed load.
     */
    private ArrayList<AnswersModal> answerList;
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Call<String> call;
    private String sec_id;
    private String quiz_name;
    private int quiz_rid;

    /**
     * The values travel in the arguments Bundle and are read back in onCreate under the same three
     * keys, so the keys here and there must match.
     */
    public static QuizAnswerFragment newInstance(String sec_id, String quiz_name, int quiz_rid) {

        QuizAnswerFragment fragment = new QuizAnswerFragment();
        Bundle args = new Bundle();
        args.putString("sec_id", sec_id);
        args.putString("quiz_name", quiz_name);
        args.putInt("quiz_rid", quiz_rid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host is a QuizAnswerActivity; the
        // reference is later used to push the bottom grid data.
        activityAnswers = (QuizAnswerActivity) getContext();
        sec_id = getArguments().getString("sec_id");
        quiz_name = getArguments().getString("quiz_name");
        quiz_rid = getArguments().getInt("quiz_rid");
        context = getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_answer, container, false);
        ButterKnife.bind(this, view);
        // Theme attributes from the Dark_Mode styleable; the entry at index 29 colours the
        // question web view's background, and transparent is used when that entry is absent.
        color = context.getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
        webView1.getSettings().setAppCacheEnabled(true);
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.setBackgroundColor(color.getColor(29, Color.TRANSPARENT));
        explanation.getSettings().setAppCacheEnabled(true);
        explanation.getSettings().setJavaScriptEnabled(true);
        // Called only after binding, because the callback touches progressBar and the bound views.
        getData();

        return view;
    }

    /**
     * The body is wrapped in the app's Response modal, and its data string is a JSON object
     * holding a boolean "shuffling" and a "sec_questions" array. A null body or a JSONException
     * only hides the progress indicator, so nothing is rendered and answerList stays as it was.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        call = apiInterface.getQuizAnswers(quiz_rid, sec_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                    Timber.v("Response: %s", response.body());
                    try {
                        JSONObject dataObject = new JSONObject(responseModal.getResult().getData());
                        boolean shuffling = dataObject.getBoolean("shuffling");
                        JSONArray questions = dataObject.getJSONArray("sec_questions");
                        list = parseData(questions, shuffling);
                        // The response can arrive after the fragment has been detached; populateUi
                        // needs the context and the host activity, so it runs only while the
                        // fragment is added.
                        if (isAdded())
                            populateUi(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Timber.e(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Each question is a positional array: 0 id, 1 correct, 2 question HTML, 3 options, 4 correct
     * option indices, 5 user input, 6 explanation, 7 order signs, 8 time, 9 section question id,
     * 10 language code. For example,
     * ["q1","1","<p>Q</p>",["A","B"],["1"],[],"E",[0,1],30,"s1","en"] gives two options, with B
     * correct and no attempt. A missing or malformed field throws JSONException and aborts the
     * whole parse, except field 5.
     */
    private ArrayList<AnswersModal> parseData(JSONArray questions, boolean shuffling) throws JSONException {
        answerList = new ArrayList<>();
        for (int i = 0; i < questions.length(); i++) {
            JSONArray question = questions.getJSONArray(i);
            AnswersModal modal = new AnswersModal();
            modal.setId(question.getString(0));//id
            modal.setCorrect(question.getString(1)); //correct
            modal.setQuestionString(question.getString(2)); // questionString
            ArrayList<String> options = new ArrayList<>();
            for (int j = 0; j < question.getJSONArray(3).length(); j++) {
                options.add(question.getJSONArray(3).getString(j)); //options
            }
            modal.setOptionsString(options);

            ArrayList<String> correctAnswer = new ArrayList<>();
            for (int j = 0; j < question.getJSONArray(4).length(); j++) {
                correctAnswer.add(question.getJSONArray(4).getString(j));//correct answer
            }
            modal.setCorrectAnswer(correctAnswer);
            ArrayList<String> userInput = new ArrayList<>();
            // A missing or non-array user input is only logged, which leaves an empty list; later
            // code reads an empty list as "not attempted".
            try {
                for (int j = 0; j < question.getJSONArray(5).length(); j++) {
                    userInput.add(question.getJSONArray(5).getString(j)); //user_input
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            modal.setUserInput(userInput);
            modal.setExplaination(question.getString(6)); // explaination
            JSONArray orderArray = question.getJSONArray(7);
            ArrayList<Integer> orderSign = new ArrayList<>();

            for (int j = 0; j < orderArray.length(); j++) {
                orderSign.add(orderArray.getInt(j));//order_sign
            }
            modal.setOrderSign(orderSign);
            modal.setTime(question.getInt(8));//time
            modal.setSetQid(question.getString(9));//sec_qid
            modal.setLang_code(question.getString(10));//lang_code
            answerList.add(modal);
        }

        //shuffling
        if (shuffling)
            answerList = new Shuffle().startAnswerDataShuffle(answerList);
        return answerList;
    }

    /**
     * Shows the question at position, which must be a valid index into answerList. Every existing
     * option row is first reset to hidden and uncoloured, so rows left over from a question with
     * more options stay hidden.
     */
    private void populateUi(int position) {
        AnswerItemModal modal = new AnswerItemModal();
        for (int i = 0; i < cardViewList.size(); i++) {
            cardViewList.get(i).setBackgroundResource(R.drawable.shadow_option);
            cardViewList.get(i).setVisibility(View.GONE);
            textViewsStatus.get(i).setVisibility(View.GONE);
            textViewsStatus.get(i).setTextColor(Color.WHITE);
            textViewsNumber.get(i).setTextColor(Color.BLACK);
            textViewsNumber.get(i).setText("");
        }
        // A null answerList means nothing was parsed, so the user gets a network failure toast and
        // the host activity is closed.
        if (answerList != null) {
            lable_explanation.setVisibility(View.GONE);
            AnswersModal modal1 = answerList.get(position);
            String baseUrl = context.getString(R.string.BASE_URL);

            webView1.setVisibility(View.GONE);
            question_view2.setVisibility(View.GONE);
            webView2.setVisibility(View.GONE);
            tv_answer.setVisibility(View.GONE);
            formula_webview.setVisibility(View.GONE);
            webView1.getSettings().setUserAgentString("Android");
            String question_string1 = modal1.getQuestionString();
            Utils.setInWebView(question_string1 + script_string, webView1);
            webView1.setVisibility(View.VISIBLE);
            // The image web view is shown only when both fields are present and are not the
            // literal text "null". The URL is the base URL plus static/media/qdump/<fId>/<fName>,
            // with a slash inserted only when the base lacks a trailing one. For example, a base
            // without a slash, fId 7 and fName a.png gives base + "/static/media/qdump/7/a.png".
            if (modal1.getfName() != null && modal1.getfId() != null && !modal1.getfName().equals("null") && !modal1.getfId().equals("null")) {
                String img = null;
                if (baseUrl.endsWith("/")) {
                    img = (baseUrl + "static/media/qdump/" + modal1.getfId() + "/" + modal1.getfName());
                } else {
                    img = (baseUrl + "/static/media/qdump/" + modal1.getfId() + "/" + modal1.getfName());
                }
                webView2.loadUrl(img);
                webView2.setBackgroundColor(Color.TRANSPARENT);
                webView2.setVisibility(View.VISIBLE);
            } else {
                webView2.setVisibility(View.GONE);
            }
            // Copies options, correct indices and user input into the modal that
            // optionFillingInWebviewQuiz reads.
            modal.setOptions(modal1.getOptionsString());
            modal.setCorrect(modal1.getCorrectAnswer());
            modal.setUser_input(modal1.getUserInput());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            optionFillingInWebviewQuiz(modal);
            options_answer_quiz.setVisibility(View.VISIBLE);
            tv_answer.setVisibility(View.GONE);
            // A time of 0 is treated as not recorded and clears the label; any other value is
            // shown after the time_taken string, formatted by Utils.convertDuration.
            if (modal1.getTime() != 0) {
                tv_time_per_question.setText(context.getString(R.string.time_taken) + Utils.convertDuration(modal1.getTime()));
            } else {
                tv_time_per_question.setText("");
            }
            Timber.d("EXPLANATIONS: %s", modal1.getExplaination());
            // The explanation is shown only when it is non-null, not the literal "null" and not
            // empty. It is loaded with the base URL, so relative resources in it resolve against
            // the server.
            if (modal1.getExplaination() != null && !modal1.getExplaination().equals("null") && !modal1.getExplaination().equals("")) {

                lable_explanation.setVisibility(View.VISIBLE);
                String data = modal1.getExplaination() + script_string;

                explanation.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
                explanation.setVisibility(View.VISIBLE);
                explnation_webview.setVisibility(View.GONE);
                tv_explanations.setVisibility(View.GONE);

            } else {
                lable_explanation.setVisibility(View.GONE);
                tv_explanations.setVisibility(View.GONE);
                explanation.setVisibility(View.GONE);
            }
            // The heading is 1-based and is taken from current_question rather than from position,
            // so index 0 is shown as question 1.
            question_numberr.setText(context.getString(R.string.question_number) + "  " + (current_question + 1));
            // Rebuilt after every render so the grid's current marker follows navigation.
            activityAnswers.updateBottomCard(getAnswerGridItemList());
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
        }

    }

    /**
     * Appends qsize new option rows to options_answer_quiz. Each card holds a vertical layout:
     * first a horizontal row with the letter label and the option's web view, then the status
     * label below it. Each part is added to its parallel list at the same new index.
     */
    public void creatWebviewQuiz(int qsize) {
        for (int i = 0; i < qsize; i++) {
            CardView cardView = new CardView(context);
            cardView.setCardElevation(2);
            LinearLayout layout = new LinearLayout(context); //final inside layout(within card)
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layoutParams); //Layout Preferenes
            layout.setOrientation(LinearLayout.VERTICAL);//VERTICAL
            LinearLayout linear_option_sec = new LinearLayout(context);// sub inside layout (div_option_sec)
            LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linear_option_sec.setLayoutParams(subLayoutParams);//subLayout preferences
            // setPadding takes raw pixels, so these gaps do not scale with screen density.
            linear_option_sec.setPadding(6, 5, 6, 5);
            linear_option_sec.setOrientation(LinearLayout.HORIZONTAL); //HORIZONTAL

            //num_ofoption
            TextView textViewnum = new TextView(context);
            ViewGroup.LayoutParams textNumLayouts = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewnum.setPadding(10, 10, 10, 10);
            textViewnum.setLayoutParams(textNumLayouts);//textLayout Preferences
            textViewnum.setText("");
            linear_option_sec.addView(textViewnum);

            //webview on layout
            WebView textView = new WebView(context);
            ViewGroup.LayoutParams textNewLayouts = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textNewLayouts);//textLayout Preferences
            linear_option_sec.addView(textView);
            linear_option_sec.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(linear_option_sec);

            //process_layout
            TextView option_process = new TextView(context);
            option_process.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            option_process.setTextColor(Color.WHITE);
            // Placeholder text only; optionFillingInWebviewQuiz sets the real status text before
            // the label is ever made visible.
            option_process.setText("Wrong Answer");
            option_process.setPadding(15, 0, 15, 10);
            layout.addView(option_process);
            layout.setBackgroundColor(Color.TRANSPARENT);
            cardView.addView(layout);
            cardView.setBackgroundResource(R.drawable.shadow_option);
            options_answer_quiz.addView(cardView);
            cardViewList.add(cardView);
            textViewsNumber.add(textViewnum);
            textViewsStatus.add(option_process);
            webViewList.add(textView);
            webViewList.get(i).getSettings().setAppCacheEnabled(true);
            webViewList.get(i).getSettings().setJavaScriptEnabled(true);
        }
    }

    /**
     * Grows the row pool when the current question has more options than there are rows, then
     * fills the first N rows, where N is the number of options. If the container is empty, the
     * lists are reset and N rows are built. For example, a first question with 4 options builds 4
     * rows; a next question with 5 options, with 4 children and 4 list entries, builds 1 more.
     * Rows are never removed, and unused ones stay hidden from the reset in populateUi.
     */
    public void optionFillingInWebviewQuiz(AnswerItemModal modal) {
        // check for additional or fewer views
        if (options_answer_quiz.getChildCount() < modal.getOptions().size() || cardViewList.size() < modal.getOptions().size() || cardViewList == null) {
            if (options_answer_quiz.getChildCount() == 0) {
                cardViewList = new ArrayList<>();
                textViewsNumber = new ArrayList<>();
                textViewsStatus = new ArrayList<>();
                webViewList = new ArrayList<>();
                creatWebviewQuiz(modal.getOptions().size());
            } else if (cardViewList != null && options_answer_quiz.getChildCount() >= modal.getOptions().size()) {
                creatWebviewQuiz(modal.getOptions().size() - cardViewList.size());
            } else {
                creatWebviewQuiz(modal.getOptions().size() - options_answer_quiz.getChildCount());
            }
        }
        // fill the views
        for (int i = 0; i < modal.getOptions().size(); i++) {
            String baseUrl = context.getString(R.string.BASE_URL);
            // Character code 97 is 'a', so option index 2 becomes "c" and is labelled "c )".
            String alphabet = Character.toString((char) (i + 97));
            cardViewList.get(i).setVisibility(View.VISIBLE);
            textViewsNumber.get(i).setText(alphabet + " )");
            String data = modal.getOptions().get(i) + script_string;
            webViewList.get(i).loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
            textViewsStatus.get(i).setVisibility(View.GONE);
            webViewList.get(i).setVisibility(View.VISIBLE);
            webViewList.get(i).setBackgroundColor(Color.TRANSPARENT);

            //to set for attempted values
            if (modal.getUser_input().size() != 0) {
                for (int j = 0; j < modal.getUser_input().size(); j++) {
                    if (i == Integer.valueOf(modal.getUser_input().get(j))) {
                        textViewsNumber.get(i).setTextColor(context.getResources().getColor(R.color.html_red));
                        textViewsStatus.get(i).setText(context.getString(R.string.wrong_answer));
                        cardViewList.get(i).setBackgroundResource(R.drawable.shadow_option_red);
                        textViewsStatus.get(i).setTextColor(context.getResources().getColor(R.color.html_red));
                        textViewsStatus.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
            //to set for correct values
            for (int j = 0; j < modal.getCorrect().size(); j++) {
                if (i == Integer.valueOf(modal.getCorrect().get(j))) {
                    textViewsNumber.get(i).setTextColor(context.getResources().getColor(R.color.html_green));
                    textViewsStatus.get(i).setText(context.getString(R.string.correct_answer));
                    cardViewList.get(i).setBackgroundResource(R.drawable.shadow_option_green);
                    textViewsStatus.get(i).setVisibility(View.VISIBLE);
                    textViewsStatus.get(i).setTextColor(context.getResources().getColor(R.color.html_green));

                }
            }
        }
    }

    /**
     * Stops at the last index and shows a "no more" toast instead of moving past the end.
     */
    public void nextQuestion() {
        // next question
        if (current_question < answerList.size() - 1) {
            current_question++;
            populateUi(current_question);
        } else
            Toast.makeText(context, context.getString(R.string.no_more), Toast.LENGTH_SHORT).show();
    }

    /**
     * At the first question this does nothing.
     */
    public void previousQuestion() {
        // to block questions below 0
        if (current_question > 0) {
            current_question--;
            populateUi(current_question);
        }
    }

    /**
     * The index is stored before rendering and is not range-checked. Any exception from
     * populateUi, such as an out-of-range index, shows a toast and closes the host activity, and
     * current_question keeps the new value.
     */
    public void gotoQuestion(int num) {
        // to go to particular question
        current_question = num;
        try {
            populateUi(current_question);
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.network_failed), Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
        }
    }

    // this function goes through the list and gives the data required for overlay bottom sheet fragment
    public ArrayList<AnswerGridItemModal> getAnswerGridItemList() {
        // One item per question, numbered from 1. A question counts as attempted when its user
        // input is non-empty, and as correct only when that input matches the correct list
        // exactly.
        ArrayList<AnswerGridItemModal> itemList = new ArrayList<>();
        for (int i = 0; i < answerList.size(); i++) {
            AnswerGridItemModal modal = new AnswerGridItemModal();
            AnswersModal model = answerList.get(i);
            modal.setNumber(i + 1);
            if (i == current_question) {
                modal.setCurrent(true);
            } else {
                modal.setCurrent(false);
            }
            if (!model.getUserInput().isEmpty()) {
                if (compareList(model.getUserInput(), model.getCorrectAnswer())) {
                    modal.setCorrect(true);
                } else {
                    modal.setCorrect(false);
                }
                modal.setAttempted(true);
            } else {
                modal.setCorrect(false);
                modal.setAttempted(false);
            }
            itemList.add(modal);
        }
        return itemList;
    }

    /**
     * Both lists are joined with a tab after each entry, so order and count matter: ["1","2"]
     * differs from ["2","1"], and the separator keeps ["1","2"] from matching ["12"].
     */
    private boolean compareList(ArrayList<String> result, ArrayList<String> correct) {
        return listToString(result).equals(listToString(correct));
    }

    private String listToString(ArrayList<String> userInput) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : userInput) {
            stringBuilder.append(s);
            stringBuilder.append("\t");
        }
        return stringBuilder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancelling a pending request keeps its response from being parsed and rendered after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null)
            call.cancel();
    }

    /**
     * Re-sends the grid summary to the host without re-rendering the question.
     */
    public void updateData() {
        activityAnswers.updateBottomCard(getAnswerGridItemList());
    }

}
