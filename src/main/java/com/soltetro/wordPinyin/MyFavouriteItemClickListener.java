package com.soltetro.wordPinyin;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap only records the row; the deletion itself waits for the user to confirm.
 */
final class MyFavouriteItemClickListener implements
		AdapterView.OnItemClickListener {
	final MyFavouriteActivity activity;

	MyFavouriteItemClickListener(MyFavouriteActivity inActivity) {
		this.activity = inActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			final View v, final int position, final long id) {
		
		// Must be set before showDialog, because DeleteItemConfirmListener reads it.
		activity.selectedPosition  = position;
		activity.showDialog(2); // confirm deletion of single item dialog
	}
}
