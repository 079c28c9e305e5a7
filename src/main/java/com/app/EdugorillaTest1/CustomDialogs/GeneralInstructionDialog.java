/*
 * Builds and shows a two-page instruction dialog before a test starts. It covers the instruction
 * text, an exam-language spinner, a marks-distribution table and, for tests with optional
 * sections, a checklist bounded by the test's minimum and maximum counts. show() reads AllTestData
 * and InstructionModal, fills the views through setTextInViews and setViews, then wires Next and
 * Exit buttons that switch the shared static current_mode between the two pages. Starting the test
 * passes the data to MainTestEngine through ResultIPC, first trimmed by filterData to the ticked
 * optional sections when there are any. Depending on the path and isReadOnly, it then finishes the
 * host activity, which the code casts to InstructionActivity.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.MarksDistributionTableAdapter;
import com.app.EdugorillaTest1.Adapter.OptionalSectionalAdapter;
import com.app.EdugorillaTest1.CustomViews.CustomListView;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.ResultIPC;
import com.app.EdugorillaTest1.Modals.DistributionTableModal;
import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.Modals.OptionalSectionalModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemThree;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemTwo;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemTwoItems;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.Modals.TestModals.Sections;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.InstructionActivity;
import com.app.EdugorillaTest1.Views.MainTestEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

public class GeneralInstructionDialog {


    /**
     * The two page states: MODE_GEN shows sv_1 and MODE_OTH shows sv_2. current_mode is static, so
     * every instance shares it, and show() resets it to MODE_GEN so each new dialog opens on the
     * first page.
     */
    private static final int MODE_GEN = 1;
    private static final int MODE_OTH = 2;
    private static int current_mode = MODE_GEN;
    private Context context;
    private AllTestData allTestData;
    /**
     * When true, setViews shows ll_extra_view and hides btn_next. Exit on the first page and the
     * optional-section start via Next then leave the host activity open.
     */
    private boolean isReadOnly = false;
    private Button btn_exit;
    private Button btn_next;
    /**
     * Display names of the optional sections ticked in the checklist. It is only created when the
     * test has optional sections, and filterData compares it with section names, so both sides
     * must be read under the same language key.
     */
    private ArrayList<String> selected_section_name;
    private CardView container_bottom;
    private LinearLayout ll_extra_view;
    private boolean isSecTiming;
    private String min;
    private String currentLang;
    private InstructionModal instructionModal;
    private ArrayList<String> languages_array_list;
    /**
     * Maps a language's full name, as listed in the spinner, to its numeric language id; rebuilt
     * on every show().
     */
    private TreeMap<String, Integer> TreeMapLang;
    private ScrollView sv_1;
    private ScrollView sv_2;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    /**
     * Language key captured when the checklist names were built. filterData looks names up under
     * this same key even if the spinner later changes exam_lang_default. It stays null when the
     * test has no optional sections.
     */
    private String optionalSectionLang;

    /**
     * currentLang is taken from the lang_default preference, which defaults to 1 when unset.
     */
    public GeneralInstructionDialog(Context context, AllTestData allTestData, boolean isReadOnly, InstructionModal instructionModal) {
        LocaleHelper.onAttach(context);
        this.context = context;
        this.allTestData = allTestData;
        this.isReadOnly = isReadOnly;
        this.currentLang = LocaleHelper.getLangCode(
                Prefs.getInt("lang_default", 1)
        );
        this.instructionModal = instructionModal;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        current_mode = MODE_GEN;
        TreeMapLang = new TreeMap<>();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.general_instruction_dialog_design);

        // Stretches the dialog to full width, centred, on a transparent window background so only
        // the layout's own drawing shows.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowLayoutParams.gravity = Gravity.CENTER;

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(windowLayoutParams);
        }
        // Neither the back key nor touches outside close the dialog; it can only be left through
        // its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        sv_1 = dialog.findViewById(R.id.sv_1);
        sv_2 = dialog.findViewById(R.id.sv_2);
        btn_next = dialog.findViewById(R.id.btn_next);
        container_bottom = dialog.findViewById(R.id.container_bottom);
        ll_extra_view = dialog.findViewById(R.id.ll_extra_view);
        btn_exit = dialog.findViewById(R.id.btn_exit);


        ImageView iv_logo = dialog.findViewById(R.id.toolbar_logo);

        // The toolbar logo stays visible only when the app's package name contains the checked
        // substring.
        if(!context.getPackageName().contains("edugorilla")){
            iv_logo.setVisibility(View.GONE);
        }

        sv_1.setVisibility(View.VISIBLE);
        sv_2.setVisibility(View.GONE);

        // Without test data a toast is raised and show() returns before the dialog is shown or any
        // button listener is attached.
        if (allTestData == null) {
            Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_LONG).show();
            return;
        }

        isSecTiming = allTestData.getArrayItemOne().isSec_timing();

        // Test time is held in seconds and integer-divided into whole minutes: "5400" gives "90"
        // and "150" gives "2". A non-numeric value throws NumberFormatException. This must precede
        // setTextInViews, which prints min in the first instruction line.
        min = String.valueOf(Integer.parseInt(allTestData.getArrayItemOne().getTest_time()) / 60);

        ButterKnife.bind(this, dialog);
        setTextInViews(dialog);
        // Both table views must be looked up here, because setViews configures them and would
        // otherwise dereference null fields.
        recyclerView = dialog.findViewById(R.id.recyclerview_marks_dis_table);
        recyclerView2 = dialog.findViewById(R.id.recyclerview_marks_dis_table2);

        final LinearLayout listViewCheckbox = dialog.findViewById(R.id.ll_optional);
        final TextView textViewMax = dialog.findViewById(R.id.sections_max);
        final TextView textViewMin = dialog.findViewById(R.id.sections_min);

        min = String.valueOf(Integer.parseInt(allTestData.getArrayItemOne().getTest_time()) / 60);
        // For optional-section tests, every non-compulsory section's name is listed unticked, with
        // the allowed minimum and maximum counts shown above the list.
        if (allTestData.getArrayItemOne().isOptional_sec()) {
            String min_sections = context.getString(R.string.min_sec) + " " + allTestData.getArrayItemOne().getMn_non_comp();
            String max_sections = context.getString(R.string.max_sec) + " " + allTestData.getArrayItemOne().getMx_non_comp();

            textViewMin.setText(min_sections);
            textViewMax.setText(max_sections);

            final ArrayList<String> final_sections = new ArrayList<>();
            // The exam_lang_default preference (0 when unset) picks which translation of each
            // section name is shown and later matched.
            optionalSectionLang = String.valueOf(Prefs.getInt("exam_lang_default", 0));

            for (int ij = 0; ij < allTestData.getArrayItemOne().getSectionDetails().getSectionsList().size(); ij++) {
                if (allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(ij).isNon_comp()) {
                    final_sections.add(
                            allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(ij).getSection_name().getSectionName().get(optionalSectionLang)
                    );
                }
            }
            CustomListView listView = dialog.findViewById(R.id.list_view_with_checkbox);
            final List<OptionalSectionalModal> adapterList = getInitViewItemDtoList(final_sections);
            OptionalSectionalAdapter adapter = new OptionalSectionalAdapter(context.getApplicationContext(), adapterList);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);

            this.selected_section_name = new ArrayList<>();
            // Toggles one row. Unticking removes its name. Ticking adds the name only while fewer
            // than Mx_non_comp are chosen: with a maximum of 2 and two already ticked, a third tap
            // shows an error and changes nothing. The contains checks keep names from being listed
            // twice.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    final OptionalSectionalModal itemDto = (OptionalSectionalModal) parent.getAdapter().getItem(position);
                    final CheckBox cb = view.findViewById(R.id.list_view_item_checkbox);
                    boolean isSelected = itemDto.isChecked();
                    if (isSelected) {

                        if (selected_section_name.contains(adapterList.get(position).getItemText())) {
                            selected_section_name.remove(adapterList.get(position).getItemText());
                        }
                        cb.setChecked(false);
                        itemDto.setChecked(false);
                    } else {
                        boolean handled = false;
                        final int mx_count = allTestData.getArrayItemOne().getMx_non_comp();
                        if (selected_section_name.size() < mx_count) {
                            if (!selected_section_name.contains(adapterList.get(position).getItemText())) {
                                selected_section_name.add(adapterList.get(position).getItemText());
                            }

                            cb.setChecked(true);
                            itemDto.setChecked(true);
                            handled = true;
                        }

                        if (!handled) {
                            Dialogs.showErrorDialog(context, context.getString(R.string.max_allowed_section_selected));
                        }
                    }
                }
            });
            listViewCheckbox.setVisibility(View.VISIBLE);
        } else {
            listViewCheckbox.setVisibility(View.GONE);
        }

        Spinner spinner_exam_language = dialog.findViewById(R.id.spinner_exam_language);
        TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap = allTestData.getLanguageModalFullTreeMap();
        ArrayItemThree arrayItemThree = allTestData.getArrayItemThree();
        languages_array_list = new ArrayList<>();

        // Language ids come from ArrayItemThree in list order and are resolved through the
        // language map. An id absent from the map yields null, so the getFull_name call throws.
        for (int i = 0; i < arrayItemThree.getArrayItemThreeList().size(); i++) {
            languages_array_list.add(
                    languageModalFullTreeMap.get(Integer.valueOf(arrayItemThree.getArrayItemThreeList().get(i))).getFull_name()
            );
            TreeMapLang.put(languageModalFullTreeMap.get(Integer.valueOf(arrayItemThree.getArrayItemThreeList().get(i))).getFull_name(),
                    Integer.valueOf(arrayItemThree.getArrayItemThreeList().get(i)));
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, languages_array_list);

        spinner_exam_language.setAdapter(arrayAdapter);
        spinner_exam_language.setOnItemSelectedListener(getExamLanguageSpinnerListner());
        // Preselects the entry whose language id equals lang_default (0 when unset). If several
        // match, the last one wins; with no match the spinner keeps position 0.
        for (int i = 0; i < languages_array_list.size(); i++) {
            if (String.valueOf(TreeMapLang.get(languages_array_list.get(i))).equals(String.valueOf(Prefs.getInt("lang_default", 0)))) {
                spinner_exam_language.setSelection(i);
            }
        }

        // The dialog is shown only when the context is an Activity. setViews is skipped if that
        // activity is already finishing, and the dialog is shown in either case.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {

                setViews(dialog);
            }
            dialog.show();
        }

        // On the first page Next moves to the second page and relabels both buttons; on the second
        // page it starts the test.
        btn_next.setOnClickListener(v -> {

            if (current_mode == MODE_GEN) {
                sv_2.setVisibility(View.VISIBLE);
                sv_1.setVisibility(View.INVISIBLE);
                btn_exit.setText(context.getString(R.string.go_back));
                btn_next.setText(context.getString(R.string.start_test));
                current_mode = MODE_OTH;
            } else {

                // Without optional sections, the full data is stored through ResultIPC and its key
                // sent as bigdata:synccode. The host activity is then finished whatever isReadOnly
                // is.
                if (!allTestData.getArrayItemOne().isOptional_sec()) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, MainTestEngine.class);
                    intent.putExtra("bigdata:synccode", ResultIPC.INSTANCE.setLargeData(allTestData, instructionModal));
                    intent.putExtra("profile_card", ((InstructionActivity) context).profileCardModal);
                    context.startActivity(intent);
                    ((Activity) (context)).finish();
                } else {

                    // Start is blocked until enough sections are ticked: a minimum of 3 with 1
                    // ticked asks for 2 more. After starting, a read-only host activity is left
                    // open.
                    if (selected_section_name.size() < allTestData.getArrayItemOne().getMn_non_comp()) {
                        Dialogs.showErrorDialog(context, "Select " + (Math.abs(selected_section_name.size() - allTestData.getArrayItemOne().getMn_non_comp()) + " more optional sections to continue"));
                    } else {
                        dialog.dismiss();
                        Intent intent = new Intent(context, MainTestEngine.class);
                        AllTestData testData = filterData(selected_section_name, allTestData);

                        intent.putExtra("bigdata:synccode", ResultIPC.INSTANCE.setLargeData(testData, instructionModal));
                        intent.putExtra("profile_card", ((InstructionActivity) context).profileCardModal);
                        context.startActivity(intent);
                        if (!isReadOnly)
                            ((Activity) (context)).finish();
                    }
                }
            }
        });
        // Exit mirrors Next. On the second page it returns to the first and restores the labels;
        // on the first it closes the dialog and, unless read-only, finishes the host activity.
        btn_exit.setOnClickListener(v -> {
            if (current_mode == MODE_OTH) {
                sv_1.setVisibility(View.VISIBLE);
                sv_2.setVisibility(View.INVISIBLE);
                btn_exit.setText(context.getString(R.string.exit_text));
                btn_next.setText(context.getString(R.string.text_next));
                current_mode = MODE_GEN;
            } else {
                dialog.dismiss();
                if (!isReadOnly)
                    ((Activity) (context)).finish();
            }
        });

    }

    /**
     * Sets the two notes and builds the marks table rows once. Both recycler views get their own
     * layout manager and divider but share one adapter over the same rows. It then wires the
     * in-page start button and switches the read-only extras.
     */
    private void setViews(Dialog dialog) {


        TextView tv_note = dialog.findViewById(R.id.checkbox_agreement);
        tv_note.setText(instructionModal.getNote().getNote2().getLanguageData());

        TextView note_two = dialog.findViewById(R.id.instruction_note);

        note_two.setText(instructionModal.getNote().getNote1().getLanguageData());
        Button btn_start_test = dialog.findViewById(R.id.btn_start_test);

        btn_start_test.setText(context.getString(R.string.i_am_ready_to_begin));

        ArrayList<DistributionTableModal> modalArrayList = getData(allTestData.getArrayItemTwo(), allTestData.getArrayItemOne().getSectionDetails().getSectionsList());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(context);

        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        ((LinearLayoutManager) layoutManager1).setOrientation(RecyclerView.VERTICAL);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                ((LinearLayoutManager) layoutManager).getOrientation()
        );
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(
                recyclerView2.getContext(),
                ((LinearLayoutManager) layoutManager1).getOrientation()
        );

        recyclerView.setLayoutManager(layoutManager);
        recyclerView2.setLayoutManager(layoutManager1);

        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView2.addItemDecoration(dividerItemDecoration2);

        MarksDistributionTableAdapter marksDistributionTableAdapter = new MarksDistributionTableAdapter(modalArrayList, context, instructionModal);
        recyclerView.setAdapter(marksDistributionTableAdapter);
        recyclerView2.setAdapter(marksDistributionTableAdapter);

        marksDistributionTableAdapter.notifyDataSetChanged();


        // Same start rules as Next on the second page, except that the host activity is finished
        // on every successful start, read-only or not.
        dialog.findViewById(R.id.btn_start_test).setOnClickListener(view -> {
            if (!allTestData.getArrayItemOne().isOptional_sec()) {
                dialog.dismiss();
                Intent intent = new Intent(context, MainTestEngine.class);
                intent.putExtra("bigdata:synccode", ResultIPC.INSTANCE.setLargeData(allTestData, instructionModal));
                intent.putExtra("profile_card", ((InstructionActivity) context).profileCardModal);
                context.startActivity(intent);
                ((Activity) (context)).finish();
            } else {

                if (selected_section_name.size() < allTestData.getArrayItemOne().getMn_non_comp()) {
                    Dialogs.showErrorDialog(context, "Select " + (Math.abs(selected_section_name.size() - allTestData.getArrayItemOne().getMn_non_comp()) + " more optional sections to continue"));
                } else {
                    dialog.dismiss();
                    Intent intent = new Intent(context, MainTestEngine.class);
                    AllTestData testData = filterData(selected_section_name, allTestData);

                    intent.putExtra("bigdata:synccode", ResultIPC.INSTANCE.setLargeData(testData, instructionModal));
                    intent.putExtra("profile_card", ((InstructionActivity) context).profileCardModal);
                    context.startActivity(intent);
                    ((Activity) (context)).finish();
                }
            }
        });

        if (isReadOnly) {
            ll_extra_view.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.GONE);
        } else {
            ll_extra_view.setVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds one table row per entry of the ArrayItemTwo map, in the map's iteration order,
     * filling it from the Sections entry whose id equals the entry key. A key that matches no
     * section still adds a row carrying only type 1. ct advances for every entry, so serial
     * numbers follow map position.
     */
    private ArrayList<DistributionTableModal> getData(ArrayItemTwo arrayItemTwo, List<Sections> sectionsDetails) {

        ArrayList<DistributionTableModal> modalArrayList = new ArrayList<>();

        Map<String, ArrayItemTwoItems> arrayItemTwoMap = arrayItemTwo.getArrayItemTwoMap();

        DistributionTableModal heading = new DistributionTableModal();
        int ct = 0;
        for (Map.Entry<String, ArrayItemTwoItems> arrayItemTwoItems : arrayItemTwoMap.entrySet()) {
            DistributionTableModal modal = new DistributionTableModal();

            ArrayItemTwoItems items = arrayItemTwoItems.getValue();
            for (int i = 0; i < sectionsDetails.size(); i++) {
                if (sectionsDetails.get(i).getSection_id().equals(arrayItemTwoItems.getKey())) {
                    // The section name is read under whatever exam_lang_default holds when
                    // setViews runs.
                    modal.setSection_name(sectionsDetails.get(i).getSection_name().getSectionName().get(String.valueOf(Prefs.getInt("exam_lang_default", 0))));
                    modal.setNon_comp(sectionsDetails.get(i).isNon_comp());
                    modal.setMax_marks(items.getMax_marks());
                    modal.setNum_of_ques(items.getQ_count());
                    modal.setSec_time(sectionsDetails.get(i).getSec_time());
                    modal.setShowType(allTestData.getArrayItemOne().isOptional_sec());
                    modal.setSerial_num(String.valueOf(ct + 1));
                    ArrayList<ArrayList<String>> arrayList = items.getDistPos().getDist_pos();
                    modal.setDisPosList(arrayList);
                    // Each dist_pos row is read as start, end and marks at indexes 0, 1 and 2. The
                    // scalar fields end up holding the last row's values, while setDisPosList
                    // keeps every row. A row with fewer than three entries throws.
                    for (int j = 0; j < arrayList.size(); j++) {
                        ArrayList<String> mn = arrayList.get(j);
                        modal.setPos_marks(mn.get(2));
                        modal.setPos_marks_end(mn.get(1));
                        modal.setPos_marks_start(mn.get(0));
                    }
                    final ArrayList<ArrayList<String>> arrayList1 = items.getDistNeg().getDist_neg();
                    modal.setDisNegList(arrayList1);
                    // Negative distribution rows follow the same index layout and last-row rule as
                    // the positive ones.
                    for (int j = 0; j < arrayList1.size(); j++) {
                        ArrayList<String> mn = arrayList1.get(j);
                        modal.setNeg_marks(mn.get(2));
                        modal.setNeg_marks_end(mn.get(1));
                        modal.setNeg_marks_start(mn.get(0));
                    }


                }
            }
            modal.setType(1);
            modalArrayList.add(modal);
            ct++;
        }

        final Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .serializeNulls()
                .create();

        return modalArrayList;
    }


    /**
     * Saves the chosen language's id under exam_lang_default. Position i indexes
     * languages_array_list, which is the same list the spinner adapter shows, so the positions
     * agree.
     */
    private AdapterView.OnItemSelectedListener getExamLanguageSpinnerListner() {
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Prefs.putInt("exam_lang_default", TreeMapLang.get(languages_array_list.get(i)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
        return listener;
    }

    /**
     * Wraps each name in an unticked OptionalSectionalModal, keeping input order so adapter
     * positions match final_sections.
     */
    private List<OptionalSectionalModal> getInitViewItemDtoList(ArrayList<String> final_sections) {
        boolean check_by_default = false;
        List<OptionalSectionalModal> ret = new ArrayList<>();
        for (int i = 0, l = final_sections.size(); i < l; i++) {
            String itemText = final_sections.get(i);
            OptionalSectionalModal itemDto = new OptionalSectionalModal();
            itemDto.setChecked(check_by_default);
            itemDto.setItemText(itemText);
            ret.add(itemDto);
        }

        return ret;
    }

    /**
     * Keeps every compulsory section, plus each optional one whose name is in the selection,
     * looked up under optionalSectionLang or, if that is null, exam_lang_default. The section list
     * of the passed AllTestData is replaced and that same object is returned, so the dialog's own
     * allTestData is trimmed too.
     */
    private AllTestData filterData(ArrayList<String> selected_section_name, AllTestData allTestData) {
        ArrayList<Sections> sections = new ArrayList<>();
        int ct = allTestData.getArrayItemOne().getSectionDetails().getSectionsList().size();
        for (int i = 0; i < ct; i++) {
            String section_name = allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(i).getSection_name().getSectionName().get(
                    optionalSectionLang != null ? optionalSectionLang : String.valueOf(Prefs.getInt("exam_lang_default", 0))
            );
            if (allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(i).isNon_comp()) {
                if (selected_section_name.contains(section_name)) {
                    sections.add(allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(i));
                }
            } else {
                sections.add(allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(i));
            }
        }
        allTestData.getArrayItemOne().getSectionDetails().setSectionsList(sections);
        return allTestData;
    }

    /**
     * Fills the first page's instruction lines and legend from InstructionModal; list1 needs three
     * entries and list2 five, with entry 4 going to tv_leg_4 and entry 3 to tv_leg_5. Any
     * exception is caught: the trace is printed, a toast is shown, and the views after the failing
     * one stay unfilled.
     */
    private void setTextInViews(final Dialog view) {
        try {
            Timber.d("***Lang %s",
                    LocaleHelper.getLangCode(
                            Prefs.getInt("lang_default", 1)
                    )
            );

            String mTa = "1)" + instructionModal.getPage1().getList1().getLanguageData().get(0) + ": " +
                    min + " " + context.getString(R.string.text_minute);
            ((TextView) view.findViewById(R.id.tv_inst1)).setText(
                    mTa
            );
            ((TextView) view.findViewById(R.id.tv_inst2)).setText(
                    "2)" + instructionModal.getPage1().getList1().getLanguageData().get(1)
            );
            ((TextView) view.findViewById(R.id.tv_inst3)).setText(
                    "3)" + instructionModal.getPage1().getList1().getLanguageData().get(2));

            ((TextView) view.findViewById(R.id.tv_leg_1)).setText(
                    instructionModal.getPage1().getList2().getLanguageData().get(0));
            ((TextView) view.findViewById(R.id.tv_leg_2)).setText(
                    instructionModal.getPage1().getList2().getLanguageData().get(1));
            ((TextView) view.findViewById(R.id.tv_leg_3)).setText(
                    instructionModal.getPage1().getList2().getLanguageData().get(2));
            ((TextView) view.findViewById(R.id.tv_leg_4)).setText(
                    instructionModal.getPage1().getList2().getLanguageData().get(4));
            ((TextView) view.findViewById(R.id.tv_leg_5)).setText(
                    instructionModal.getPage1().getList2().getLanguageData().get(3));

            ((Button) view.findViewById(R.id.button_next)).setText(context.getString(R.string.text_next));

            // The sectional-timing notice appears in red only for tests with sectional timing;
            // otherwise it is removed from the layout.
            if (isSecTiming) {
                ((TextView) view.findViewById(R.id.tv_inst4)).setText(context.getString(R.string.inst4));
                ((TextView) view.findViewById(R.id.tv_inst4)).setTextColor(context.getResources().getColor(R.color.html_red));
                ((TextView) view.findViewById(R.id.tv_inst4)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) view.findViewById(R.id.tv_inst4)).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
        }

    }
}
