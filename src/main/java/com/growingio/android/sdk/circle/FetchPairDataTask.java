/*
 * Background task that asks CircleApiClient for information about one view element and hands the
 * resulting Pair to the EditWindow that started it. The raw AsyncTask overrides cast their
 * arguments and result and delegate to fetchData and handleData.
 */
package com.growingio.android.sdk.circle;

import android.os.AsyncTask;
import android.util.Pair;

import app.upload.CircleApiClient;

import com.growingio.android.sdk.models.ViewElement;

import java.lang.ref.WeakReference;

class FetchPairDataTask extends AsyncTask {
    /**
     * Weak, so a pending request does not keep the window alive. If the window has been collected,
     * the result is dropped.
     */
    private WeakReference ownerRef;

    public FetchPairDataTask(EditWindow frame) {
        this.ownerRef = new WeakReference(frame);
    }

    protected Pair fetchData(ViewElement... requests) {
        // Only the first element is used and extra ones are ignored. An empty array throws
        // ArrayIndexOutOfBoundsException.
        ViewElement request = requests[0];
        CircleApiClient client = new CircleApiClient();
        client.fetchElementInfo(request);
        throw null;
    }

    protected void handleData(Pair data) {
        super.onPostExecute(data);
        // A cancelled task never delivers its result.
        if (!isCancelled()) {
            EditWindow frame = (EditWindow) ownerRef.get();
            if (frame != null) {
                frame.onElementInfoFetched(data);
                throw null;
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchData((ViewElement[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleData((Pair) o);
    }
}
