/*
 * Retrofit interface with one call that fetches a MyCountry list from the relative "countries"
 * path.
 */
package com.news.e_newspaper.services

import com.news.e_newspaper.models.MyCountry
import retrofit2.Call
import retrofit2.http.GET

interface CountryService {
    @GET("countries")
    fun getAffectedCountryList(): Call<List<MyCountry>>
}
