/*
 * Holds one string, auth_sign, and nothing else.
 */
package com.garlenia.bjnews.model.bean;

public class CheckMobileBean {
    private String auth_sign;

    public String getAuth_sign() {
        return auth_sign;
    }

    public void setAuth_sign(String auth_sign) {
        this.auth_sign = auth_sign;
    }
}
