/*
 * Callback pair receiving either a response text or an error hint.
 */
package com.obleria.product.data;

public interface OnDataGetListener {
    void onSucess(String result);
    /**
     * 网络错误时调用
     */
    void onError(String errorHint);

}
