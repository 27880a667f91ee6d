/*
 * Handles the negative button of the single-item delete dialog by cancelling the dialog, leaving
 * the saved items untouched.
 */
package com.soltetro.wordPinyin;

import android.content.DialogInterface;

final class DeleteItemCancelListener implements
		DialogInterface.OnClickListener {
	final MyFavouriteActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	DeleteItemCancelListener(MyFavouriteActivity inActivity) {
		activity = inActivity;
	}
}
