/*
 * Plays one video in a WebView inside a full-screen activity. initContent reads video_id and
 * video_title from the intent. initViews then wires the back button, touch handling and WebView
 * before loadVideoInfo requests the play info, whose listener loads the returned URL.
 * controlsHandler hides the control bar 3 s after setup or after the latest touch. The chrome
 * client shares customView, fullscreenContainer and customViewCallback with this class for
 * fullscreen video, while the lifecycle methods play, pause and tear down the page video through
 * JavaScript.
 */
package com.elbeno;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbevo.BaseFragment;
import com.evbevo.UrlBuilder;

/**
 * 视频播放Fragment
 */
@SuppressLint("InflateParams")
public class VideoPlayFragment extends BaseFragment {

    /**
     * VideoControlsHandler answers this code by hiding controlBar, and VideoTouchListener cancels
     * and re-posts it on each touch.
     */
    static final int MSG_HIDE_CONTROLS = 1;

    /**
     * 触发onVideoReady的消息ID
     */
    static final int MSG_VIDEO_READY = 2;

    /**
     * 视频播放ID
     */
    private String videoId;

    /**
     * 视频标题
     */
    private String videoTitle;

    /**
     * 视频播放控制器
     */
    RelativeLayout controlBar;

    /**
     * 视频播放WebView
     */
    WebView webView;

    /**
     * Built in the constructor, so it exists before initViews posts the first hide message.
     */
    VideoControlsHandler controlsHandler;

    /**
     * WebVideo自定义的View
     */
    View customView;

    /**
     * 用于添加自定义View到WebChromeClient
     */
    RelativeLayout fullscreenContainer;

    /**
     * WebChromeClient回调
     */
    WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * 视频在爱奇艺解析标识
     */
    boolean isIqiyi = false;

    /**
     * 视频在土豆解析标识
     */
    boolean isTudou = false;

    private VideoChromeClient chromeClient;

    public VideoPlayFragment() {
        this.controlsHandler = new VideoControlsHandler(this);
    }

    /**
     * 初始化子View，注册事件监听器
     */
    private void initViews() {
        TextView titleText =
            (TextView) this.findContentView(R.id.video_title);
        titleText.setText(videoTitle);

        controlBar =
            (RelativeLayout) this
                .findContentView(R.id.video_controls);
        RelativeLayout videoBack =
            (RelativeLayout) this
                .findContentView(R.id.video_back);
        videoBack.setOnClickListener(new VideoBackClickListener(
            this));

        // The host must be a VideoActivity, or this cast throws ClassCastException; the activity
        // passes its touches on to the listener.
        VideoActivity videoActivity = (VideoActivity) this.getActivity();
        videoActivity.setTouchListener(new VideoTouchListener(
            this));

        // The first hide is scheduled 3000 ms after setup, so the controls show briefly before any
        // touch.
        controlsHandler.sendMessageDelayed(
            controlsHandler.obtainMessage(MSG_HIDE_CONTROLS),
            3000);
        // setupWebView must run before loadVideoInfo, because the response listener loads into
        // webView and skips the load when it is null.
        setupWebView();
        loadVideoInfo();
    }

    /**
     * 加载对应的视频信息
     */
    private void loadVideoInfo() {
        this.setLoadingVisible(true);
        // Starts the timeout watch that both info listeners end with setTimedOut(false).
        networkMonitor.checkTimeout();
        // Method 0 is Volley's GET; the request has no body, and its URL is built from the
        // "playinfo" key and videoId.
        com.android.volley.toolbox.JsonObjectRequest videoInfoRequest =
            new com.android.volley.toolbox.JsonObjectRequest(
                0,
                UrlBuilder.idUrl(
                    "playinfo", videoId),
                (org.json.JSONObject) null,
                new VideoInfoResponseListener(this),
                new VideoInfoErrorListener(this));

        requestQueue.add(videoInfoRequest);
    }

    /**
     * WebView设置
     */
    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    private void setupWebView() {
        webView =
            (WebView) this
                .findContentView(R.id.video_webview);
        fullscreenContainer =
            (RelativeLayout) this
                .findContentView(R.id.video_fullscreen);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With caching off, each load fetches fresh content from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The user agent is extended rather than replaced, so the WebView's default string stays
        // at the front.
        webSettings
            .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 增加应用标识
        webSettings.setUserAgentString(webSettings
            .getUserAgentString() + " Rong/2.0");
        // 关闭缩放
        webSettings.setSupportZoom(false);
        // 适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // The chrome client is kept in a field; it and the WebViewClient set below both write back
        // into this fragment's fields.
        chromeClient = new VideoChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new VideoWebViewClient(this));
        webView
            .setDownloadListener(new VideoDownloadListener(this));
    }

    /**
     * 视频就绪时调用，暂无处理
     */
    final void onVideoReady() {
    }

    @Override
    public void onResume() {
        // isIqiyi is set by VideoWebViewClient when an iqiyi.com page starts; other pages are
        // driven through their first video element via $('video')[0].
        if (isIqiyi) {
            webView.loadUrl("javascript:video.play();");
        } else {
            webView.loadUrl("javascript:$('video')[0].play();");
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (isIqiyi) {
            webView.loadUrl("javascript:video.pause();");
        } else {
            webView.loadUrl("javascript:$('video')[0].pause();");
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A blank page is loaded before destroy, and the null tells late callbacks such as
        // VideoInfoResponseListener that the view is gone.
        webView.loadUrl("about:blank");
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    protected void initContent() {
        // The flag keeps the screen on while this window is shown.
        getActivity().getWindow()
            .setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // getStringExtra returns null when an extra is missing from the intent.
        videoId = this.getActivity().getIntent()
            .getStringExtra("video_id");
        videoTitle = this.getActivity().getIntent()
            .getStringExtra("video_title");
        // initViews must follow these reads, since it uses both videoTitle and videoId.
        this.initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected int getWrappedViewId() {
        return 0;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean hasSearchBar() {
        return false;
    }

    /**
     * The error and loading views are enabled because loadVideoInfo and VideoWebViewClient toggle
     * loading through setLoadingVisible.
     */
    @Override
    protected boolean hasErrorView() {
        return true;
    }

    @Override
    protected boolean hasLoadingView() {
        return true;
    }

}
