/*
 * Singleton that builds one Gson-converting Retrofit instance for the e-paper API and creates
 * service implementations from it.
 */
package com.news.e_newspaper.services

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object EpaperServiceBuilder {

    /**
     * The epaper.api system property can override the base URL; Retrofit requires it to end with a
     * slash.
     */
    private val URL = System.getProperty("epaper.api", "http://admin.newspaper.example/")
    private val okHttp = OkHttpClient.Builder()

    private val builder = Retrofit.Builder()
            .baseUrl(URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttp.build())

    private val retrofit = builder.build()

    /**
     * Every created service shares the same Retrofit instance and OkHttp client.
     */
    fun <T> buildService(serviceType: Class<T>): T{
        return retrofit.create(serviceType)
    }
}
