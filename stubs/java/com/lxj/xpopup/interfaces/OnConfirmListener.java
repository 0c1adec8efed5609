/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves here:
   written from this app's calls only. */
package com.lxj.xpopup.interfaces;

/** Called when the OK button of a confirm popup is pressed. */
public interface OnConfirmListener {
    void onConfirm();
}
