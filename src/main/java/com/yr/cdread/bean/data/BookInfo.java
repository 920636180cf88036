/*
 * A book as parsed from the server's JSON; only name, author and the caller-set from value are
 * reached here.
 */
package com.yr.cdread.bean.data;

public class BookInfo {
    private int id;
    private String name;
    private String author;
    /** The list the book was opened from. */
    private int from;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
