package com.app.EdugorillaTest1.Modals;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sign-up request body that Gson serializes under the keys full_name, email, phone, password,
 * conf_pass and custom_fields. conf_pass has only a setter, so it is written for the request but
 * never read back here.
 */
public class SignUpModal {
    @SerializedName("full_name")
    @Expose
    private String full_name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("conf_pass")
    @Expose
    private String conf_pass;
    /**
     * A raw JsonObject, so any extra keys put into it go out as one nested object under
     * custom_fields without needing fields in this class. Left null, it carries no custom fields.
     */
    @SerializedName("custom_fields")
    @Expose
    private JsonObject customFields;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConf_pass(String conf_pass) {
        this.conf_pass = conf_pass;
    }

    public JsonObject getCustomFields() {
        return customFields;
    }

    public void setCustomFields(JsonObject customFields) {
        this.customFields = customFields;
    }
}
