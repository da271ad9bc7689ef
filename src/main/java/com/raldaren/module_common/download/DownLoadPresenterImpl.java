/*
 * Downloads a file through Retrofit and RxJava, saves it under FileUtil's file directory, and then
 * tells the view to install it or close. The constructor builds an OkHttp client whose interceptor
 * hands each response body to the progress listener, so the dialog that passes itself in gets
 * progress while the body is read. Results reach the view on the main thread, and only while a
 * view is attached.
 */
package com.raldaren.module_common.download;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.raldaren.module_basic.client.ProgressResponseBody;

import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.inter.IprogressInterface;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.FileServiceApi;
import com.raldaren.module_common.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownLoadPresenterImpl extends ExBasePresenterImpl<DownLoadContract.DownLoadView>
        implements DownLoadContract.DownLoadPresenter {
    Retrofit retrofit;

    public DownLoadPresenterImpl(IprogressInterface listener) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // wrap each response body to report download progress
        client.addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
        });
        // Each presenter builds its own Retrofit instance, so the progress interceptor only
        // affects calls made through this presenter.
        retrofit = new Retrofit.Builder()
                .client(client.build())
                .baseUrl("http://" + ServerUrl.serverHost)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @SuppressLint("CheckResult")
    @Override
    public void downloadFile(@NonNull String downLoadUrl) {
        // Fetching runs on an io thread and saving on a computation thread, so an exception from
        // saveFile reaches doOnError just like a network failure. addDisposable registers the
        // subscription as it starts. The empty consumers in subscribe stop RxJava from throwing
        // OnErrorNotImplementedException.
        downloadFileApi(downLoadUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnNext(body -> FileUtil.saveFile(FileUtil.getFileDir().getAbsolutePath() + "/congya.apk", body))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnLifecycle(
                        this::addDisposable,
                        () -> {
                        }
                )
                .doOnError(e -> {
                    // On failure the exception message is shown and the dialog closed, and
                    // doOnComplete, and therefore installApk, does not run.
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                        getView().dismiss();
                    }
                })
                .doOnComplete(() -> {
                    // The view decides from its last progress value whether the file counts as
                    // complete.
                    if (isViewAttached()) {
                        getView().installApk();
                    }
                })
                .subscribe(body -> {
                }, e -> {
                });
    }

    private Observable<ResponseBody> downloadFileApi(String downLoadUrl) {
        return retrofit.create(FileServiceApi.class).downLoadFile(downLoadUrl);
    }
}
