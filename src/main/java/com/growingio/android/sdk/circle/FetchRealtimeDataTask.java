/*
 * Background task that fetches realtime data for one view element through CircleApiClient and
 * delivers the JSONArray to the EditWindow that started it. The raw AsyncTask overrides cast their
 * arguments and result, then delegate to fetchData and handleData, so the fetch runs off the main
 * thread and delivery happens in onPostExecute.
 */
package com.growingio.android.sdk.circle;

import android.os.AsyncTask;
import android.util.Log;

import app.upload.CircleApiClient;

import com.growingio.android.sdk.collection.ConfigManager;
import com.growingio.android.sdk.models.ViewElement;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

class FetchRealtimeDataTask extends AsyncTask {
    /**
     * Weak, so a slow request does not keep the window alive after it is gone.
     */
    private WeakReference ownerRef;

    public FetchRealtimeDataTask(EditWindow frame) {
        this.ownerRef = new WeakReference(frame);
    }

    protected JSONArray fetchData(ViewElement... requests) {
        // Only the first element is requested. An empty array throws
        // ArrayIndexOutOfBoundsException.
        ViewElement request = requests[0];
        // The request is logged under the GrowingIO.EditWindow tag only when debug logging is
        // enabled.
        if (ConfigManager.debugEnabled) {
            Log.i("GrowingIO.EditWindow", "fetch realtime data for " + request);
        }
        new CircleApiClient().fetchRealtimeData(request);
        throw null;
    }

    protected void handleData(JSONArray msg) {
        super.onPostExecute(msg);
        // Delivery is skipped when the task was cancelled or the window has been collected.
        if (!isCancelled()) {
            EditWindow frame = (EditWindow) ownerRef.get();
            if (frame != null) {
                frame.onRealtimeDataFetched(msg);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchData((ViewElement[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleData((JSONArray) o);
    }
}
