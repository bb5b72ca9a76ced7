/*
 * Writes the info string of the reply into MainActivity's new_show_info view.
 */
package pro.obletor.surflix;

import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the backend's news about new series on the home screen.
 */
class InfoResponseListener implements Response.Listener<JSONObject> {

    final MainActivity activity;

    InfoResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // The view is looked up on each reply, so the activity's layout must already hold it.
            TextView infoView = activity.findViewById(R.id.new_show_info);
            infoView.setText(response.getString("info"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
