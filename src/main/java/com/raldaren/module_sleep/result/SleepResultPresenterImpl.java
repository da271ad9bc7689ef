/*
 * Loads sleep data through Retrofit and RxJava and passes it to the attached view. getSleepReport
 * sends reportTime as a string parameter and pushes a non-null result to updateView; on error it
 * calls clearView and shows a toast. getSleepReportList refreshes two string lists held here,
 * which the getters hand out by reference for the date dialog. Results that arrive while no view
 * is attached are ignored.
 */
package com.raldaren.module_sleep.result;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_sleep.SleepMethodPath;
import com.raldaren.module_sleep.SleepServerApi;
import com.raldaren.module_sleep.model.ReportList;
import com.raldaren.module_sleep.model.SleepReport;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SleepResultPresenterImpl extends ExBasePresenterImpl<SleepResultContract.SleepResultView> implements SleepResultContract.SleepResultPresenter {

    /**
     * The getters return these list objects themselves, so refreshes done in place are seen by
     * whoever already holds them.
     */
    private ArrayList<String> sonreTimeList = new ArrayList<>();
    private ArrayList<String> reportList = new ArrayList<>();


    /**
     * 获取睡眠报告
     */
    @Override
    @SuppressLint("CheckResult")
    public void getSleepReport(long reportTime) {


        Map<String, String> paramMap = new HashMap<>();
        // The time in milliseconds is sent as a decimal string.
        paramMap.put("reportTime", reportTime + "");

        getSleepReportApi(paramMap)
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    if(isViewAttached()){
                        // A success with null data leaves the screen as it is; neither update nor
                        // clear is called.
                        if(entity.getData() != null){
                            getView().updateView(entity.getData());
                        }
                    }
                }, e -> {
                    if(isViewAttached()){
                        getView().clearView();
                        getView().showToast(e.getMessage());
                    }
                });

    }

    @Override
    public ArrayList<String> getSonreTimeList() {
        return sonreTimeList;
    }

    @Override
    public ArrayList<String> getReportList() {
        return reportList;
    }

    /**
     * 获取报告列表
     */
    @Override
    @SuppressLint("CheckResult")
    public void getSleepReportList() {
        getSleepReportListApi()
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    if(isViewAttached()){
                        if(entity.getData() != null){
                            // Clearing and refilling, rather than replacing the lists, keeps the
                            // references handed out earlier valid.
                            sonreTimeList.clear();
                            sonreTimeList.addAll(entity.getData().getSonreTimeList());
                            reportList.clear();
                            reportList.addAll(entity.getData().getReportList());
                        }
                    }
                }, e -> {
                    if(isViewAttached()){
                        // On failure the previous lists are kept and only a toast is shown.
                        getView().showToast(e.getMessage());
                    }
                });

    }


    /**
     * 获取睡眠报告接口
     *
     * @param paramMap 参数
     */
    private Observable<BaseEntity<SleepReport>> getSleepReportApi(Map<String, String> paramMap) {
        // Calls the service's stopSleep method with the report URL from ServerUrl and the
        // parameter map.
        return KRetrofitFactory.createService(SleepServerApi.class)
                .stopSleep(ServerUrl.getUrl(SleepMethodPath.sleep_get_report), paramMap);
    }


    /**
     * 获取报告列表接口
     */
    private Observable<BaseEntity<ReportList>> getSleepReportListApi() {
        // Builds a service and requests the list endpoint with no parameters.
        return KRetrofitFactory.createService(SleepServerApi.class)
                .getReportList(ServerUrl.getUrl(SleepMethodPath.sleep_report_list));
    }
}
