/*
 * Records the current activity, when it is an IBaseView, as the one screen a request reports to.
 * show calls that screen's hideLoading, and dismiss later calls its showLoading once and forgets
 * it.
 */
package com.zalsalix.ljl.ui.presenter;

import android.app.Activity;

import com.brasano.common.base.AppManager;
import com.brasano.common.base.IBaseView;

/**
 * Shows the loading dialog of the screen on top while a presenter's request runs (the screen's
 * hideLoading shows it, showLoading closes it); ApiClient closes it when the reply arrives.
 */
class LoadingHelper {

    private static IBaseView shown;

    static void show() {
        Activity activity = AppManager.getInstance().currentActivity();
        // A top activity that is not an IBaseView leaves any earlier recorded screen in place.
        if (activity instanceof IBaseView) {
            shown = (IBaseView) activity;
            shown.hideLoading();
        }
    }

    static void dismiss() {
        if (shown != null) {
            shown.showLoading();
            // Cleared so that only the first reply after a show reaches showLoading.
            shown = null;
        }
    }

    private LoadingHelper() {
    }
}
