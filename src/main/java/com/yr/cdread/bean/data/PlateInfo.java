/*
 * A mall plate parsed from JSON: id and flag open its full list, title heads it, and books may be
 * null.
 */
package com.yr.cdread.bean.data;

import java.util.List;

public class PlateInfo {
    private int id;
    private int flag;
    private String title;
    private List<BookInfo> books;

    public int getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public List<BookInfo> getBooks() {
        return books;
    }
}
