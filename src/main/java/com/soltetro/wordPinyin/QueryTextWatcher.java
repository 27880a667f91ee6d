/*
 * Debounces typing in the query box. The first edit after a finished search sets searchPending and
 * schedules a single QueryRunnable 200 ms later. Edits made before it runs schedule nothing more,
 * and the runnable reads the text as it stands when it runs.
 */
package com.soltetro.wordPinyin;

import android.text.Editable;
import android.text.TextWatcher;

final class QueryTextWatcher implements
TextWatcher  {
	final WordPinyinActivity activity;
	
	QueryTextWatcher(WordPinyinActivity inActivity) {
		this.activity = inActivity;
	}

  @Override 
  public final void afterTextChanged(Editable e)
  {
        if(!activity.searchPending)
        {
              activity.searchPending = true;
              // With no handler the flag stays set, so later edits schedule no search.
              if(activity.handler != null)
            	  activity.handler.postDelayed(new QueryRunnable(activity), 200);      
        }
  }
  
  @Override 
  public final void beforeTextChanged( CharSequence s, int start, int count,
                      int after)
  {
  }
  
  @Override 
  public final void onTextChanged( CharSequence s, int start, int before, int count)
  {
  }
}
