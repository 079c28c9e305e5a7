package com.app.EdugorillaTest1;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/*
 Store of the Google in-app purchases started and not yet finalised (CartActivity), kept as JSON in the
 SharedPreferences file "purchase_data".
*/
public class SharedPreferences {

    private final android.content.SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("purchase_data", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getsharedPrefInstance(Context context) {
        return new SharedPreferences(context);
    }

    // The pending purchases (an empty list when there is none)
    public List<PurchaseData> getPurchaseData() {
        List<PurchaseData> list = gson.fromJson(preferences.getString("purchases", "[]"), new TypeToken<ArrayList<PurchaseData>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void addPurchaseData(String json) {
        List<PurchaseData> list = getPurchaseData();
        list.add(gson.fromJson(json, PurchaseData.class));
        setPurchaseData(list);
    }

    public void setPurchaseData(List<PurchaseData> list) {
        preferences.edit().putString("purchases", gson.toJson(list)).apply();
    }
}
