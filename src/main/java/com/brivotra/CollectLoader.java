package com.brivotra;

import com.jaltarel.Collect;

import java.util.List;

/**
 * Runs off the UI thread. It refills the shared list in place from local storage, then sends
 * message 1.
 */
class CollectLoader implements Runnable {

	final CollectFragment	owner;

	CollectLoader(CollectFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void run() {
		List<Collect> collects = Collect.query(owner.getActivity(), "");
		owner.collects.clear();
		owner.collects.addAll(collects);
		owner.handler.sendEmptyMessage(1);

	}

}
