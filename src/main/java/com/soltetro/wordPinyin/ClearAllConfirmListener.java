/*
 * Handles the positive button of the clear-all dialog: when the history store exists and
 * clearSaved reports success, it refreshes the favourites list and posts a toast; on failure
 * nothing is shown.
 */
package com.soltetro.wordPinyin;

import android.content.DialogInterface;

final class ClearAllConfirmListener implements
DialogInterface.OnClickListener {
	final MyFavouriteActivity activity;
	
	ClearAllConfirmListener(MyFavouriteActivity inActivity ) {
		activity = inActivity;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (activity.database != null) {
			if (activity.database.clearSaved()) {
				activity.refreshList();
				activity.showToast(activity.getString(R.string.toast_all_items_removed));
			}
		}		
	}

}
