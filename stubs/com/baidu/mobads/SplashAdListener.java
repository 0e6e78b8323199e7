// Stand-in for the Baidu mobads SDK's splash ad listener (com.baidu.mobads.SplashAdListener, an ad
// service): only the callbacks baiduad.SplashActivity implements.
package com.baidu.mobads;

public interface SplashAdListener {
	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdPresent();

	void onAdClick();
}
