package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * A mutable record of one purchase, filled in code through setters rather than Gson annotations.
 * It holds a name, a numeric id, a valid flag beside a separate validity text, the purchase date,
 * the remaining time, txnId, a package_id kept as a String, and an idOpen flag. Nothing ties valid
 * to validity or id to package_id, so whoever fills the object must keep them consistent.
 */
public class BoughtModal {
    private String name;
    private int id;
    /**
     * Booleans default to false, so an object not yet filled reads as not valid, with idOpen
     * false.
     */
    private boolean valid;
    private String validity;
    private String purchaseDate;
    private String remainingTime;
    private String txnId;
    private String package_id;
    private boolean idOpen;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public boolean isIdOpen() {
        return idOpen;
    }

    public void setIdOpen(boolean idOpen) {
        this.idOpen = idOpen;
    }
}
