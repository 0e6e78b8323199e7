/*
 * Shows a refresh header whose only feedback is a spinning image. The layout is inflated and the
 * rotation is loaded once in the constructor. onStart starts the rotation and onReset clears it.
 * The move, release, refresh and complete callbacks are left empty, so dragging does not change
 * the header.
 */
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.R;
import com.aspsine.irecyclerview.RefreshTrigger;

/**
 * 微信头部刷新
 */
public class WeiXinRefreshHeaderView extends RelativeLayout implements RefreshTrigger{
    private ImageView mLoadIv;

    /**
     * Built once and reused, so each onStart plays the same rotation again on the image.
     */
    private Animation mAnimation;

    public WeiXinRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_irecyclerview_weixin_refresh_header_view, this);
        mLoadIv = findViewById(R.id.loading_iv);
        mAnimation = AnimationUtils.loadAnimation(context,R.anim.rotate_self);
    }

    @Override
    public void onStart(boolean automatic, int headerHeight, int finalHeight) {
        mLoadIv.startAnimation(mAnimation);
    }

    @Override
    public void onMove(boolean isComplete, boolean automatic, int moved) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {
        mLoadIv.clearAnimation();
    }
}
