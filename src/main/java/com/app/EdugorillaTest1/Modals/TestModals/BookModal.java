package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * A book entry whose values are fixed by the constructor; there are no setters.
 */
public class BookModal {
    private int bookId;
    private int bookOriginalPrice;
    private int bookCurrentPrice;
    private String bookName;
    private String imageUrl;

    /**
     * Original and current price are adjacent ints, so swapping them still compiles. Keep the
     * order: id, original price, current price, name, image URL.
     */
    public BookModal(int bookId, int bookOriginalPrice, int bookCurrentPrice, String bookName, String imageUrl) {
        this.bookId = bookId;
        this.bookOriginalPrice = bookOriginalPrice;
        this.bookCurrentPrice = bookCurrentPrice;
        this.bookName = bookName;
        this.imageUrl = imageUrl;
    }

    public int getBookId() {
        return bookId;
    }

    public int getBookOriginalPrice() {
        return bookOriginalPrice;
    }

    public int getBookCurrentPrice() {
        return bookCurrentPrice;
    }

    public String getBookName() {
        return bookName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
