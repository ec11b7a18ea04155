/*
 * Retrofit interface for fetching today's listing and for fetching one item by key and date.
 */
package com.news.e_newspaper.services

import com.news.e_newspaper.models.Epaper
import com.news.e_newspaper.models.EpaperlistModelItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface EpaperListService {

    @GET("/api/v2/today")
    fun getListofEpapers():Call<List<EpaperlistModelItem>>


    @Streaming
    @GET("/api/v2/pdf/{key}/{date}")
    fun downloadFileWithFixedUrl(@Path("key") key:String,@Path("date") date:String): Call<Epaper>
}
