/*
 * Declares one streamed GET call that fetches an e-paper PDF body, with key and date as path
 * segments.
 */
package com.news.e_newspaper.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface NewAppApi {

    //Get EPaper
    @Streaming
    @GET("/api/v2/pdf/{key}/{date}")
    Call<ResponseBody> downloadFileWithFixedUrl(@Path("key") String key, @Path("date") String date);

}
