/*
 * Supplies a function for onErrorResumeNext that swaps any upstream failure for the exception
 * KExceptionHandler builds from it.
 */
package com.raldaren.module_basic.mvpbase;

import com.raldaren.module_basic.mvpbase.exception.KExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class KResponseTransformer {
    /**
     * Turns any upstream failure into a KRetrofitException with the user-facing message.
     */
    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends T>> {
        @Override
        public ObservableSource<? extends T> apply(Throwable throwable) {
            // The replacement stream emits no items and fails at once, so subscribers still end in
            // onError.
            return Observable.error(KExceptionHandler.handleException(throwable));
        }
    }
}
