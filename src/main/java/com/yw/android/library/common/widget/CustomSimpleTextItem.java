/*
 * Builds a list row in code with no left icon. It has a title 24dp from the left, a width-capped
 * description placed left of a right icon, and a divider along the bottom. The constructor runs
 * init to create and position the children, and the setters fill in text and the icon afterwards.
 * Two kinds of text setter behave differently: both setText overloads skip empty or out-of-range
 * inputs and leave the old text in place, while setDescribeText, setValueText and setItemText
 * clear the view on empty input.
 */
package com.yw.android.library.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yw.android.librart.common.R;
import com.yw.android.library.common.util.DisplayUtil;
import com.yw.android.library.common.util.TextUtils;

public class CustomSimpleTextItem extends RelativeLayout {


    private TextView mItemKey;
    private TextView mItemDescribe;
    private ImageView mRightIcon;
    int keyId = 2;
    int describeId = 3;
    int rightIconId = 4;
    private Context mContext;
    private ImageView mLine;

    public CustomSimpleTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        this.removeAllViews();
        this.setBackgroundResource(R.drawable.common_list_item_selector);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(36)));

        mRightIcon = new ImageView(mContext);
        RelativeLayout.LayoutParams rightIconLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightIconLP.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        rightIconLP.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // A 24dp right margin matches the title's 24dp left margin, so the row content is inset
        // evenly on both sides.
        rightIconLP.rightMargin = DisplayUtil.dip2px(24);
        mRightIcon.setId(rightIconId);
        addView(mRightIcon, rightIconLP);

        mItemKey = new TextView(mContext);
        RelativeLayout.LayoutParams itemKeyLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemKeyLP.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        itemKeyLP.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        itemKeyLP.leftMargin = DisplayUtil.dip2px(24);
        // The title and description both use the medium sans-serif family, unlike the icon row,
        // which keeps the default typeface.
        mItemKey.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        mItemKey.setTextSize(16);
        mItemKey.setTextColor(getResources().getColor(R.color.list_item_tc));
        mItemKey.setId(keyId);
        addView(mItemKey, itemKeyLP);

        mItemDescribe = new TextView(mContext);
        RelativeLayout.LayoutParams itemDescribeLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemDescribeLP.addRule(RelativeLayout.LEFT_OF, rightIconId);
        itemDescribeLP.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        itemDescribeLP.rightMargin = DisplayUtil.dip2px(5);
        mItemDescribe.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        mItemDescribe.setTextSize(12);
        mItemDescribe.setId(describeId);
        // Caps the description at about 13 em widths, so long text cannot push into the title.
        mItemDescribe.setMaxEms(13);

        mItemDescribe.setTextColor(getResources().getColor(R.color.list_item_summary_tc));
        addView(mItemDescribe, itemDescribeLP);


        mLine = new ImageView(mContext);
        RelativeLayout.LayoutParams lineLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mLine.setBackgroundColor(Color.parseColor("#dbdbdb"));
        // The divider spans from the title's left edge (24dp in) to the right icon's right edge
        // (24dp from the right).
        lineLP.addRule(RelativeLayout.ALIGN_LEFT, keyId);
        lineLP.addRule(RelativeLayout.ALIGN_RIGHT, rightIconId);

        addView(mLine, lineLP);
    }

    public void hideLine() {
        mLine.setVisibility(GONE);
    }

    /**
     * Any positive id is applied, and zero or negative clears the description.
     */
    public void setDescribeText(int resId) {
        if (resId > 0) {
            mItemDescribe.setText(resId);
        } else {
            mItemDescribe.setText("");
        }
    }
    public void setDescribeText(String describe) {
        if (!TextUtils.isEmpty(describe)) {
            mItemDescribe.setText(describe);
        } else {
            mItemDescribe.setText("");
        }
    }


    public void setRightIcon(int resId) {
        if(resId > 0){
            mRightIcon.setImageResource(resId);
            // A non-positive id leaves the current icon and visibility unchanged.
            mRightIcon.setVisibility(VISIBLE);
        }

    }

    /**
     * Ids of 1 or below are skipped and the previous text stays, whereas the icon row's setText
     * clears instead. For example, setText(id, 0) changes only the title.
     */
    public void setText(int keyResId, int describeResId) {
        if (keyResId > 1) {
            mItemKey.setText(keyResId);

        }

        if (describeResId > 1) {
            mItemDescribe.setText(describeResId);
        }
    }

    /**
     * A null or empty argument leaves that view's current text untouched, so this cannot be used
     * to clear a field.
     */
    public void setText(String key, String describe) {
        if (!TextUtils.isEmpty(key)) {
            mItemKey.setText(key);
        }

        if (!TextUtils.isEmpty(describe)) {
            mItemDescribe.setText(describe);
        }
    }


    /**
     * Writes to the description with the same clear-on-empty rule as setDescribeText(String).
     */
    public void setValueText(String value) {
        if (!TextUtils.isEmpty(value)) {
            mItemDescribe.setText(value);
        } else {
            mItemDescribe.setText("");
        }
    }

    /**
     * Unlike setText(String, String), empty input here clears the title.
     */
    public void setItemText(String key) {
        if (!TextUtils.isEmpty(key)) {
            mItemKey.setText(key);
        } else {
            mItemKey.setText("");
        }
    }
}
