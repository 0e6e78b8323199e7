/*
 * Builds the two custom list rows directly with a null attribute set and reads back the text of
 * their TextView children. The first test checks that the setters show both the key and the
 * description. The second checks that the row's background drawable changes colour when the row is
 * pressed.
 */
package com.yw.android.library.common;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.yw.android.library.common.widget.CustomSimpleIconItem;
import com.yw.android.library.common.widget.CustomSimpleTextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Both list rows show their key and description. */
@RunWith(RobolectricTestRunner.class)
public class WidgetItemTest {

	/**
	 * Collects only direct children, so a TextView nested in a further layout inside the row would
	 * not be found and the contains checks would fail.
	 */
	private static List<String> texts(ViewGroup row) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < row.getChildCount(); i++) {
			View child = row.getChildAt(i);
			if (child instanceof TextView) {
				texts.add(((TextView) child).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void rowsShowKeyAndDescription() {
		Context context = RuntimeEnvironment.getApplication();
		CustomSimpleIconItem iconItem = new CustomSimpleIconItem(context, null);
		iconItem.setItemKeyText("钟楼");
		iconItem.setDescribeText("第3站");
		assertTrue(texts(iconItem).contains("钟楼"));
		assertTrue(texts(iconItem).contains("第3站"));

		CustomSimpleTextItem textItem = new CustomSimpleTextItem(context, null);
		textItem.setText("版本", "1.0");
		assertTrue(texts(textItem).contains("版本"));
		assertTrue(texts(textItem).contains("1.0"));
	}

	@Test
	public void pressedRowLooksDifferent() {
		CustomSimpleIconItem row = new CustomSimpleIconItem(RuntimeEnvironment.getApplication(), null);
		// getCurrent returns the drawable for the view's present state. The cast assumes that
		// drawable is a ColorDrawable, so any other kind of background makes the test throw.
		int normal = ((ColorDrawable) row.getBackground().getCurrent()).getColor();
		// setPressed updates the view's drawable state, so the next getCurrent returns the
		// pressed-state drawable and its colour can be compared.
		row.setPressed(true);
		int pressed = ((ColorDrawable) row.getBackground().getCurrent()).getColor();
		assertNotEquals(normal, pressed);
	}
}
