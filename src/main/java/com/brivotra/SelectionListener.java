/*
 * Keeps the popup labels in step with the selection by reading the static selectedCount rather
 * than its argument. Select-all shows its cancel form only when every item is checked.
 */
package com.brivotra;

import com.vallelor.OnCountChangeListener;

class SelectionListener implements OnCountChangeListener {

	final CollectFragment	owner;

	SelectionListener(CollectFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void onCountChanged(int selectedItemsCount) {
		if (CollectFragment.selectedCount != 0) {
			if (owner.selectAllButton != null) {
				if (owner.collects != null && CollectFragment.selectedCount == owner.collects.size()) {
					owner.selectAllButton.setText("取消全选");
					CollectFragment.selectAll = false;
				} else {
					owner.selectAllButton.setText("全选");
					CollectFragment.selectAll = true;
				}
			}
			if (owner.deleteButton != null) {
				owner.deleteButton.setText("删除(" + CollectFragment.selectedCount + ")");
			}
		} else {
			// A count of zero resets the delete label and, through resetSelectAll, the select-all
			// button.
			if (owner.deleteButton != null) {
				owner.deleteButton.setText("删除");
			}
			owner.resetSelectAll();
		}
	}

}
