/*
 * A list footer that shows the load-more prompt. It inflates list_footer_layout, keeps references
 * to its progress bar, text, arrow and end icon, and switches which of them are visible for the
 * normal, release, loading and no-more states. The footer is collapsed or restored by editing the
 * layout params of the inner footerView, whose bottom margin can also be read and set.
 */
package com.cyveza;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadMoreFooterView extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_RELEASE = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_NO_MORE = 3;
	private int state;
	private ProgressBar progressBar;
	private TextView textView;
	private ImageView arrowView;
	private ImageView endView;
	private View footerView;
	private Context context;

	public LoadMoreFooterView(Context context) {
		super(context);
		initView(context);
	}

	public LoadMoreFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Both constructors call this. Inflating with a null root gives the layout no params from a
	 * parent, so MATCH_PARENT width and WRAP_CONTENT height are set after addView.
	 */
	private void initView(Context context) {
		this.context = context;
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context).inflate(
				R.layout.list_footer_layout, null);
		addView(layout);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		footerView = layout.findViewById(R.id.list_footer_inner);
		progressBar = (ProgressBar) layout.findViewById(R.id.pull_to_load_progress);
		textView = (TextView) layout.findViewById(R.id.pull_to_load_text);
		arrowView = (ImageView) layout.findViewById(R.id.pull_to_load_image);
		endView = (ImageView) layout.findViewById(R.id.pull_to_load_end);

	}

	/**
	 * Normal status of pull up load
	 */
	public void showNormal() {
		textView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		arrowView.setVisibility(View.VISIBLE);
		endView.setVisibility(View.GONE);
	}

	/**
	 * Loading status of pull up load
	 */
	public void showLoading() {
		textView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		arrowView.setVisibility(View.GONE);
		endView.setVisibility(View.GONE);
	}

	/**
	 * hide footer when disable pull load more
	 */
	public void hideFooter() {
		// The cast requires footerView to sit inside a LinearLayout; a height of 0 collapses it
		// while it stays attached.
		LinearLayout.LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
		lp.height = 0;
		footerView.setLayoutParams(lp);
	}

	/**
	 * show footer
	 */
	public void showFooter() {
		LinearLayout.LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
		// WRAP_CONTENT brings back the natural height that hideFooter removed.
		lp.height = LayoutParams.WRAP_CONTENT;
		footerView.setLayoutParams(lp);
	}

	/**
	 * 
	 * @return 返回当前底部状态下预留的bottonMargin值
	 */
	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	public int getState(){
		return state;
	}
	/**
	 * setBottomMargin
	 * 
	 * @param height
	 */
	public void setBottomMargin(int height) {
		// Negative heights are ignored, so this method never sets a margin below zero.
		if (height < 0)
			return;
		LinearLayout.LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
		lp.bottomMargin = height;
		footerView.setLayoutParams(lp);
	}

	/**
	 * 设置no more状态
	 * @param content 底部显示内容
	 */
	public void setNoMoreShow(String content) {
		// Unlike setState(STATE_NO_MORE), this shows the caller's content instead of the fixed
		// no-more label.
		textView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		textView.setVisibility(View.GONE);
		arrowView.setVisibility(View.GONE);
		endView.setVisibility(View.VISIBLE);
		textView.setVisibility(View.VISIBLE);
		textView.setText(content);
	}
	
	/**
	 * setProgressStyle
	 * 
	 * @param style
	 */
	public void setProgressStyle(int style) {
		// style is a drawable resource id used as the indeterminate animation. If the layout had
		// no progress bar, findViewById returned null and nothing happens here.
		if (progressBar != null) {
			progressBar.setIndeterminate(true);
			progressBar.setIndeterminateDrawable(getResources().getDrawable(style));
		}
	}

	/**
	 * 设置尾部刷新显示状态
	 * @param state 尾部状态
	 */
	public void setState(int state) {
		// Every part is hidden first, and then only the parts for the requested state are shown.
		// Any value other than RELEASE, LOADING or NO_MORE, including STATE_NORMAL, gets the arrow
		// and the pull-up prompt.
		textView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		textView.setVisibility(View.GONE);
		arrowView.setVisibility(View.GONE);
		endView.setVisibility(View.GONE);
		if (state == STATE_RELEASE) {
			arrowView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText("松开载入更多");
		} else if (state == STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText("加载中");
		} else if (state == STATE_NO_MORE) {
			endView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText("暂无更多内容");
		} else {
			arrowView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText("上拉查看更多内容");
		}
	}
}
