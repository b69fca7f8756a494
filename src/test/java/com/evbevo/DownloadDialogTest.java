/*
 * Opens cartoon 101's detail screen, taps its share button and drives the share dialog. Each share
 * is checked through the static last-request fields the share libraries expose and the toast that
 * follows. openShare loads the detail with the server working and only then applies the failing
 * flag, so only the dialog's content request is affected. tap sleeps past the debounce before each
 * click and then settles.
 */
package com.evbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import backend.BackendServer;

import com.elbeno.DetailActivity;
import com.elvolor.TestHost;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {

	/**
	 * Expected title of the shared content; CONTENT below is its description text.
	 */
	private static final String TITLE = "推荐动画《小熊探险队》";
	private static final String CONTENT = "我正在看《小熊探险队》，三只小熊结伴走出森林，寻找传说中的彩虹山谷。快来一起看吧！";

	@Before
	public void setUp() {
		BackendServer.start();
		// Static, so it is set before each test's screen is built.
		AppConfig.networkType = 1;
	}

	@Test
	public void sharesContentToEachService() throws Exception {
		Dialog dialog = openShare(false);
		// With its content loaded the share panel is visible.
		assertTrue(dialog.findViewById(R.id.share_content).isShown());

		tap(dialog, R.id.aletdialog_qq);
		Bundle qzone = Tencent.lastShareParams;
		assertEquals(TITLE, qzone.getString("title"));
		assertEquals(CONTENT, qzone.getString("summary"));
		// QQ receives the cover as a one-item list of image URLs.
		assertEquals(List.of("http://img.example/cover/101.png"), qzone.getStringArrayList("imageUrl"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		tap(dialog, R.id.aletdialog_wx);
		SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		// Scene 0 sends to a chat; the moments share below uses scene 1 and a different
		// description.
		assertEquals(0, chat.scene);
		assertEquals(TITLE, chat.message.title);
		assertEquals(CONTENT, chat.message.description);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		tap(dialog, R.id.aletdialog_py);
		SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		assertEquals(1, moments.scene);
		assertEquals("《小熊探险队》太好看了，推荐给朋友圈的你们！", moments.message.description);

		// Weibo signs in at the first tap and shares at the next.
		tap(dialog, R.id.aletdialog_xl);
		// The first Weibo tap only authorises; no share request is checked until the second tap.
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		tap(dialog, R.id.aletdialog_xl);
		WeiboMultiMessage weibo = WeiboShareSDK.lastRequest.multiMessage;
		assertEquals(CONTENT, weibo.textObject.text);
		// Weibo receives the image as a loaded bitmap rather than a URL.
		assertTrue(weibo.imageObject.bitmap != null);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedContentShowsErrorAndTapRetries() throws Exception {
		Dialog dialog = openShare(true);
		// A failed content request shows the error view in place of the content.
		assertTrue(dialog.findViewById(R.id.aletdialog_error).isShown());
		assertFalse(dialog.findViewById(R.id.share_content).isShown());
		BackendServer.setFailing(false);
		// After the server recovers, tapping the error view itself loads the content again.
		tap(dialog, R.id.aletdialog_error);
		assertFalse(dialog.findViewById(R.id.aletdialog_error).isShown());
		assertTrue(dialog.findViewById(R.id.share_content).isShown());
	}

	/** Opens cartoon 101's detail and taps its share button, the server failing from then on or not. */
	private static Dialog openShare(boolean failing) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
				.putExtra("cartoon_id", "101");
		DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		TestHost.settle();
		// Set only after the detail has loaded, so that screen's own requests are not affected.
		BackendServer.setFailing(failing);
		activity.findViewById(R.id.download_video_button).performClick();
		TestHost.settle();
		return ShadowDialog.getLatestDialog();
	}

	/** Taps a view of the dialog once the tap debounce (800 ms) has passed, and waits for the answers. */
	private static void tap(Dialog dialog, int id) throws InterruptedException {
		Thread.sleep(800);
		dialog.findViewById(id).performClick();
		TestHost.settle();
	}
}
