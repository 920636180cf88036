/*
 * Declares the book server's three GET calls; each answer arrives as an observable of a result
 * wrapper holding the data.
 */
package com.yr.cdread.api;

import com.yr.cdread.bean.BaseResult;
import com.yr.cdread.bean.data.BookInfo;
import com.yr.cdread.bean.data.PlateInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BookService {
    /**
     * Each argument becomes a query parameter, and Retrofit leaves out a parameter whose value is
     * null, such as a missing sex.
     */
    @GET("classify")
    Observable<BaseResult<List<BookInfo>>> getClassifyBooks(@Query("id") String id, @Query("type") String type,
                                                           @Query("page") int page, @Query("size") int size,
                                                           @Query("sex") String sex);

    /** The plates of mall page 0, 1 or 2. */
    @GET("plates")
    Observable<BaseResult<List<PlateInfo>>> getPlates(@Query("page") int page);

    @GET("search")
    Observable<BaseResult<List<BookInfo>>> searchBooks(@Query("keyword") String keyword);
}
