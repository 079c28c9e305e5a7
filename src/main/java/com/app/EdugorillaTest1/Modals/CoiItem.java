/*
 * Plain holder of an item name, a numeric id and an image string, read directly through public
 * fields.
 */
package com.app.EdugorillaTest1.Modals;

public class CoiItem {
    public String item_name;
    public int item_id;
    public String image;

    public CoiItem(String item_name, int item_id, String image) {
        this.item_name = item_name;
        this.item_id = item_id;
        this.image = image;
    }

    /**
     * Leaves image null.
     */
    public CoiItem(String item_name, int item_id) {
        this.item_name = item_name;
        this.item_id = item_id;

    }

}
