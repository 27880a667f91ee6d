/*
 * Reopens the history database and then loads the saved queries, in that order, and skips both if
 * the main activity has no database.
 */
package com.soltetro.wordPinyin;

final class LoadDataTask implements Runnable {
	final WordPinyinActivity activity;

	LoadDataTask(WordPinyinActivity inActivity) {
		activity = inActivity;
	}

	@Override
	public final void run() {
		if (activity.database != null) {
			activity.database.reopenDatabase();
            activity.database.loadSavedQueries();
		}
	}
}
