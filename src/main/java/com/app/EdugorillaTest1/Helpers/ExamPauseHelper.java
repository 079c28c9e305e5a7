package com.app.EdugorillaTest1.Helpers;

import com.app.EdugorillaTest1.Modals.Answers.Answers;
import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 Paused tests, kept in Prefs as Gson JSON under their test id: the test data, the answers so far and when it was
 paused. Saving a test (re)schedules its "resume your test" reminder; deleting it cancels the reminder.
*/
public class ExamPauseHelper {

    private static final String LIST_KEY = "paused_exam_list";
    private static final String EXAM_KEY = "paused_exam_";
    private static final String INSTRUCTION_KEY = "paused_exam_instruction_modal";
    // hours until the first reminder of a paused test
    private static final String REMINDER_HOURS = "1";

    // JSONObject fields (passages of a section) are kept as their JSON text
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class, (JsonSerializer<JSONObject>) (src, type, context) -> JsonParser.parseString(src.toString()))
            .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) (json, type, context) -> {
                try {
                    return new JSONObject(json.isJsonPrimitive() ? json.getAsString() : json.toString());
                } catch (JSONException e) {
                    return new JSONObject();
                }
            })
            .create();

    public static class PausedExam {
        private String examName;
        private long time;
        private AllTestData allTestData;
        private Answers answers;

        public String getExamName() {
            return examName;
        }

        // when the test was paused, in milliseconds
        public long getTime() {
            return time;
        }

        public AllTestData getAllTestData() {
            return allTestData;
        }

        public Answers getAnswers() {
            return answers;
        }
    }

    public void saveExam(String examId, String examName, AllTestData allTestData, Answers answers, InstructionModal instructionModal) {
        PausedExam exam = new PausedExam();
        exam.examName = examName;
        exam.time = System.currentTimeMillis();
        exam.allTestData = allTestData;
        exam.answers = answers;
        Prefs.putString(EXAM_KEY + examId, gson.toJson(exam));
        if (instructionModal != null) {
            Prefs.putString(INSTRUCTION_KEY, gson.toJson(instructionModal));
        }
        ArrayList<String> list = getSavedExamList();
        list.remove(examId);
        list.add(0, examId);
        Prefs.putString(LIST_KEY, gson.toJson(list));
        Scheduler(REMINDER_HOURS, new String[]{examName, examId});
    }

    // The paused test, or null when none is saved under this id
    public PausedExam getExam(String examId) {
        String json = Prefs.getString(EXAM_KEY + examId, null);
        return json == null ? null : gson.fromJson(json, PausedExam.class);
    }

    // The instruction pages of the last paused test
    public InstructionModal getInstructionModal() {
        String json = Prefs.getString(INSTRUCTION_KEY, null);
        return json == null ? null : gson.fromJson(json, InstructionModal.class);
    }

    public void deleteExam(String examId) {
        Prefs.remove(EXAM_KEY + examId);
        ArrayList<String> list = getSavedExamList();
        list.remove(examId);
        Prefs.putString(LIST_KEY, gson.toJson(list));
        new WorkManagerHelper().deleteSchedule(examId);
    }

    // Ids of the paused tests, the latest first
    public ArrayList<String> getSavedExamList() {
        ArrayList<String> list = gson.fromJson(Prefs.getString(LIST_KEY, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    // Schedules the reminder of a paused test {name, id} in `duration` hours, replacing an earlier one
    public void Scheduler(String duration, String[] examData) {
        WorkManagerHelper helper = new WorkManagerHelper();
        helper.deleteSchedule(examData[1]);
        helper.WorkInit(duration, examData);
    }
}
