/*
 * Provides the main lookup screen: typing in the query box makes a text watcher schedule a
 * QueryRunnable on this activity's handler. That runnable fills the history manager's recent
 * results, which back the result list. Tapping a result toggles its saved state, and the menu
 * opens the favourites or about screens. The package-private fields are the state shared with
 * those helper classes. On destroy the database is closed and the history manager instance is
 * reset.
 */
package com.soltetro.wordPinyin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.soltetro.wordPinyin.adapter.ResultListAdapter;
import com.soltetro.wordPinyin.data.PinyinDatabase;
import com.soltetro.wordPinyin.data.PinyinUtils;
import com.soltetro.wordPinyin.history.HistoryManager;
import com.soltetro.wordPinyin.model.QueryResult;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Arrays;
import java.util.List;

public class WordPinyinActivity extends SherlockActivity  {
	
	/**
	 * fields
	 */
	String pinyinTable = "pinyin";
	/**
	 * Must be one of the codes that formatResult handles (CJ, PY, CT or BS); PY is the default.
	 */
	String romanizationType = "PY";
	ResultListAdapter resultAdapter = null;
	HistoryManager database = null;
	Handler handler = null;
	/**
	 * True while a search is scheduled but has not run yet; set by the watcher and cleared by
	 * QueryRunnable.
	 */
	boolean searchPending = false;
	/**
	 * Piece count of the last non-empty search, used to decide whether the no-result toast is
	 * shown.
	 */
	int lastResultCount = 0;
    private AdView adView = null;
	
	/**
	 * widgets
	 */
	private ListView resultList = null;
    EditText queryInput = null;
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		// Created in onCreate, so posted refreshes and toasts run on the thread that runs
		// onCreate.
		handler = new Handler();
		
        database = HistoryManager.getInstance(new PinyinDatabase(this.getApplicationContext(),
                Environment.getDataDirectory() + "/data/com.soltetro.wordPinyin/databases/"));

        // Calling run() rather than start() executes the load on the current thread, so the
        // database is reopened and the saved queries loaded before the adapter below reads them.
        new Thread(new LoadDataTask(this)).run();
        
        setContentView(R.layout.main);

        resultList = (ListView) findViewById(R.id.main_list);
        // Unlike the favourites screen, this adapter also receives the saved list alongside the
        // recent results.
        resultAdapter = new ResultListAdapter(this,
        		database.getRecentResults(), database.getSavedList());
        resultList.setAdapter(resultAdapter);
        
        resultList.setOnItemClickListener(new ResultItemClickListener(this));
        
        //in-screen ads
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        // The banner is added to the admob_container layout and requests an ad right away.
        LinearLayout layout = (LinearLayout)findViewById(R.id.admob_container);
        layout.addView(adView);
        AdRequest request = new AdRequest();
        adView.loadAd(request);
        
        queryInput = (EditText) findViewById(R.id.main_query_et);
        // The watcher is attached last, after the database and adapter exist, because the queries
        // it schedules use both.
        queryInput.addTextChangedListener(new QueryTextWatcher(this));
	}

	@Override
    protected void onResume() {	
		super.onResume();
		
		// Posts a refresh each time the screen comes back to the front.
		refreshList();
	}
	
    final void showToast(String message) {
        if (handler != null || message == null) {
            this.handler.post(new MainToastTask(this, message));
        }
    }
    
    /**
     * Wraps the source text, the formatted result and the format code in a QueryResult and adds it
     * to the recent list; the call is ignored once the database is null.
     */
    final void addRecord(String source, String result, String format) {
        if (database != null) {
            database.addRecent(new QueryResult(
            		source, result, format));
        }
    }
    
    /**
     * Splits a comma-separated lookup result and rejoins the parts with a comma and a space, with
     * no trailing separator. Each part is converted by type: CJ through replaceLettersWithKanji,
     * PY through addToneMark, BS through digitsToSymbols, while CT leaves parts unchanged. Any
     * other type returns an empty string. Example with CT: "a,b" becomes "a, b".
     */
    static String formatResult(String inputResult, String romanizationType)
    {
		List<String> splitResults = Arrays.asList(inputResult.split(","));
		String displayResult = "";
		
		if(romanizationType == "CJ") {
			for (int count = 0; count < splitResults.size(); count++) {
				displayResult += PinyinUtils.replaceLettersWithKanji(splitResults.get(count));
				
				if(count < splitResults.size() - 1)
					displayResult += ", ";
			}
		} else if(romanizationType == "PY") {
			for(int count=0; count< splitResults.size(); count++) {
				displayResult += PinyinUtils.addToneMark(splitResults.get(count));
				
				if(count < splitResults.size() - 1)
					displayResult += ", ";
			}
		} else if(romanizationType == "CT") {
			for(int count=0; count< splitResults.size(); count++) {
				displayResult += (splitResults.get(count));
				
				if(count < splitResults.size() - 1)
					displayResult += ", ";
			}
		} else if(romanizationType == "BS") {
			for(int count=0; count< splitResults.size(); count++) {
				displayResult += PinyinUtils.digitsToSymbols(splitResults.get(count));
				
				if(count < splitResults.size() - 1)
					displayResult += ", ";
			}
		}
		
		return displayResult;
    }
    final void refreshList()
    {
    	if(handler != null)
			handler.post(new ResultRefreshTask(this));
    }

    /**
     * Tears down in order: destroys the ad view, closes and drops the database, and resets the
     * history manager instance, all before the superclass teardown.
     */
    protected void onDestroy() {
		if(adView!=null) {
			adView.destroy();
		}
		
		if (database != null) {
			database.close();
			database = null;
		}
		
		HistoryManager.resetInstance();
		
		super.onDestroy();
	}
	
	//Menu Handling
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating, because the menu is built in onPrepareOptionsMenu.
		return true;
	}
	
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first stops the items from being added again each time the menu is prepared.
        menu.clear();
        getSupportMenuInflater().inflate(R.menu.overall_menu, menu);
        return super.onPrepareOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ret = true;
		Intent anotherActivity;

		switch (item.getItemId()) {
		case R.id.menu_fav_btn:
			anotherActivity = new Intent(this, MyFavouriteActivity.class);
			// CLEAR_TOP reuses an existing instance of the target in the task and finishes the
			// activities above it.
			anotherActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(anotherActivity);			
			break;

		case R.id.menu_setting_btn:
			anotherActivity = new Intent(this, AboutUsActivity.class);
			anotherActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(anotherActivity);	
			break;
			
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}
	
}
