/*
 * Builds the presenter and model of an MVP screen by reflection from the type arguments its
 * subclass gives BaseActivity. It links the presenter to the screen, then lets the subclass wire
 * them in initPresenter before BasicActivity's own onCreate runs. On destroy, the presenter's
 * RxManager is cleared so pending subscriptions end with the screen.
 */
package com.yw.android.library.common.rxbase;

import android.os.Bundle;
import android.view.WindowManager;

import com.yw.android.library.common.base.BasicActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * BasicActivity 加上 MVP：mPresenter 与 mModel 由子类的类型参数创建，在 initView 之前准备好；
 * 没有类型参数的界面两者都为 null.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends BasicActivity {
	public T mPresenter;
	public E mModel;

	/**
	 * 在 mPresenter、mModel 创建之后、布局与 initView 之前调用，通常在这里 setVM.
	 */
	public abstract void initPresenter();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, false);
	}

	/**
	 * isFullScreen 为 true 时（如闪屏页）先隐藏状态栏，再照常创建界面.
	 */
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState, boolean isFullScreen) {
		if (isFullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		Type[] args = typeArguments();
		if (args != null) {
			try {
				// Argument 0 must be a concrete presenter class and argument 1 a model class, each
				// with a no-argument constructor; any reflective failure aborts onCreate as a
				// RuntimeException.
				mPresenter = (T) ((Class<?>) args[0]).getDeclaredConstructor().newInstance();
				mModel = (E) ((Class<?>) args[1]).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			mPresenter.mContext = this;
		}
		initPresenter();
		super.onCreate(savedInstanceState);
	}

	/**
	 * 直接继承 BaseActivity 的那一层写下的类型参数；写的是原始类型时为 null.
	 */
	private Type[] typeArguments() {
		Class<?> c = getClass();
		// Climbs past deeper subclasses, so a screen that extends another screen still uses the
		// arguments written where BaseActivity itself is extended.
		while (c.getSuperclass() != BaseActivity.class) {
			c = c.getSuperclass();
		}
		Type type = c.getGenericSuperclass();
		return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
	}

	@Override
	protected void onDestroy() {
		if (mPresenter != null) {
			mPresenter.mRxManage.clear();
		}
		super.onDestroy();
	}
}
