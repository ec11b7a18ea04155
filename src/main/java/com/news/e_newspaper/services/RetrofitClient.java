/*
 * Builds a Retrofit instance for a given base URL, with 60-second read and connect timeouts and a
 * Gson converter. Each getClient call creates a new OkHttp client and a new Retrofit, and
 * overwrites the static retrofit field.
 */
package com.news.e_newspaper.services;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    private static Gson gson;

    private static Gson initGson(int responseType) {

        // Only responseType 0 creates a new Gson. Any other value returns whatever Gson the static
        // field already holds.
        if(responseType==0) {
            gson = new Gson();
        }

        return gson;
    }

    public static Retrofit getClient(String baseUrl, int responseType) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(initGson(responseType)))
                .client(builder.build())
                .build();
        return retrofit;
    }
}
