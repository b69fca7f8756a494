/*
 * Feedback form. It validates the suggestion and an optional contact number, then sends both with
 * a device string as a Volley GET request. While the request runs, the submit button is disabled
 * and the loading view is shown. FeedResponseListener or FeedErrorListener later restores both
 * through the package-private view fields.
 */
package com.valtevo;

import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evbevo.AppConfig;
import com.evbevo.AppUtils;
import com.evbevo.BaseFragment;
import com.evbevo.UrlBuilder;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class FeedFragment extends BaseFragment implements View.OnClickListener {
	
	private String suggestionText;
	private String contactNumber;
	private String deviceInfo;
	/**
	 * These package-private views are read by the response and error listeners, which clear the
	 * boxes and re-enable the button.
	 */
	EditText suggestionEdit;
	EditText contactEdit;
	View submitButton;

	@Override
	protected void initContent() {
		// 初始化界面元素
		initViews();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.setting_feed;
	}

	@Override
	protected boolean hasTitleBar() {
		return true;
	}

	@Override
	protected boolean hasSearchBar() {
		return false;
	}

	@Override
	protected boolean hasErrorView() {
		return false;
	}

	@Override
	protected boolean hasLoadingView() {
		return true;
	}

	@Override
	protected int getWrappedViewId() {
		return R.id.module_setting_feed_loading;
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is registered with this listener, in initViews.
		if (v == submitButton) {
			suggestionText = suggestionEdit.getText().toString();
			contactNumber = contactEdit.getText().toString();
			// The checks run in order and only the first failure is shown: empty text, then text
			// of 10 characters or fewer (10 is rejected, 11 passes), then a contact of 1 to 4
			// characters. An empty contact is accepted.
			if (suggestionText.length() == 0) {
				AppUtils.showToast(getActivity(), "请你输入宝贵建议后再提交！");
			} else if (suggestionText.length() <= 10) {
				AppUtils.showToast(getActivity(), "亲，提交建议字符要10个字符以上哦！");
			} else if ((contactNumber.length() < 5) && (contactNumber.length() != 0)) {
				AppUtils.showToast(getActivity(), "qq号码位数必须大于五位");
			} else {
				// 禁用提交按钮
				submitButton.setEnabled(false);
				// 提交反馈
				submitFeedback();
			}
		}
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		setTitle("意见反馈");

		setupBackButton();

		// 获取内容View
		suggestionEdit = (EditText) findContentView(R.id.module_setting_feed_suggestion);
		// The suggestion box height is set to a quarter of AppConfig.screenHeight, e.g. 480 when
		// that value is 1920, by editing its layout params directly.
		suggestionEdit.getLayoutParams().height = AppConfig.screenHeight / 4;
		contactEdit = (EditText) findContentView(R.id.module_setting_feed_contact);
		submitButton = findContentView(R.id.module_setting_feed_submit);
		// 添加点击事件
		submitButton.setOnClickListener(this);
		// 初始化设备号
		try {
			String model = android.os.Build.MODEL;
			// Build.DEVICE is read through reflection by its field name.
			Field f = (Build.class).getField("DEVICE");
			Build b = new Build();
			// DEVICE is static, so the Build instance passed to get is ignored.
			String device = (String) f.get(b);
			// This gives a string of the form MODEL_DEVICE. If one of the caught exceptions
			// occurs, deviceInfo keeps its earlier value, which is null on the first setup.
			deviceInfo = model + "_" + device;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交反馈
	 */
	private void submitFeedback() {
		// 显示提交进度侧栏
		setLoadingVisible(true);
		// 打开网络等待标志
		networkMonitor.checkTimeout();

		// All three values go to UrlBuilder, and contactNumber may be an empty string.
		String url = UrlBuilder.feedbackUrl("feedback", suggestionText, deviceInfo, contactNumber);
		// The request has a null body, and the JSONObject cast picks the constructor overload that
		// takes a JSONObject body.
		JsonObjectRequest request = new JsonObjectRequest(
				Method.GET, 
				url, 
				(JSONObject) null, 
				new FeedResponseListener(this), 
				new FeedErrorListener(this));
		// The request is queued asynchronously, and Volley delivers the listener callbacks later
		// on the main thread.
		requestQueue.add(request);
	}
}
