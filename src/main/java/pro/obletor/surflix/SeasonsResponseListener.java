/*
 * Parses the show details response. The "eps" array goes to showEpisodes, and each entry of the
 * "seasons" array becomes a Category in the activity's seasons list. The season count text is set
 * first, then the episodes, then the seasons. Last of all, the spinner gets its adapter, a
 * preselected item and a SeasonSelectedListener. A missing "seasons" or "eps" key stops the whole
 * handler before any view changes.
 */
package pro.obletor.surflix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.model.Category;
import pro.obletor.surflix.util.MediaUtils;

class SeasonsResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final ShowDetailsActivity activity;

    SeasonsResponseListener(ShowDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray seasons = response.getJSONArray("seasons");
            JSONArray content = response.getJSONArray("eps");
            int count = seasons.length();
            // Counts every entry in the array, including seasons that are later skipped for bad
            // data.
            String seasonsCount = MediaUtils.formatSeasonCount(count);

            this.activity.seasonCountView.setText(seasonsCount);

            this.activity.showEpisodes(content);

            for (int i = 0; i < seasons.length(); i++) {
                // A season with a missing or mistyped key is skipped, and the remaining seasons
                // still load.
                try {
                    JSONObject season = seasons.getJSONObject(i);
                    String name = season.getString("name");
                    String overview = season.getString("overview");

                    Category category = new Category();
                    category.setName(name);
                    // Category fields carry season data: slug holds the overview cut to 90 by
                    // MediaUtils.truncate, and index holds season_number. Position holds seas_id,
                    // which is matched against an episode's count. Size holds video_id, which
                    // loadSeasonEpisodes sends as vid.
                    category.setSlug(MediaUtils.truncate(overview, 90));
                    category.setIndex(season.getInt("season_number"));
                    category.setPosition(season.getInt("seas_id"));
                    category.setSize(season.getInt("video_id"));

                    this.activity.seasons.add(category);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The adapter wraps this seasons list, so it is set only once the list is filled.
            this.activity.seasonSpinner.setAdapter(this.activity.seasonAdapter);
            // Preselects the last season added, so a skipped season cannot point past the list.
            this.activity.seasonSpinner.setSelection(this.activity.seasons.size() - 1);
            this.activity.seasonSpinner.setOnItemSelectedListener(new SeasonSelectedListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
