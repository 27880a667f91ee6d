/*
 * Runs the lookup for the current text of the main query box once the watcher's delay has passed.
 * It splits the text with PinyinUtils.splitCharacters and clears the recent results. It then looks
 * up each piece in the pinyin table and adds each hit as a recent record formatted for the current
 * romanization type. Last, it posts a list refresh. Clearing searchPending at the start lets the
 * next edit schedule a new search.
 */
package com.soltetro.wordPinyin;

import com.soltetro.wordPinyin.data.PinyinUtils;

import java.util.ArrayList;

final class QueryRunnable implements Runnable {

      final WordPinyinActivity activity;
	  
	  QueryRunnable(WordPinyinActivity inActivity) {
		  activity = inActivity;
	  }
	  
	  @Override
	  public final void run() 
	  {
          ArrayList<String> splitResult = PinyinUtils.splitCharacters(activity.queryInput.getText().toString());
          
          activity.searchPending = false;
          activity.database.clearRecent();
          
          
          // A null or empty split skips the lookups but still refreshes, which shows the
          // now-cleared recent list.
          if(splitResult!=null && splitResult.size() > 0) {
                // Records whether the previous piece produced a record; it starts true, so the
                // first piece is never joined with another.
                boolean prevWordSucceed = true;
                int hit = 0;
                       
                // Example: with pieces A, B, C, if A hits and B misses, B is not joined because A
                // matched; if C then also misses, the joined word B+C is tried.
                for(int count = 0; count < splitResult.size(); count++)
                {
                      String result = activity.database.queryComponent(activity.pinyinTable, splitResult.get(count));
                      if(result != null && !result.equals("")) {
                            prevWordSucceed = true;
                            hit++;
                            
                            activity.addRecord(splitResult.get(count),
                            		WordPinyinActivity.formatResult(result, activity.romanizationType), activity.romanizationType);
          
                      } else if(!prevWordSucceed && count > 0) {
                            // neither piece matched alone: try the previous and current piece as one word
                            String duplexWord = splitResult.get(count-1) + splitResult.get(count);
                            result = activity.database.queryComponent(activity.pinyinTable, duplexWord);
                            if(result != null && !result.equals("")) {
                                  prevWordSucceed = true;
                                  hit++;
                                  
                                  activity.addRecord(duplexWord,
                                  WordPinyinActivity.formatResult(result, activity.romanizationType), activity.romanizationType);
                            } else {
                                  // After a failed join the flag stays false, so a following piece
                                  // that misses is joined with this one in turn.
                                  prevWordSucceed = false;
                            }
                      } else {
                            prevWordSucceed = false;
                      }
                }
                			
                // The no-result toast appears only when nothing matched and this split has at
                // least as many pieces as the last one. Example: last count 3 and now 2 pieces
                // with no hit gives no toast, while 4 pieces with no hit gives one.
                if(hit == 0 && splitResult.size() >= activity.lastResultCount)
                		activity.showToast(activity.getString(R.string.toast_no_result));
                
                // Updated only for non-empty splits.
                activity.lastResultCount = splitResult.size();
          	}
          activity.refreshList();
	  }
}
