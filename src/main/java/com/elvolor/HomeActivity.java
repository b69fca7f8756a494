/*
 * Runs the app's main screen: one WebView loads a start URL, with pull-to-refresh, a no-network
 * hint, a one-time update check and a JavaScript bridge that pulls a video title and player iframe
 * out of certain pages. onCreate must assign the static webView before initViews, because
 * setupWebView configures it, and must create the receiver before registering it. WebView
 * callbacks and the bridge share videoTitle and isVideoPageReady. A tap on the play mask runs
 * requestVideoTitle, then getVideoTitle, then getIframe, which opens WebActivity with the iframe
 * source and the title.
 */
package com.elvolor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.elvolor.bean.ResponseEntity;
import com.elvolor.bean.TitleEntity;
import com.elvolor.common.RetrofitClient;
import com.elvolor.common.RxBus;
import com.elvolor.common.utils.NetWorkUtils;
import com.elvolor.common.utils.SPUtils;
import com.elvolor.common.utils.ToastUtils;
import com.elvolor.updateversion.UpdateVersionHelper;
import com.elvolor.updateversion.VersionDownloadEvent;
import com.elbeno.WebActivity;
import com.evbevo.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Implements OnRefreshListener so that the pull gesture set up in initViews calls
 * onRefreshStarted.
 */
public class HomeActivity extends AppCompatActivity implements OnRefreshListener {
    private static final String TAG = HomeActivity.class.getSimpleName();

    @BindView(R.id.ptr_layout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.video_video)
    RelativeLayout mVideoView;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.no_wifi_hint_container)
    RelativeLayout mNoWifiHintContainer;

    /**
     * Filled from the launch intent in onCreate or from the local openUrl broadcast, and read only
     * by openActionUrl.
     */
    private String action;
    private String param;
    private String startUrl;
    /**
     * Set by the JavaScript bridge, and cleared on every page start and in onResume, so a stale
     * title never reaches WebActivity.
     */
    private String videoTitle;

    /**
     * Static so the bridge and delayed runnables can reach it; assigned in onCreate and set to
     * null in onDestroy, so callers check for null.
     */
    public static WebView webView;
    private Subscription busSubscription;
    private BroadcastReceiver broadcastReceiver;

    private UpdateVersionHelper updateVersionHelper; // 版本更新工具
    private long lastBackPressTime = 0; // 上次按返回键时时间
    /**
     * Set when onCreate finishes at once on a brought-to-front launch, so onDestroy skips teardown
     * of receivers and subscriptions that were never created.
     */
    private boolean isRelaunching = false; //此Activity是否正在重新启动
    /**
     * Keeps checkUpdate to at most once per instance, on the first connectivity broadcast that
     * reports an available network.
     */
    private boolean hasCheckedUpdate = false; //是否已经调用网络来检测更新
    /**
     * Reset to false when a matching video page starts loading and set to true at 100% progress;
     * it gates both the mask tap and getVideoTitle.
     */
    private boolean isVideoPageReady = false;
    @BindView(R.id.btnPlayMask)
    View btnPlayMask;

    /**
     * Returns a JSON string with "mac" and "device_id", or null if any exception escapes.
     * device_id falls back in order: telephony device ID (only with READ_PHONE_STATE), then the
     * MAC, then ANDROID_ID. For example, without the permission but with a readable MAC, device_id
     * equals mac.
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = "";
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                device_id = tm.getDeviceId();
            }

            // Tries the wlan0 address file first and falls back to eth0; if eth0 is also missing,
            // the exception reaches the outer catch and the method returns null.
            FileReader fstream = null;
            try {
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }

            String mac = null;
            if (fstream != null) {
                BufferedReader in = null;
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line of the file is taken as the MAC; a read error leaves mac
                    // null.
                    mac = in.readLine();
                } catch (IOException e) {
                    // MAC 读取失败时保持为 null
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Android's JSONObject drops a key whose value is null, so an unread MAC leaves "mac"
            // out of the result.
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            // Checked again because the MAC fallback can itself be null or empty.
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The "url" extra is read back as startUrl in onCreate and loaded as the first page.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * On API 23 and above, calls Context.checkSelfPermission through reflection; any reflection
     * failure falls through to false. Below 23, asks the PackageManager whether this package holds
     * the permission.
     */
    public static boolean hasPermission(Context context,
                                        String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class
                        .forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission",
                        new Class[]{String.class});
                int permissionResult = (Integer) method.invoke(context,
                        new Object[]{permission});
                return permissionResult == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;

    }

    /**
     * Handles only the "open_url" action, and only when param is an http or https URL; other
     * actions, or null action or param, change nothing. It runs after the start URL loads, so a
     * valid action URL replaces that page.
     */
    private void openActionUrl() {
        if (action != null && param != null) {
            System.out.println("----gotoAction action = " + action);
            if (action.equals("open_url")) {
                if (URLUtil.isNetworkUrl(param)) {
                    webView.loadUrl(param);
                }
                return;
            }
        }
    }

    /**
     * Fetches the title on an IO thread and delivers it on the main thread. On code 200 with a
     * non-empty title, it updates the header and caches the title under "title", which onCreate
     * shows on the next launch. Failures are only logged.
     */
    private void loadTitle() {
        RetrofitClient.getInstance().getApiService()
                .getTitles("apptitle")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<TitleEntity>>() {
                    @Override
                    public void call(ResponseEntity<TitleEntity> titleEntityResponseEntity) {
                        if (titleEntityResponseEntity.getCode() == 200) {
                            if (titleEntityResponseEntity.getResult() != null && !TextUtils.isEmpty(titleEntityResponseEntity.getResult().getTitle())) {
                                mTvTitle.setText(titleEntityResponseEntity.getResult().getTitle());
                                SPUtils.putString("title", titleEntityResponseEntity.getResult().getTitle());
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("TAG", "call: " + throwable);
                    }
                });
    }

    private void initViews() {
        setupWebView();
        // Looks up the same id ButterKnife already bound, so both references point to one layout.
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        // Now setup the PullToRefreshLayout
        ActionBarPullToRefresh.from(this)
                // Mark All Children as pullable
                .allChildrenArePullable()
                // 设置刷新的 listener
                .listener(this)
                // Finally commit the setup to our PullToRefreshLayout
                .setup(mPullToRefreshLayout);

        // The header view can be missing, so its text size is changed only when both it and its
        // text view are found.
        View headerView = mPullToRefreshLayout.getHeaderView();
        if (headerView != null) {
            TextView textView = (TextView) headerView.findViewById(R.id.ptr_text);
            if (textView != null) {
                textView.setTextSize(15f);
            }
        }

        // Before the video page finishes loading, a tap only shows a toast asking the user to tap
        // again; after that, it starts title extraction.
        btnPlayMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVideoPageReady) {
                    requestVideoTitle();
                } else {
                    ToastUtils.show("再点一次看看~");
                }
            }
        });
        // Hidden at start; the WebView callbacks show it only on matching video pages.
        btnPlayMask.setVisibility(View.GONE);
    }

    /**
     * Removes three JavaScript interfaces that some WebView versions inject by default, turns off
     * file-scheme access, and turns on JavaScript, DOM storage and an 8 MB app cache in the cache
     * directory. It then registers the "local_obj" bridge that the injected scripts call.
     */
    @SuppressLint("AddJavascriptInterface")
    private void setupWebView() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持Javascript
        // 缓存
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8M
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存模式
        webSettings.setAppCacheEnabled(true); // 开启 Application Caches 功能
        webSettings.setAppCachePath(AppContext.instance.getCacheDir().getPath());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        // 安全策略
        webSettings.setAllowFileAccess(false); // 禁止file协议
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false); // 禁止file协议访问file协议文件
            webSettings.setAllowUniversalAccessFromFileURLs(false); // 禁止file协议访问一切网络资源
        }
        webSettings.setDomStorageEnabled(true);

        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        // Downloads are handed to an external app through ACTION_VIEW; if no app can open the URL,
        // a toast asks the user to install a browser.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.show("请先安装浏览器~");
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both a finished page and a load error stop the spinner, so the refresh indicator
                // cannot stay on.
                if (mPullToRefreshLayout.isRefreshing()) {
                    mPullToRefreshLayout.setRefreshComplete();
                }
            }

            // A video page is a URL with the fixed site prefix that also contains one of three
            // substrings. Such a page shows the mask right away but marks it not ready, so taps
            // before loading completes only show the toast.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                videoTitle = null;
                mPullToRefreshLayout.setRefreshing(true);
                if (url.startsWith("http://cartoonsite") && (url.contains("qiyi") || url.contains("tudou") || url.contains("letv"))) {
                    isVideoPageReady = false;
                    btnPlayMask.setVisibility(View.VISIBLE);
                } else {
                    btnPlayMask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mPullToRefreshLayout.isRefreshing()) {
                    mPullToRefreshLayout.setRefreshComplete();
                }
            }

            // Any certificate error cancels the load instead of continuing.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks page console messages as handled, so none are logged.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100%, the same URL test runs again and marks the page ready. For example, a
                // matching URL reaches progress 100, isVideoPageReady becomes true, and the next
                // mask tap calls requestVideoTitle.
                if (progress == 100) {
                    if (mPullToRefreshLayout.isRefreshing()) {
                        mPullToRefreshLayout.setRefreshComplete();
                    }

                    String tempUrl = view.getUrl();
                    if (tempUrl.startsWith("http://cartoonsite") && (tempUrl.contains("qiyi") || tempUrl.contains("tudou") || tempUrl.contains("letv"))) {
                        isVideoPageReady = true;
                        btnPlayMask.setVisibility(View.VISIBLE);
                    } else {
                        btnPlayMask.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, progress);
            }
        });
    }

    /**
     * Created on the main thread along with the activity, so posted runnables run on the UI
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * After 200 ms, and only if the current page isn't about:blank, injects a script that reads
     * the innerHTML of the first element with class page_title and passes it to getVideoTitle. If
     * the page has no such element, no callback follows.
     */
    private void requestVideoTitle() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null && !webView.getUrl().equals("about:blank")) {
                    if (webView != null) {
                        webView.loadUrl("javascript:" +
                                "var hTag = document.getElementsByClassName('page_title')[0];" +
                                "if(hTag != null){" +
                                "var videoTitle = hTag.innerHTML;" +
                                "window.local_obj.getVideoTitle(videoTitle);" +
                                "}");
                    }
                }
            }
        }, 200);
    }

    /**
     * Listens on the RxBus for version download events. On status "success", on the UI thread, it
     * shows the update dialog when on Wi-Fi and otherwise installs the APK at the event's path.
     * The dialog path uses updateVersionHelper, which the network receiver assigns. Errors are
     * ignored, and onDestroy releases the subscription.
     */
    private void subscribeVersionEvents() {
        busSubscription = RxBus.getInstance().toObservable(VersionDownloadEvent.class)
                .subscribe(new Action1<VersionDownloadEvent>() {
                    @Override
                    public void call(final VersionDownloadEvent event) {
                        // 下载成功
                        if (event.getStatus() != null && event.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (NetWorkUtils.isWifiConnected(AppContext.instance)) {
                                        updateVersionHelper.showUpdateDialog();
                                    } else {
                                        FileUtils.installApk(AppContext.instance, new File(event.getFilePath()));
                                    }
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * One receiver serves two sources: system connectivity changes and the local openUrl
     * broadcast. Each source is registered with its own filter in registerNetworkReceiver.
     */
    private void createNetworkReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isFinishing() || this == null)
                    return;
                String action = intent.getAction();
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // With an available network, the first broadcast starts the update check and
                    // any broadcast hides the no-network hint. Without one, a toast appears and
                    // the hint is shown.
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        if (!hasCheckedUpdate) {
                            hasCheckedUpdate = true;
                            // 检测更新
                            updateVersionHelper = UpdateVersionHelper.getInstance();
                            updateVersionHelper.checkUpdate(HomeActivity.this);
                        }
                        mNoWifiHintContainer.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show("当前没有可用网络");
                        mNoWifiHintContainer.setVisibility(View.VISIBLE);
                    }
                }
                if (action.equals("com.elvolor.intent.openUrl")) {
                    Log.i("TAG", "---------- broadcastReceiver INTENT_OPEN_URL");
                    // Qualified so that the field is written and not the local variable of the
                    // same name; openActionUrl reads the fields.
                    HomeActivity.this.action = intent.getStringExtra("action");
                    param = intent.getStringExtra("param");

                    openActionUrl();
                }
            }
        };
    }

    /**
     * Connectivity changes are registered with the system, and CONNECTIVITY_ACTION is a sticky
     * broadcast, so the current state arrives right after registration. The openUrl action is
     * registered only with LocalBroadcastManager, so only senders in this process reach it.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("com.elvolor.intent.openUrl"));
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Removes the receiver from both registries that registerNetworkReceiver used.
     */
    private void unregisterNetworkReceiver() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * The generated binding routes clicks here. The hint opens general settings above API 10 and
     * wireless settings below; home loads a fixed home page; set opens SetActivity; refresh shows
     * the spinner and reloads.
     */
    @OnClick({R.id.no_wifi_hint_container, R.id.iv_home, R.id.iv_set, R.id.iv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_wifi_hint_container:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                } else {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
                break;
            case R.id.iv_home:
                webView.loadUrl("http://m.cartoonsite.example/");
                break;
            case R.id.iv_set:
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.iv_refresh:
                mPullToRefreshLayout.setRefreshing(true);
                webView.reload();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the activity as alive for other code; onDestroy clears it on the full teardown
        // path.
        AppContext.aliveStatus = "isHomeActivityAlive";

        // 统计
        MobclickAgent.openActivityDurationTrack(false);
        PushAgent.getInstance(this).onAppStart();
        // 布局
        setContentView(R.layout.activity_home);

        action = getIntent().getStringExtra("action");
        param = getIntent().getStringExtra("param");

        Log.i("TAG", "getDeviceIn fo: " + getDeviceInfo(this));
        // If an existing instance was brought to the front, this copy finishes without any setup,
        // and isRelaunching tells onDestroy there is nothing to release.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            isRelaunching = true;
            super.onResume();
            finish();
        } else {
            // Assigned before initViews, because setupWebView configures this instance.
            webView = (WebView) findViewById(R.id.webview);
            // Subscribe version events.
            subscribeVersionEvents();
            // services
            createNetworkReceiver();
            // 注册网络监听广播
            registerNetworkReceiver();

            // set up ui
            ButterKnife.bind(this);
            Intent intent = getIntent();
            if (intent != null) {
                startUrl = intent.getStringExtra("url");
            }
            // Shows the cached server title if one was stored, else the default string, until
            // loadTitle returns.
            if (!SPUtils.getString("title", "").equals("")) {
                mTvTitle.setText(SPUtils.getString("title", ""));
            } else {
                mTvTitle.setText(getResources().getString(R.string.default_index_title));
            }


            initViews();

            loadTitle();

            mPullToRefreshLayout.setRefreshing(true);

            webView.loadUrl(startUrl);

            // Runs after the start URL has loaded, so a valid action URL from the launch intent
            // wins.
            openActionUrl();
        }
    }


    @Override
    protected void onDestroy() {
        // A relaunched copy only resets the flag. A full teardown unregisters receivers, releases
        // the bus subscription, clears the container, then loads a blank page before destroying
        // the WebView and setting the static field to null.
        if (isRelaunching) //此Activity正在重新启动
            isRelaunching = false;
        else {
            unregisterNetworkReceiver();
            if (!busSubscription.isUnsubscribed()) {
                busSubscription.unsubscribe(); // 注销订阅者
            }

            View container = findViewById(R.id.container);
            if (container != null) {
                ((ViewGroup) container).removeAllViews();
            }
            if (webView != null) {
                try {
                    // 先加载空白页面，然后释放资源
                    webView.loadUrl("about:blank");
                    webView.removeAllViews();
                    webView.destroy();
                    webView = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppContext.aliveStatus = null; //标记HomeActivity已销毁
        }
        super.onDestroy();
    }

    /**
     * 监听软件盘返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With WebView history, back navigates within the page and consumes the key. Otherwise,
        // the first press (more than 2 s after the last) shows a toast and breaks without calling
        // super, so the activity stays. A second press within 2 s falls through to default, where
        // super handles back. Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500
        // ms just show the toast again.
        boolean ret = false;
        switch (keyCode) {
            // 后退
            case KeyEvent.KEYCODE_BACK:
                if (KeyEvent.KEYCODE_BACK == keyCode && webView.canGoBack()) {
                    webView.goBack();
                    ret = true;
                    break;
                } else {
                    if (System.currentTimeMillis() - lastBackPressTime > 2000l) {
                        ToastUtils.show("再按一次退出");
                        lastBackPressTime = System.currentTimeMillis();
                        break;
                    }
                }
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent, paired with the report in onResume.
        MobclickAgent.onPause(this); // 统计
    }

    /**
     * A pull refreshes both the title and the page; onPageFinished or 100% progress stops the
     * spinner.
     */
    @Override
    public void onRefreshStarted(View view) {
        loadTitle();
        webView.reload();
    }

    @Override
    protected void onResume() {
        // Cleared when returning, for example from WebActivity, so the next video starts without
        // the previous title.
        videoTitle = null;
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Bridge exposed to page scripts as "local_obj". WebView calls its methods off the UI thread,
     * so any view or WebView work is posted with runOnUiThread.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getIframe(String flashStr) {
            // Parses the HTML fragment with Jsoup and uses only the first iframe's src. With no
            // iframe, or an empty src, nothing opens.
            Elements iframeElements = Jsoup.parse(flashStr).select("iframe");
            if (iframeElements != null && iframeElements.size() > 0) {
                final String realPlayUrl = iframeElements.get(0).attr("src");
                if (realPlayUrl != null && !realPlayUrl.equals("")) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(HomeActivity.this, WebActivity.class);

                            intent.putExtra("web_url", realPlayUrl);
                            intent.putExtra("videoTitle", videoTitle);
                            startActivity(intent);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void getVideoTitle(String title) {
            videoTitle = title;

            if (isVideoPageReady) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String flashboxId = "flashbox";
                        String js = "javascript:var divBox = document.getElementById('";
                        js += flashboxId;
                        js += "');";
                        js += "javascript:window.local_obj.getIframe('<html><body>'+";
                        js += "divBox.innerHTML+'<body></html>');";
                        webView.loadUrl(js);
                    }
                });
            }
        }
    }

}
