/*
 * Builds the NewAppApi client, taking the base URL from the epaper.api system property or its
 * default.
 */
package com.news.e_newspaper.services;

public class RetrofitApiUtils {

    public static NewAppApi getEPaper() {
        return RetrofitClient.getClient(System.getProperty("epaper.api", "https://admin.epaper.example"), 0).create(NewAppApi.class);
    }
}
