package com.cyveza;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AutoScrollHandler extends Handler {

	final CusViewPager pager;

	AutoScrollHandler(CusViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// Message 100 comes from AutoScrollRunnable and is ignored while autoChangeFlag is set
			// by a touch. At the last dot, setCurrentItem(0, true) runs only if the adapter reports pages.
			if (pager.currentIndex < pager.dotCount - 1 && !pager.autoChangeFlag) {
				pager.viewPager.arrowScroll(View.FOCUS_FORWARD);
			}else if(pager.currentIndex == pager.dotCount - 1 && pager.viewPager.getAdapter().getCount() > 0 && !pager.autoChangeFlag){
				pager.viewPager.setCurrentItem(0, true);
			}
		}
		super.handleMessage(msg);
	}
}
