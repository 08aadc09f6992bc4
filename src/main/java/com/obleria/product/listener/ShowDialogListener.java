/*
 * Callback interface with two no-argument methods, showDialog and dismissDialog, for implementers.
 */
package com.obleria.product.listener;

public interface ShowDialogListener {
    public void showDialog();

    public void dismissDialog();
}
