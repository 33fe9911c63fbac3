/*
 * AsyncTask that fetches rank data on a background thread and hands the result list to a
 * ResultListener.
 */
package com.growingio.android.sdk.circle;

import android.os.AsyncTask;

import com.growingio.android.sdk.models.RankQuery;

import java.util.List;

import app.upload.RankFetcher;

class ListLoadTask extends AsyncTask {
    private List results;
    ResultListener listener;

    ListLoadTask
            (final RankPanel owner,
                    final List list, final ResultListener resultListener) {
        this.results = list;
        this.listener = resultListener;
    }

    protected List loadInBackground(RankQuery... queries) {
		// Only the first query in the array is used.
		new RankFetcher().fetchRank(queries[0]);
		throw null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadInBackground((RankQuery[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        // onPostExecute runs on the main thread, so the listener is called there.
        notifyResult((List) o);
    }

    protected void notifyResult(List result) {
        this.listener.onResult(result);
    }
}
