/*
 * Stands in for the JD speech SDK's device registration (com.jdjr.register.RegisterManager): it
 * keeps the registration payload; activation (ActiveCodeManager) still refuses.
 */
package com.jdjr.register;

import android.content.Context;

public class RegisterManager {

    private String payload;

    public RegisterManager(Context context) {
    }

    public void userRegister(String payload) {
        this.payload = payload;
    }
}
