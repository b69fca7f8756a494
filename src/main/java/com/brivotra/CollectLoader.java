package com.brivotra;

import com.jaltarel.Collect;

import java.util.List;

/**
 * Runs off the UI thread. It reads local storage, then refills the shared list in place on the
 * handler's thread, where the adapter reads it, and sends message 1.
 */
class CollectLoader implements Runnable {

	final CollectFragment	owner;

	CollectLoader(CollectFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void run() {
		final List<Collect> collects = Collect.query(owner.getActivity(), "");
		owner.handler.post(new Runnable() {
			@Override
			public void run() {
				owner.collects.clear();
				owner.collects.addAll(collects);
				owner.adapter.notifyDataSetChanged();
				owner.handler.sendEmptyMessage(CollectFragment.MSG_LOAD);
			}
		});

	}

}
