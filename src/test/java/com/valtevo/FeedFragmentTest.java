/*
 * Fills in and submits the feedback form of FeedActivity, built fresh before each test with
 * BackendServer reset to answer normally, and reads the toast each submit leaves.
 */
package com.valtevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.elvolor.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

	private FeedActivity feed;
	private EditText suggestion;
	private EditText contact;

	@Before
	public void setUp() {
		BackendServer.start();
		feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
		suggestion = (EditText) feed.findViewById(R.id.module_setting_feed_suggestion);
		contact = (EditText) feed.findViewById(R.id.module_setting_feed_contact);
	}

	/**
	 * Sets both fields and clicks once, then calls settle up to 50 times while the button stays
	 * disabled, and requires it to be enabled again before returning the latest toast.
	 */
	private String submit(String text, String qq) {
		suggestion.setText(text);
		contact.setText(qq);
		View button = feed.findViewById(R.id.module_setting_feed_submit);
		button.performClick();
		for (int i = 0; i < 50 && !button.isEnabled(); i++) {
			TestHost.settle(); // until the answer is back
		}
		assertTrue(button.isEnabled());
		return ShadowToast.getTextOfLatestToast();
	}

	/** A valid form is sent, the fields clear and the thanks show; a failure says so. */
	@Test
	public void sendsTheFeedbackOrSaysItFailed() {
		// Index 1 of the shown texts is the screen title.
		assertEquals("意见反馈", TestHost.shownTexts(feed.getWindow().getDecorView()).get(1));
		assertEquals("提交成功，感谢您的宝贵建议", submit("播放页希望能加上倍速功能", "12345"));
		assertEquals("", suggestion.getText().toString());
		assertEquals("", contact.getText().toString());

		BackendServer.setFailing(true);
		// With the server answering 500, the failure toast shows and the suggestion is kept,
		// unlike the fields cleared after a success.
		assertEquals("您的网络可能有问题！，提交失败", submit("播放页希望能加上倍速功能", ""));
		assertEquals("播放页希望能加上倍速功能", suggestion.getText().toString());
	}

	/** An empty or short suggestion and a contact of one to four characters are refused with their toast. */
	@Test
	public void refusesShortSuggestionsAndContacts() {
		assertEquals("请你输入宝贵建议后再提交！", submit("", ""));
		// Ten characters are refused, so a suggestion needs at least eleven; the next line passes
		// eleven and is refused for the four-digit contact instead.
		assertEquals("亲，提交建议字符要10个字符以上哦！", submit("一二三四五六七八九十", ""));
		assertEquals("qq号码位数必须大于五位", submit("一二三四五六七八九十一", "1234"));
		assertEquals("一二三四五六七八九十一", suggestion.getText().toString());
	}
}
