/*
 * Turns the download-link answer into playback. When status is 200, result.url is handed to
 * PlaybackActivity as the "url" extra.
 */
package pro.obletor.surflix.adapters;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.PlaybackActivity;

class PlaybackResponseListener implements Response.Listener<JSONObject> {
    final MediaAdapter mediaAdapter;
    PlaybackResponseListener(MediaAdapter mediaAdapter){
        this.mediaAdapter = mediaAdapter;
    }
    @Override
    public void onResponse(JSONObject response) {

        try {
            int status = response.getInt("status");


            // Any other status is dropped without a message to the user.
            if (status == 200) {

                JSONObject resultObj = response.getJSONObject("result");
                String url = resultObj.getString("url");

                Intent intent = new Intent(mediaAdapter.context, PlaybackActivity.class);
                intent.putExtra("url", url);

                mediaAdapter.context.startActivity(intent);

            }
        } catch (JSONException e) {
            // A missing status, result or url is only logged.
            e.printStackTrace();
        }



    }
}
