/*
 * Shows the reviewed answers of one test section, one question at a time. onCreate reads the
 * section ids from the arguments, and onCreateView binds the views and starts getData. getData
 * fetches the section, parses each question into an AnswersModal, optionally shuffles them, and
 * renders the first one. populateUi draws a question from answerList: its question HTML, an
 * optional image, option cards coloured by correctness, the explanation and any passage. It also
 * pushes a status grid to the host activity. The host moves between questions through
 * nextQuestion, previousQueston and gotoQuestion, which all change current_question and redraw.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.CustomDialogs.ReportQuestionDialog;
import com.app.EdugorillaTest1.EdugorillaWebView;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.Shuffle;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.AnswerGridItemModal;
import com.app.EdugorillaTest1.Modals.AnswerItemModal;
import com.app.EdugorillaTest1.Modals.AnswersModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.ActivityAnswers;
import com.pixplicity.easyprefs.library.Prefs;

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

public class AnswersFragment extends Fragment {


    @BindView(R.id.iframe_view)
    EdugorillaWebView webView1;
    @BindView(R.id.options_answer)
    LinearLayout options_answer;
    @BindView(R.id.lable_explanation)
    TextView lable_explanation;
    @BindView(R.id.tv_explanations)
    EdugorillaWebView tv_explanations;
    @BindView(R.id.explanation)
    EdugorillaWebView explanation;
    @BindView(R.id.question_number)
    TextView question_numberr;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.question_view2)
    HtmlTextView question_view2;
    @BindView(R.id.questions_view)
    EdugorillaWebView webView2;
    @BindView(R.id.iv_report_question)
    ImageView iv_report_question;
    ArrayList<AnswersModal> list;
    int current_section = 0;
    int current_question = 0;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;
    @BindView(R.id.ll_main_content)
    LinearLayout ll_main;
    /**
     * Appended to every HTML fragment loaded into a WebView, so that a math-typesetting script is
     * added 50 ms after the page loads.
     */
    private   String script_string = "<script>window.onload = function(){setTimeout(function(){document.body.appendChild(document.createElement('script')).src = 'https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-mml-chtml.js'}, 50);}</script>";

    private static final String ARG_PARAM2 = "param2";
    private TypedArray color;
    @BindView(R.id.tv_time_per_question)
    TextView tv_time_per_question;

    @BindView(R.id.passage_view)
    EdugorillaWebView passage_view;

    private Call<String> call;
    private ArrayList<AnswersModal> answerList;
    private Context context;

    private int rid;
    private String sid;
    private int id;
    private String section_name;
    /**
     * These three lists run in parallel with webViewList, so index i in each refers to the same
     * option card. They grow in creatWebview and are reused across questions.
     */
    private List<CardView> cardViewList = new ArrayList<>();
    private List<TextView> textViewsNumber = new ArrayList<>();
    private List<TextView> textViewsStatus = new ArrayList<>();

    private JSONObject passageJsonObject;

    @BindView(R.id.formula_webview)
    MathView formula_webview;

    @BindView(R.id.explnation_webview)
    MathView explnation_webview;

    private List<WebView> webViewList = new ArrayList<>();

    private ActivityAnswers activity_answers;


    /**
     * The arguments become the keys read back in onCreate: param2 is stored as "rid" and param4 as
     * "sid".
     */
    public static AnswersFragment newInstance(int param2, String param4, String section_name,int id) {
        AnswersFragment fragment = new AnswersFragment();
        Bundle args = new Bundle();
        args.putInt("rid", param2);
        args.putString("section_name", section_name);
        args.putString("sid", param4);
        args.putInt("id",id);
        fragment.setArguments(args);
        return fragment;
    }


    public AnswersFragment() {

        // Required empty public constructor
    }


    /**
     * The fragment must be created through newInstance, because getArguments() is dereferenced
     * directly. The host context must be an ActivityAnswers, because it is cast to that type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity_answers = (ActivityAnswers) getContext();
        rid = getArguments().getInt("rid");
        sid = getArguments().getString("sid");
        id = getArguments().getInt("id");
        section_name = getArguments().getString("section_name");
        context = getContext();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_answers, container, false);
        // Binding must come before getData, which shows progressBar at once. The themed attributes
        // must be loaded before populateUi reads color.
        ButterKnife.bind(this, view);
        color = context.getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
        getData();
        return view;
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // The request is kept in call so that onDestroy can cancel it.
        call = ApiClient.getInstance().getClient(false).create(ApiInterface.class).getAnswers(rid, sid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                    Timber.v("Response: %s", response.body());
                    JSONObject jObj;
                    try {
                        // The JSON payload sits in the data string of the response wrapper.
                        // "passages" is optional, while "shuffling" and "sec_questions" are
                        // required; a missing one ends up in the catch, and nothing is rendered.
                        jObj = new JSONObject(responseModal.getResult().getData());
                        if (jObj.has("passages") && !jObj.isNull("passages")) {
                            passageJsonObject = jObj.getJSONObject("passages");
                        }
                        boolean shuffling = jObj.getBoolean("shuffling");
                        JSONArray mainArray = jObj.getJSONArray("sec_questions");
                        list = parseData(mainArray,shuffling);
                        // The response can arrive after the fragment is detached; the first
                        // question is drawn only while it is still added.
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
                String message = t.getLocalizedMessage();
                Timber.e(message);
            }
        });
    }


    /**
     * Each entry of mainArray is a positional array. Index 0 is the id, 1 the correct flag, 2 the
     * question HTML, 3 the options and 4 the correct option indices. Index 5 holds the user's
     * picks, 6 the explanation, 7 and 8 the image folder and file name, 9 the order signs, 10 the
     * template, 11 the time, 12 the set qid and 14 the passage id.
     */
    private ArrayList<AnswersModal> parseData(JSONArray mainArray,boolean shuff) throws JSONException {
        answerList = new ArrayList<>();
        for (int i = 0; i < mainArray.length(); i++) {
            JSONArray jArray = mainArray.getJSONArray(i);
            AnswersModal modal = new AnswersModal();
            modal.setId(jArray.getString(0));
            modal.setCorrect(jArray.getString(1));
            modal.setQtmpl(jArray.getInt(10));
            modal.setQuestionString(jArray.getString(2));
            JSONArray jOption = jArray.getJSONArray(3);
            ArrayList<String> options = new ArrayList<>();
            for (int j = 0; j < jOption.length(); j++) {
                options.add(jArray.getJSONArray(3).getString(j));
            }
            modal.setOptionsString(options);
            JSONArray jCorrectAnswer = jArray.getJSONArray(4);
            ArrayList<String> correctAnswer = new ArrayList<>();
            for (int j = 0; j < jCorrectAnswer.length(); j++) {
                correctAnswer.add(jArray.getJSONArray(4).getString(j));
            }
            modal.setCorrectAnswer(correctAnswer);
            ArrayList<String> userInput = new ArrayList<>();
            // A missing or malformed index 5 leaves userInput empty, which later counts as an
            // unattempted question.
            try {
                JSONArray jUserInputs = jArray.getJSONArray(5);
                for (int j = 0; j < jUserInputs.length(); j++) {
                    userInput.add(jArray.getJSONArray(5).getString(j));
                }
            } catch (Exception e) {

            }
            modal.setUserInput(userInput);
            modal.setExplaination(jArray.getString(6));
            modal.setfId(jArray.getString(7));
            modal.setfName(jArray.getString(8));
            modal.setTime(jArray.getInt(11));
            modal.setSetQid(jArray.getString(12));
            Timber.d("Qid: "+jArray.getString(12));
            JSONArray jOrdersign = jArray.getJSONArray(9);
            ArrayList<Integer> orderSign = new ArrayList<>();
            for (int j = 0; j < jOrdersign.length(); j++)
                orderSign.add(jOrdersign.getInt(j));

            // Only some questions carry a passage id at index 14; on failure pid keeps the model's
            // default.
            try {
                modal.setPid(jArray.getInt(14));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            modal.setOrderSign(orderSign);
            answerList.add(modal);
        }
        // Shuffling replaces answerList, so later positions refer to the shuffled order.
        if(shuff)
            answerList = new Shuffle().startAnswerDataShuffle(answerList);

        return answerList;
    }


    /**
     * Renders the question at position in answerList. The label and the grid use current_question,
     * so callers must set it to the same value first.
     */
    private void populateUi(int position) {

        AnswerItemModal modal = new AnswerItemModal();
        // Every existing option card is hidden and reset before drawing, so cards left over from a
        // question with more options stay hidden.
        for (int i = 0; i < cardViewList.size(); i++) {
            cardViewList.get(i).setBackgroundResource(R.drawable.shadow_option);
            cardViewList.get(i).setVisibility(View.GONE);
            textViewsStatus.get(i).setVisibility(View.GONE);
            textViewsStatus.get(i).setTextColor(Color.WHITE);
            textViewsNumber.get(i).setTextColor(Color.BLACK);
            textViewsNumber.get(i).setText("");
        }
        if (answerList == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
        } else {
        lable_explanation.setVisibility(View.GONE);
        AnswersModal answersModal = answerList.get(position);
        String baseurl = context.getString(R.string.BASE_URL);

            webView1.setVisibility(View.GONE);
            question_view2.setVisibility(View.GONE);
            webView2.setVisibility(View.GONE);
            tv_answer.setVisibility(View.GONE);
        formula_webview.setVisibility(View.GONE);
            webView1.getSettings().setUserAgentString("Android");
            Utils.setInWebView(answersModal.getQuestionString()+script_string,webView1);
            webView1.getSettings().setAppCacheEnabled(true);
            webView1.getSettings().setJavaScriptEnabled(true);
            webView1.setBackgroundColor(color.getColor(29, 0));
            webView1.setVisibility(View.VISIBLE);
        // org.json returns the text "null" for JSON nulls, so that text is treated as absent as
        // well.
        if (answersModal.getfName() != null && answersModal.getfId() != null && !answersModal.getfName().equals("null") && !answersModal.getfId().equals("null")) {
            String url;
            if (baseurl.endsWith("/"))
                url = baseurl + "static/media/qdump/" + answersModal.getfId() + "/" + answersModal.getfName();
            else
                url = baseurl + "/static/media/qdump/" + answersModal.getfId() + "/" + answersModal.getfName();
            webView2.loadUrl(url);
            webView2.setBackgroundColor(Color.TRANSPARENT);
            webView2.setVisibility(View.VISIBLE);
        } else {
            webView2.setVisibility(View.GONE);
        }
        modal.setOptions(answersModal.getOptionsString());
        modal.setCorrect(answersModal.getCorrectAnswer());
        modal.setUser_input(answersModal.getUserInput());
        // option-based templates show the option cards, others show the plain correct answer
        if((answersModal.getQtmpl()==1 || answersModal.getQtmpl()==2 || answersModal.getQtmpl()==3)) {
            optionFillingInWebview(modal);
            options_answer.setVisibility(View.VISIBLE);
            tv_answer.setVisibility(View.GONE);

        }
        else {
            // Other templates show only the first correct answer as text, so getCorrectAnswer must
            // not be empty here.
            String correctAns = answersModal.getCorrectAnswer().get(0);
            tv_answer.setText(getString(R.string.correct_ans_is)+ correctAns);
            options_answer.setVisibility(View.GONE);
            tv_answer.setVisibility(View.VISIBLE);
        }

        // A time of 0 means no time was recorded, and the label is cleared.
        if (answersModal.getTime() !=0)
            tv_time_per_question.setText(context.getString(R.string.time_taken)+ Utils.convertDuration(answersModal.getTime()));
        else
            tv_time_per_question.setText("");


        Timber.d("EXPLANATIONS: %s", answersModal.getExplaination());
        // An explanation counts as absent when it is null, the text "null" or empty, and then all
        // three explanation views are hidden.
        if(answersModal.getExplaination()==null || answersModal.getExplaination().equals("null") || answersModal.getExplaination().equals("")) {
            lable_explanation.setVisibility(View.GONE);
            tv_explanations.setVisibility(View.GONE);
            explanation.setVisibility(View.GONE);


        }
        else {
          lable_explanation.setVisibility(View.VISIBLE);
            String explaination = answersModal.getExplaination()+script_string;
            explanation.loadDataWithBaseURL(baseurl, explaination, "text/html", "utf-8", null);
            explanation.getSettings().setAppCacheEnabled(true);
            explanation.getSettings().setJavaScriptEnabled(true);
            explanation.setVisibility(View.VISIBLE);
            explnation_webview.setVisibility(View.GONE);
            tv_explanations.setVisibility(View.GONE);
        }

        question_numberr.setText(context.getString(R.string.question_number)+"  "+(current_question +1));
        // The host's bottom grid is refreshed on every redraw, so its current-question marker
        // follows navigation.
        activity_answers.updateBottomCard(getAnswerGridItemList());


        if(!CommonMethods.isWhiteLabelApp(context)){
            iv_report_question.setVisibility(View.VISIBLE);
        }


            // The listener is replaced on each redraw and captures this question's model. It
            // passes a 1-based question number to the report dialog.
            iv_report_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportQuestionDialog reportQuestionDialog = new ReportQuestionDialog(context, "Solutions", Prefs.getString("test_name",""));
                    reportQuestionDialog.show(answersModal.getSetQid(), id, sid, section_name, current_question + 1, activity_answers.is_test_free,"");
                }
            });



            // A passage is shown only when the question has a non-zero pid and the response
            // carried a passages object.
            if(answersModal.getPid()!=0 && passageJsonObject!=null){
                String data = findDataByPid(answersModal.getPid());
                passage_view.loadDataWithBaseURL(baseurl,data,"text/html","utf-8",null);
                passage_view.setVisibility(View.VISIBLE);
            }
            else
                passage_view.setVisibility(View.GONE);
        }

    }


    /**
     * Builds size option cards and appends them to options_answer and to the four parallel lists.
     * Each card holds a letter label and a WebView side by side, with a status line below.
     */
    public void creatWebview(int size) {
        for (int i = 0; i < size; i++) {
            CardView cardView = new CardView(context);
            cardView.setCardElevation(2);
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout otionLayout = new LinearLayout(context);
            otionLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            otionLayout.setPadding(6,5,6,5);
            otionLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView alpha = new TextView(context);
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alpha.setPadding(10, 10, 10, 10);
            alpha.setLayoutParams(params1);
            alpha.setText("");
            otionLayout.addView(alpha);
            WebView webView = new WebView(context);
            ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(params2);
            otionLayout.addView(webView);
            otionLayout.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(otionLayout);
            TextView status = new TextView(context);
            status.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            status.setTextColor(Color.WHITE);
            status.setText("Wrong Answer");
            status.setPadding(15,0,15,10);
            layout.addView(status);
            layout.setBackgroundColor(Color.TRANSPARENT);
            cardView.addView(layout);
            cardView.setBackgroundResource(R.drawable.shadow_option);
            options_answer.addView(cardView);
            cardViewList.add(cardView);
            textViewsNumber.add(alpha);
            textViewsStatus.add(status);
            webViewList.add(webView);
            webViewList.get(i).getSettings().setAppCacheEnabled(true);
            webViewList.get(i).getSettings().setJavaScriptEnabled(true);
        }
    }

    /**
     * Makes sure at least as many cards exist as there are options, then fills the first N of
     * them. For example, with 4 existing cards and 5 options, one card is created. With no
     * children yet, the lists are reset and all 5 cards are built.
     */
    public void optionFillingInWebview(AnswerItemModal modal) {
        if(options_answer.getChildCount()< modal.getOptions().size() || cardViewList.size()<modal.getOptions().size() || cardViewList == null){
            if(options_answer.getChildCount() ==0 ){
                cardViewList = new ArrayList<>();
                textViewsNumber = new ArrayList<>();
                textViewsStatus = new ArrayList<>();
                webViewList = new ArrayList<>();
                creatWebview(modal.getOptions().size());
            }
            else if( cardViewList!=null && options_answer.getChildCount()>= modal.getOptions().size())
                creatWebview(modal.getOptions().size()-cardViewList.size());
            else
                creatWebview(modal.getOptions().size()-options_answer.getChildCount());
        }

        for (int i = 0; i < modal.getOptions().size(); i++) {
        String baseurl = context.getString(R.string.BASE_URL);

            // Turns the index into a letter label: 0 gives "a", 2 gives "c".
            String option = Character.toString((char) (i + 97));
            cardViewList.get(i).setVisibility(View.VISIBLE);
            textViewsNumber.get(i).setText(option+" )");
            String op = modal.getOptions().get(i)+script_string;
            webViewList.get(i).loadDataWithBaseURL(baseurl, op, "text/html", "utf-8", null);
            textViewsStatus.get(i).setVisibility(View.GONE);
            webViewList.get(i).setVisibility(View.VISIBLE);
            webViewList.get(i).setBackgroundColor(Color.TRANSPARENT);
            // User picks are marked red first, and correct options are marked green after. A
            // picked option that is also correct therefore ends up green, with the correct-answer
            // text.
            if(modal.getUser_input().size()!=0) {
                for (int k = 0; k < modal.getUser_input().size(); k++) {


                    // Picks and correct answers are stored as index strings, so a non-numeric
                    // entry throws NumberFormatException.
                    if (i == Integer.valueOf(modal.getUser_input().get(k))) {
                        textViewsNumber.get(i).setTextColor(context.getResources().getColor(R.color.html_red));
                        textViewsStatus.get(i).setText(context.getString(R.string.wrong_answer));
                        cardViewList.get(i).setBackgroundResource(R.drawable.shadow_option_red);
                        textViewsStatus.get(i).setTextColor(context.getResources().getColor(R.color.html_red));
                        textViewsStatus.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
             for (int j = 0; j< modal.getCorrect().size(); j++) {
                 if (i == Integer.valueOf(modal.getCorrect().get(j))){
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
     * This stops at the last question, so calls past either end do nothing.
     */
    public void nextQuestion() {
        if (current_question < answerList.size() - 1) {
            current_question++;
            populateUi(current_question);
        }

    }

    public void previousQueston() {
        if (current_question > 0) {
            current_question--;
            populateUi(current_question);
        }
    }

    /**
     * The index is not range-checked here. Any exception while drawing shows a network error and
     * closes the host activity.
     */
    public void gotoQuestion(int number) {
        this.current_question = number;
        try {
            populateUi(number);
        }
        catch (Exception e){
            Toast.makeText(context, context.getResources().getString(R.string.network_failed), Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
        }
    }

    /**
     * Builds one 1-based grid entry per question. A question is attempted when it has any user
     * input, and correct when that input matches the correct list in the same order.
     */
    public ArrayList<AnswerGridItemModal> getAnswerGridItemList() {
        ArrayList<AnswerGridItemModal> list = new ArrayList<>();
        for (int i = 0; i < answerList.size(); i++) {
            AnswerGridItemModal modal = new AnswerGridItemModal();
            AnswersModal answersModal = answerList.get(i);
            modal.setNumber(i + 1);
            if(i == current_question){
                modal.setCurrent(true);
            }
            else
                modal.setCurrent(false);
            if (!answersModal.getUserInput().isEmpty()) {
                if (compareList(answersModal.getUserInput(), answersModal.getCorrectAnswer())) {
                    modal.setCorrect(true);
                } else {
                    modal.setCorrect(false);
                }
                modal.setAttempted(true);
            } else {
                modal.setCorrect(false);
                modal.setAttempted(false);
            }
            list.add(modal);
        }
        return list;
    }

    /**
     * The comparison depends on order: ["1","3"] and ["3","1"] become "1\t3\t" and "3\t1\t", which
     * differ.
     */
    private boolean compareList(ArrayList<String> userInput, ArrayList<String> correctAnswer) {
        return listToString(userInput).equals(listToString(correctAnswer));
    }

    private String listToString(ArrayList<String> userInput) {
        StringBuilder builder = new StringBuilder();
        for (String s : userInput) {
            builder.append(s).append("\t");
        }
        return builder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancelling stops the pending request when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Looks up passages[pid][language], where the language key is the "exam_lang_default"
     * preference (default 0). For pid 7 and language 0 it reads passages["7"]["0"]. Any missing
     * key yields an empty string.
     */
    private String findDataByPid(int pid){
        try {
            return passageJsonObject.getJSONObject(String.valueOf(pid)).getString(String.valueOf(Prefs.getInt("exam_lang_default",0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Lets the host refresh its grid without redrawing the question.
     */
    public void updateData() {
        activity_answers.updateBottomCard(getAnswerGridItemList());
    }
}
