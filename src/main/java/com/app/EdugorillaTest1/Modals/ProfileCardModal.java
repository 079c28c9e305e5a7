package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A read-only user profile filled by Gson. It is Serializable, so the whole card can be handed to
 * another screen in an Intent or Bundle. Every field has only a getter, so a changed profile needs
 * a new object.
 */
public class ProfileCardModal implements Serializable {
    /**
     * Integer rather than int, so a missing user_id reads as null instead of 0 and absent can be
     * told apart from zero.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Stays null, not an empty list, when the coi key is missing from the JSON.
     */
    @SerializedName("coi")
    @Expose
    private ArrayList<String> coi = null;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("qualification")
    @Expose
    private String qualification;

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<String> getCoi() {
        return coi;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getQualification() {
        return qualification;
    }
}
