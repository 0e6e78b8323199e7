/*
 * Shows the About screen, whose toolbar is the action bar and whose back arrow closes the screen.
 * startAboutActivity opens it from any Context with an explicit intent. The layout id and initView
 * are hooks for the base activity, and there is no presenter.
 */
package com.yw.android.xianbus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.yw.android.library.common.rxbase.BaseActivity;
import com.yw.android.xianbus.R;

public class AboutActivity extends BaseActivity {

	public static void startAboutActivity(Context mContext){
		Intent intent = new Intent();
		intent.setClass(mContext, AboutActivity.class);
		mContext.startActivity(intent);
	}
	
	@Bind(R.id.about_toolbar)
	Toolbar toolbar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	public void initPresenter() {
	}

	@Override
	public void initView() {
		setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setTitle(R.string.action_about);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The home item is the toolbar's navigation arrow. It finishes the screen and counts as
	    // handled, while any other item goes to the superclass for its result.
	    boolean retValue = true;
	    switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		
		default:
			retValue = super.onOptionsItemSelected(item);
	    	break;
		}
	    return retValue;
	}
}
