/*
 * Posted through the favourites activity's handler; notifies the adapter that its data changed,
 * and does nothing once onDestroy has set the adapter to null.
 */
package com.soltetro.wordPinyin;

final class FavouriteRefreshTask implements Runnable {

	final MyFavouriteActivity activity;
	
	FavouriteRefreshTask(MyFavouriteActivity inActivity) {
		activity = inActivity;
	}

	
    public final void run() {
        if (activity.adapter != null) {
        	activity.adapter.notifyDataSetChanged();
        }
    }
}
