package com.garlenia.bjnews.model;

import com.garlenia.bjnews.model.bean.MobileEditPowerBean;

/**
 * Wrapper of the mobile-editing answers: suc 1 means success, info is the message for the user,
 * red_points the number of items waiting and btn_power the buttons the editor may use.
 */
public class ResultMobileEditModel<T> {

    private int suc;
    private String info;
    private T data;
    private int red_points;
    private MobileEditPowerBean btn_power;

    public int getSuc() {
        return suc;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public int getRed_points() {
        return red_points;
    }

    public MobileEditPowerBean getBtn_power() {
        return btn_power;
    }
}
