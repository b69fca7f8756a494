package com.cyveza;

class AutoScrollRunnable implements Runnable {

	final CusViewPager pager;
	
	AutoScrollRunnable(CusViewPager pager){
		this.pager = pager;
	}
	@Override
	public void run() {
		// Posts message 100 every intervalMillis until canScroll turns false or the executor is
		// shut down, whose interrupt ends the loop.
		while (pager.canScroll) {
			try {
				if(!pager.autoChangeFlag){
					pager.handler.sendEmptyMessage(100);
				}
				Thread.sleep(pager.intervalMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
