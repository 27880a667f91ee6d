/*
 * Toggles the saved state of a tapped result: a true return from saveResultAt shows the saved
 * toast and a false return shows the removed toast.
 */
package com.soltetro.wordPinyin;

import android.view.View;
import android.widget.AdapterView;

final class ResultItemClickListener implements
		AdapterView.OnItemClickListener {
	final WordPinyinActivity activity;

	ResultItemClickListener(WordPinyinActivity inActivity) {
		this.activity = inActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			final View v, final int position, final long id) {
		
		if (activity.database != null) {
			boolean isSaved = activity.database
					.saveResultAt(position);

			if (isSaved) {
				activity.showToast(activity.getString(R.string.toast_saved));
			} else {
				activity.showToast(activity.getString(R.string.toast_removed));
			}
			// Persists the saved queries and refreshes the list in both cases, whichever toast was
			// shown.
			activity.database.saveSavedQueries();
			activity.refreshList();
		}
	}
}
