/*
 * Lists saved lookups and lets the user delete one or all of them through confirmation dialogs.
 * Tapping a row stores its position in selectedPosition and opens dialog 2, and the menu trash
 * button opens dialog 1. The dialog listeners act directly on the shared database field, then call
 * refreshList and showToast. Both of these post work to this activity's handler, so adapter
 * notification and toasts run on the thread that created the handler. The list adapter is built
 * over the list returned by getSavedResults.
 */
package com.soltetro.wordPinyin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.soltetro.wordPinyin.adapter.ResultListAdapter;
import com.soltetro.wordPinyin.data.PinyinDatabase;
import com.soltetro.wordPinyin.history.HistoryManager;

public class MyFavouriteActivity extends SherlockActivity {

	private ListView listView = null;
	ResultListAdapter adapter = null;
	/**
	 * Shared history store; the dialog listeners read it directly and skip their work when it is
	 * null.
	 */
	HistoryManager database = null;
	private Handler handler = null;

    /**
     * Position of the last tapped row, read by the single-delete confirm listener; it stays -1
     * until a row is tapped.
     */
    int selectedPosition = -1;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        setContentView(R.layout.bookmark);

        // Gets the history manager through getInstance, passing a new PinyinDatabase that points
        // at the app's databases folder under the device data directory.
        database = HistoryManager
                .getInstance(new PinyinDatabase(
                		this.getApplicationContext(),
                        Environment.getDataDirectory() + "/data/com.soltetro.wordPinyin/databases/"));
        
        handler = new Handler();
        
        listView = (ListView) findViewById(R.id.bookmark_list);
        adapter = new ResultListAdapter(this.getApplicationContext(),
        		database.getSavedResults(), null); //no saved items at this list
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new MyFavouriteItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Clearing the adapter means a refresh task still queued on the handler finds null and
		// does nothing.
		adapter = null;
		listView = null;
	}
	
	//Menu Handling
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.bookmark_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ret = true;

		switch (item.getItemId()) {
		case R.id.menu_trash_btn:
			// Id 1 selects the clear-all dialog in onCreateDialog.
			showDialog(1);
			break;

		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}
	
    /**
     * Posts the work instead of notifying directly, so the adapter update runs on the handler's
     * thread after the current callback returns.
     */
    final void refreshList()
    {
    	if(handler != null)
			handler.post(new FavouriteRefreshTask(this));
    }
    
    /**
     * Builds and shows the dialog for the given id itself: 1 asks to clear all saved items and 2
     * asks to delete the item at selectedPosition. Both dialogs are non-cancelable, so only a
     * button closes them, and any other id does nothing.
     */
    protected Dialog onCreateDialog(int id) {
    	
		AlertDialog.Builder builder;
        AlertDialog alert;
		switch (id) {
		case 1:
			builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.dialog_delete_all_records))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.yes),
							new ClearAllConfirmListener(this))
					.setNegativeButton(getString(R.string.no),
							new ClearAllCancelListener(this));
			alert = builder.create();
            alert.show();
			break;
		case 2:
			builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.dialog_delete_this_record))
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DeleteItemConfirmListener(this))
					.setNegativeButton("No",
							new DeleteItemCancelListener(this));
			alert = builder.create();
            alert.show();
			break;
		default:
			break;
		}
		return null;
	}
    /**
     * Queues a FavouriteToastTask on the handler instead of showing the toast directly.
     */
    final void showToast(String message) {
        if (handler != null || message == null) {
            this.handler.post(new FavouriteToastTask(this, message));
        }
    }
}
