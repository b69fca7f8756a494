/*
 * Runs when the delete dialog is confirmed: it removes each selected collection from storage and
 * from the shared list, then leaves edit mode and closes the dialog.
 */
package com.brivotra;

import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;
import com.evbevo.CustomDialog;
import com.jaltarel.Collect;

import java.util.Iterator;

class DeleteConfirmListener implements OnClickListener {

	final CollectFragment	owner;
	private final CustomDialog dialog;

	DeleteConfirmListener(CollectFragment aOwner, CustomDialog aDialog) {
		owner = aOwner;
		dialog = aDialog;
	}

	@Override
	public void onClick(View v) {
		// The iterator's remove lets the list shrink while it is walked. An item whose storage
		// delete returns false stays in the list.
		Iterator<Collect> it = owner.collects.iterator();
		while (it.hasNext()) {
			Collect collect = it.next();
			if (collect.isSelsected()) {
				if (Collect.delete(owner.getActivity(), collect.getId())) {
					it.remove();
				}
			}
		}
		if (owner.selectAllButton != null) {
			owner.selectAllButton.setText("全选");
		}
		owner.exitEditMode(owner.getActivity());
		dialog.dismiss();
		MobclickAgent.onEvent(owner.getActivity(), "mark_shan_chu");
	}

}
