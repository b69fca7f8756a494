/*
 * Shows a sharing dialog for one share id. showDialog builds and sizes the window, starts the
 * spinner and fetches that id's share content through the application's Volley queue.
 * ShareContentListener stores the parsed reply in result and, on code "200", calls initShareViews,
 * which wires the QQ, WeChat, Moments and Weibo buttons. On failure the error view appears, and a
 * tap on it fetches again. Every share path reads result, so the buttons only work after a
 * successful load, and the context must be an Activity because several methods cast it.
 */
package com.evbevo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.jaltarel.Sharecontent;

import java.util.ArrayList;

import org.json.JSONObject;

public class DownloadDialog implements View.OnClickListener {

	/**
	 * Id passed to the share-content URL; it is kept so a retry from the error view fetches the
	 * same content again.
	 */
	private String shareId;
	private AlertDialog dialog;
	private Window window;
	private View qq;
	Tencent tencentApi;

	IWXAPIEventHandler handler = new WxEventHandler(this);
	Context context;
	AppPreferences preferences;
	Oauth2AccessToken token;
	private String accessToken;

	private IWXAPI weixinApi;

	/**
	 * Static, so each initShareViews call replaces the single handler shared by all instances.
	 */
	public static SsoHandler ssoHandler;

	private View wx;

	private View py;

	private View xl;

	private AuthInfo authInfo;

	private View closeBtn;

	private IWeiboShareAPI weiboApi;

	private Animation loadingAnimation;

	private View loadingView;

	/**
	 * Parsed share content; ShareContentListener sets it even when its code is not "200".
	 */
	Sharecontent result;

	View errorView;

	public DownloadDialog(Context context) {
		this.context = context;
	}

	private String shareUrl = "http://www.share-site.example/mobile/donghua/";

	public void showDialog(String sid) {

		// Without a context, no dialog is built and no request is sent.
		if (context == null) {
			return;
		}

		this.shareId = sid;
		preferences = AppPreferences.getInstance(context);
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// Width is the screen width minus the converted 30-dp margin, and height is the screen
		// width minus one and a half margins. For a 1080-pixel screen and a 90-pixel margin, that
		// gives 990 by 945.
		dialog.getWindow().setLayout(AppConfig.screenWidth - AppUtils.dpToPx(context, 30.0F), AppConfig.screenWidth - AppUtils.dpToPx(context, 30.0F) * 3 / 2);

		window = dialog.getWindow();
		window.setContentView(R.layout.share_dialog_layout);

		closeBtn = window.findViewById(R.id.aletdialog_close);
		closeBtn.setOnClickListener(this);

		errorView = window.findViewById(R.id.aletdialog_error);

		errorView.setOnClickListener(this);
		loadingView = window.findViewById(R.id.aletdialog_loading);
		loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_loading);

		// Clearing first makes the spinner restart from its first frame.
		loadingView.clearAnimation();

		loadingView.startAnimation(loadingAnimation);

		loadShareContent();
	}

	/**
	 * Runs only after a successful load, so each retry that succeeds creates the WeChat API,
	 * AuthInfo and SsoHandler again. It also passes the Activity's intent and WxEventHandler to
	 * the WeChat API before revealing the share content.
	 */
	final void initShareViews() {
		qq = window.findViewById(R.id.aletdialog_qq);
		wx = window.findViewById(R.id.aletdialog_wx);
		py = window.findViewById(R.id.aletdialog_py);
		xl = window.findViewById(R.id.aletdialog_xl);

		qq.setOnClickListener(this);
		wx.setOnClickListener(this);
		py.setOnClickListener(this);
		xl.setOnClickListener(this);

		weixinApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		weixinApi.registerApp("YOUR_WECHAT_APP_ID");

		Activity activity = (Activity) context;
		weixinApi.handleIntent(activity.getIntent(), handler);

		authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.share-site.example", "");
		ssoHandler = new SsoHandler((Activity) context, authInfo);

		
		window.findViewById(R.id.share_content).setVisibility(View.VISIBLE);
		
	}

	private void shareToWeixin(String text, int target) {

		Activity activity = (Activity) context;
		// The thumbnail comes from the image manager's cache, keyed by the WeChat picture URL in
		// result.
		Bitmap bitmap = ((CApplication) activity.getApplication()).getImageManager().getCachedBitmap(result.getResult().getWeixin().getPic());

		WXWebpageObject wxWebpageObject = new WXWebpageObject();
		wxWebpageObject.webpageUrl = shareUrl;

		WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
		wxMediaMessage.title = result.getResult().getWeixin().getTitle();
		wxMediaMessage.setThumbImage(bitmap);
		wxMediaMessage.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = wxMediaMessage;
		// The WeChat button passes 0 as the scene, and shareToMoments passes 1.
		req.scene = target;

		// When sendReq returns false, the user is told WeChat is not installed.
		if (!weixinApi.sendReq(req)) {
			AppUtils.showToast(context, "您还没有安装微信");
		}

	}

	void toggleLoading(boolean flag) {
		if (flag) {
			loadingView.startAnimation(loadingAnimation);
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.clearAnimation();
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only txt and img change the message; each adds an object built from result's Weibo fields.
	 * weiboApi and accessToken must already be set by authorizeAndShareWeibo.
	 */
	private void shareWeibo(boolean txt, boolean img, boolean imgs, boolean web, boolean muchMsg, boolean voiceMsg) {

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		if (txt) {
			weiboMessage.textObject = buildTextObject();
		}
		if (img) {
			weiboMessage.imageObject = buildImageObject();
		}

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		weiboApi.sendRequest((Activity) context, request, authInfo, accessToken, new WeiboShareCallback(this));

	}

	private void loadShareContent() {
		toggleLoading(true);

		// Sends a GET with no body to the URL built from "sharecontent" and shareId; both
		// listeners hide the spinner again, whatever the outcome.
		JsonObjectRequest request = new JsonObjectRequest(Method.GET, UrlBuilder.idUrl("sharecontent", shareId), (JSONObject) null,

		new ShareContentListener(this), new ShareErrorListener(this));

		CApplication application = (CApplication) ((Activity) context).getApplication();
		application.getRequestQueue().add(request);
	}

	private void shareToQzone() {

		Bundle params = new Bundle();
		// A new API object is made on each share and assigned before the thread that uses it
		// starts.
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);

		params.putInt("req_type", 1);

		params.putString("title", result.getResult().getQzone().getTitle());

		params.putString("summary", result.getResult().getQzone().getContent());

		params.putString("targetUrl", shareUrl);

		ArrayList<String> imageUrls = new ArrayList<String>();
		// Qzone gets a single image URL, the one in result's Qzone data.
		imageUrls.add(result.getResult().getQzone().getPic());

		params.putStringArrayList("imageUrl", imageUrls);
		// The share call itself runs on a new thread through QzoneShareTask.
		new Thread(new QzoneShareTask(this, params)).start();
	}

	private void shareToMoments() {

		int wxSdkVersion = weixinApi.getWXAppSupportAPI();
		// 低于此版本时不分享到朋友圈
		if (wxSdkVersion >= 553779201) {
			shareToWeixin(result.getResult().getWeixinpy().getContent(), 1);
		} else {
			AppUtils.showToast(context, "您还没有安装微信");
		}
	}

	private void authorizeAndShareWeibo() {
		token = preferences.getShareToken();
		accessToken = token.getToken();
		// A missing, empty or expired token sends the user through SSO authorization.
		// WeiboAuthCallback then only saves the token, so no share is sent on this press.
		if (accessToken == null || accessToken.length() <= 0 || !token.isSessionValid()) {
			ssoHandler.authorize(new WeiboAuthCallback(this));
		} else {

			weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
			weiboApi.registerApp();
			shareWeibo(true, true, false, false, false, false);
		}
	}

	private TextObject buildTextObject() {
		TextObject textObject = new TextObject();
		textObject.text = result.getResult().getWeibo().getContent();
		return textObject;
	}

	private ImageObject buildImageObject() {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(((CApplication) ((Activity) context).getApplication()).getImageManager()
				.getCachedBitmap(result.getResult().getWeibo().getPic()));
		return imageObject;
	}

	@Override
	public void onClick(View v) {
		// A tap on the error view hides it and fetches the content again.
		if (v == errorView) {
			errorView.setVisibility(View.GONE);
			loadShareContent();
		} else if (v == qq) {
			// Each share runs only when AppUtils.isDebounced() returns false, and it logs its
			// analytics event first.
			if (!AppUtils.isDebounced()) {
				MobclickAgent.onEvent(context, "play_fx_qq");
				shareToQzone();
			}
		} else if (v == wx) {
			if (!AppUtils.isDebounced()) {
				MobclickAgent.onEvent(context, "play_fx_wx");
				shareToWeixin(result.getResult().getWeixin().getContent(), 0);
			}
		} else if (v == py) {
			if (!AppUtils.isDebounced()) {
				MobclickAgent.onEvent(context, "play_fx_py");
				shareToMoments();
			}
		} else if (v == xl) {
			if (!AppUtils.isDebounced()) {
				MobclickAgent.onEvent(context, "play_fx_xl");
				authorizeAndShareWeibo();
			}

		} else if (v == closeBtn) {
			dialog.dismiss();
		}
	}

}
