/*
 * Adapts a list of QueryResult entries to result_item rows for a ListView, filling each row's
 * source and result text. The optional SavedQueryResultList is checked each time a row is bound,
 * so a row's mark follows the list's current contents.
 */
package com.soltetro.wordPinyin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltetro.wordPinyin.R;
import com.soltetro.wordPinyin.model.QueryResult;
import com.soltetro.wordPinyin.model.SavedQueryResultList;

import java.util.List;

/**
 * One row per entry, its source and result. With a saved list, rows whose entry is saved get the
 * saved_row background; with null, no row is marked.
 */
public class ResultListAdapter extends BaseAdapter {

	private final Context context;
	private final List<QueryResult> results;
	private final SavedQueryResultList savedList;

	public ResultListAdapter(Context context, List<QueryResult> results,
			SavedQueryResultList savedList) {
		this.context = context;
		this.results = results;
		this.savedList = savedList;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay tied to an entry only while the list is not
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.result_item, parent, false);
		}
		QueryResult result = results.get(position);
		((TextView) row.findViewById(R.id.result_item_source)).setText(result.getSource());
		((TextView) row.findViewById(R.id.result_item_result)).setText(result.getResult());

		// contains uses QueryResult value equality, so a saved entry matches a newly looked-up one
		// with the same source, result and format; the scan is linear in the saved list.
		boolean saved = savedList != null && savedList.getSavedList().contains(result);
		// A color of 0 is fully transparent and must be set explicitly, because a recycled
		// convertView may still carry the mark from another position.
		row.setBackgroundColor(saved ? context.getResources().getColor(R.color.saved_row) : 0);
		return row;
	}
}
