/*
 * Shows one section of a quiz one question at a time and records the candidate's answers into the
 * answers object held by the hosting QuizActivity. onCreateView reads the quiz data, section
 * questions and section index from the arguments, fills the exam-language spinner and renders the
 * section's saved current question through setQuestionOnView. That method picks the question text
 * in the language stored in Prefs, shows an iframe, passage, option cards or a text field
 * depending on the question template, and restores any saved answer. Option taps go through
 * onItemSelected, and the save/next button goes through nextQuestion; both write the
 * SingleQuestion back into the activity's section answer list before moving on.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.app.EdugorillaTest1.Adapter.QuizSelectableViewHolder;
import com.app.EdugorillaTest1.EdugorillaWebView;
import com.app.EdugorillaTest1.Modals.Answers.Answers;
import com.app.EdugorillaTest1.Modals.Answers.Section;
import com.app.EdugorillaTest1.Modals.Answers.SingleQuestion;
import com.app.EdugorillaTest1.Modals.TestModals.AllQuizData;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemThree;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.Modals.TestModals.OptionsItems;
import com.app.EdugorillaTest1.Modals.TestModals.Que;
import com.app.EdugorillaTest1.Modals.TestModals.Question;
import com.app.EdugorillaTest1.Modals.TestModals.SectionQuestions;
import com.app.EdugorillaTest1.Modals.TestModals.Sections;
import com.app.EdugorillaTest1.Modals.TestModals.SelectableOptionsItems;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.QuizActivity;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Receives option selections from the option cards through onItemSelected, which updates the
 * answer of the question currently shown.
 */
public class QuizFragment extends Fragment implements QuizSelectableViewHolder.OnItemSelectedListener {

    /**
     * 1-based position of the question on screen inside this section; subtract one to index the
     * question and answer lists.
     */
    private int current_question = 1;
    /**
     * Position of this fragment's section, used both in the quiz data's section list and in the
     * activity's answer section list.
     */
    private int index = 0;
    private TypedArray color;
    private Context context;
    /**
     * The hosting activity; its public answers field is the shared answer state that every save in
     * this class reads and replaces.
     */
    private QuizActivity actvity_handel;
    private static final String ARG_SECTION_NUMBER = "section_number";
    private SingleQuestion singleQuestion;
    private AllQuizData allQuizData;
    private SectionQuestions sectionQuestions;
    private HtmlTextView questions_string;
    private TextView tv_total_question_number, question_num;
    private EditText et_answers;
    private LinearLayout ll_questionView, linearLayout, ll_mainContent;
    private EdugorillaWebView passage_view, question_view, iFrame;
    private NestedScrollView nestedScrollView;
    private int num_of_question;
    private Spinner spinner_exam_language;
    // Loads MathJax shortly after the page has loaded so formulas get rendered
    private String script_string = "<script>window.onload = function(){setTimeout(function(){document.body.appendChild(document.createElement('script'))" +
            ".src = 'https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-mml-chtml.js'}, 50);}</script>";
    private MathView formula_webview;
    private String test_name;
    /**
     * Maps a language's full name, as shown in the spinner, to its numeric language id stored in
     * Prefs under exam_lang_default.
     */
    private TreeMap<String, Integer> TreeMapLang;
    private ArrayList<String> languages_array_list;
    /**
     * The option WebViews; entry i here lines up with entry i of checkedTextViews, viewArray,
     * linearLayoutArrayList and cardViewArrayList, all filled together by createWebViewQuiz.
     */
    private List<WebView> list = new ArrayList<>();
    /**
     * Selectable wrappers for the options of the question on screen, rebuilt on every render; the
     * click listeners flip their selected flags.
     */
    private ArrayList<SelectableOptionsItems> mValues;
    private ArrayList<CheckedTextView> checkedTextViews = new ArrayList<>();
    /**
     * Transparent overlay views, one per option card, that take the taps for that option.
     */
    private ArrayList<View> viewArray = new ArrayList<>();
    private ArrayList<LinearLayout> linearLayoutArrayList = new ArrayList<>();
    /**
     * Option cards are reused across questions: they are hidden at each render and only the first
     * N are shown again for a question with N options.
     */
    private ArrayList<CardView> cardViewArrayList = new ArrayList<>();

    /**
     * Writes the section number into the caller's bundle and hands that same bundle to the
     * fragment, so the bundle must already hold quiz_data, index and section_questions.
     */
    public static QuizFragment newInstance(int sectionNumber, Bundle bundle) {
        QuizFragment fragment = new QuizFragment();

        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hosting context must be a QuizActivity, or this cast throws.
        actvity_handel = (QuizActivity) getContext();
        context = getContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_quiz, container, false);
        final Bundle bundle = getArguments();
        // Resumes at the question the section model recorded last, not always at question 1.
        allQuizData = (AllQuizData) bundle.getSerializable("quiz_data");
        index = bundle.getInt("index");
        sectionQuestions = (SectionQuestions) bundle.getSerializable("section_questions");
        current_question = allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().get(index).getCurrent_question();
        // The section's question count bounds the next button: stepping stops once
        // current_question reaches it.
        num_of_question = sectionQuestions.getQuestions().size();
        final LinearLayout ll_previous_button = root.findViewById(R.id.ll_button_previous);
        final LinearLayout ll_next_button = root.findViewById(R.id.ll_button_save_next);
        et_answers = root.findViewById(R.id.et_answers);
        question_num = root.findViewById(R.id.question_number);
        tv_total_question_number = root.findViewById(R.id.tv_total_question_number);
        ll_questionView = root.findViewById(R.id.ll_questionView);
        question_view = root.findViewById(R.id.questions_view);
        WebSettings webSettings = question_view.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        nestedScrollView = root.findViewById(R.id.nestedscrollview);
        ll_mainContent = root.findViewById(R.id.ll_mainContent);
        formula_webview = root.findViewById(R.id.formula_webview);
        spinner_exam_language = root.findViewById(R.id.spinner_exam_language);
        questions_string = root.findViewById(R.id.tv_question_test);
        iFrame = root.findViewById(R.id.iframe_view);
        passage_view = root.findViewById(R.id.passage_view);
        linearLayout = root.findViewById(R.id.options_quiz);
        TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap = allQuizData.getLanguageModalFullTreeMap();
        ArrayItemThree three = allQuizData.getArrayItemThree();
        languages_array_list = new ArrayList<>();
        TreeMapLang = new TreeMap<>();
        // Builds the spinner entries from the language ids in ArrayItemThree, looking each id up
        // in the quiz's language map for its full name and keeping a name-to-id entry for the
        // reverse lookup.
        for (int i = 0; i < three.getArrayItemThreeList().size(); i++) {
            languages_array_list.add(languageModalFullTreeMap.get(Integer.valueOf(three.getArrayItemThreeList().get(i))).getFull_name());
            TreeMapLang.put(languageModalFullTreeMap.get(Integer.valueOf(three.getArrayItemThreeList().get(i))).getFull_name(), Integer.valueOf(three.getArrayItemThreeList().get(i)));
        }
        ArrayAdapter<String> language_aa = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, languages_array_list);
        spinner_exam_language.setAdapter(language_aa);
        spinner_exam_language.setOnItemSelectedListener(getExamLanguageSpinnerListner());
        // Preselects the spinner row whose language id equals the saved default; when none
        // matches, the spinner keeps its first row.
        for (int i = 0; i < languages_array_list.size(); i++) {
            if (String.valueOf(TreeMapLang.get(languages_array_list.get(i))).equals(String.valueOf(Prefs.getInt("exam_lang_default", 0)))) {
                spinner_exam_language.setSelection(i);
            }
        }
        ll_next_button.setOnClickListener(v -> nextQuestion());
        // Going back does not save the current answer; it only marks the old question non-current
        // through setQuestionOnView, and does nothing on question 1.
        ll_previous_button.setOnClickListener(view -> {
            if (current_question > 1) {
                current_question--;
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.l_to_f);
                nestedScrollView.startAnimation(anim);
                setQuestionOnView(current_question);

            }
        });
        setQuestionOnView(current_question);
        return root;
    }

    /**
     * Saves the answer of the question on screen into the activity's answers and moves forward.
     * Free-text and numeric questions first copy the text field into the answer list; an empty
     * field leaves the list empty.
     */
    private void nextQuestion() {
        // Templates 4 and 5 are the text-field questions; any text typed there, even one unchanged
        // from before, marks the question with status 2.
        if (singleQuestion.getQtmpl() == 4 || singleQuestion.getQtmpl() == 5) {
            ArrayList<String> answArrayList = singleQuestion.getAnswer_list();
            answArrayList.clear();
            if (!et_answers.getText().toString().isEmpty()) {
                answArrayList.add(0, et_answers.getText().toString());
            }
            singleQuestion.setAnswer_list(answArrayList);
            singleQuestion.setStatus(2);
        }
        // Both branches write the question back at the same position and advance the same way; the
        // only difference is that a question with no answer is given status 4 first.
        if (singleQuestion.getAnswer_list().size() != 0) {
            Answers answers = actvity_handel.answers;
            Section section = answers.getSectionList().get(index);
            ArrayList<SingleQuestion> ans_list = section.getAnswers_list();
            singleQuestion.setCuurent(false);
            singleQuestion.setEndTime(System.currentTimeMillis());
            // Replaces the stored entry at the 1-based position, so the activity's list keeps one
            // SingleQuestion per question.
            ans_list.set(current_question - 1, singleQuestion);
            section.setAnswers_list(ans_list);
            ArrayList<Section> answer_section_list = answers.getSectionList();
            answer_section_list.set(index, section);
            answers.setSectionList(answer_section_list);
            actvity_handel.answers = answers;
            if (current_question < num_of_question) {
                current_question++;
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.r_to_l);
                nestedScrollView.startAnimation(anim);
                setQuestionOnView(current_question);

            } else if (current_question == num_of_question && !actvity_handel.isSecTime) {
                actvity_handel.changeTab();
            }
        } else {
            // An empty answer list always ends as status 4, even if the question was visited
            // before.
            singleQuestion.setStatus(4);
            Answers answers = actvity_handel.answers;
            Section section = answers.getSectionList().get(index);
            ArrayList<SingleQuestion> ans_list = section.getAnswers_list();
            singleQuestion.setCuurent(false);
            singleQuestion.setEndTime(System.currentTimeMillis());
            ans_list.set(current_question - 1, singleQuestion);
            section.setAnswers_list(ans_list);
            ArrayList<Section> answer_section_list = answers.getSectionList();
            answer_section_list.set(index, section);
            answers.setSectionList(answer_section_list);
            actvity_handel.answers = answers;
            if (current_question < num_of_question) {
                current_question++;
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.r_to_l);
                nestedScrollView.startAnimation(anim);
                setQuestionOnView(current_question);

            } else if (current_question == num_of_question && !actvity_handel.isSecTime) {
                actvity_handel.changeTab();
            }
        }
    }

    /**
     * Renders the question at the given 1-based position and makes it the section's current
     * question. Every view that differs between question kinds is reset first, then the template
     * decides which input is shown. Any exception along the way is caught and reported with a
     * toast.
     */
    private void setQuestionOnView(int question_position) {
        try {
            String base_url = context.getString(R.string.BASE_URL);
            Answers answers = actvity_handel.answers;
            // Hides every option card left from the last render, so a question with 3 options does
            // not show a fourth card from a 4-option question.
            for (int i = 0; i < cardViewArrayList.size(); i++) {
                cardViewArrayList.get(i).setVisibility(View.GONE);
            }
            // The section model still holds the last shown position here; that question is marked
            // non-current and given an end time before the new position is stored.
            int previous_question = allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().get(index).getCurrent_question();
            if (previous_question != question_position)
                setQuestionNonCurrent(previous_question);
            current_question = question_position;
            allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().get(index).setCurrent_question(current_question);
            // Falls back to a toast and finishing the activity when the answers or this section's
            // entry are missing.
            if (answers != null && answers.getSectionList() != null && answers.getSectionList().get(index) != null) {
                singleQuestion = answers.getSectionList().get(index).getAnswers_list().get(question_position - 1);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                ((Activity) context).finish();
            }
            et_answers.setText("");
            singleQuestion.setCuurent(true);
            // A visited question with no answer is stamped status 4 every time it is shown.
            if (singleQuestion.getAnswer_list() != null && singleQuestion.getAnswer_list().size() == 0) {
                singleQuestion.setStatus(4);
            }
            questions_string.setHtml("");
            question_view.setVisibility(View.GONE);
            iFrame.setVisibility(View.GONE);
            formula_webview.setVisibility(View.GONE);
            Question question = sectionQuestions.getQuestions().get(question_position - 1);
            singleQuestion.setStartTime(System.currentTimeMillis());
            // The question text is looked up by the saved language id as a string key, so
            // switching the spinner and rendering again shows the same question in another
            // language.
            Que listquestion = question.getQuestionDetail().getQuestion_detail().get(String.valueOf(Prefs.getInt("exam_lang_default", 1)));
            singleQuestion.setQid(question.getQid());
            singleQuestion.setQtmpl(question.getQtmpl());
            singleQuestion.setLang_code(String.valueOf(Prefs.getInt("exam_lang_default", 0)));
            // An attached file is shown in the iframe view only when both the language text has a
            // file name and the question has a file id.
            if (listquestion.getFname() != null && question.getFid() != null) {
                String iframe_url = null;
                // Joins the base URL and the media path with exactly one slash whether or not the
                // base URL ends in one.
                if (base_url.endsWith("/")) {
                    iframe_url = base_url + "static/media/qdump/" + question.getFid() + "/" + listquestion.getFname();
                } else {
                    iframe_url = base_url + "/static/media/qdump/" + question.getFid() + "/" + listquestion.getFname();
                }
                iFrame.loadUrl(iframe_url);
                iFrame.setVisibility(View.VISIBLE);
            } else iFrame.setVisibility(View.GONE);
            question_num.setText(String.valueOf(question_position));
            tv_total_question_number.setText(" / " + allQuizData.getSectData().getQ_count());
            // The MathJax loader script is appended to the question HTML so formulas in the text
            // get rendered after the page loads.
            String temp = listquestion.getQ_string() + script_string;
            question_view.loadDataWithBaseURL(base_url, temp, "text/html", "utf-8", null);
            question_view.setVisibility(View.VISIBLE);
            // Refills the text field with the saved answer for text-field questions; the field was
            // cleared above for every other case.
            if (singleQuestion.getQtmpl() == 4 || singleQuestion.getQtmpl() == 5) {
                if (singleQuestion.getAnswer_list().size() > 0) {
                    et_answers.setText(singleQuestion.getAnswer_list().get(0));
                }
            }
            // generateItems marks the saved choices as checked, so the option cards show the
            // earlier answer again.
            ArrayList<OptionsItems> optionsItemsArrayList = generateItems(listquestion.getQ_options(), singleQuestion);
            // Templates 1 and 3 show single-choice options, template 2 shows multi-choice options,
            // 4 shows a signed decimal number field and 5 a plain text field.
            if (singleQuestion.getQtmpl() == 1 || singleQuestion.getQtmpl() == 3) {
                linearLayout.setVisibility(View.VISIBLE);
                optionFillingInWebviewQuiz(optionsItemsArrayList, false, context);
                et_answers.setVisibility(View.GONE);
            } else if (singleQuestion.getQtmpl() == 2) {
                linearLayout.setVisibility(View.VISIBLE);
                optionFillingInWebviewQuiz(optionsItemsArrayList, true, context);
                et_answers.setVisibility(View.GONE);
            } else if (singleQuestion.getQtmpl() == 4) {
                et_answers.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                linearLayout.setVisibility(View.GONE);
                et_answers.setVisibility(View.VISIBLE);
            } else if (singleQuestion.getQtmpl() == 5) {
                et_answers.setInputType(InputType.TYPE_CLASS_TEXT);
                linearLayout.setVisibility(View.GONE);
                et_answers.setVisibility(View.VISIBLE);
            }
            actvity_handel.answers = answers;
            // A nonzero passage id pulls the shared passage text for this language from the
            // section's passage object and shows it above the question.
            if (question.getPid() != 0) {
                String data = findDataByPid(question.getPid());
                passage_view.loadDataWithBaseURL(base_url, data, "text/html", "utf-8", null);
                passage_view.setVisibility(View.VISIBLE);
            } else {
                passage_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the given number of option cards and appends them to the option container. Each card
     * stacks a horizontal row of check mark and WebView under a full-size clickable overlay, so
     * taps land on the overlay rather than the WebView. Each card's parts are also appended to the
     * parallel lists that optionFillingInWebviewQuiz indexes by option position. New rows start
     * hidden until they are filled.
     */
    public void createWebViewQuiz(int size, List<WebView> webViewList, List<CheckedTextView> checkedTextViewList) {
        for (int i = 0; i < size; i++) {
            CardView cardView = new CardView(context);
            cardView.setCardElevation(2);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardView.setLayoutParams(params2);
            LinearLayout webViewLayout = new LinearLayout(context);
            webViewLayout.setOrientation(LinearLayout.HORIZONTAL);
            WebView webView = new WebView(context);
            CheckedTextView checkedTextView = new CheckedTextView(context);
            // Scales the check mark to 80% of its size.
            checkedTextView.setScaleX((float) 0.8);
            checkedTextView.setScaleY((float) 0.8);

            View view = new View(context);

            view.setFocusable(true);
            view.setClickable(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            webViewLayout.addView(checkedTextView);
            webViewLayout.addView(webView);
            webViewLayout.setPadding(5, 20, 5, 15);
            webViewLayout.setBackgroundColor(Color.TRANSPARENT);
            webViewList.add(webView);
            webViewList.get(i).getSettings().setAppCacheEnabled(true);
            webViewList.get(i).getSettings().setJavaScriptEnabled(true);
            linearLayoutArrayList.add(webViewLayout);
            webViewLayout.setVisibility(View.GONE);
            checkedTextViewList.add(checkedTextView);
            cardView.addView(webViewLayout);
            // Added after the row so it sits on top inside the card and receives the click.
            cardView.addView(view);
            cardView.setBackgroundResource(R.drawable.shadow_option);
            cardViewArrayList.add(cardView);
            viewArray.add(view);
            linearLayout.addView(cardView);
        }
    }

    /**
     * Binds the given options to the option cards, creating more cards first if the container
     * holds fewer than needed. Each card gets the option HTML, a radio or checkbox indicator
     * chosen by enableMultiSelector, its checked state and a click listener that updates selection
     * and reports it to onItemSelected.
     */
    public void optionFillingInWebviewQuiz(ArrayList<OptionsItems> optionsItemsArrayList, boolean enableMultiSelector, final Context context) {
        color = context.getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
        this.context = context;
        mValues = new ArrayList<>();
        for (OptionsItems items : optionsItemsArrayList) {
            mValues.add(new SelectableOptionsItems(items,
                    items.isChecked(), items.isViewUpdate()));
        }
        // Cards are only ever added, never removed. Example: 4 cards exist and the new question
        // has 5 options, so the list size 4 is below 5 and one more card is created; with 3
        // options nothing is created and the extra card stays hidden.
        if ((linearLayout.getChildCount() < mValues.size()) || list == null || mValues.size() > list.size()) {
            // With an empty container every parallel list is reset so their indexes start at 0
            // together with the new cards.
            if (linearLayout.getChildCount() == 0) {
                list = new ArrayList<>();
                checkedTextViews = new ArrayList<>();
                viewArray = new ArrayList<>();
                linearLayoutArrayList = new ArrayList<>();
                cardViewArrayList = new ArrayList<>();
                createWebViewQuiz(mValues.size(), list, checkedTextViews);
            } else if (list != null && linearLayout.getChildCount() >= mValues.size()) {
                createWebViewQuiz((mValues.size() - list.size()), list, checkedTextViews);
            } else {
                createWebViewQuiz((mValues.size() - linearLayout.getChildCount()), list, checkedTextViews);
            }
        }
        for (int i = 0; i < mValues.size(); i++) {
            String base_url = context.getString(R.string.BASE_URL);
            final SelectableOptionsItems selectionItemsData = mValues.get(i);
            String que_options = selectionItemsData.getContent();
            // The option background comes from the Dark_Mode styled attributes and is transparent
            // when the theme does not set it.
            list.get(i).setBackgroundColor(color.getColor(29, Color.TRANSPARENT));
            String temp = que_options + script_string;
            list.get(i).loadDataWithBaseURL(base_url, temp, "text/html", "utf-8", null);
            TypedValue mTypedValue = new TypedValue();
            // Takes the platform's multiple-choice or single-choice list indicator from the
            // current theme as the check mark drawable.
            if (enableMultiSelector) {
                checkedTextViews.get(i).getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, mTypedValue, true);
                int chkMarkResource = mTypedValue.resourceId;
                checkedTextViews.get(i).setCheckMarkDrawable(chkMarkResource);
            } else {
                checkedTextViews.get(i).getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, mTypedValue, true);
                int chkMarkResource = mTypedValue.resourceId;
                checkedTextViews.get(i).setCheckMarkDrawable(chkMarkResource);
            }
            list.get(i).setVisibility(View.VISIBLE);
            viewArray.get(i).setVisibility(View.VISIBLE);
            checkedTextViews.get(i).setChecked(mValues.get(i).isSelected());
            checkedTextViews.get(i).setVisibility(View.VISIBLE);
            linearLayoutArrayList.get(i).setVisibility(View.VISIBLE);
            cardViewArrayList.get(i).setVisibility(View.VISIBLE);
            // The listener captures this option's wrapper, so each card keeps acting on its own
            // option until the card is bound again.
            viewArray.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With only one option, a tap simply toggles it.
                    if (mValues.size() == 1) {
                        if (selectionItemsData.isSelected())
                            selectionItemsData.setSelected(false);
                        else selectionItemsData.setSelected(true);
                        checkedTextViews.get(0).setChecked(selectionItemsData.isSelected());
                        onItemSelected(selectionItemsData);
                    }
                    int pos = 0;
                    if (mValues.size() >= 2) {
                        // Single choice: every selected option is cleared first, then the tapped
                        // one is selected, so at most one stays checked.
                        if (!enableMultiSelector) {
                            for (SelectableOptionsItems data : mValues) {
                                pos++;
                                if (data.isSelected()) {
                                    checkedTextViews.get(pos - 1).setChecked(false);
                                    data.setSelected(false);
                                }
                            }
                            pos = 0;
                            for (SelectableOptionsItems data : mValues) {
                                pos++;
                                if (data.equals(selectionItemsData)) {
                                    selectionItemsData.setSelected(true);
                                    checkedTextViews.get(pos - 1).setChecked(true);
                                    onItemSelected(selectionItemsData);
                                    break;
                                }
                            }
                        } else {
                            // Multi choice: only the tapped option is toggled, and the others keep
                            // their state.
                            for (SelectableOptionsItems data : mValues) {
                                pos++;
                                if (data.equals(selectionItemsData)) {
                                    selectionItemsData.setSelected(!selectionItemsData.isSelected());
                                    onItemSelected(selectionItemsData);
                                    checkedTextViews.get(pos - 1).setChecked(selectionItemsData.isSelected());
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Marks the question at the given 1-based position as no longer current, stamps its end time
     * and writes it back into the activity's answers. Failures are only printed, so a bad position
     * leaves the answers unchanged.
     */
    private void setQuestionNonCurrent(int current) {
        try {
            Answers answers = actvity_handel.answers;
            Section section = answers.getSectionList().get(index);
            ArrayList<SingleQuestion> ans_list = section.getAnswers_list();
            SingleQuestion ques = ans_list.get(current - 1);
            ques.setCuurent(false);
            ques.setEndTime(System.currentTimeMillis());
            ans_list.set(current - 1, ques);
            section.setAnswers_list(ans_list);
            ArrayList<Section> answer_section_list = answers.getSectionList();
            answer_section_list.set(index, section);
            answers.setSectionList(answer_section_list);
            actvity_handel.answers = answers;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the option list for a question and sets which options start checked from the saved
     * answers, which hold option indexes as strings. Example for template 2: answers ["0","2"]
     * with three options give checked, unchecked, checked. Templates other than 1, 2 and 3 get an
     * empty list, and a non-numeric saved answer makes parseInt throw.
     */
    private ArrayList<OptionsItems> generateItems(List<String> que_options, SingleQuestion singleQuestion) {
        ArrayList<OptionsItems> arrayItems = new ArrayList<OptionsItems>();
        if (singleQuestion.getQtmpl() == 1 || singleQuestion.getQtmpl() == 3) {
            for (int i = 0; i < que_options.size(); i++) {
                // Single-choice questions check only the option whose index matches the first
                // saved answer.
                if (!singleQuestion.getAnswer_list().isEmpty() && Integer.parseInt(singleQuestion.getAnswer_list().get(0)) == i)
                    arrayItems.add(new OptionsItems(que_options.get(i), i, true, false));
                else arrayItems.add(new OptionsItems(que_options.get(i), i, false, false));
            }
        } else if (singleQuestion.getQtmpl() == 2) {
            for (int i = 0; i < que_options.size(); i++) {
                if (!singleQuestion.getAnswer_list().isEmpty() && singleQuestion.getAnswer_list().contains(String.valueOf(i))) {
                    for (int j = 0; j < singleQuestion.getAnswer_list().size(); j++) {
                        if (Integer.parseInt(singleQuestion.getAnswer_list().get(j)) == i)
                            arrayItems.add(new OptionsItems(que_options.get(i), i, true, false));
                    }
                } else arrayItems.add(new OptionsItems(que_options.get(i), i, false, false));
            }
        }
        return arrayItems;
    }

    /**
     * Returns the passage HTML stored under the passage id and then under the saved language id in
     * the section's passage JSON. Any missing key or other failure is printed and gives an empty
     * string.
     */
    private String findDataByPid(int pid) {
        String passage_content = "";
        try {
            Sections sectionModal = allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().get(index);
            JSONObject passage = sectionModal.getPassage_object();
            JSONObject json_pid = passage.getJSONObject(String.valueOf(pid));
            passage_content = json_pid.getString(String.valueOf(Prefs.getInt("exam_lang_default", 0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return passage_content;
    }

    /**
     * Stores the chosen language's id as the new default and renders the current question again in
     * that language; changing the selection in onCreateView also fires this listener.
     */
    private AdapterView.OnItemSelectedListener getExamLanguageSpinnerListner() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Prefs.putInt("exam_lang_default", TreeMapLang.get(languages_array_list.get(position)));
                setQuestionOnView(current_question);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    /**
     * Applies a tapped option to the answer of the question on screen. Tapping the option that is
     * already the saved answer of an answered single-choice question clears the answer: example,
     * answers ["2"] with status 2 and a tap on option 2 leave an empty list, status 4 and a fresh
     * render.
     */
    @Override
    public void onItemSelected(SelectableOptionsItems items) {
        int selected_option = 0;
        if (singleQuestion.getAnswer_list().size() > 0) {
            // With no saved answer the comparison value stays 0.
            selected_option = Integer.parseInt(singleQuestion.getAnswer_list().get(0));
        }
        if (singleQuestion.getQtmpl() != 2 && singleQuestion.getStatus() == 2 && selected_option == items.getIndex()) {
            singleQuestion.setStatus(4);
            ArrayList<String> ans_list = new ArrayList<>();
            singleQuestion.setAnswer_list(ans_list);
            setQuestionOnView(current_question);
        } else {
            // For single choice the tapped index replaces the saved answer, and the move to the
            // next question is posted to the main thread's queue so it runs after the current
            // click handling returns.
            if (singleQuestion.getQtmpl() == 1 || singleQuestion.getQtmpl() == 3) {
                ArrayList<String> ans_list = singleQuestion.getAnswer_list();
                if (ans_list.isEmpty()) {
                    ans_list.add(String.valueOf(items.getIndex()));
                } else {
                    ans_list.set(0, String.valueOf(items.getIndex()));
                }
                singleQuestion.setAnswer_list(ans_list);
                singleQuestion.setStatus(2);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        nextQuestion();
                    }
                }, 0);
            } else if (singleQuestion.getQtmpl() == 2) {
                ArrayList<String> ans_list = singleQuestion.getAnswer_list();
                // For multi choice the list follows the option's selected flag, which the click
                // listener has already flipped.
                if (items.isSelected()) {
                    ans_list.add(String.valueOf(items.getIndex()));
                } else {
                    // String.valueOf makes this a remove by value, deleting the entry "3" rather
                    // than the element at position 3.
                    ans_list.remove(String.valueOf(items.getIndex()));
                }
                singleQuestion.setAnswer_list(ans_list);
                singleQuestion.setStatus(2);
            }
        }
    }
}
