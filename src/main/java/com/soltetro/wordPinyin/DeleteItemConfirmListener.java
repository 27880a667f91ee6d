/*
 * Handles the positive button of the single-item delete dialog by removing the saved entry at the
 * position that the item click listener stored in selectedPosition.
 */
package com.soltetro.wordPinyin;

import android.content.DialogInterface;

final class DeleteItemConfirmListener implements
DialogInterface.OnClickListener {
final MyFavouriteActivity activity;

DeleteItemConfirmListener(MyFavouriteActivity inActivity) {
	activity = inActivity;
}

@Override
public final void onClick(DialogInterface dialog, int which) {
	if (activity.database != null) {

		// Refresh and toast happen only when removal reports success, so a failed removal leaves
		// the list as it was with no message.
		if (activity.database.removeSavedAt( activity.selectedPosition)) {
			activity.refreshList();
			activity.showToast(activity.getString(R.string.toast_item_removed));
		}
	}
}
}
