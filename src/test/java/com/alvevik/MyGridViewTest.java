/*
 * Checks MyGridView's measuring against its full field. When full is set, a three-column grid of
 * seven items given only 10px AT_MOST measures tall enough for every row. When it is cleared, the
 * 10px limit holds.
 */
package com.alvevik;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyGridViewTest {

	/** The week schedule nests this grid in a list: every row must be laid out, none scrolled away. */
	@Test
	public void measuresEveryRowAtFullHeight() {
		MyGridView grid = new MyGridView(RuntimeEnvironment.getApplication());
		grid.setNumColumns(3);
		grid.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, Arrays.asList("1", "2", "3", "4", "5", "6", "7")));
		int width = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
		int shortHeight = View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST);

		grid.measure(width, shortHeight);
		grid.layout(0, 0, 600, grid.getMeasuredHeight());
		int rowHeight = grid.getChildAt(0).getHeight();

		assertEquals(7, grid.getChildCount());
		// Seven items over three columns make ceil(7/3) = 3 rows, so the height must equal three
		// first-row heights.
		assertEquals(3 * rowHeight, grid.getMeasuredHeight());

		grid.full = false;
		// forceLayout drops the cached measurement, so the repeated measure call with the same
		// specs runs again.
		grid.forceLayout();
		grid.measure(width, shortHeight);
		assertEquals(10, grid.getMeasuredHeight());
	}
}
