/*
 * Options that KRetrofitFactory.init reads directly through package-private fields, built with the
 * nested Builder. The builder starts with retry turned on and no interceptors. baseUrl has no
 * default and stays null unless set.
 */
package com.raldaren.module_basic.client;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * What KRetrofitFactory builds its client from.
 */
public class KRetrofitConfig {
    final String baseUrl;
    final boolean retryOnConnectionFailure;
    final List<Interceptor> interceptors;

    private KRetrofitConfig(Builder builder) {
        baseUrl = builder.baseUrl;
        retryOnConnectionFailure = builder.retryOnConnectionFailure;
        // The builder's list is handed over, not copied. Adding interceptors to the same Builder
        // after build therefore also changes this config.
        interceptors = builder.interceptors;
    }

    public static class Builder {
        /**
         * Given without a trailing slash, because KRetrofitFactory appends "/".
         */
        private String baseUrl;
        private boolean retryOnConnectionFailure = true;
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            this.retryOnConnectionFailure = retry;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public KRetrofitConfig build() {
            return new KRetrofitConfig(this);
        }
    }
}
