/*
 * Returns MainTabFragment's edit controls to idle when CollectFragment leaves edit mode: the edit
 * label is restored, the icon shown and the bottom bar hidden.
 */
package com.brivotra;

import android.view.View;

class EditModeListener implements EditModeCallback {

	final MainTabFragment	owner;

	EditModeListener(MainTabFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void onReset() {
		owner.editButton.setText("编辑");
		owner.editIcon.setVisibility(View.VISIBLE);
		owner.bottomBar.setVisibility(View.GONE);
	}

}
