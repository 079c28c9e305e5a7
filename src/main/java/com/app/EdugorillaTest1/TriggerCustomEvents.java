/*
 * Builds and sends analytics events. Each updateRef method writes a fixed set of keys into a
 * caller-owned HashMap, so a caller can combine several of them before sending. A later put with
 * the same key replaces an earlier one, as when updateRefF and updateRefB both write exam_id.
 * triggerMoengageEvent and setUserAttributesInMoengage hand the map to MoEHelper as event
 * properties or user attributes, and triggerFlyyEvent sends it to Flyy as JSON. All three first
 * drop values that isNullOrEmptyCheck rejects, so null entries such as an absent error_msg reach
 * neither service.
 */
package com.app.EdugorillaTest1;

import android.content.Context;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import velnenix.com.flyy.Flyy;

public class TriggerCustomEvents {


    /**
     * Entries with null or empty-string values are skipped. An empty map still tracks the event,
     * with no properties.
     */
    public static void triggerMoengageEvent(Context context,String event_Name, HashMap<String,Object> map){
        Properties properties = new Properties();
        for (Map.Entry<String,Object> m : map.entrySet()){
            if (!isNullOrEmptyCheck(m.getValue())) {
                properties.addAttribute(m.getKey(),m.getValue());
            }
        }
        MoEHelper.getInstance(context).trackEvent(event_Name,properties);
    }

    public static void setUserAttributesInMoengage(Context context,HashMap<String,Object> map){
        HashMap<String,Object> attributes = new HashMap<>();
        for (Map.Entry<String,Object> m : map.entrySet()){
            if (!isNullOrEmptyCheck(m.getValue())){
                attributes.put(m.getKey(),m.getValue());
            }
        }
        // The MoEHelper call is skipped when every value was filtered out, unlike
        // triggerMoengageEvent, which tracks regardless.
        if (!attributes.isEmpty()){
            MoEHelper.getInstance(context).setUserAttribute(attributes);
        }
    }

    /**
     * A null error_msg marks success and is still stored under error_msg; the trigger methods
     * later drop it.
     */
    public static void updateRefA2(Context context, String error_msg, HashMap<String,Object> map) {
        if (error_msg == null){
            map.put("type","success");
        }else{
            map.put("type","failed");
        }
        map.put("error_msg",error_msg);
        String language = LocaleHelper.getLanguage(context);
        // Only en, kn, gu and hi are mapped. Any other language leaves selected_language unset, or
        // keeps a value the caller already put there.
        switch (language) {
            case "en":
                map.put("selected_language","English");
                break;
            case "kn":
                map.put("selected_language","Kannada");
                break;
            case "gu":
                map.put("selected_language","Gujarati");
                break;
            case "hi":
                map.put("selected_language","Hindi");
                break;
        }

        map.put("app_name",context.getString(R.string.app_name));
        map.put("app_package",context.getPackageName());
        // screen_name is the simple class name of the context passed in, for example an Activity
        // subclass.
        map.put("screen_name",context.getClass().getSimpleName());
    }

    /**
     * Writes selection and rating, either of which may be null, then adds the common fields from
     * updateRefA2.
     */
    public static void updateRefA3(Context context,Integer selection,Double rating,String error_msg, HashMap<String,Object> map) {
        map.put("selection",selection);
        map.put("rating",rating);
        updateRefA2(context,error_msg,map);
    }


    public static void updateRefB(int exam_id,String exam_name,Integer ts_pack_id,Integer ts_validity,
                                  String ts_pack_name,Integer mi_pack_id,Integer mi_pack_session,
                                  String mi_pack_name,Integer book_pack_id,String book_name,float amount,String pacakge_name,HashMap<String,Object> map,boolean isLast) {

        // With isLast true, each key gets a last_ prefix, so exam_id becomes last_exam_id. Those
        // values can then sit beside an unprefixed set in the same map.
        String last = "";

        if (isLast){
            last = "last_";
        }
        map.put(last + "exam_id",exam_id);
        map.put(last + "exam_name",exam_name);
        map.put(last + "ts_pack_id",ts_pack_id);
        map.put(last + "ts_validity",ts_validity);
        map.put(last + "ts_pack_name",ts_pack_name);
        map.put(last + "mi_pack_id",mi_pack_id);
        map.put(last + "mi_pack_session",mi_pack_session);
        map.put(last + "mi_pack_name",mi_pack_name);
        map.put(last + "amount",amount);
        // The pacakge_name parameter is stored under the key package_name.
        map.put(last + "package_name",pacakge_name);
        map.put(last + "book_name",book_name);
        map.put(last + "book_pack_id",book_pack_id);
    }

    public static void updateRefB1(int exam_id,String exam_name,Integer ts_pack_id,Integer ts_validity,
                                  String ts_pack_name,Integer mi_pack_id,Integer mi_pack_session,
                                  String mi_pack_name,Integer book_pack_id,String book_name,float amount,String pacakge_name, HashMap<String,Object> map) {
        // Writes the same fields as updateRefB, always under last_ keys.
        updateRefB(exam_id,exam_name,ts_pack_id,ts_validity,ts_pack_name,mi_pack_id
                ,mi_pack_session,mi_pack_name,book_pack_id,book_name,amount,pacakge_name,map,true);

    }

    public static void updateRefC(float user_score,float topper_score,String topper_name, HashMap<String,Object> map) {
        map.put("user_score",user_score);
        map.put("topper_score",topper_score);
        map.put("topper_name",topper_name);
    }

    public static void updateRefD(String category_name, int category_id, HashMap<String,Object> map) {
        map.put("exam_category_name",category_name);
        map.put("exam_category_id",category_id);
    }

    public static void updateRefF(Context context, HashMap<String,Object> map) {
        map.put("exam_id",CommonMethods.getExamId(context));
        map.put("exam_name",CommonMethods.getExamName(context));
    }

    public static void updateRefG(int test_id, String test_name, boolean test_type, HashMap<String,Object> map) {
        // A true test_type maps to free_test, and false maps to paid_test.
        if (test_type){
            map.put("test_type","free_test");
        }else{
            map.put("test_type","paid_test");
        }
        map.put("test_id",test_id);
        map.put("test_name",test_name);
    }

    public static void updateRefH(Integer quiz_id,String quiz_name,HashMap<String,Object> map){
            map.put("quiz_id",quiz_id);
            map.put("quiz_name",quiz_name);
    }
    public static void updateRefI(int result_id,float persentage,int air_rank,HashMap<String,Object> map){
        map.put("result_id",result_id);
        map.put("percentage",persentage);
        map.put("air_rank",air_rank);
    }
    public static void updateRefK(Context context,String email,String phone,String name,
                                  String first_name,String last_name,
                           String city,String state,String address,HashMap<String,Object> map){

            // Name, phone and email go straight to MoEHelper as user fields, not into the map.
            // Only city, state and address are added to the map.
            MoEHelper.getInstance(context).setFirstName(first_name);
        MoEHelper.getInstance(context).setLastName(last_name);
        MoEHelper.getInstance(context).setFullName(name);
            MoEHelper.getInstance(context).setNumber(phone);
            MoEHelper.getInstance(context).setEmail(email);

            map.put("city",city);
            map.put("state",state);
            map.put("address",address);

    }

    public static void updateRefL(String section_name,String section_id,String question_id,String question_language,HashMap<String,Object> map) {
        map.put("section_name",section_name);
        map.put("section_id",section_id);
        map.put("question_id",question_id);
        map.put("question_language",question_language);
    }


    /**
     * Returns true for null and for a value whose class is exactly String with length zero. A
     * String of spaces, a zero number or an empty collection all count as present.
     */
    public static boolean isNullOrEmptyCheck(Object obj){
        if (obj == null){
            return true;
        }else if (obj.getClass().equals(String.class)){
            if (obj.equals("")){
                return true;
            }
        }
        return false;
    }

    public static void triggerFlyyEvent(String s, HashMap<String, Object> map){
        JSONObject jsonObject = new JSONObject();

        for (Map.Entry<String,Object> m : map.entrySet()){
            if (!isNullOrEmptyCheck(m.getValue())) {
                try {
                    // JSONObject.put throws JSONException for a value it rejects, such as a
                    // non-finite Double. That entry is logged and left out, and the rest is still
                    // sent.
                    jsonObject.put(m.getKey(),m.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Flyy.sendEvent(s,jsonObject);
    }
}
