/*
 * Groups one month's income records: a month label, that month's total as a string, and the list
 * of EarnlistChildBean entries. The total is stored as given and is never recomputed from the
 * entries.
 */
package com.garlenia.bjnews.model.bean;

import java.util.List;

/**
 * 收益列表
 */
public class EarnlistBean {
    private List<EarnlistChildBean> data;
    private String month;
    private String month_total_income;

    public List<EarnlistChildBean> getData() {
        return data;
    }

    public String getMonth() {
        return month;
    }

    public String getMonth_total_income() {
        return month_total_income;
    }

    public void setData(List<EarnlistChildBean> data) {
        this.data = data;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonth_total_income(String month_total_income) {
        this.month_total_income = month_total_income;
    }
}
