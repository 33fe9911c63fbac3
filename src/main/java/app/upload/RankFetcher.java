/*
 * Sends a rank request, turned into bytes with toString, as a POST through the shared
 * UploadClient.
 */
package app.upload;

import com.growingio.android.sdk.b.l;

import org.json.JSONArray;

public class RankFetcher {

    public JSONArray fetchRank(l rankRequest) {
        UploadClient.getInstance().post("https://www.growingio.com/mobile/xrank", "POST", rankRequest.toString().getBytes());
        throw null;
    }
}
