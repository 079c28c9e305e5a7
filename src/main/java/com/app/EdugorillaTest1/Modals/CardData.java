/*
 * Gson-mapped package card with a name, description, test count and a raw table of package rows,
 * which frag_package turns into one Offer_Pack_Details per row.
 */
package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardData {
    /**
     * Each inner array is one package row, laid out in the column order that frag_package reads.
     */
    @SerializedName("packages")
    private String packages[][];

    @SerializedName("l5_test_count")
    String l5_test_count;

    @SerializedName("pack_name")
    String pack_name;

    @SerializedName("desc")
    String desc;

    public String[][] getPackages() {
        return packages;
    }

    public void setPackages(String[][] packages) {
        this.packages = packages;
    }

    public String getL5_test_count() {
        return l5_test_count;
    }

    public void setL5_test_count(String l5_test_count) {
        this.l5_test_count = l5_test_count;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * Reads each row by fixed position: 0 discount price, 1 original price, 2 days, 3 url, 4 image
     * url, 5 package id. A row shorter than six entries throws ArrayIndexOutOfBoundsException, and
     * a null packages array throws NullPointerException. An empty array yields an empty list.
     */
    public ArrayList<Offer_Pack_Details> frag_package() {
        ArrayList<Offer_Pack_Details> packageDetails = new ArrayList<>();


        for (int i = 0; i < packages.length; i++) {
            Offer_Pack_Details pack = new Offer_Pack_Details();
            pack.setDays(packages[i][2]);

            pack.setDiscount_price(packages[i][0]);
            pack.setImage_url(packages[i][4]);
            pack.setOriginal_price(packages[i][1]);
            pack.setPackageId(packages[i][5]);
            pack.setUrl(packages[i][3]);
            packageDetails.add(pack);
        }

        return packageDetails;
    }
}
