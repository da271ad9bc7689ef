/*
 * Declares what a presenter offers to RxJava 2 request chains. It provides ObservableTransformer
 * factories that a request applies with compose, a Consumer for the error branch of subscribe, and
 * a place to hold Disposables. handleEverythingResult and handleOnlyNetworkResult only accept
 * replies that extend ExBaseEntity, while handleOtherthingResult accepts any type. The overloads
 * differ only by taking nothing, a boolean, two booleans or a message string.
 */
package com.raldaren.module_basic.mvpbase;

import com.raldaren.module_basic.mvpbase.model.ExBaseEntity;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * RxJava side of a presenter: the transformers that requests go through and the disposables
 * that end with the view.
 */
public interface ExRxBasePresenter {
    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult();

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(boolean showDialog);

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(boolean showDialog, boolean isAst);

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(String loadingMessage);

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult();

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(boolean showDialog);

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(String loadingMessage);

    <T> ObservableTransformer<T, T> handleOtherthingResult();

    <T> ObservableTransformer<T, T> handleOtherthingResult(boolean showProgressDialog);

    <T> ObservableTransformer<T, T> handleOtherthingResult(String message);

    /**
     * Returns an error handler that fits the onError slot of subscribe, built from the given
     * message.
     */
    Consumer<Throwable> handleThrowableConsumer(String message);

    /**
     * Collected disposables stay alive until unDisposable releases them all together.
     */
    void addDisposable(Disposable disposable);

    void unDisposable();
}
