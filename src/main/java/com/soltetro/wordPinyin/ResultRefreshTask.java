/*
 * Posted through the main activity's handler; notifies the result adapter of changes, and does
 * nothing if the adapter is null.
 */
package com.soltetro.wordPinyin;

final class ResultRefreshTask implements Runnable {

	final WordPinyinActivity activity;
	
	ResultRefreshTask(WordPinyinActivity inActivity) {
		activity = inActivity;
	}

	
    public final void run() {
        if (activity.resultAdapter != null) {
        	activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
