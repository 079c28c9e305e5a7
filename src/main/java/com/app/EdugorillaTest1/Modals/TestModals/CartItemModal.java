/*
 * Holds one cart entry: a title, a url, a day count, an id, and two boolean flags named razorpay
 * and paytm. It also stores a package name and the ts prices, plus current and original prices and
 * titles for the PI and book items and a PI session count. It is a plain holder whose getters and
 * setters store or return one field each. There is no validation and nothing is derived.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

public class CartItemModal {

    private String title;
    private String url;
    private int days;
    private int id;
    /**
     * Both flags start false until set.
     */
    private boolean razorpay, paytm;
    private String final_package_name;
    /**
     * The int prices here and below start at 0 when never set.
     */
    private int tsCurrentPrice;
    private int tsOriginalPrice;
    //For Handling the PI/BOok Packages
    private int current_pi_price;
    private int original_pi_price;
    private int current_book_price;
    private int original_book_price;
    private String pi_title;
    private String book_title;
    /**
     * Boxed Integer, unlike the int prices, so getTotalPiSessions returns null when nothing was
     * set. Unboxing that null into an int throws NullPointerException.
     */
    private Integer total_pi_sessions;

    public int getTsCurrentPrice() {
        return tsCurrentPrice;
    }

    public void setTsCurrentPrice(int tsCurrentPrice) {
        this.tsCurrentPrice = tsCurrentPrice;
    }

    public int getTsOriginalPrice() {
        return tsOriginalPrice;
    }

    public void setTsOriginalPrice(int tsOriginalPrice) {
        this.tsOriginalPrice = tsOriginalPrice;
    }

    public int getCurrentPiPrice() {
        return current_pi_price;
    }

    public void setCurrentPiPrice(int current_pi_price) {
        this.current_pi_price = current_pi_price;
    }

    public String getPiTitle() {
        return pi_title;
    }

    public void setPiTitle(String pi_title) {
        this.pi_title = pi_title;
    }

    public int getOriginalPiPrice() {
        return original_pi_price;
    }

    public void setOriginalPiPrice(int original_pi_price) {
        this.original_pi_price = original_pi_price;
    }

    public String getBookTitle() {
        return book_title;
    }

    public void setBookTitle(String book_title) {
        this.book_title = book_title;
    }

    public int getCurrentBookPrice() {
        return current_book_price;
    }

    public void setCurrentBookPrice(int current_book_price) {
        this.current_book_price = current_book_price;
    }

    public int getOriginalBookPrice() {
        return original_book_price;
    }

    public void setOriginalBookPrice(int original_book_price) {
        this.original_book_price = original_book_price;
    }

    public Integer getTotalPiSessions() {
        return total_pi_sessions;
    }

    public void setTotalPiSessions(Integer total_pi_sessions) {
        this.total_pi_sessions = total_pi_sessions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRazorpay() {
        return razorpay;
    }

    public void setRazorpay(boolean razorpay) {
        this.razorpay = razorpay;
    }

    public boolean isPaytm() {
        return paytm;
    }

    public void setPaytm(boolean paytm) {
        this.paytm = paytm;
    }

    /**
     * Reads the final_package_name field.
     */
    public String getFinalPackageName() {
        return final_package_name;
    }

    public void setFinalPackageName(String final_package_name) {
        this.final_package_name = final_package_name;
    }
}
