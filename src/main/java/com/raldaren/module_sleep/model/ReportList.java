package com.raldaren.module_sleep.model;

import java.util.List;

/**
 * The days that have a sleep report and the days among them with snoring, as date strings.
 */
public class ReportList {
    private List<String> sonreTimeList;
    private List<String> reportList;

    public List<String> getSonreTimeList() {
        return sonreTimeList;
    }

    public void setSonreTimeList(List<String> sonreTimeList) {
        this.sonreTimeList = sonreTimeList;
    }

    public List<String> getReportList() {
        return reportList;
    }

    public void setReportList(List<String> reportList) {
        this.reportList = reportList;
    }
}
