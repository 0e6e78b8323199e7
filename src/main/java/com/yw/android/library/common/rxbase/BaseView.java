package com.yw.android.library.common.rxbase;

/**
 * rx 版 MVP 的视图，沿用 base.BaseView 的错误提示与加载回调.
 */
public interface BaseView extends com.yw.android.library.common.base.BaseView {
}
