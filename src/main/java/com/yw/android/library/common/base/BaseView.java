/*
 * Calls a presenter makes on its screen to show loading and errors.
 */
package com.yw.android.library.common.base;

public interface BaseView {
    void showErrorTip(String msg);

    void showLoading(String title);

    void stopLoading();
}
