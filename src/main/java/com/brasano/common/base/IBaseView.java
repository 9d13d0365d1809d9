/*
 * Callbacks a view offers: showing a coded message and toggling loading.
 */
package com.brasano.common.base;

/**
 * @description MVP模式中View的基类
 */
public interface IBaseView {

    void showMessage(String code, String msg);

    void showLoading();

    void hideLoading();
}
