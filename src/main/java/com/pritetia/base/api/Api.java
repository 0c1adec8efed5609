/*
 * Builds one Retrofit ApiService on first use and caches it. The OkHttp client has connect, read
 * and write timeouts of 15, 20 and 30 seconds, and bodies are converted with Gson.
 */
package com.pritetia.base.api;

import com.pritetia.base.app.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService. Retrofit calls back on the main thread.
 */
public class Api {

    private static ApiService apiService;

    /**
     * synchronized so that two first callers cannot both build a service; every later call returns
     * the cached one, whose base URL was fixed by the first call.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
