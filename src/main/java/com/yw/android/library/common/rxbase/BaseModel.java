package com.yw.android.library.common.rxbase;

/**
 * rx 版 MVP 的模型标记，沿用 base.BaseModel.
 */
public interface BaseModel extends com.yw.android.library.common.base.BaseModel {
}
