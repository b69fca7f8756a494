/*
 * Opens CategoryDetailActivity for category 1 under Robolectric, with the local BackendServer
 * answering its requests. It checks the two pages of its pager, loading more on the first page,
 * the link in both directions between the radio buttons and the pager, and the intent that a
 * tapped grid cell starts.
 */
package com.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import backend.BackendServer;

import com.cyveza.PullRefreshListView;
import com.elbeno.DetailActivity;
import com.elvolor.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabFragmentTest {

	@Before
	public void setUp() {
		// start sets the server back to answering normally and points the JVM HTTP proxy at it, so
		// the activity's requests reach it.
		BackendServer.start();
	}

	private static List<String> titles(View page) {
		List<String> texts = TestHost.shownTexts(page);
		// Keeps only texts made wholly of Han characters, so numbers and Latin text drop out; 刷新成功
		// is all Han too and is removed by name.
		texts.removeIf(t -> !t.matches("\\p{IsHan}+") || t.equals("刷新成功"));
		return texts;
	}

	/** The title bar shows the category; both pages list it in their order, with paging; a tap opens the detail. */
	@Test
	public void listsTheCategoryInTwoOrdersAndPages() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class)
				.putExtra("category_id", "1").putExtra("category_title", "冒险");
		CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
		TestHost.settle();
		assertTrue(TestHost.shownTexts(detail.findViewById(R.id.title).getRootView()).contains("冒险"));
		ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_main);
		// Child 0 is read as the first page and child 1 as the second; both are checked without
		// switching pages.
		View latest = pager.getChildAt(0);
		assertEquals(Arrays.asList("小熊探险队", "小猪乐乐", "功夫小子", "森林小精灵"), titles(latest));
		assertEquals(Arrays.asList("森林小精灵", "海底奇遇记", "小熊探险队", "小猪乐乐"), titles(pager.getChildAt(1)));

		((PullRefreshListView) latest.findViewById(R.id.pull_list_view)).startLoadMore();
		TestHost.settle();
		// Loading more appends one title after the four of the first load.
		assertEquals(Arrays.asList("小熊探险队", "小猪乐乐", "功夫小子", "森林小精灵", "海底奇遇记"), titles(latest));

		detail.findViewById(R.id.rb_category_2).performClick();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0); // a swipe back
		// Runs the tasks queued on the main looper so the page change has been handled before the
		// checked button is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.id.rb_category_1, ((RadioGroup) detail.findViewById(R.id.rg)).getCheckedRadioButtonId());

		latest.findViewById(R.id.grid_cell_middle_layout).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("103", started.getStringExtra("cartoon_id"));
	}
}
