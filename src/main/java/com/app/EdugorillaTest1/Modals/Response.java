package com.app.EdugorillaTest1.Modals;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
 * The server's envelope, parsed with Gson by ApiClient.getResponseModal(String):
 * {"status": true, "code": 200, "msg": "text", "result": {"data": <any JSON value>}}
 * getResult().getData() gives data as text: a JSON string without its quotes, any other value
 * (object, array, number, boolean, null) as its JSON text, so callers parse it again.
 */
public class Response {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private Result result;

    public boolean getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        @SerializedName("data")
        @Expose
        private JsonElement data;

        public String getData() {
            if (data == null) {
                return null;
            }
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
    }
}
