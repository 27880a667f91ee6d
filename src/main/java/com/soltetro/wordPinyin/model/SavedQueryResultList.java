package com.soltetro.wordPinyin.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved entries, in the order they were saved. Gson writes and reads this class as the
 * "saved_query" row; getInstance gives the list used before one is read back.
 */
public final class SavedQueryResultList {

	private static SavedQueryResultList instance = null;

	private ArrayList<QueryResult> savedList = new ArrayList<>();

	private SavedQueryResultList() {
	}

	public static SavedQueryResultList getInstance() {
		if (instance == null) {
			instance = new SavedQueryResultList();
		}
		return instance;
	}

	/**
	 * The live list: changes made here show in adapters that hold it.
	 */
	public List<QueryResult> getSavedList() {
		return savedList;
	}

	/**
	 * Returns false, and adds nothing, when an equal entry is saved already.
	 */
	public boolean addQueryResult(QueryResult result) {
		if (savedList.contains(result)) {
			return false;
		}
		return savedList.add(result);
	}

	public void removeQueryResult(QueryResult result) {
		savedList.remove(result);
	}

	public void removeQueryResult(int index) {
		savedList.remove(index);
	}

	public void removeAllQueryResults() {
		savedList.clear();
	}
}
