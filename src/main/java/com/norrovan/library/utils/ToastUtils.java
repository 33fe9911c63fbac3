/*
 * Shows toasts on the application context from BaseApp and keeps one shared Toast. Each new
 * message cancels the one on screen and replaces it instead of queuing behind it.
 */
package com.norrovan.library.utils;

import android.widget.Toast;

import com.norrovan.library.base.BaseApp;

public class ToastUtils {
    /**
     * Holds the last toast shown, so the next call can cancel it before creating a new one.
     */
    private static  Toast toast= null;
    public static synchronized void showLongToast(CharSequence msg) {
        if (toast == null)
        {
            toast = Toast.makeText(BaseApp.getInstance(), "", Toast.LENGTH_LONG);
            toast.setText(msg);
        }
        else
        {
            // Cancelling first removes the current message at once, so rapid calls show only the
            // latest text.
            toast.cancel();
            toast =  Toast.makeText(BaseApp.getInstance(), "", Toast.LENGTH_LONG);
            toast.setText(msg);
        }
        toast.show();
    }

    public static  void showShortToastRes(int res) {
        if (toast == null)
        {
            toast = Toast.makeText(BaseApp.getInstance(), "", Toast.LENGTH_SHORT);
            // res is a string resource id, and setText(int) looks up its text.
            toast.setText(res);
        }
        else
        {
            toast.cancel();
            toast =  Toast.makeText(BaseApp.getInstance(), "", Toast.LENGTH_SHORT);
            toast.setText(res);
        }
        toast.show();
    }


    public static  void showLongToastRes(int res) {
        if (toast == null)
        {
            toast = Toast.makeText(BaseApp.getInstance(), "", Toast.LENGTH_LONG);
            toast.setText(res);
        }
        else
        {
            toast.cancel();
            toast =  Toast.makeText(BaseApp.getInstance(), "", Toast.LENGTH_LONG);
            toast.setText(res);
        }
        toast.show();
    }

}
