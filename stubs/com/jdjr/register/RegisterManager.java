/*
 * Stands in for the JD speech SDK's device registration (com.jdjr.register.RegisterManager): it
 * registers nothing; activation (ActiveCodeManager) still refuses.
 */
package com.jdjr.register;

import android.content.Context;

public class RegisterManager {

    public RegisterManager(Context context) {
    }

    public void userRegister(String payload) {
    }
}
