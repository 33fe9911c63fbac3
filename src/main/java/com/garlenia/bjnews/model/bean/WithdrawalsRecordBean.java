/*
 * Groups the withdrawal records of one month under its month label; data holds that month's child
 * entries and stays null until set.
 */
package com.garlenia.bjnews.model.bean;

import java.util.List;

public class WithdrawalsRecordBean {

    private String month;
    private List<WithdrawalsRecordChildBean> data;

    public List<WithdrawalsRecordChildBean> getData() {
        return data;
    }

    public String getMonth() {
        return month;
    }

    public void setData(List<WithdrawalsRecordChildBean> data) {
        this.data = data;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
