/*
 * Loading-indicator and error-tip callbacks a presenter can invoke on its view.
 */
package com.open.androidtvwidget.baseUi;

/**
 * MVP 视图基类：每个 Contract.View 都继承它。
 */
public interface BaseView {
    void showLoading(String title, String msg);

    void stopLoading(String tag);

    void showErrorTip(String tag, String msg);
}
