/*
 * Relative layout that only forwards context and XML attributes to its parent, adding nothing.
 */
package com.yw.android.xianbus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BusDetailView extends RelativeLayout{
    public BusDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
