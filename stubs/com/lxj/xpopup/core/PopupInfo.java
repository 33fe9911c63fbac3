// Stand-in for XPopup: PopupInfo, the options an XPopup.Builder gives its popup view.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss;
}
