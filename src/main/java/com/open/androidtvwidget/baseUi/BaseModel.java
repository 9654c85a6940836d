package com.open.androidtvwidget.baseUi;

/**
 * MVP 模型基类（标记接口）。作为类型参数时 BaseActivity 不会创建它的实例。
 */
public interface BaseModel {
}
