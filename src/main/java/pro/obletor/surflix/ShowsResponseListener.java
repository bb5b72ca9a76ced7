package pro.obletor.surflix;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one page of series into ShowsActivity. "data_changed" redraws the whole grid, after a
 * listener cleared the list for a new query; "load_more" adds the new page at its end.
 */
class ShowsResponseListener implements Response.Listener<JSONObject> {

    final ShowsActivity activity;
    final String type;

    ShowsResponseListener(ShowsActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray showArray = response.getJSONArray("data");
            int start = activity.shows.size();
            for (int i = 0; i < showArray.length(); i++) {
                try {
                    activity.shows.add(SeriesResponseListener.readShow(showArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.loadingView.setVisibility(View.GONE);
            if (type.equals("data_changed")) {
                activity.adapter.notifyDataSetChanged();
            } else if (type.equals("load_more")) {
                activity.adapter.notifyItemRangeInserted(start, activity.shows.size() - start);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
