/*
 * Holds the view, model and context that a screen gives it; each presenter owns its own RxManager,
 * which BaseActivity clears on destroy.
 */
package com.yw.android.library.common.rxbase;

import android.content.Context;

import com.yw.android.library.common.baserx.RxManager;

/**
 * Presenter 基类：持有视图与模型；订阅都加入 mRxManage，界面销毁时一并取消.
 */
public abstract class BasePresenter<T, E> {
	public Context mContext;
	public T mView;
	public E mModel;
	public RxManager mRxManage = new RxManager();

	public void setVM(T view, E model) {
		this.mView = view;
		this.mModel = model;
	}
}
