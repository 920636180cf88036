/*
 * Builds the one Retrofit book service on first use, parsing JSON with Gson and returning RxJava 2
 * observables.
 */
package com.yr.cdread.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BookApiManager {
    private static BookApiManager instance;
    private final BookService bookService;

    private BookApiManager() {
        // The base URL is the book.api.url system property or a local default, read only at first
        // creation, so the property must be set before the first getInstance.
        bookService = new Retrofit.Builder()
                .baseUrl(System.getProperty("book.api.url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BookService.class);
    }

    public static synchronized BookApiManager getInstance() {
        if (instance == null) {
            instance = new BookApiManager();
        }
        return instance;
    }

    public BookService getBookService() {
        return bookService;
    }
}
