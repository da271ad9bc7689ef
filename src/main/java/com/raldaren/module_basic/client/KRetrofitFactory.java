/*
 * init must be called before createService. It takes the OkHttp builder from SafeOkHttpClient,
 * applies the retry flag, and adds the interceptors in list order. It then stores a single
 * Retrofit with Gson conversion and RxJava 2 call adaptation, which every service shares.
 */
package com.raldaren.module_basic.client;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit of the app, over the certificate-pinning client, and the services
 * from it.
 */
public class KRetrofitFactory {
    private static Retrofit retrofit;

    public static void init(KRetrofitConfig config) {
        OkHttpClient.Builder builder = SafeOkHttpClient.getSafeOkHttpClient()
                .retryOnConnectionFailure(config.retryOnConnectionFailure);
        for (Interceptor interceptor : config.interceptors) {
            builder.addInterceptor(interceptor);
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(config.baseUrl + "/")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T createService(Class<T> service) {
        // Throws a NullPointerException if init has not run yet.
        return retrofit.create(service);
    }
}
