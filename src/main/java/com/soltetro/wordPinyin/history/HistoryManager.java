/*
 * Holds one shared history object per process for the word lookup. Recent query results live only
 * in memory. The saved list is stored as Gson JSON in the "saved_query" row of the PinyinDatabase
 * "general" table, and saving overwrites that row. After close, the database, Gson and both lists
 * are null, so most methods return false or do nothing. getInstance keeps returning that closed
 * object until resetInstance is called.
 */
package com.soltetro.wordPinyin.history;

import android.database.SQLException;

import com.soltetro.wordPinyin.data.PinyinDatabase;
import com.soltetro.wordPinyin.model.QueryResult;
import com.soltetro.wordPinyin.model.SavedQueryResultList;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HistoryManager
{
    private PinyinDatabase database = null;
    private Gson gson = null;

    private ArrayList<QueryResult> recentResults = null;
    private SavedQueryResultList savedResults = null;

    private static HistoryManager instance = null;

    private HistoryManager(PinyinDatabase pinyinDatabase)
    {
        recentResults = new ArrayList<>();
        savedResults = SavedQueryResultList.getInstance();
        database = pinyinDatabase;
        gson = new Gson();
    }

    /**
     * The database argument is used only when the instance is first created; later calls return
     * the existing object and ignore it.
     */
    public static HistoryManager getInstance(PinyinDatabase pinyinDatabase)
    {
        if (instance == null) {
            instance = new HistoryManager(pinyinDatabase);
        }
        return instance;
    }

    public static void resetInstance()
    {
        // Drops the shared reference without closing its database; call close first to release it.
        instance = null;
    }

    /**
     * Always returns true. Text that Gson rejects, or a missing or empty row, leaves the list from
     * SavedQueryResultList.getInstance() instead.
     */
    public final boolean loadSavedQueries()
    {
        if (database != null) {
            // A missing row gives null here. Gson returns null for null JSON, which the next check
            // replaces with SavedQueryResultList.getInstance().
            String json = database.getData("general", "saved_query");
            try
            {
                savedResults = gson.fromJson(json, SavedQueryResultList.class);
                if (savedResults == null) {
                    savedResults = SavedQueryResultList.getInstance();
                }
            }
            catch (JsonSyntaxException e)
            {
                savedResults = SavedQueryResultList.getInstance();
            } catch (IllegalArgumentException e) {
                savedResults = SavedQueryResultList.getInstance();
            }
        }
        return true;
    }

    public final void saveSavedQueries()
    {
        if (database != null)
        {
            String json = gson.toJson(savedResults);
            // updateGeneral changes only an existing row, so nothing is stored unless the database
            // already has a "saved_query" row.
            database.updateGeneral("saved_query", json);
        }
    }

    public final List<QueryResult> getSavedResults()
    {
        return savedResults.getSavedList();
    }

    /**
     * Toggles the recent result at index in the saved list: it returns true when the result is
     * added, and false when it was already there and is removed. For a recent list of size 3,
     * index 3 returns false at once. The change is not persisted; saveSavedQueries must be called
     * for that.
     */
    public final boolean saveResultAt(int index)
    {
        if ((recentResults == null) || (index < 0) || (recentResults.size() <= index)) {
            return false;
        }
        QueryResult result = recentResults.get(index);
        if (savedResults == null) {
            return false;
        }
        if (savedResults.addQueryResult(result)) {
            return true;
        }
        // already saved: the same action removes it again
        savedResults.removeQueryResult(result);
        return false;
    }

    public final boolean removeSavedAt(int index)
    {
        if (savedResults == null) {
            return false;
        }
        // Removes by position and then writes the whole list back at once.
        savedResults.removeQueryResult(index);
        saveSavedQueries();
        return true;
    }

    public final boolean clearSaved()
    {
        if (savedResults == null) {
            return false;
        }
        savedResults.removeAllQueryResults();
        saveSavedQueries();
        return true;
    }

    /**
     * Returns false after close, or for IOException or SQLException. An Error thrown by
     * prepareDatabase is not caught.
     */
    public final boolean reopenDatabase()
    {
        if (database == null) {
            return false;
        }
        try
        {
            // prepareDatabase can leave the handle closed after copying the asset, so openWritable
            // must follow it before any data can be read.
            database.prepareDatabase();
            database.openWritable();
            return true;
        }
        catch (IOException e) {
            return false;
        }
        catch (SQLException e) {
            return false;
        }
    }

    public final ArrayList<QueryResult> getRecentResults()
    {
        // Returns the live list rather than a copy, so changes made by the caller affect the
        // history. It is null after close.
        return recentResults;
    }

    public final void clearRecent()
    {
        if (recentResults == null) {
            return;
        }
        recentResults.clear();
    }

    public final boolean addRecent(QueryResult result)
    {
        if ((result == null) || (recentResults == null)) {
            return false;
        }
        return recentResults.add(result);
    }

    public final String queryComponent(String table, String id)
    {
        if (database == null) {
            return "";
        }
        // Returns "" after close but null from getComponent when no row matches, so callers may
        // see either value.
        return database.getComponent(table, id);
    }

    public final void close()
    {
        if (database != null)
        {
            database.close();
            // Cleared so that save and load become no-ops and reopenDatabase returns false from
            // then on.
            database = null;
        }
        gson = null;
        recentResults = null;
        savedResults = null;
    }

    public final SavedQueryResultList getSavedList()
    {
        return savedResults;
    }
}
