/*
 * Second page of the instructions before a test. It reads the AllTestData from the "all_data"
 * argument and the InstructionModal from the hosting InstructionActivity. It then fills the
 * instruction texts, the exam-language spinner and, for tests with optional sections, a checkbox
 * list limited to the test's minimum and maximum. Start checks the minimum and keeps only
 * compulsory and chosen sections. It then hands the data to MainTestEngine through ResultIPC and
 * finishes the instruction activity. Previous puts the general instructions back with the same
 * arguments.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.OptionalSectionalAdapter;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.ResultIPC;
import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.Modals.OptionalSectionalModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.Modals.TestModals.Sections;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.InstructionActivity;
import com.app.EdugorillaTest1.Views.MainTestEngine;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

/* Second instruction page: other instructions, the exam language, the optional sections; starts the test engine. */
public class FragmentOtherIinstruction extends Fragment {

    @BindView(R.id.title_page)
    TextView title_page;
    @BindView(R.id.tv_other_instructions)
    TextView tv_other_instructions;
    @BindView(R.id.instruction_note)
    TextView instruction_note;
    @BindView(R.id.checkbox_agreement)
    TextView checkbox_agreement;
    @BindView(R.id.spinner_exam_language)
    Spinner spinner_exam_language;
    @BindView(R.id.ll_optional)
    LinearLayout ll_optional;
    @BindView(R.id.sections_min)
    TextView sections_min;
    @BindView(R.id.sections_max)
    TextView sections_max;
    @BindView(R.id.list_view_with_checkbox)
    ListView list_view_with_checkbox;
    @BindView(R.id.btn_previous)
    Button btn_previous;
    @BindView(R.id.btn_start_test)
    Button btn_start_test;

    private Context context;
    private AllTestData allTestData;
    /**
     * Ids of the optional sections currently ticked, in the order they were ticked.
     */
    private ArrayList<String> selected_section_ids = new ArrayList<>();
    /**
     * Parallel to the spinner entries: index i holds the language id shown at spinner position i.
     */
    private ArrayList<Integer> language_ids = new ArrayList<>();

    public static FragmentOtherIinstruction getInstance(Bundle bundle) {
        FragmentOtherIinstruction fragment = new FragmentOtherIinstruction();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_instruction, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        // The host must be InstructionActivity, because its instructionModal and profileCardModal
        // are read through a cast.
        allTestData = (AllTestData) getArguments().getSerializable("all_data");
        title_page.setText(getString(R.string.text_instruction));
        setInstructionTexts(((InstructionActivity) context).instructionModal);
        setLanguageSpinner();
        setOptionalSections();
        // Passes the same arguments, so the general page rebuilds from the same test data.
        // commitAllowingStateLoss avoids an exception if the activity state was already saved.
        btn_previous.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_instruction, FragmentGeneralInstructions.getInstance(getArguments())).commitAllowingStateLoss());
        btn_start_test.setOnClickListener(v -> startTest());
        return view;
    }

    private void setInstructionTexts(InstructionModal instructionModal) {
        // The text language comes from the app-wide "lang_default" (default 1). Only the code "hi"
        // picks the Hindi texts; every other code falls back to English.
        boolean hindi = "hi".equals(LocaleHelper.getLangCode(Prefs.getInt("lang_default", 1)));
        StringBuilder builder = new StringBuilder();
        try {
            // Example: ins1 "Read carefully" and list ["a", "b"] give "Read carefully\n1) a\n2)
            // b". If any link is missing, the exception is caught and whatever was appended before
            // it is still shown.
            builder.append(hindi ? instructionModal.getPage2().getIns1().getHIN() : instructionModal.getPage2().getIns1().getENG());
            List<Object> list = hindi ? instructionModal.getPage2().getList().getHIN() : instructionModal.getPage2().getList().getENG();
            for (int i = 0; list != null && i < list.size(); i++) {
                builder.append("\n").append(i + 1).append(") ").append(list.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_other_instructions.setText(builder.toString());
        // A separate try, so a missing note does not blank the instructions above. If note1 fails,
        // note2 is skipped as well.
        try {
            instruction_note.setText(instructionModal.getNote().getNote1().getLanguageData());
            checkbox_agreement.setText(instructionModal.getNote().getNote2().getLanguageData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLanguageSpinner() {
        ArrayList<String> names = new ArrayList<>();
        int selected = 0;
        // Each language id string of arrayItemThree is shown by its full name from the language
        // map, or as the raw id when the map has no entry.
        for (String lang : allTestData.getArrayItemThree().getArrayItemThreeList()) {
            LanguageModalFull languageModalFull = allTestData.getLanguageModalFullTreeMap().get(Integer.valueOf(lang));
            names.add(languageModalFull != null ? languageModalFull.getFull_name() : lang);
            language_ids.add(Integer.valueOf(lang));
            // Integer.valueOf is unboxed against the int from Prefs, so values are compared. The
            // stored "exam_lang_default" (default 0) picks the initial entry, and the first entry
            // is used when none matches.
            if (Integer.valueOf(lang) == Prefs.getInt("exam_lang_default", 0)) {
                selected = names.size() - 1;
            }
        }
        spinner_exam_language.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        // The spinner still reports its initial selection to the listener once it is laid out. So
        // the preference ends up holding the shown language even when no stored id matched.
        spinner_exam_language.setSelection(selected);
        spinner_exam_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen language id app-wide under "exam_lang_default".
                Prefs.putInt("exam_lang_default", language_ids.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setOptionalSections() {
        // Tests without optional sections hide the whole optional block and need no selection.
        if (!allTestData.getArrayItemOne().isOptional_sec()) {
            ll_optional.setVisibility(View.GONE);
            return;
        }
        sections_min.setText(getString(R.string.min_sec) + " " + allTestData.getArrayItemOne().getMn_non_comp());
        sections_max.setText(getString(R.string.max_sec) + " " + allTestData.getArrayItemOne().getMx_non_comp());
        List<OptionalSectionalModal> items = new ArrayList<>();
        ArrayList<String> optional_ids = new ArrayList<>();
        // Only non-compulsory sections are listed. items and optional_ids are parallel by
        // position. Each name is looked up under the exam language id as a string, so a section
        // with no name in that language shows null.
        for (Sections section : allTestData.getArrayItemOne().getSectionDetails().getSectionsList()) {
            if (section.isNon_comp()) {
                OptionalSectionalModal modal = new OptionalSectionalModal();
                modal.setChecked(false);
                modal.setItemText(section.getSection_name().getSectionName().get(String.valueOf(Prefs.getInt("exam_lang_default", 0))));
                items.add(modal);
                optional_ids.add(section.getSection_id());
            }
        }
        OptionalSectionalAdapter adapter = new OptionalSectionalAdapter(context, items);
        list_view_with_checkbox.setAdapter(adapter);
        // A tap on a ticked row unticks it and removes its id. A new tick is allowed only while
        // fewer than mx_non_comp are ticked. Example: with a maximum of 2 and two ticked, a third
        // tap only shows the error dialog.
        list_view_with_checkbox.setOnItemClickListener((parent, view, position, id) -> {
            OptionalSectionalModal itemDto = items.get(position);
            if (itemDto.isChecked()) {
                selected_section_ids.remove(optional_ids.get(position));
                itemDto.setChecked(false);
            } else if (selected_section_ids.size() < allTestData.getArrayItemOne().getMx_non_comp()) {
                selected_section_ids.add(optional_ids.get(position));
                itemDto.setChecked(true);
            } else {
                Dialogs.showErrorDialog(context, getString(R.string.max_allowed_section_selected));
            }
            // Redraws the rows so the checkboxes follow the changed isChecked values.
            adapter.notifyDataSetChanged();
        });
        ll_optional.setVisibility(View.VISIBLE);
    }

    private void startTest() {
        AllTestData testData = allTestData;
        if (allTestData.getArrayItemOne().isOptional_sec()) {
            // Example: with a minimum of 3 and one section ticked, the message asks for 2 more and
            // the test does not start.
            if (selected_section_ids.size() < allTestData.getArrayItemOne().getMn_non_comp()) {
                Dialogs.showErrorDialog(context, "Select " + (allTestData.getArrayItemOne().getMn_non_comp() - selected_section_ids.size()) + " more optional sections to continue");
                return;
            }
            // Keeps compulsory sections and ticked optional ones in their original order.
            ArrayList<Sections> sections = new ArrayList<>();
            for (Sections section : allTestData.getArrayItemOne().getSectionDetails().getSectionsList()) {
                if (!section.isNon_comp() || selected_section_ids.contains(section.getSection_id())) {
                    sections.add(section);
                }
            }
            // testData is the same object as allTestData, so the filtered list also replaces the
            // section list in this fragment's own data.
            testData.getArrayItemOne().getSectionDetails().setSectionsList(sections);
        }
        InstructionActivity activity = (InstructionActivity) context;
        Intent intent = new Intent(context, MainTestEngine.class);
        // The test data and instruction go through ResultIPC rather than as intent extras; only
        // the value returned by setLargeData travels in the intent.
        intent.putExtra("bigdata:synccode", ResultIPC.INSTANCE.setLargeData(testData, activity.instructionModal));
        intent.putExtra("profile_card", activity.profileCardModal);
        // The instruction activity is finished right after the start, so Back from the engine does
        // not return to these instructions.
        startActivity(intent);
        ((Activity) context).finish();
    }
}
