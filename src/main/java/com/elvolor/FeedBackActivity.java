/*
 * Shows a feedback web page in a WebView inside a pull-to-refresh layout, under a title bar whose
 * text comes from a cached preference and then from the server. onCreate binds the views, shows
 * the cached or default title, configures the WebView and the pull gesture, requests a fresh
 * title, turns the refresh indicator on and loads the page. Every way of reloading ends in
 * onPageFinished, which turns the indicator off. A title fetched successfully is saved under
 * "title" in SPUtils, so the next start shows it at once.
 */
package com.elvolor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.elvolor.bean.ResponseEntity;
import com.elvolor.bean.TitleEntity;
import com.elvolor.common.RetrofitClient;
import com.evbevo.AppUtils;
import com.elvolor.common.utils.SPUtils;
import com.elvolor.common.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class FeedBackActivity extends AppCompatActivity implements OnRefreshListener {
    private static final String logTag = HomeActivity.class.getSimpleName();

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.ptr_layout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The request runs on an IO thread and delivers on the main thread, because the result writes
     * to mTvTitle. The title changes only when the code is 200 and the result holds a non-empty
     * title. Otherwise, or on a network error that is only logged, the current text stays.
     */
    private void loadTitle() {

        RetrofitClient.getInstance().getApiService()
                .getTitles("apptitle")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<TitleEntity>>() {
                    @Override
                    public void call(ResponseEntity<TitleEntity> entity) {
                        if (entity.getCode() == 200 && entity.getResult() != null && !TextUtils.isEmpty(entity.getResult().getTitle())) {
                            mTvTitle.setText(entity.getResult().getTitle());
                            SPUtils.putString("title", entity.getResult().getTitle());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("TAG", "call: " + throwable);
                    }
                });
    }

    /**
     * The WebView is configured before the pull gesture is attached. The listener is this
     * activity, so a pull calls onRefreshStarted.
     */
    private void setupPullToRefresh() {
        setupWebView();
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        ActionBarPullToRefresh.from(this)
                .allChildrenArePullable()
                .listener(this)
                .setup(mPullToRefreshLayout);
    }

    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        String agentWeb = settings.getUserAgentString();
        // Pages see the default agent with a suffix added, for example version name 1.0 gives
        // "<default agent>@ToonApp_1.0".
        settings.setUserAgentString(agentWeb + "@ToonApp_" + AppUtils.getVersionName(this));
        settings.setDomStorageEnabled(true);

        // Downloads are not handled in the WebView. The URL goes to any app that can VIEW it, and
        // if none exists a toast asks the user to install a browser first.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.show("请先安装浏览器~");
                }

            }
        });

        /**
         * 设置WebViewClient
         */
        mWebView.setWebViewClient(new WebViewClient() {

            /**
             * 网页开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            /**
             * 网页加载完成
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The check avoids completing a refresh that is not running, for example when a
                // page finishes loading inside the WebView without a pull or button press.
                if (mPullToRefreshLayout.isRefreshing()) {
                    mPullToRefreshLayout.setRefreshComplete();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load instead of proceeding, so pages with
                // invalid certificates do not open.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }


        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        ButterKnife.bind(this);
        // An empty or missing cached title falls back to the default title resource.
        if (!SPUtils.getString("title", "").equals("")) {
            mTvTitle.setText(SPUtils.getString("title", ""));
        } else {
            mTvTitle.setText(getResources().getString(R.string.default_index_title));
        }
        setupPullToRefresh();
        this.loadTitle();
        // The indicator is set before loadUrl so it shows until onPageFinished clears it.
        mPullToRefreshLayout.setRefreshing(true);
        mWebView.loadUrl("http://m.toonsite.example/feedback/");


    }

    /**
     * Home finishes with RESULT_OK, settings finishes with the default result, and refresh reloads
     * the page without fetching the title again.
     */
    @OnClick({R.id.iv_refresh, R.id.iv_home, R.id.iv_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_set:
                finish();
                break;

            case R.id.iv_refresh:
                mPullToRefreshLayout.setRefreshing(true);
                mWebView.reload();
                break;
        }
    }

    @Override
    public void onRefreshStarted(View view) {
        this.loadTitle();
        mWebView.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired so the analytics session spans the time
        // the activity is in the foreground.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
