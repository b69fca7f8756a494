/*
 * Connects the layout's views to HomeActivity's fields and click handler. The constructor looks up
 * each required view, assigns it to the target field and routes four views to target.onClick
 * through debouncing listeners. unbind reverses this once by nulling the fields and listeners.
 */
package com.elvolor;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * These four view references are kept only so unbind can detach their listeners.
   */
  private View ivRefreshView;

  private View noWifiHintContainerView;

  private View ivSetView;

  private View ivHomeView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception when the id is missing from the layout, so the
    // layout must contain every bound id.
    target.btnPlayMask = Utils.findRequiredView(source, R.id.btnPlayMask, "field 'btnPlayMask'");
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onClick'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    ivRefreshView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_wifi_hint_container, "field 'mNoWifiHintContainer' and method 'onClick'");
    target.mNoWifiHintContainer = Utils.castView(view, R.id.no_wifi_hint_container, "field 'mNoWifiHintContainer'", RelativeLayout.class);
    noWifiHintContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_video, "field 'mVideoView'", RelativeLayout.class);
    // Views with no field still get the shared click handler; the activity tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnPlayMask = null;
    target.mPullToRefreshLayout = null;
    target.mIvRefresh = null;
    target.mTvTitle = null;
    target.mNoWifiHintContainer = null;
    target.mVideoView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    noWifiHintContainerView.setOnClickListener(null);
    noWifiHintContainerView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;

    this.target = null;
  }
}
