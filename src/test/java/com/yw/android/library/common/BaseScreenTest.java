/*
 * Robolectric checks of the shared screen bases. They cover the loading dialog shown and closed
 * through an activity, and the confirm dialog's title and message. They also check that
 * BaseActivity builds the presenter and model from type arguments and clears the presenter's
 * subscriptions on destroy, and that io_main delivers on the main thread. ProbeActivity, with its
 * presenter and model, gives BaseActivity concrete type arguments, while AboutActivity is a screen
 * that gets neither.
 */
package com.yw.android.library.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.yw.android.librart.common.R;
import com.yw.android.library.common.rxbase.BaseActivity;
import com.yw.android.library.common.rxbase.BaseModel;
import com.yw.android.library.common.rxbase.BasePresenter;
import com.yw.android.library.common.baserx.RxSchedulers;
import com.yw.android.xianbus.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/** The base screens and the MVP bases. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

	public static class ProbeModel implements BaseModel {
	}

	public static class ProbePresenter extends BasePresenter<ProbeActivity, ProbeModel> {
	}

	public static class ProbeActivity extends BaseActivity<ProbePresenter, ProbeModel> {
		/**
		 * True only if, by initView, setVM had already linked this screen and a created model to
		 * the presenter.
		 */
		boolean readyAtInitView;

		@Override
		public int getLayoutId() {
			return R.layout.assist;
		}

		@Override
		public void initPresenter() {
			mPresenter.setVM(this, mModel);
		}

		@Override
		public void initView() {
			readyAtInitView = mPresenter.mView == this && mPresenter.mModel == mModel && mModel != null;
		}
	}

	/**
	 * Runs tasks posted to the main looper, such as showing dialogs and observeOn deliveries.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadingDialogShowsAndGoes() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.startProgressDialog();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Without a message, the dialog shows the common_loading text.
		assertEquals(about.getString(R.string.common_loading),
				((TextView) dialog.findViewById(R.id.common_loading_text)).getText().toString());

		about.stopProgressDialog();
		idle();
		assertFalse(dialog.isShowing());

		// A second start replaces the first dialog; one stop closes what is showing.
		about.startProgressDialog("查询中");
		about.startProgressDialog("查询中");
		idle();
		Dialog second = ShadowDialog.getLatestDialog();
		assertEquals("查询中", ((TextView) second.findViewById(R.id.common_loading_text)).getText().toString());
		about.stopProgressDialog();
		idle();
		assertFalse(second.isShowing());
	}

	@Test
	public void ensureDialogShowsTitleAndText() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.showEnsureDialog("提示", "网络不可用");
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The title and message are found by the support AlertDialog's own view ids.
		assertEquals("提示", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
		assertEquals("网络不可用", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void presenterAndModelComeFromTypeArgumentsAndEndWithTheScreen() {
		ActivityController<ProbeActivity> controller = Robolectric.buildActivity(ProbeActivity.class).setup();
		ProbeActivity probe = controller.get();
		assertTrue(probe.readyAtInitView);
		assertSame(probe, probe.mPresenter.mContext);
		// A never-completing subscription stays open until something unsubscribes it; here only
		// the destroy below can do that.
		Subscription pending = Observable.never().subscribe();
		probe.mPresenter.mRxManage.add(pending);

		// destroy runs BaseActivity.onDestroy, which clears the presenter's RxManager.
		controller.pause().stop().destroy();
		assertTrue(pending.isUnsubscribed());

		// A screen without type arguments gets neither.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertNull(about.mPresenter);
		assertNull(about.mModel);
	}

	@Test
	public void ioMainDeliversOnTheMainThread() throws InterruptedException {
		final AtomicReference<Thread> worker = new AtomicReference<Thread>();
		final AtomicReference<Thread> receiver = new AtomicReference<Thread>();
		// doOnNext runs where subscribeOn puts the source, the io scheduler, and records that
		// thread; the subscriber records the thread where observeOn delivers.
		Observable.just(1)
				.doOnNext(new Action1<Integer>() {
					@Override
					public void call(Integer i) {
						worker.set(Thread.currentThread());
					}
				})
				.compose(RxSchedulers.<Integer>io_main())
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer i) {
						receiver.set(Thread.currentThread());
					}
				});
		// Polls for up to 100 rounds of 20 ms, about 2 s, running the main looper each round so
		// the posted delivery can happen.
		for (int i = 0; i < 100 && receiver.get() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		assertSame(Looper.getMainLooper().getThread(), receiver.get());
		// The value was produced on a different thread from the one that received it.
		assertNotSame(receiver.get(), worker.get());
	}
}
