/*
 * Turns the featured-titles array into slides of the given SliderLayout, one per readable entry in
 * array order. Each entry's thumbnail field is itself JSON text and is parsed a second time to
 * reach its backdrop path.
 */
package pro.obletor.surflix;

import com.android.volley.Response;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.util.MediaUtils;

/**
 * Adds one slide per featured title: its backdrop with its title as the description.
 */
class FeaturedResponseListener implements Response.Listener<JSONArray> {

    final MainActivity activity;
    final SliderLayout slider;

    FeaturedResponseListener(MainActivity activity, SliderLayout slider) {
        this.activity = activity;
        this.slider = slider;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            // A malformed entry is skipped; the others still get their slide.
            try {
                JSONObject featured = response.getJSONObject(i);
                // thumbnail holds JSON as a string, so it needs its own JSONObject; a missing or
                // unparseable value throws and skips only this entry.
                String backdrop = new JSONObject(featured.getString("thumbnail")).getString("backdrop");
                TextSliderView slide = new TextSliderView(activity);
                slide.description(featured.getString("title"))
                        .image(MediaUtils.buildPosterUrl("300", backdrop))
                        .setScaleType(BaseSliderView.ScaleType.Fit);
                // Slides are added as each is built, so the slider grows while the loop runs.
                slider.addSlider(slide);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
