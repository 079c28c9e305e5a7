/*
 * Turns a quiz JSON string into an AllQuizData. Name, duration and id come from the top level. A
 * language list comes from languages. Section content and a matching blank answer-status list both
 * come from qdata's sec_details, in the same order. A section summary comes from sect_data. The
 * languages, qdata and sect_data values are read with getString and then parsed again as JSON. A
 * missing or mistyped key throws JSONException, which stops parseData at that point and returns
 * the partly filled object.
 */
package com.app.EdugorillaTest1.Parsers;

import com.app.EdugorillaTest1.Modals.Answers.Answers;
import com.app.EdugorillaTest1.Modals.Answers.Section;
import com.app.EdugorillaTest1.Modals.Answers.SingleQuestion;
import com.app.EdugorillaTest1.Modals.KeyValueModel;
import com.app.EdugorillaTest1.Modals.TestModals.AllQuizData;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemOne;
import com.app.EdugorillaTest1.Modals.TestModals.ArrayItemThree;
import com.app.EdugorillaTest1.Modals.TestModals.Que;
import com.app.EdugorillaTest1.Modals.TestModals.Question;
import com.app.EdugorillaTest1.Modals.TestModals.QuestionDetail;
import com.app.EdugorillaTest1.Modals.TestModals.QuizSectData;
import com.app.EdugorillaTest1.Modals.TestModals.SectionDetails;
import com.app.EdugorillaTest1.Modals.TestModals.SectionName;
import com.app.EdugorillaTest1.Modals.TestModals.SectionQuestions;
import com.app.EdugorillaTest1.Modals.TestModals.Sections;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AllQuizDataParser {

    public AllQuizData parseData(String stringJsonData)
    {
        AllQuizData allQuizData = new AllQuizData();

        try {
            JSONObject jsonObject = new JSONObject(stringJsonData);

            String time = "0";
            JsonParser parser = new JsonParser();


            allQuizData.setQuizName(jsonObject.getString("quiz_name"));

            // duration must hold a decimal integer string, as must quiz_id. Integer.valueOf throws
            // NumberFormatException otherwise, and the catch below does not handle it.
            time = jsonObject.getString("duration");
            allQuizData.setDuration(Integer.valueOf(time));
            allQuizData.setQuizId(Integer.valueOf(jsonObject.getString("quiz_id")));

            String someth = jsonObject.getString("languages");
            JSONArray llll = new JSONArray(someth);
            ArrayItemThree arrayItemThree = getArrayItemThree(llll);
            allQuizData.setArrayItemThree(arrayItemThree);



            String kkk = jsonObject.getString("qdata");
            JSONObject kk = new JSONObject(kkk);
            // getArrayItemOne and getQuestionStatus walk the same sec_details array, so section i
            // in the content lines up with section i in the answer list.
            ArrayItemOne arrayItemOne = getArrayItemOne(kk,time);


            allQuizData.setArrayItemOne(arrayItemOne);
            Answers answers = getQuestionStatus(kk);
   allQuizData.setAnswers(answers);

            Gson gson = new Gson();

            String qw= jsonObject.getString("sect_data");
            JSONObject mm = new JSONObject(qw);


            Iterator<String> keys= mm.keys();
            ArrayList<KeyValueModel> sect_data = new ArrayList<>();
            while (keys.hasNext())
            {
                String key= keys.next();
                String value= mm.getString(key);
                KeyValueModel keyValueModel= new KeyValueModel(key,value);
                sect_data.add(keyValueModel);

            }
            Type type = new TypeToken<QuizSectData>(){}.getType();

            // Only the value under the first key the iterator yields is converted. For example,
            // {"s1":"{\"q_count\":10,\"max_marks\":40}"} gives q_count 10 and max_marks 40. An
            // empty sect_data makes get(0) throw IndexOutOfBoundsException, which is not caught.
            String sectionJson= sect_data.get(0).getValueName();
            QuizSectData quizTestData= gson.fromJson(sectionJson,type);

            allQuizData.setSectData(quizTestData);








        } catch (JSONException e) {
            // Only logs the error; the method still returns allQuizData holding whatever setters
            // ran before the failure.
            Timber.d("TEST DATA PARSING ERROR : %s", e.getLocalizedMessage());
        }


        return allQuizData;

    }

    /**
     * Builds the starting answer-status list. It creates one Section per sec_details entry and one
     * SingleQuestion per sec_questions entry, numbered from 1, each with status 3 and not current.
     * A section with two questions gets numbers 1 and 2.
     */
    private Answers getQuestionStatus(JSONObject jsonObject) throws JSONException {

        Answers answers = new Answers();

        JSONArray sec_details = jsonObject.getJSONArray("sec_details");

        ArrayList<Section> sectionArrayList = new ArrayList<>();

        for (int id = 0; id < sec_details.length(); id++) {

            JSONObject obj = sec_details.getJSONObject(id);

            JSONArray questions = obj.getJSONArray("sec_questions");

            Section section = new Section();

            ArrayList<SingleQuestion> arrayList = new ArrayList<>();


            for (int h = 0; h < questions.length(); h++) {
                SingleQuestion sAnswers = new SingleQuestion();
                sAnswers.setQustion_num(h+1);
                sAnswers.setStatus(3);
                if (h==0){
                    sAnswers.setCuurent(false);
                }else {
                    sAnswers.setCuurent(false);
                }

                arrayList.add(sAnswers);
                // The same list is set again on every pass. If sec_questions is empty this never
                // runs, and the section's list stays at Section's default.
                section.setAnswers_list(arrayList);


            }

            section.setSection_id(obj.getString("sec_id"));
            sectionArrayList.add(section);

        }
        answers.setSectionList(sectionArrayList);

        return answers;
    }

    /**
     * Copies each languages element as a string, keeping array order.
     */
    private ArrayItemThree getArrayItemThree(JSONArray jsonArray) throws JSONException {

        ArrayItemThree arrayItemThree = new ArrayItemThree();

        ArrayList<String> languageList = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            languageList.add(jsonArray.getString(i));
        }

        arrayItemThree.setArrayItemThreeList(languageList);

        return arrayItemThree;
    }

    /**
     * Pairs the raw duration text read in parseData with the parsed section details.
     */
    private ArrayItemOne getArrayItemOne(JSONObject jsonObject,String time) throws JSONException {

        ArrayItemOne arrayItemOne = new ArrayItemOne();
        arrayItemOne.setTest_time(String.valueOf(time));
        arrayItemOne.setSectionDetails(getSectionDetails(jsonObject.getJSONArray("sec_details")));

        return arrayItemOne;
    }

    /**
     * Reads shuffling, sec_id, sec_name and sec_questions for each section. que_pos_marks and
     * que_neg_marks are set per section and passed down, so every question in a section carries
     * the same marks.
     */
    private SectionDetails getSectionDetails(JSONArray jsonArray) throws JSONException {

        SectionDetails sectionDetails = new SectionDetails();

        ArrayList<Sections> sections = new ArrayList<>();


        for (int i = 0; i < jsonArray.length(); i++) {

            Sections section = new Sections();

            JSONObject jsonObject = jsonArray.getJSONObject(i);
            section.setShuffling(jsonObject.getBoolean("shuffling"));
            section.setSection_id(jsonObject.getString("sec_id"));
            section.setSection_name(getSectionName(jsonObject.getJSONObject("sec_name")));
            section.setSectionQuestions(getSectionQuestions(jsonObject.getJSONArray("sec_questions"),jsonObject.getInt("que_pos_marks"),jsonObject.getDouble("que_neg_marks")));

            sections.add(section);

        }

        sectionDetails.setSectionsList(sections);

        return sectionDetails;
    }

    /**
     * Copies every key of sec_name, with its value's toString, into a TreeMap, so keys come back
     * sorted: keys "b" then "a" iterate as "a", "b". org.json's names() returns null for an object
     * with no keys, so an empty sec_name ends in a NullPointerException.
     */
    private SectionName getSectionName(JSONObject jsonObject) throws JSONException {

        SectionName sectionName = new SectionName();

        Map<String, String> hashMap = new TreeMap<>();

        for (int i = 0; i < jsonObject.names().length(); i++) {

            hashMap.put(jsonObject.names().getString(i), jsonObject.get(jsonObject.names().getString(i)).toString());
            sectionName.setSectionName(hashMap);

        }

        return sectionName;
    }

    /**
     * max_marks comes from getInt and neg_marks from getDouble. With que_pos_marks 2 and
     * que_neg_marks 0.5, every question stores "2" and "0.5".
     */
    private SectionQuestions getSectionQuestions(JSONArray jsonArray,int max_marks,double neg_marks) throws JSONException {

        SectionQuestions sectionQuestions = new SectionQuestions();

        ArrayList<Question> questionsListOne = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObject = jsonArray.getJSONObject(i);

            Question question = new Question();
            // qtmpl is optional; without it the question keeps the int default of 0.
            if (jsonObject.has("qtmpl")){
                question.setQtmpl(jsonObject.getInt("qtmpl"));
            }
            question.setQid(jsonObject.getString("qid"));
            JSONArray jsonArray1 = jsonObject.getJSONArray("order_sign");
            ArrayList<Integer> orderSignLIst = new ArrayList<>();
            for (int ii=0;ii<jsonArray1.length();ii++){

                orderSignLIst.add(jsonArray1.getInt(ii));
            }
            question.setMax_marks(String.valueOf(max_marks));
            question.setNeg_marks(String.valueOf(neg_marks));
            question.setOrderSignLIst(orderSignLIst);
            question.setQuestionDetail(getQuestionDetail(jsonObject.getJSONObject("que")));

            questionsListOne.add(question);
            // Set again on each pass with the same list; an empty sec_questions array leaves no
            // list assigned.
            sectionQuestions.setQuestions(questionsListOne);
        }
        return sectionQuestions;
    }

    /**
     * Turns each key of que into a Que that holds q_string and the q_option strings in array
     * order, kept in a sorted TreeMap. Each value under que must be an object with both keys, or a
     * JSONException aborts the parse.
     */
    private QuestionDetail getQuestionDetail(JSONObject jsonObject) throws JSONException {


        QuestionDetail questionDetail = new QuestionDetail();

        Map<String, Que> questionDetailMap = new TreeMap<>();

        for (int i = 0; i < jsonObject.names().length(); i++) {

            JSONObject object = jsonObject.getJSONObject(jsonObject.names().getString(i));
            Que que = new Que();
            que.setQ_string(object.getString("q_string"));
            JSONArray jsonArray = object.getJSONArray("q_option");
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (int ii=0;ii<jsonArray.length();ii++){
                stringArrayList.add(jsonArray.getString(ii));
            }
            que.setQ_options(stringArrayList);
            questionDetailMap.put(String.valueOf(jsonObject.names().getString(i)),que);
            questionDetail.setQuestion_detail(questionDetailMap);

        }

        return questionDetail;
    }
}
