/*
 * Callback interface whose single onRefrush method takes no arguments and returns nothing.
 */
package com.obleria.product.listener;

public interface OnRefrushBallListener {
    public void onRefrush();
}
