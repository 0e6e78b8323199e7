/*
 * Shows a Baidu splash ad inside the layout's container and passes its dismissal or failure on to
 * an optional callback that subclasses set. Subclasses supply the ad place id; the callback field
 * is read only when the ad reports, so setting it any time before then takes effect.
 */
package com.yw.android.baiduad;

import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.yw.android.library.common.rxbase.BaseActivity;
import com.yw.android.library.common.util.LOG;

public abstract class SplashActivity extends BaseActivity {

	private OnAdDismissedCallBack mOnAdDismissedCallBack;
	@Override
	public int getLayoutId() {
		return R.layout.baiduad_splash;
	}

	@Override
	public void initPresenter() {

	}

	public abstract String getAdPlaceId();

	protected void setOnAdDismissedCallBack(OnAdDismissedCallBack mOnAdDismissedCallBack) {
		this.mOnAdDismissedCallBack = mOnAdDismissedCallBack;
	}

	@Override
	public void initView() {
		RelativeLayout adsParent = this.findViewById(R.id.baiduad_splash);
		SplashAdListener splashAdListener = new SplashAdListener() {
			public void onAdDismissed() {
				LOG.i(TAG, "onAdDismissed");
				// The callback is optional, so a screen without one just logs the event.
				if(mOnAdDismissedCallBack!=null){
					mOnAdDismissedCallBack.onAdDismissed();
				}
			}

			public void onAdFailed(String reason) {
				LOG.i(TAG, "onAdFailed");
				if(mOnAdDismissedCallBack!=null){
					mOnAdDismissedCallBack.onAdFailed();
				}
			}

			public void onAdPresent() {
				LOG.i(TAG, "onAdPresent");
			}

			public void onAdClick() {
				LOG.i(TAG, "onAdClick");
			}
		};

		String adPlaceId = getAdPlaceId();
		// The ad object is not kept; the SDK reports back only through the listener given here.
		new SplashAd(this, adsParent, splashAdListener, adPlaceId, true);

	}

	public interface OnAdDismissedCallBack {
		void onAdDismissed();
		void onAdFailed();
	}
}
