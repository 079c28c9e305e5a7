package com.app.EdugorillaTest1.Modals;

/**
 * A mutable holder for one record with a name, tax_id, cost, status and time, each with a getter
 * and a setter. id and type_pay can be set but have no getters, so nothing reads them back through
 * this class. cost and status are plain ints that stay 0 until set.
 */
public class OfflineItemModel {
    private int id;
    private String type_pay;
    private String name;
    private String tax_id;
    private int cost;
    private int status;
    private String time;

    public void setId(int id) {
        this.id = id;
    }

    public void setType_pay(String type_pay) {
        this.type_pay = type_pay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
