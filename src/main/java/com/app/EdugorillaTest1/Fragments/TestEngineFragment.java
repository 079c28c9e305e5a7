/*
 * Shows the questions of one test section one at a time and records the candidate's answers in the
 * host activity's shared Answers object. onCreateView reads the test data, section index and
 * section questions from the fragment arguments, builds the exam-language spinner and renders the
 * section's stored current question. setQuestionOnView loads the question HTML, an optional iframe
 * and passage, and either option cards or a text field, depending on the question template. Option
 * taps reach onItemSelected, which edits the live SingleQuestion. The host calls SaveAndNext,
 * AnswerLater, PreviousQuestion and ClearResponse to change status, advance, and refresh its grid.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.SelectableViewHolder;
import com.app.EdugorillaTest1.CustomDialogs.ReportQuestionDialog;
import com.app.EdugorillaTest1.EdugorillaWebView;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.Answers.Answers;
import com.app.EdugorillaTest1.Modals.Answers.Section;
import com.app.EdugorillaTest1.Modals.Answers.SingleQuestion;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemThree;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.Modals.TestModals.OptionsItems;
import com.app.EdugorillaTest1.Modals.TestModals.Que;
import com.app.EdugorillaTest1.Modals.TestModals.Question;
import com.app.EdugorillaTest1.Modals.TestModals.SectionQuestions;
import com.app.EdugorillaTest1.Modals.TestModals.Sections;
import com.app.EdugorillaTest1.Modals.TestModals.SelectableOptionsItems;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainTestEngine;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Implements the selectable-option listener so that option taps, routed through the card click
 * handlers below, end in onItemSelected, which writes into the answer list of the question on
 * screen.
 */
public class TestEngineFragment extends Fragment implements SelectableViewHolder.OnItemSelectedListener {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Wrappers for the options of the question now shown, rebuilt on every optionFillingInWebview
     * call; click handlers read it to find and clear other selections.
     */
    private ArrayList<SelectableOptionsItems> mValues;
    private boolean multiselect_type_question = false;
    private TextView question_num, postive_marks, negative_marks;
    private EdugorillaWebView question_view, iFrame, passage_view;
    private LinearLayout linearLayout;
    private EditText et_answers;
    /**
     * current_question is 1-based; everywhere it indexes a list it is reduced by one, so question
     * 1 is entry 0 of both the answers list and the questions list.
     */
    private int current_question = 1, current_section = 1;
    private AllTestData allTestData;
    /**
     * Position of this fragment's section, used both in the test's section list and in the host's
     * Answers section list, so the two lists must share the same order.
     */
    private int index = 0;
    private String test_name;
    private Context context;
    /**
     * Filled in optionFillingInWebview before createWebView runs; createWebView reads entry 29 of
     * it for each option web view's background, so cards cannot be built before it is set.
     */
    private TypedArray color;
    private HtmlTextView questions_string;
    private SingleQuestion singleQuestion;
    /**
     * Appended to every question and option HTML; on page load it waits 50 ms, then adds a script
     * element that loads MathJax so formulas in the content are typeset.
     */
    private String script_string = "<script>window.onload = function(){setTimeout(function(){document.body.appendChild(document.createElement('script')).src = 'https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-mml-chtml.js'}, 50);}</script>";
    /**
     * This list and the four below grow together in createWebView, so position i in each one
     * refers to parts of the same option card.
     */
    private List<WebView> list = new ArrayList<>();
    private ArrayList<CheckedTextView> checkedTextViews = new ArrayList<>();
    private ArrayList<View> viewArray = new ArrayList<>();
    private ArrayList<LinearLayout> linearLayoutArrayList = new ArrayList<>();
    private ArrayList<CardView> cardViewArrayList = new ArrayList<>();
    private MathView formula_webview;

    private View rootview;
    /**
     * Maps each language full name to its numeric code, while languages_array_list keeps spinner
     * order, so a spinner position resolves to name and then to code.
     */
    private TreeMap<String, Integer> TreeMapLang;
    private ArrayList<String> languages_array_list;
    private Spinner spinner_exam_language;
    private SectionQuestions sectionQuestions;
    /**
     * Question count of this section, taken from sectionQuestions; the last question is the one
     * equal to this value.
     */
    private int num_of_question;
    private NestedScrollView nestedScrollView;
    private RecyclerView recyclerView;
    private MainTestEngine actvity_handel;


    /**
     * Writes the section number into the caller's bundle and attaches that bundle, so the caller
     * must already have put all_data, index, test_name and section_questions, which onCreateView
     * reads.
     */
    public static TestEngineFragment newInstance(int sectionNumber, Bundle bundle) {
        TestEngineFragment fragment = new TestEngineFragment();
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires that the hosting activity is MainTestEngine; any other host throws
        // ClassCastException here.
        actvity_handel = (MainTestEngine) getContext();
        context = getContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.test_engine_fragment, container, false);
        Bundle b = getArguments();
        if (b != null) {
            // Any failure while reading arguments, such as a missing key causing a null
            // dereference, closes the activity; returning early leaves every view field null.
            try {
                allTestData = (AllTestData) b.getSerializable("all_data");
                index = b.getInt("index");
                test_name = b.getString("test_name");
                sectionQuestions = (SectionQuestions) b.getSerializable("section_questions");
                // Starts at the section's stored question, which setQuestionOnView updates each
                // time, so a re-created fragment reopens where the candidate left off.
                current_question = allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(index).getCurrent_question();
                num_of_question = sectionQuestions.getQuestions().size();
            } catch (Exception e) {
                getActivity().finish();
                Toast.makeText(context, "Data not available", Toast.LENGTH_SHORT).show();
                return root;
            }
            /*  Declaration of the variables and object */
            et_answers = root.findViewById(R.id.et_answers);
            question_num = root.findViewById(R.id.question_number);
            postive_marks = root.findViewById(R.id.tv_positive_marks);
            negative_marks = root.findViewById(R.id.tv_negative_marks);
            question_view = root.findViewById(R.id.questions_view);
            rootview = root;
            // JavaScript has to be on for the appended MathJax loader in script_string to run
            // inside the question page.
            WebSettings webSettings = question_view.getSettings();
            webSettings.setAppCacheEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            ImageView report = root.findViewById(R.id.iv_report);
            // The report icon becomes visible only when the app is not a white-label build, though
            // its click listener is attached in both cases.
            if (!CommonMethods.isWhiteLabelApp(context)) {
                report.setVisibility(View.VISIBLE);
            }
            // Sends the dialog the question id, the test id parsed as an int, the section id, the
            // section name in the stored exam language, the question number, the free flag and the
            // spinner language; any exception, such as a non-numeric test id, is printed and no
            // dialog appears.
            report.setOnClickListener(v -> {
                try {
                    new ReportQuestionDialog(context, "Main Test",
                            test_name)
                            .show(singleQuestion.getQid(),
                                    Integer.parseInt(allTestData.getArrayItemOne().getTest_id()),
                                    allTestData
                                            .getArrayItemOne()
                                            .getSectionDetails()
                                            .getSectionsList()
                                            .get(index)
                                            .getSection_id(),
                                    allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(index).getSection_name().getSectionName()
                                            .get(String.valueOf(Prefs.getInt("exam_lang_default", 0))),
                                    current_question,
                                    allTestData.getArrayItemOne().getIsTestFree(),
                                    spinner_exam_language.getSelectedItem().toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            });
            nestedScrollView = root.findViewById(R.id.nestedscrollview);
            formula_webview = root.findViewById(R.id.formula_webview);
            spinner_exam_language = (Spinner) root.findViewById(R.id.spinner_exam_language);
            TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap = allTestData.getLanguageModalFullTreeMap();
            ArrayItemThree arrayItemThree = allTestData.getArrayItemThree();
            languages_array_list = new ArrayList<>();
            TreeMapLang = new TreeMap<>();
            // Each language code in arrayItemThree is looked up in the language map for its full
            // name; for example code "2" named X adds X to the spinner list and maps X to 2.
            for (int i = 0; i < arrayItemThree.getArrayItemThreeList().size(); i++) {
                languages_array_list.add(languageModalFullTreeMap.get(Integer.valueOf(arrayItemThree.getArrayItemThreeList().get(i))).getFull_name());
                TreeMapLang.put(languageModalFullTreeMap.get(Integer.valueOf(arrayItemThree.getArrayItemThreeList().get(i))).getFull_name(), Integer.valueOf(arrayItemThree.getArrayItemThreeList().get(i)));
            }
            ArrayAdapter adapter1 = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, languages_array_list);
            spinner_exam_language.setAdapter(adapter1);
            spinner_exam_language.setOnItemSelectedListener(getExamLanguageSpinnerListner());
            // Preselects the spinner entry whose code equals the stored exam language by comparing
            // both as strings; when none match, the spinner keeps its first entry.
            for (int i = 0; i < languages_array_list.size(); i++) {
                if (String.valueOf(TreeMapLang.get(languages_array_list.get(i))).equals(String.valueOf(Prefs.getInt("exam_lang_default", 0)))) {
                    spinner_exam_language.setSelection(i);
                }
            }
            questions_string = root.findViewById(R.id.tv_question_test);
            iFrame = root.findViewById(R.id.iframe_view);
            passage_view = root.findViewById(R.id.passage_view);
            linearLayout = root.findViewById(R.id.options);
            // First render; the view fields it uses are all assigned above, so this call must stay
            // after them.
            setQuestionOnView(current_question);
        } else {
            // Without arguments there is no data to show, so the activity is closed.
            getActivity().finish();
            Toast.makeText(context, "Data not available", Toast.LENGTH_SHORT).show();
        }
        return root;
    }

    // For Clear Response
    public void ClearResponse(Context context) {
        // Sets status 4 and an empty answer list, then re-renders; generateItems then marks no
        // option checked and the text field starts empty.
        singleQuestion.setStatus(4);
        ArrayList<String> answer_list = new ArrayList<String>();
        singleQuestion.setAnswer_list(answer_list);
        setQuestionOnView(this.current_question);
    }


    // for Save And Next
    public void SaveAndNext(Context context) {
        // Templates 4 and 5 take typed input, so the text field is copied into slot 0 of the
        // answer list, or the list is left empty when the field is blank; option templates already
        // filled the list in onItemSelected.
        if (singleQuestion.getQtmpl() == 4 || singleQuestion.getQtmpl() == 5) {
            ArrayList<String> answer_list = singleQuestion.getAnswer_list();
            answer_list.clear();
            if (!et_answers.getText().toString().isEmpty()) {
                answer_list.add(0, et_answers.getText().toString());
            }
            singleQuestion.setAnswer_list(answer_list);
            singleQuestion.setStatus(2);
        }
        // Both branches store singleQuestion back at position current_question - 1 of this
        // section's answers and stamp its end time; the empty branch also overrides the status to
        // 4.
        if (singleQuestion.getAnswer_list().size() != 0) { // case to check answered
            Answers answers = actvity_handel.answers;
            Section section = (Section) answers.getSectionList().get(index);
            ArrayList<SingleQuestion> arrayList = section.getAnswers_list();
            singleQuestion.setCuurent(false);
            singleQuestion.setEndTime(System.currentTimeMillis());
            arrayList.set(this.current_question - 1, singleQuestion);
            section.setAnswers_list(arrayList);
            ArrayList<Section> sections = answers.getSectionList();
            sections.set(index, section);
            answers.setSectionList(sections);
            actvity_handel.answers = answers;
            // Before the last question this moves forward by one; on the last question the host
            // either switches tab or, when isSecTime is set, shows its section-timing dialog.
            if (this.current_question < num_of_question) {
                this.current_question++;
                setQuestionOnView(this.current_question);
            } else if (this.current_question == num_of_question) {
                if (!actvity_handel.isSecTime) {
                    actvity_handel.changeTab();
                } else {
                    actvity_handel.showAlertDialogForSectionTiming();
                }
            }
        } else {
            singleQuestion.setStatus(4);
            Answers answers = actvity_handel.answers;
            Section section = (Section) answers.getSectionList().get(index);
            ArrayList<SingleQuestion> arrayList = section.getAnswers_list();
            singleQuestion.setCuurent(false);
            singleQuestion.setEndTime(System.currentTimeMillis());
            arrayList.set(this.current_question - 1, singleQuestion);
            section.setAnswers_list(arrayList);
            ArrayList<Section> sections = answers.getSectionList();
            sections.set(index, section);
            answers.setSectionList(sections);
            actvity_handel.answers = answers;
            if (this.current_question < num_of_question) {
                this.current_question++;
                setQuestionOnView(this.current_question);
            } else if (this.current_question == num_of_question) {
                if (!actvity_handel.isSecTime) {
                    actvity_handel.changeTab();
                } else {
                    actvity_handel.showAlertDialogForSectionTiming();
                }
            }
        }
        // Runs after every save so the host's question grid reflects the new status.
        actvity_handel.setUpGrid();
    }

    //  For Answer Later
    public void AnswerLater(Context context) {
        // Same text capture as SaveAndNext, but with status 6; the branch below decides the final
        // status.
        if (singleQuestion.getQtmpl() == 4 || singleQuestion.getQtmpl() == 5) {
            ArrayList<String> answer_list = singleQuestion.getAnswer_list();
            answer_list.clear();
            if (!et_answers.getText().toString().isEmpty()) {
                answer_list.add(0, et_answers.getText().toString());
            }
            singleQuestion.setAnswer_list(answer_list);
            singleQuestion.setStatus(6);
        }
        // An answered question keeps status 6 and an empty one gets status 1; apart from that the
        // flow matches SaveAndNext, including advancing or ending the section.
        if (singleQuestion.getAnswer_list().size() != 0) { // case if question is already answered
            Answers answers = actvity_handel.answers;
            Section section = (Section) answers.getSectionList().get(index);
            ArrayList<SingleQuestion> arrayList = section.getAnswers_list();
            singleQuestion.setCuurent(false);
            singleQuestion.setStatus(6);
            singleQuestion.setEndTime(System.currentTimeMillis());
            arrayList.set(this.current_question - 1, singleQuestion);
            section.setAnswers_list(arrayList);
            ArrayList<Section> sections = answers.getSectionList();
            sections.set(index, section);
            answers.setSectionList(sections);
            actvity_handel.answers = answers;
            if (this.current_question < num_of_question) {
                this.current_question++;
                setQuestionOnView(this.current_question);
            } else if (this.current_question == num_of_question) {
                if (!actvity_handel.isSecTime) {
                    actvity_handel.changeTab();
                } else {
                    actvity_handel.showAlertDialogForSectionTiming();
                }
            }
        } else {
            singleQuestion.setStatus(1);
            Answers answers = actvity_handel.answers;
            Section section = (Section) answers.getSectionList().get(index);
            ArrayList<SingleQuestion> arrayList = section.getAnswers_list();
            singleQuestion.setCuurent(false);
            singleQuestion.setEndTime(System.currentTimeMillis());
            arrayList.set(this.current_question - 1, singleQuestion);
            section.setAnswers_list(arrayList);
            ArrayList<Section> sections = answers.getSectionList();
            sections.set(index, section);
            answers.setSectionList(sections);
            actvity_handel.answers = answers;
            if (this.current_question < num_of_question) {
                this.current_question++;
                setQuestionOnView(this.current_question);
            } else if (this.current_question == num_of_question) {
                if (!actvity_handel.isSecTime) {
                    actvity_handel.changeTab();
                } else {
                    actvity_handel.showAlertDialogForSectionTiming();
                }
            }
        }
        actvity_handel.setUpGrid();
        actvity_handel.intiatePause(false);
    }


    // For Previous Question
    public void PreviousQuestion(Context context) {
        // On question 1 nothing moves, but the grid is still refreshed.
        if (this.current_question > 1) {
            this.current_question--;
            setQuestionOnView(this.current_question);
        }
        actvity_handel.setUpGrid();
    }

    /**
     * Closes the question with the given 1-based number in the host's answers by clearing its
     * current flag and stamping its end time; errors such as an out-of-range number are printed
     * and ignored.
     */
    private void setQuestionNonCurrent(int current_question) {
        try {
            Answers answers = actvity_handel.answers;
            Section section = (Section) answers.getSectionList().get(index);
            ArrayList<SingleQuestion> arrayList = section.getAnswers_list();
            SingleQuestion singleQuestion = arrayList.get(current_question - 1);
            singleQuestion.setCuurent(false);
            singleQuestion.setEndTime(System.currentTimeMillis());
            arrayList.set(current_question - 1, singleQuestion);
            section.setAnswers_list(arrayList);
            ArrayList<Section> sections = answers.getSectionList();
            sections.set(index, section);
            answers.setSectionList(sections);
            actvity_handel.answers = answers;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // create option items with their selection state
    private ArrayList<OptionsItems> generateItems(List<String> options, SingleQuestion singleQuestion) {
        // prepare items here
        ArrayList<OptionsItems> arrayList = new ArrayList<OptionsItems>();
        // Answer lists hold option indexes as strings; for single-choice templates 1 and 3, only
        // the first entry is parsed, so answer ["2"] with four options checks only item 2.
        if (singleQuestion.getQtmpl() == 1 || singleQuestion.getQtmpl() == 3) {
            for (int i = 0; i < options.size(); i++) {
                if (!singleQuestion.getAnswer_list().isEmpty()) {
                    if (Integer.parseInt(singleQuestion.getAnswer_list().get(0)) == i) {
                        arrayList.add(new OptionsItems(options.get(i), i, true, false));
                    } else {
                        arrayList.add(new OptionsItems(options.get(i), i, false, false));
                    }
                } else {
                    arrayList.add(new OptionsItems(options.get(i), i, false, false));
                }
            }
        } else if (singleQuestion.getQtmpl() == 2) {
            // multiple select
            for (int i = 0; i < options.size(); i++) {
                // For template 2 each option whose index string appears in the answer list is
                // checked; answer ["0","2"] checks items 0 and 2. Templates other than 1, 2 and 3
                // get an empty list.
                if (!singleQuestion.getAnswer_list().isEmpty()) {
                    if (singleQuestion.getAnswer_list().contains(String.valueOf(i))) {
                        // Adds one checked item for each answer entry equal to i, so the entries
                        // must be numeric strings or parseInt throws.
                        for (int j = 0; j < singleQuestion.getAnswer_list().size(); j++) {
                            if (Integer.parseInt(singleQuestion.getAnswer_list().get(j)) == i) {
                                arrayList.add(new OptionsItems(options.get(i), i, true, false));
                            }
                        }
                    } else {
                        arrayList.add(new OptionsItems(options.get(i), i, false, false));
                    }
                } else {
                    arrayList.add(new OptionsItems(options.get(i), i, false, false));
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onItemSelected(SelectableOptionsItems selected) {
        // A single-choice pick replaces slot 0, so the list never holds more than one index; the
        // status becomes 2.
        if (singleQuestion.getQtmpl() == 1 || singleQuestion.getQtmpl() == 3) {// radio button
            // RadioButton
            ArrayList<String> list = singleQuestion.getAnswer_list();
            if (list.isEmpty()) {
                list.add(String.valueOf(selected.getIndex()));
            } else {
                list.set(0, String.valueOf(selected.getIndex()));
            }
            singleQuestion.setAnswer_list(list);
            singleQuestion.setStatus(2);
        } else if (singleQuestion.getQtmpl() == 2) {// multiselect
            // A multi-select pick adds the index string, and an unpick removes it through
            // remove(Object) by value, not by position.
            ArrayList<String> list = singleQuestion.getAnswer_list();
            if (selected.isSelected()) {
                list.add(String.valueOf(selected.getIndex()));
            } else {
                list.remove(String.valueOf(selected.getIndex()));
            }
            singleQuestion.setAnswer_list(list);
            singleQuestion.setStatus(2);
        }
    }

    // set question on view
    public void setQuestionOnView(int current_question) {
        // Base URL from resources, used for the iframe address and as the base for relative links
        // in every loaded HTML page.
        String base_url = context.getString(R.string.BASE_URL);
        Answers answers = actvity_handel.answers;
        // Hides every pooled option card first; optionFillingInWebview shows only as many as the
        // new question has, so extra cards from a longer earlier question stay hidden.
        for (int k = 0; k < cardViewArrayList.size(); k++) {
            cardViewArrayList.get(k).setVisibility(View.GONE);
        }
        // The section's stored question is closed through setQuestionNonCurrent before the pointer
        // moves, so its end time is set when the candidate jumps away.
        int temp = allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(index).getCurrent_question();
        if (temp != current_question) {
            setQuestionNonCurrent(temp);
        }
        this.current_question = current_question;
        // Writing the new number back into allTestData is what onCreateView reads to resume at
        // this question.
        allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(index).setCurrent_question(this.current_question);
        // Without answer data for this section nothing can be recorded, so a network-failure
        // message is shown and the activity closes.
        if (answers == null || answers.getSectionList() == null || answers.getSectionList().get(index) == null) {
            Toast.makeText(context, context.getResources().getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            ((Activity) context).finish();
            return;
        } else {
            // singleQuestion is the object held in the host's Answers, so later edits such as
            // onItemSelected change the host's state directly.
            singleQuestion = (SingleQuestion) answers.getSectionList().get(index).getAnswers_list().get(current_question - 1);
        }
        et_answers.setText("");
        singleQuestion.setCuurent(true);
        // A question that is shown with no answer gets status 4.
        if (singleQuestion.getAnswer_list().size() == 0) {
            singleQuestion.setStatus(4);
        }
        questions_string.setHtml("");
        question_view.setVisibility(View.GONE);
        iFrame.setVisibility(View.GONE);
        formula_webview.setVisibility(View.GONE);
        Question question = sectionQuestions.getQuestions().get(current_question - 1);
        singleQuestion.setStartTime(System.currentTimeMillis());
        // Question text and options are picked by the exam-language code stored in preferences, so
        // a spinner change followed by this call switches language.
        Que que = question.getQuestionDetail().getQuestion_detail().get(String.valueOf(Prefs.getInt("exam_lang_default", 1)));
        singleQuestion.setQid(question.getQid());
        singleQuestion.setQtmpl(question.getQtmpl());
        singleQuestion.setLang_code(String.valueOf(Prefs.getInt("exam_lang_default", 0)));
        // The iframe is shown only when the content has a file name and the question has a file
        // id; the path gains a leading slash only if the base URL lacks a trailing one, so it
        // never doubles.
        if (que.getFname() != null && question.getFid() != null) {
            String iframe_url = null;
            if (base_url.endsWith("/")) {
                iframe_url = base_url + "static/media/qdump/" + question.getFid() + "/" + que.getFname();
            } else {
                iframe_url = base_url + "/static/media/qdump/" + question.getFid() + "/" + que.getFname();
            }
            iFrame.loadUrl(iframe_url);
            iFrame.setVisibility(View.VISIBLE);
        } else {
            iFrame.setVisibility(View.GONE);
        }
        // Header such as "Q. 3/20", using the 1-based number and the section's question count.
        question_num.setText("Q. " + current_question + "/" + num_of_question);
        postive_marks.setText("+" + question.getMax_marks());
        negative_marks.setText("-" + question.getNeg_marks());
        String questionString = que.getQ_string() + script_string;
        question_view.loadDataWithBaseURL(base_url, questionString, "text/html", "utf-8", null);
        question_view.setVisibility(View.VISIBLE);
        // Restores earlier typed input for templates 4 and 5 after the field was cleared above.
        if ((this.singleQuestion.getQtmpl() == 4 || this.singleQuestion.getQtmpl() == 5) && this.singleQuestion.getAnswer_list().size() > 0) {
            et_answers.setText(this.singleQuestion.getAnswer_list().get(0));
        }
        ArrayList<OptionsItems> arrayList = generateItems(que.getQ_options(), singleQuestion);
        // Templates 1 and 3 show radio-style options and 2 shows checkboxes; 4 takes a signed
        // decimal number and 5 free text. Other values change neither the options nor the text
        // field.
        if (singleQuestion.getQtmpl() == 1 || singleQuestion.getQtmpl() == 3) {// radio button
            et_answers.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            optionFillingInWebview(arrayList, false, context);
        } else if (singleQuestion.getQtmpl() == 2) {// multiselect
            et_answers.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            optionFillingInWebview(arrayList, true, context);
        } else if (singleQuestion.getQtmpl() == 4) {
            et_answers.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            linearLayout.setVisibility(View.GONE);
            et_answers.setVisibility(View.VISIBLE);
        } else if (singleQuestion.getQtmpl() == 5) {
            et_answers.setInputType(InputType.TYPE_CLASS_TEXT);
            linearLayout.setVisibility(View.GONE);
            et_answers.setVisibility(View.VISIBLE);
        }
        actvity_handel.answers = answers;
        actvity_handel.setUpGrid();
        // A non-zero pid means the question has a passage; findDataByPid returns an empty string
        // on failure, so the passage view then loads a blank page.
        if (question.getPid() != 0) {
            String passage = findDataByPid(question.getPid());
            passage_view.loadDataWithBaseURL(base_url, passage, "text/html", "utf-8", null);
            passage_view.setVisibility(View.VISIBLE);
        } else {
            passage_view.setVisibility(View.GONE);
        }
    }

    /**
     * Builds n option cards; each card holds a horizontal row of a check mark and a web view, plus
     * a clickable full-size View added last so it lies on top and receives the card's taps.
     */
    public void createWebView(int n, List<WebView> list, List<CheckedTextView> checkedTextViews) {
        for (int i = 0; i < n; i++) {
            CardView cardView = new CardView(context);
            cardView.setCardElevation(2);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardView.setLayoutParams(layoutParams1);
            LinearLayout linearLayout1 = new LinearLayout(context);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            EdugorillaWebView webView1 = new EdugorillaWebView(context);
            CheckedTextView checkedTextView = new CheckedTextView(context);
            checkedTextView.setScaleX(0.8f);
            checkedTextView.setScaleY(0.8f);
            View myView = new View(context);
            myView.setFocusable(true);
            myView.setClickable(true);
            myView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout1.addView(checkedTextView);
            linearLayout1.addView(webView1);
            linearLayout1.setPadding(5, 20, 5, 15);
            linearLayout1.setBackgroundColor(0);
            list.add(webView1);
            // Reads color, so optionFillingInWebview must set it before this runs.
            list.get(i).setBackgroundColor(color.getColor(29, Color.TRANSPARENT));
            list.get(i).getSettings().setAppCacheEnabled(true);
            list.get(i).getSettings().setJavaScriptEnabled(true);
            linearLayoutArrayList.add(linearLayout1);
            // New rows start hidden; optionFillingInWebview makes visible only those it fills.
            linearLayout1.setVisibility(View.GONE);
            checkedTextViews.add(checkedTextView);
            cardView.addView(linearLayout1);
            cardView.addView(myView);
            // applying shadow around cardview
            cardView.setBackgroundResource(R.drawable.shadow_option);
            cardViewArrayList.add(cardView);
            viewArray.add(myView);
            linearLayout.addView(cardView);
        }
    }

    public void optionFillingInWebview(ArrayList<OptionsItems> arrayList, boolean isMultiSelectionEnabled, Context context) {
        // Obtains the theme attributes before any cards are created, because createWebView reads
        // them.
        this.color = context.getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
        this.context = context;
        mValues = new ArrayList<>();
        for (OptionsItems item : arrayList) {
            mValues.add(new SelectableOptionsItems(item, item.isChecked(), item.isViewUpdate()));
        }
        // The pool grows only when there are fewer cards than options. For example, four cards and
        // a five-option question give a child count of 4 with four web views, so the inner else
        // branch creates 5 - 4 = 1 more; an empty layout resets all pool lists and builds every
        // card.
        if (linearLayout.getChildCount() < mValues.size() || list == null || mValues.size() > list.size()) {
            if (linearLayout.getChildCount() == 0) {
                list = new ArrayList<>();
                checkedTextViews = new ArrayList<>();
                viewArray = new ArrayList<>();
                linearLayoutArrayList = new ArrayList<>();
                cardViewArrayList = new ArrayList<>();
                createWebView(mValues.size(), list, checkedTextViews);
            } else {
                if (list != null && linearLayout.getChildCount() >= mValues.size()) {
                    createWebView(mValues.size() - list.size(), list, checkedTextViews);
                } else {
                    createWebView(mValues.size() - linearLayout.getChildCount(), list, checkedTextViews);
                }
            }
        }
        // For each option, loads its HTML into web view i, picks the platform's multiple or single
        // choice indicator from the theme, sets the check state and shows the row and card.
        for (int i = 0; i < mValues.size(); i++) {
            final SelectableOptionsItems selectableItem = mValues.get(i);
            String base_url = context.getString(R.string.BASE_URL);
            String cC = selectableItem.getContent() + script_string;
            list.get(i).loadDataWithBaseURL(base_url, cC, "text/html", "utf-8", null);
            TypedValue typedValue = new TypedValue();
            if (isMultiSelectionEnabled) {
                checkedTextViews.get(i).getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, typedValue, true);
                int checkMarkDrawableResId = typedValue.resourceId;
                checkedTextViews.get(i).setCheckMarkDrawable(checkMarkDrawableResId);
            } else {
                // radio button
                checkedTextViews.get(i).getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true);
                int checkMarkDrawableResId = typedValue.resourceId;
                checkedTextViews.get(i).setCheckMarkDrawable(checkMarkDrawableResId);
            }
            list.get(i).setVisibility(View.VISIBLE);
            viewArray.get(i).setVisibility(View.VISIBLE);
            checkedTextViews.get(i).setChecked(mValues.get(i).isSelected());
            checkedTextViews.get(i).setVisibility(View.VISIBLE);
            linearLayoutArrayList.get(i).setVisibility(View.VISIBLE);
            cardViewArrayList.get(i).setVisibility(View.VISIBLE);
            // The listener is replaced on every render and captures this render's item, so taps
            // always act on the current question's options.
            viewArray.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A question with a single option toggles that option on each tap, whatever
                    // the template.
                    if (mValues.size() == 1) {
                        // to handle multiselect type question of single options
                        if (selectableItem.isSelected()) {
                            selectableItem.setSelected(false);
                        } else {
                            selectableItem.setSelected(true);
                        }
                        checkedTextViews.get(0).setChecked(selectableItem.isSelected());
                        onItemSelected(selectableItem);
                    }
                    if (mValues.size() >= 2) {
                        // For radio-style questions every selected option is cleared first, then
                        // the tapped one is selected and reported; the counters start at 1, so
                        // index - 1 is the card position.
                        if (!isMultiSelectionEnabled) {// case for radiobutton
                            int index = 0;
                            for (SelectableOptionsItems item : mValues) {
                                index++;
                                if (item.isSelected()) {
                                    checkedTextViews.get(index - 1).setChecked(false);
                                    item.setSelected(false);
                                }
                            }
                            int i = 0;
                            for (SelectableOptionsItems item : mValues) {
                                i++;
                                if (item.equals(selectableItem)) {
                                    selectableItem.setSelected(true);
                                    checkedTextViews.get(i - 1).setChecked(true);
                                    onItemSelected(selectableItem);
                                    break;
                                }
                            }
                        } else {// case for multiple choice question
                            // Checkbox-style questions flip only the tapped option and report it,
                            // which adds or removes its index in onItemSelected.
                            int i = 0;
                            for (SelectableOptionsItems item : mValues) {
                                i++;
                                if (item.equals(selectableItem)) {
                                    if (!selectableItem.isSelected()) {
                                        selectableItem.setSelected(true);
                                        onItemSelected(selectableItem);
                                        checkedTextViews.get(i - 1).setChecked(true);
                                    } else {
                                        selectableItem.setSelected(false);
                                        onItemSelected(selectableItem);
                                        checkedTextViews.get(i - 1).setChecked(false);
                                    }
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
     * On a spinner pick, stores the language code for the chosen name and re-renders the current
     * question, so question, options and passage reload in that language.
     */
    private AdapterView.OnItemSelectedListener getExamLanguageSpinnerListner() {
        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Prefs.putInt("exam_lang_default", TreeMapLang.get(languages_array_list.get(position)));
                setQuestionOnView(current_question);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };
        return itemSelectedListener;
    }


    /**
     * Looks up the passage in this section's passage object, first by pid and then by
     * exam-language code; any missing key or other error leaves the empty-string default.
     */
    private String findDataByPid(int pid) {
        String passage = "";
        try {
            passage = allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(index).getPassage_object().getJSONObject(String.valueOf(pid)).getString(String.valueOf(Prefs.getInt("exam_lang_default", 0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return passage;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The UI language is set again on every resume, not only when the fragment is first
        // created.
        setDefLanguage();
    }

    public void setDefLanguage() {
        try {
            String language = Locale.getDefault().getLanguage();
            // -34 is returned only when lang_default has never been stored; the device language
            // then maps en to 1, hi to 2 and kn to 3, and any other language leaves the key unset,
            // so the check runs again on the next resume.
            if (Prefs.getInt("lang_default", -34) == -34) {
                if (language.equals("en")) {
                    Prefs.putInt("lang_default", 1);
                } else if (language.equals("hi")) {
                    Prefs.putInt("lang_default", 2);
                } else if (language.equals("kn")) {
                    Prefs.putInt("lang_default", 3);
                }
            } else {
                // Once a code is stored, codes 1, 2 and 3 are mapped back to their language tags
                // and applied through LocaleHelper; a first run only stores the code and applies
                // nothing until a later resume.
                if (Prefs.getInt("lang_default", -24) == 1) {
                    LocaleHelper.onAttach(context, "en");
                } else if (Prefs.getInt("lang_default", -24) == 2) {
                    LocaleHelper.onAttach(context, "hi");
                } else if (Prefs.getInt("lang_default", -24) == 3) {
                    LocaleHelper.onAttach(context, "kn");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
