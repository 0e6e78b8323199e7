/*
 * Builds a fixed-height list row entirely in code. The row has a left icon, a title to its right,
 * a single-line description placed left of a right icon, and a divider along the bottom. The
 * constructor runs init to create and position the children, and the public setters then fill in
 * text and icons. Children are tied together by RelativeLayout rules that point at the numeric ids
 * in the fields, so those ids must match the setId calls. Every text setter clears its TextView
 * when given empty text or an id below its threshold, while the icon setters ignore non-positive
 * ids.
 */
package com.yw.android.library.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yw.android.librart.common.R;
import com.yw.android.library.common.util.DisplayUtil;
import com.yw.android.library.common.util.TextUtils;

public class CustomSimpleIconItem extends RelativeLayout {


    private ImageView mLeftIcon;
    private TextView mItemKey;
    private TextView mItemDescribe;
    private ImageView mRightIcon;
    /**
     * Ids are set on the children and used by the RIGHT_OF, LEFT_OF and ALIGN_* rules in init, so
     * changing one means changing both the setId call and every rule that uses it.
     */
    int leftIconId = 1;
    int keyId = 2;
    int describeId = 3;
    int rightIconId = 4;
    private Context mContext;
    private ImageView mLine;

    public CustomSimpleIconItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        this.removeAllViews();
        this.setBackgroundResource(R.drawable.common_list_item_selector);
        // The row is full width and 36dp tall, and DisplayUtil.dip2px turns the dp values into
        // pixels.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(36)));

        mLeftIcon = new ImageView(mContext);
        RelativeLayout.LayoutParams mLeftIconLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLeftIconLP.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        mLeftIconLP.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        mLeftIconLP.leftMargin = DisplayUtil.dip2px(16);
        mLeftIcon.setId(leftIconId);
        // With no image the icon measures zero width, which leaves the title 32dp from the left
        // edge (16dp icon margin plus 16dp title margin).
        addView(mLeftIcon, mLeftIconLP);


        mRightIcon = new ImageView(mContext);
        RelativeLayout.LayoutParams mRightIconLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightIconLP.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        mRightIconLP.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // The right icon sits 24dp in from the right edge, and the description is anchored to it.
        mRightIconLP.rightMargin = DisplayUtil.dip2px(24);
        mRightIcon.setId(rightIconId);
        addView(mRightIcon, mRightIconLP);

        mItemKey = new TextView(mContext);
        RelativeLayout.LayoutParams mItemKeyLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mItemKeyLP.addRule(RelativeLayout.RIGHT_OF, leftIconId);
        mItemKeyLP.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        mItemKeyLP.leftMargin = DisplayUtil.dip2px(16);
        mItemKey.setTextSize(16);
        mItemKey.setTextColor(getResources().getColor(R.color.list_item_tc));
        mItemKey.setId(keyId);
        addView(mItemKey, mItemKeyLP);

        mItemDescribe = new TextView(mContext);
        RelativeLayout.LayoutParams mItemDescribeLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The description lines up against the right icon's left edge with a 5dp gap, so it grows
        // leftward as the text gets longer.
        mItemDescribeLP.addRule(RelativeLayout.LEFT_OF, rightIconId);
        mItemDescribeLP.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        mItemDescribeLP.rightMargin = DisplayUtil.dip2px(5);
        mItemDescribe.setTextSize(12);
        mItemDescribe.setSingleLine();

        mItemDescribe.setTextColor(getResources().getColor(R.color.list_item_summary_tc));
        addView(mItemDescribe, mItemDescribeLP);


        mLine = new ImageView(mContext);
        // Height 1 is one raw pixel, not a dp value.
        RelativeLayout.LayoutParams mLineLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mLineLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mLine.setBackgroundColor(Color.parseColor("#dbdbdb"));
        // The divider is inset: it runs from the title's left edge to the right icon's right edge,
        // not across the full row.
        mLineLp.addRule(RelativeLayout.ALIGN_LEFT, keyId);
        mLineLp.addRule(RelativeLayout.ALIGN_RIGHT, rightIconId);

        addView(mLine, mLineLp);
    }

    /**
     * Resource ids above 1 set the text, and 0 or 1 clears it. For example, setText(id, 0) sets
     * the title and empties the description.
     */
    public void setText(int keyResId, int describeResId) {
        if (keyResId > 1) {
            mItemKey.setText(keyResId);

        } else {
            mItemKey.setText("");
        }

        if (describeResId > 1) {
            mItemDescribe.setText(describeResId);
        } else {
            mItemDescribe.setText("");
        }
    }

    public void setItemKeyText(String describe) {
        if (!TextUtils.isEmpty(describe)) {
            mItemKey.setText(describe);
        } else {
            mItemKey.setText("");
        }
    }

    public void setDescribeText(String describe) {
        if (!TextUtils.isEmpty(describe)) {
            mItemDescribe.setText(describe);
        } else {
            mItemDescribe.setText("");
        }
    }

    /**
     * Returns true only when the description is non-empty and differs from noneStr. If the row
     * shows the placeholder passed as noneStr, the result is false.
     */
    public boolean hasDescribeText(String noneStr) {
        String currentStr = mItemDescribe.getText().toString();
        if (!TextUtils.isEmpty(currentStr) && !TextUtils.equal(currentStr, noneStr)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes to the same description view as setDescribeText(String), with the same clear-on-empty
     * rule.
     */
    public void setValueText(String value) {
        if (!TextUtils.isEmpty(value)) {
            mItemDescribe.setText(value);
        } else {
            mItemDescribe.setText("");
        }
    }
    /**
     * Here any positive id is applied, and zero or negative clears the description.
     */
    public void setDescribeText(int resId) {
        if (resId > 0) {
            mItemDescribe.setText(resId);
        } else {
            mItemDescribe.setText("");
        }
    }

    /**
     * A non-positive id leaves the current image and visibility as they were.
     */
    public void setLeftIcon(int resId) {
        if(resId > 0){
            mLeftIcon.setImageResource(resId);
            mLeftIcon.setVisibility(VISIBLE);
        }
    }

    public void setRightIcon(int resId) {
        if(resId > 0){
            mRightIcon.setImageResource(resId);
            mRightIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * GONE removes the divider from layout entirely, not just from view.
     */
    public void hideLine() {
        mLine.setVisibility(GONE);
    }

    public void showLine() {
        mLine.setVisibility(VISIBLE);
    }
}
