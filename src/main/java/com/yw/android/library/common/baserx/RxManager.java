/*
 * Groups a presenter's subscriptions in one CompositeSubscription so that a single clear ends them
 * all; the composite is final and cannot be reused after clear.
 */
package com.yw.android.library.common.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 收集一个 Presenter 的订阅，界面销毁时 clear 全部取消.
 */
public class RxManager {
	private final CompositeSubscription mSubscriptions = new CompositeSubscription();

	public void add(Subscription subscription) {
		mSubscriptions.add(subscription);
	}

	/**
	 * 取消全部订阅；之后再 add 的订阅会被立即取消.
	 */
	public void clear() {
		mSubscriptions.unsubscribe();
	}
}
