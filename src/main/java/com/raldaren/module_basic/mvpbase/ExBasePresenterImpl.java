/*
 * Base presenter that holds its view weakly, forwards lifecycle calls, and builds RxJava
 * transformers that move work off the main thread, show and hide the view's loading progress, and
 * check ExBaseEntity results. Every transformer registers its subscription through addDisposable,
 * so the shared CompositeDisposable collects them and onDestroy disposes them all at once.
 * handleEverythingResult checks login expiry, success and the assessment flag;
 * handleOnlyNetworkResult only turns an expired login into an error; handleOtherthingResult
 * applies threading and progress to any item type. Callers should check isViewAttached or a null
 * getView, because the weak reference can clear at any time.
 */
package com.raldaren.module_basic.mvpbase;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.mvpbase.exception.KResultException;
import com.raldaren.module_basic.mvpbase.model.ExBaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 基类PresenterImpl
 */
public class ExBasePresenterImpl<V extends ExBaseView> implements ExBasePresenter<V> {
    /**
     * Weak so the presenter does not keep a destroyed view in memory; null before attachView and
     * again after detachView.
     */
    private WeakReference<V> view;
    /**
     * Created lazily by addDisposable and replaced whenever it has been disposed.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(V view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public boolean isViewAttached() {
        // Both checks are needed: the field is null before attach or after detach, and the
        // referent can be collected even while the field is set.
        return view != null && view.get() != null;
    }

    @Override
    public V getView() {
        return view != null ? view.get() : null;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Disposing here cancels every request started through the transformers below, so their
        // callbacks stop reaching a view that is going away.
        unDisposable();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult() {
        // Defaults: show progress with the default text and show the assessment dialog when the
        // entity asks for it.
        return handleEverythingResult(true);
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(boolean showDialog) {
        return handleEverythingResult(showDialog, "", true);
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(boolean showDialog, boolean isAst) {
        return handleEverythingResult(showDialog, "", isAst);
    }


    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(String loadingMessage) {
        return handleEverythingResult(true, loadingMessage, true);
    }

    private <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(boolean showDialog, String loadingMessage, boolean isAst) {
        // isOnlyNetwork is false, so an expired login navigates to the login route and
        // unsuccessful entities become errors.
        return observable -> handleCommon(observable, showDialog, loadingMessage, false, isAst);
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult() {
        return handleOnlyNetworkResult(true);
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(String loadingMessage) {
        return handleOnlyNetworkResult(true, loadingMessage);
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(boolean showDialog) {
        return handleOnlyNetworkResult(showDialog, "");
    }

    private <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(boolean showDialog, String loadingMessage) {
        // isOnlyNetwork true and isAst false: no success check and no assessment dialog, and an
        // expired login is raised as an error instead of navigating.
        return observable -> handleCommon(observable, showDialog, loadingMessage, true, false);
    }

    /**
     * The source runs on the io scheduler, and everything after observeOn, including the entity
     * checks, runs on the main thread where the view may be touched. onErrorResumeNext sits before
     * the doOnNext checks, so it only sees errors from the source; a KResultException thrown below
     * it reaches the subscriber directly, after doOnError hides the progress.
     */
    private <T extends ExBaseEntity> Observable<T> handleCommon(Observable<T> sourceObservable, boolean showDialog, String loadingMessage, boolean isOnlyNetwork, boolean isAst) {
        return sourceObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new KResponseTransformer.ErrorResumeFunction<>())
                .doOnSubscribe(disposable -> { //显示进度条
                    if (isViewAttached() && showDialog) {
                        if (TextUtils.isEmpty(loadingMessage)) {
                            getView().showLoadingProgress();
                        } else {
                            getView().showLoadingProgress(loadingMessage);
                        }
                    }

                })
                .doOnLifecycle(this::addDisposable, Functions.EMPTY_ACTION)
                .doOnNext(baseEntity -> { //过期登陆
                    // Progress is hidden as soon as an item arrives, before any of the checks
                    // below can throw.
                    if (isViewAttached() && showDialog) {
                        getView().hideLoadingProgress();
                    }

                    // With handleEverythingResult an expired entity opens the login route and this
                    // step does not throw; with handleOnlyNetworkResult and an attached view it
                    // becomes a KResultException carrying the entity code and an empty message.
                    if (baseEntity.isExpireLogin() && !isOnlyNetwork) {
                        if (isViewAttached()) {
                            ARouter.getInstance().build("/login/activity/newmain").navigation();
                        }
                    } else if (baseEntity.isExpireLogin() && isViewAttached()) {
                        throw new KResultException(baseEntity.getCode(), "");
                    }
                    // The dialog appears only when the entity flags it, the caller passed isAst,
                    // and a view is attached.
                    if (baseEntity.isHasAst() && isAst && isViewAttached()) {
                        getView().showAssessmentDialog();
                    }
                })
                .doOnNext(baseEntity -> { //解析接口是否成功
                    // Skipped for handleOnlyNetworkResult, so callers there receive unsuccessful
                    // entities and must inspect them themselves; an empty server message is
                    // replaced by a fixed fallback text.
                    if (!baseEntity.isSuccessful() && !isOnlyNetwork) {
                        if (TextUtils.isEmpty(baseEntity.getMessage())) {
                            throw new KResultException(baseEntity.getCode(), "接口数据错误");
                        }
                        throw new KResultException(baseEntity.getCode(), baseEntity.getMessage());
                    }

                })
                .doOnError(throwable -> {
                    // Covers errors from the source as well as those thrown by the checks above.
                    if (isViewAttached() && showDialog) {
                        getView().hideLoadingProgress();
                    }
                });

    }

    @Override
    public <T> ObservableTransformer<T, T> handleOtherthingResult() {
        return handleOtherthingResult(true);
    }

    @Override
    public <T> ObservableTransformer<T, T> handleOtherthingResult(boolean showProgressDialog) {
        return handleOtherthingResult(showProgressDialog, "");
    }

    @Override
    public <T> ObservableTransformer<T, T> handleOtherthingResult(String message) {
        return handleOtherthingResult(true, message);
    }

    private <T> ObservableTransformer<T, T> handleOtherthingResult(boolean showProgressDialog, String message) {
        return observable -> handleOtherThing(observable, showProgressDialog, message);
    }

    private <T> Observable<T> handleOtherThing(Observable<T> sourceObservable, boolean showDialog, String message) {
        // Unlike handleCommon this uses a new thread per subscription and applies no entity
        // checks, so it works for any item type; progress is hidden on error or completion rather
        // than on the first item, which suits sources that emit several items.
        return sourceObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new KResponseTransformer.ErrorResumeFunction<>())
                .doOnSubscribe(disposable -> {
                    // Logs each subscription's Disposable at error level.
                    Log.e("disposs-OnSubscribe", disposable.toString());
                    if (isViewAttached() && showDialog) {
                        if (TextUtils.isEmpty(message)) {
                            getView().showLoadingProgress();
                        } else {
                            getView().showLoadingProgress(message);
                        }
                    }
                })
                .doOnLifecycle(this::addDisposable, Functions.EMPTY_ACTION)
                .doOnError(throwable -> {
                    if (isViewAttached() && showDialog) {
                        getView().hideLoadingProgress();
                    }
                })
                .doOnComplete(() -> {
                    if (isViewAttached() && showDialog) {
                        getView().hideLoadingProgress();
                    }
                });
    }

    @Override
    public Consumer<Throwable> handleThrowableConsumer(String message) {
        // Meant as the onError consumer of a subscribe call; message is the fallback text.
        return throwable -> handleThrowableMessage(throwable, message);
    }

    public void handleThrowableMessage(Throwable throwable, String message) {
        // When the view is gone the error is dropped without any output.
        if (isViewAttached()) {
            getView().hideLoadingProgress();
            String handleErrorMessage;
            // The throwable's own message takes priority; message is shown only when that is null
            // or empty.
            if (!TextUtils.isEmpty(throwable.getMessage())) {
                handleErrorMessage = throwable.getMessage();
            } else {
                handleErrorMessage = message;
            }
            getView().showToast(handleErrorMessage);
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            // A disposed CompositeDisposable disposes anything added to it immediately, so after
            // unDisposable a fresh container is needed for later requests.
            if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                mCompositeDisposable = new CompositeDisposable();
            }
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            // After this the container stays disposed, so the next addDisposable replaces it.
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }
}
