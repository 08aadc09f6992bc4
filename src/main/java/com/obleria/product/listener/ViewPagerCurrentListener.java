/*
 * Callback interface that passes one int item to implementers through setCurrent.
 */
package com.obleria.product.listener;

public interface ViewPagerCurrentListener {
    public void setCurrent(int item);
}
