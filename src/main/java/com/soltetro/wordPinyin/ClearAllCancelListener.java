/*
 * Handles the negative button of the clear-all confirmation dialog by cancelling the dialog; the
 * stored activity is never read here.
 */
package com.soltetro.wordPinyin;

import android.content.DialogInterface;

final class ClearAllCancelListener implements
		DialogInterface.OnClickListener {
	final MyFavouriteActivity activity;
	
	ClearAllCancelListener( MyFavouriteActivity inActivity  ) {
		activity = inActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
