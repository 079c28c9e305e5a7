/*
 * Declares the Retrofit HTTP endpoints the app calls: signup and login with OTP steps, password
 * recovery, the exam catalog, test and quiz attempts with their reports, profile updates, coupons
 * and payment, plus generic requests. Every method returns a Call<String>, so nothing is sent
 * until the caller runs execute or enqueue, and the response body reaches the caller as a string
 * to parse. Several flows span calls that share headers. The signup, forgot-password and phone OTP
 * steps send an X-Device-Signup-Auth value the caller supplies. Test and quiz submits send
 * X-Device-Test-Auth.
 */
package com.app.EdugorillaTest1.Retrofit;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The leading slash decides where a path lands. A path starting with "/api/..." replaces the base
 * URL's path. "api/v1/auth/login", "api/v1/ecatalog/L0" and "api/v1/social_signin_credentials" are
 * appended to it instead. With a base URL ending in "/app/", the first kind resolves to "/api/..."
 * and the second to "/app/api/v1/auth/login".
 */
public interface ApiInterface {

/*Signup new user*/
    @Headers({"Accept: application/json"})
    @POST("/api/v2/auth/signup/st1")
    Call<String> SignUp(@Body RequestBody requestBody);

/*Verify signup OTP*/
    @Headers({"Accept: application/json"})
    @POST("/api/v1/auth/signup/st2")
    Call<String> VerifyOTP(@Header("X-Device-Signup-Auth") String signup_device_header,
                           @Body RequestBody requestBody);

/*Re-send signup OTP*/
    @Headers({"Accept: application/json"})
    @POST("/api/v1/auth/signup/resendotp")
    Call<String> ResendOTP(@Header("X-Device-Signup-Auth") String signup_device_header,
                           @Body RequestBody requestBody);

/*Login*/
    @Headers({"Accept: application/json"})
    @POST("api/v1/auth/login")
    Call<String> Login(@Body RequestBody requestBody);

/*Forgot Password*/
    @Headers({"Accept: application/json"})
    @POST("/api/v1/auth/forgotpasswordst1")
    Call<String> ForgotPassword(@Body RequestBody requestBody);

/*verify forgot password OTP*/
    @Headers({"Accept: application/json"})
    @POST("/api/v2/auth/forgotpasswordst2?type=verify_OTP")
    Call<String> VerifyOTPForgetPassword(
            @Header("X-Device-Signup-Auth") String signup_device_header, @Body RequestBody requestBody);

/*Change Password*/
    @Headers({"Accept: application/json"})
    @POST("/api/v2/auth/forgotpasswordst2?type=update_password")
    Call<String> ChangePasswordForget(
            @Header("X-Device-Signup-Auth") String signup_device_header, @Body RequestBody requestBody);

/*Start Test*/
    @POST("/api/v1/testapp/teststart")
    Call<String> StartTest(@Body RequestBody requestBody);


    /**
     * The id fills the {id} segment, so getPlan(42) requests "/api/v1/ecatalog/unlock/42".
     * getBundlePlan uses the same segment under v2.
     */
    @GET("/api/v1/ecatalog/unlock/{id}")
    Call<String> getPlan(@Path("id") int id);

    @GET("/api/v2/ecatalog/unlock/{id}")
    Call<String> getBundlePlan(@Path("id") int id);

    @GET("/api/v2/cart/exam_package/0")
    Call<String> getMultipleCartItem(@Query("book_id") Integer bookId, @Query("pi_pack_id") Integer piPackId, @Query("ts_pack_id") Integer tsPackId);


/*send answers*/
    @Headers({"Accept: application/json"})
    @POST("/api/v1/testapp/testsubmit")
    Call<String> PostAnswers(
            @Header("X-Device-Test-Auth") String testAuth,
            @Body RequestBody jsonParams);

    /*send quiz answers*/
    @Headers({"Accept: application/json"})
    @POST("/api/v1/quizapp/quizsubmit")
    Call<String> PostQuizAnswers(
            @Header("X-Device-Test-Auth") String quizAuth,
            @Body RequestBody jsonParams);


    /*send report question*/
    @POST("/api/v1/testapp/questionerrorreport")
    Call<String> ReportQuestion(
            @Body RequestBody jsonParams);

/*Submit rating of exam taken*/
    @Headers({"Accept: application/json"})
    @POST("/api/v1/mytests/submit_review_data")
    Call<String> SubmitRating(
            @Body RequestBody jsonParams);


/*Send user feedback*/
    @Headers({"Accept: application/json"})
    @POST("/api/v1/userfeedback")
    Call<String> SendFeedback(
            @Body RequestBody jsonParams);

    @POST("/api/v1/auth/loginsignup/fb/go/st3")
    Call<String> VerifySocialMobile(
            @Body RequestBody jsonParams);

    @POST("/api/v1/auth/loginsignup/fb/go/st2")
    Call<String> SaveMobile(
            @Body RequestBody jsonParams);

    /**
     * The fixed action query selects the operation on /api/v1/add_phone_no. sendPhone and
     * sendOtpToPhone below use the same path with action=send_otp and action=verify_otp, and only
     * sendOtpToPhone carries the signup auth header.
     */
    @Headers({"Accept: application/json"})
    @POST("/api/v1/add_phone_no?action=update_phone_no_without_otp")
    Call<String> sendPhoneToVerify(
            @Body RequestBody jsonParams);

    /**
     * Each map entry becomes a request header. Retrofit rejects a null map, key or value with
     * IllegalArgumentException.
     */
    @POST("/api/v2/auth/signup/st1?action=signup_verify_email_otp")
    Call<String> verifyOtp(
            @HeaderMap Map<String, String> signup_header, @Body RequestBody jsonParams);

    @POST("/api/v2/auth/signup/st1?action=signup_verify_mobile_otp")
    Call<String> verifyMobileOtp(
            @HeaderMap Map<String, String> signup_header, @Body RequestBody jsonParams);

    /**
     * sendEmailOtp and sendMobileOtp share the v2 signup st1 path with verifyOtp and
     * verifyMobileOtp. Only the action query differs, and only the verify variants take the header
     * map.
     */
    @POST("/api/v2/auth/signup/st1?action=signup_verify_email")
    Call<String> sendEmailOtp(
            @Body RequestBody jsonParams);

    @POST("/api/v2/auth/signup/st1?action=signup_verify_mobile")
    Call<String> sendMobileOtp(
            @Body RequestBody jsonParams);

    @Headers({"Accept: application/json"})
    @POST("/api/v1/add_phone_no?action=send_otp")
    Call<String> sendPhone(
            @Body RequestBody jsonParams);

    @Headers({"Accept: application/json"})
    @POST("/api/v1/add_phone_no?action=verify_otp")
    Call<String> sendOtpToPhone(
            @Header("X-Device-Signup-Auth") String signup_device_header,
            @Body RequestBody jsonParams);




    @Headers({"Accept: application/json"})
    @POST("/api/v2/get_update_coi?action=update_coi")
    Call<String> updateCoi(@Body RequestBody body);

    @Headers({"Accept: application/json"})
    @Multipart
    @POST("/api/v1/profile/profileupdate")
    Call<String> updateProfileWithoutImage(@Part("name") RequestBody name,
                                           @Part("state") RequestBody state,
                                           @Part("city") RequestBody city,
                                           @Part("coi") RequestBody coi);

    @Headers({"Accept: application/json"})
    @Multipart
    @POST("/api/v1/profile/profileupdate")
    Call<String> updateProfileWithImage(@Part("name") RequestBody name,
                                      @Part("state") RequestBody state,
                                      @Part("city") RequestBody city,
                                      @Part("coi") RequestBody coi,
                                    @Part MultipartBody.Part image);

/*Change Password*/
    @Headers({"Accept: application/json"})
    @POST("/api/v1/profile/passwordupdate")
    Call<String> ChangePassword(@Body RequestBody requestBody);



    @GET("api/v1/ecatalog/L0")
    Call<String> getL0();

    /**
     * getL1, getL2 and getL3 walk the catalog by id; for example, getL2(7) requests
     * "/api/v1/ecatalog/L2/7". getL0 takes no id and uses a relative path.
     */
    @GET("/api/v1/ecatalog/L1/{id}")
    Call<String> getL1(@Path("id") int l1_id);

    @GET("/api/v1/ecatalog/L2/{id}")
    Call<String> getL2(@Path("id") int l2_id);

    @GET("/api/v1/ecatalog/L3/{id}")
    Call<String> getL3(@Path("id") int l3_id);


    @GET("/static/json/device_app_versions.json")
    Call<String> getVersion();

    @GET("/api/v1/testapp/testget/{id}")
    Call<String> getAllTestData(@Path("id") int examId);

    @GET("/api/v1/quizapp/quizget/{id}")
    Call<String> getAllQuizData(@Path("id") int quizId);


    @GET("/api/v1/testapp/testreport/{id}")
    Call<String> getReport(@Path("id") int userId);

    /**
     * Both values go in the query string: rid 15 and sid "a" give "?rid=15&sid=a". A null sid is
     * left out.
     */
    @GET("/api/v1/mytests/submitdata")
    Call<String> getAnswers(@Query("rid") int reportId, @Query("sid") String sid);

    /**
     * The fixed action query picks the report page. getQuizAnswers adds sid after
     * action=get_page_2_data.
     */
    @GET("/api/v1/quizapp/quizreport/{id}?action=get_page_1_data")
    Call<String> getQuizReport(@Path("id") int quizId);

    @GET("/api/v1/quizapp/quizreport/{id}?action=get_page_2_data")
    Call<String> getQuizAnswers(@Path("id") int quizId, @Query("sid") String sid);

    @GET("/wp-content/plugins/EduMatch/leadsFront/json_files/locations/cities.json")
    Call<String> getCity();


    @GET("/static/json/cities.json")
    Call<String> getCities();


    @GET("/static/json/states.json")
    Call<String> getStates();

    @GET("/api/v1/mytests/attempted")
    Call<String> getAttempted();

    @GET("/api/v1/mytests/attempted?page")
    Call<String> getAttemptedPaging(@Query("page") int page);

    @GET("/wp-content/plugins/EduMatch/leadsFront/json_files/L0_L2.css")
    Call<String> getCourse();

    @GET("/api/v2/userprofile?action=myaccount")
    Call<String> getCoi();

    @GET("/static/json/languages_map.json")
    Call<String> getLanguages();

    @GET("/api/v2/live_stats?p=homepage_popular_exams")
    Call<String> getPopuler();

    @Headers({"Accept: application/json"})
    @POST("/api/v1/leads/form_1_submit")
    Call<String> submitLeads(
            @Body RequestBody jsonParams);

    @GET("api/v1/social_signin_credentials")
    Call<String> getSocial();



    @Headers({"Accept: application/json"})
    @POST("/api/v2/couponApplyAjax")
    Call<String> ApplyCouponCode(
            @Body RequestBody jsonParams);

    @Headers({"Accept: application/json"})
    @POST("/api/v1/couponApplyAjax")
    Call<String> ApplyCouponCodeWhiteLabel(
            @Body RequestBody jsonParams);

    @Headers({"Accept: application/json"})
    @POST("/api/v1/packageActivationCodeAjax")
    Call<String> ApplyPackageCouponCode(
            @Body RequestBody jsonParams);

    @Headers({"Accept: application/json"})
    @POST("/payment/gateways/offline_mode")
    Call<String> COD(
            @Body RequestBody jsonParams);

    @Headers({"Accept: application/json"})
    @Multipart
    @POST("/payment/gateways/zero_amount_bypass")
    Call<String> unlockPackage(@Part("txnid") RequestBody txnId,
                               @Part("amount") RequestBody amount,
                               @Part("status") RequestBody status);

    @GET("/api/v1/offers")
    Call<String> GetImage();


    @Headers({"Accept: application/json"})
    @Multipart
    @POST("/api/v1/android/generic_handler")
    Call<String> getAboutExamUrl(@Part("action") RequestBody action,
                               @Part("l2_id") RequestBody l2_id);

    /**
     * lang_code is a primitive int, so it is always sent and never omitted.
     */
    @GET("/api/v1/generic_handler?action=get_support_team_working_hours")
    Call<String> getWorkingHours(@Query("lang_code") int lang_code);

    /**
     * Parameter names differ from their query keys: action is sent as L2_id and l3_id as L3_id.
     */
    @GET("/api/v1/firebase_topics_to_subscribe")
    Call<String> getSubscribe(@Query("L2_id") String action,
                              @Query("L3_id") String l3_id);


    @GET("/api/v1/android/app_feature_status")
    Call<String> getAppFeatureStatus(@Query("l2_id") String l2_id);


    @POST("/payment?version=2")
    Call<String> StartPayment(
            @Body RequestBody jsonParams);

    @GET
    Call<String> makeGetRequest(@Url String url);

    @POST
    Call<String> makePostRequest(@Url String url, @Body RequestBody requestBody);

    /**
     * Each map entry is sent form-urlencoded as key=value in the body. A null map, key or value
     * makes Retrofit throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST
    Call<String> makePostRequestForm(@Url String url, @FieldMap Map<String, String> params);

    @GET("/static/json/l5_instruction_lang_data.json")
    Call<String> instructionJson();

    @GET("/static/json/prestigious_exam_package_ids.json")
    Call<String> getPrestigiousExams();

    @GET("/api/v2/mytests/profilecard")
    Call<String> getProfileCard();

    @GET("/api/v1/mytests/transaction_details")
    Call<String> getPackageInfo(@Query("tid") int transactionId);

    @Headers({"Accept: application/json"})
    @POST("/api/v1/classroomAssistance")
    Call<String> getUpcomingTest(
            @Body RequestBody jsonParams);

    @POST("/api/v1/search/exams")
    Call<String> SearchAction(@Body RequestBody body);

    @GET("/api/v1/profile/interests")
    Call<String> getAllInterests();

}
