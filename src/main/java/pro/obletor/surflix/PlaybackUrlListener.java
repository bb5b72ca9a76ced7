/*
 * Handles the answer to the download-link request. When status is 200 it opens PlaybackActivity
 * with result.url as the "url" extra. Any other status does nothing, and a missing field only
 * prints the stack trace.
 */
package pro.obletor.surflix;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PlaybackUrlListener implements Response.Listener<JSONObject> {
    final MovieDetailsActivity activity;
    PlaybackUrlListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        try {
            int status = response.getInt("status");
            // Only 200 goes on to playback, and no message is shown for other codes.
            if (status == 200) {
                JSONObject httpResult = response.getJSONObject("result");
                String playUrl = httpResult.getString("url");
                activity.startActivity((new Intent(activity, PlaybackActivity.class)).putExtra("url", playUrl));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
