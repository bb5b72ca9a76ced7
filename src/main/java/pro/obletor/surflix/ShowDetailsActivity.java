/*
 * Shows one series' details from the launching intent's extras and lists its episodes by season.
 * onCreate fills the header views, then loadDetails requests the seasons and first episodes.
 * SeasonsResponseListener passes the episodes to showEpisodes and adds the seasons.
 * SeasonSelectedListener then either filters the loaded episodes with filterEpisodes or fetches a
 * season with loadSeasonEpisodes. An episode belongs to a season when the episode's count
 * (season_id) equals the Category's position (seas_id).
 */
package pro.obletor.surflix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.adapters.MediaAdapter;
import pro.obletor.surflix.model.Category;
import pro.obletor.surflix.model.MediaItem;
import pro.obletor.surflix.util.MediaUtils;

public class ShowDetailsActivity extends android.support.v7.app.AppCompatActivity {

    TextView seasonCountView;
    Spinner seasonSpinner;
    /**
     * seasonAdapter is built on this same list, so Categories added by SeasonsResponseListener
     * become spinner items.
     */
    List<Category> seasons;
    /**
     * Holds every episode parsed by showEpisodes; filterEpisodes and containsEpisodeOf search it
     * by season.
     */
    List<MediaItem> episodes;
    ArrayAdapter<Category> seasonAdapter;
    String title;

    private TextView titleView, overviewView,
            genresView, ratingView, dateView;

    private ImageView backdropView;
    /**
     * Created in showEpisodes; filterEpisodes casts it to MediaAdapter, so it needs showEpisodes
     * to have run first.
     */
    private RecyclerView.Adapter episodeAdapter;
    private RecyclerView episodeList;
    /**
     * loadingView is looked up in loadDetails, not here in onCreate; ShowDetailsErrorListener and
     * SeasonSelectedListener hide it.
     */
    LinearLayout loadingView, reportButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_details);

        titleView = findViewById(R.id.title);
        overviewView = findViewById(R.id.overview);
        genresView = findViewById(R.id.genres);
        ratingView = findViewById(R.id.rating);
        dateView = findViewById(R.id.date);
        backdropView = findViewById(R.id.backdrop);
        seasonCountView = findViewById(R.id.seasoncount);

        Intent intent = getIntent();
        // getExtras() must not be null. The intent must carry the strings title, backdrop,
        // overview, genres, rating and date, plus the int vid.
        title = intent.getExtras().getString("title");
        titleView.setText(title);

        Picasso.with(this).load(intent.getExtras().getString("backdrop")).fit().centerInside().into(backdropView);
        overviewView.setText(MediaUtils.truncateOverview(intent.getExtras().getString("overview")));
        genresView.setText(intent.getExtras().getString("genres"));
        ratingView.setText(intent.getExtras().getString("rating"));
        dateView.setText(MediaUtils.extractYear(intent.getExtras().getString("date")));
        seasons = new ArrayList<>();
        episodes = new ArrayList<>();
        seasonSpinner = findViewById(R.id.season_spinner);
        seasonAdapter = new ArrayAdapter<Category>(this, android.R.layout.simple_spinner_item, seasons);
        seasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The request is queued before episodeList is found. Volley delivers responses on the main
        // thread after onCreate returns, so showEpisodes finds the list set.
        this.loadDetails(intent.getExtras().getInt("vid"));
        episodeList = findViewById(R.id.episodes);
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        episodeList.setLayoutManager(new GridLayoutManager(this, 1));

        reportButton = findViewById(R.id.report);
        // The launching intent is passed on so that the report dialog can read the title extra.
        reportButton.setOnClickListener(new ShowReportClickListener(this, intent));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadDetails(int vid) {
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        // vid is appended as a number, for example vid 42 gives "...gse?vid=42".
        String url = "http://media-backend.example/gse?vid=" + vid;
        com.android.volley.Request<JSONObject> request =
                new com.android.volley.toolbox.JsonObjectRequest(
                        url,
                        null,
                        new SeasonsResponseListener(this),
                        new ShowDetailsErrorListener(this));
        // First attempt times out at 15000 ms; with one retry and multiplier 1.0, Volley doubles
        // it to 30000 ms for the retry.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1.0F));
        MediaUtils.getRequestQueue(this).add(request);
    }

    /**
     * Appends one MediaItem per entry of the array to episodes and then attaches a new
     * MediaAdapter over that list.
     */
    void showEpisodes(JSONArray obj) {
        int i = 0;
        try {
            // A JSONException ends the loop: episodes parsed before it stay, later ones are
            // dropped, and the adapter is still built.
            while (i < obj.length()) {
                JSONObject episode = obj.getJSONObject(i);

                String title = episode.getString("name");

                String date = "1h21";

                MediaItem episodeItem = new MediaItem();
                episodeItem.setTitle(episode.getInt("episode_number") + ". " + title);
                episodeItem.setDate(date);
                // org.json's getString turns a JSON null into the text "null", which shows as
                // ".."; other overviews are cut by MediaUtils.truncate with 90.
                episodeItem.setSubtitle(!episode.getString("overview").equals("null")?MediaUtils.truncate(episode.getString("overview"), 90):"..");

                if(!episode.getString("thumbnail" ).equals("null")){
                    // thumbnail is itself JSON text; it is parsed again and its inner thumbnail
                    // key goes to buildPosterUrl with "154".
                    episodeItem.setImage(MediaUtils.buildPosterUrl("154", new JSONObject(episode.getString("thumbnail")).getString("thumbnail")));
                }

                episodeItem.setPosition(episode.getInt("episode_number"));
                episodeItem.setPage(1);
                // count carries season_id, the key that filterEpisodes and containsEpisodeOf
                // compare with a season's position.
                episodeItem.setCount(episode.getInt("season_id"));
                episodeItem.setServers(episode.getString("watch"));

                episodes.add(episodeItem);
                i += 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each call replaces the adapter, so filterEpisodes always works on the latest one.
        episodeAdapter = new MediaAdapter(this, episodes);
        episodeList.setAdapter(episodeAdapter);

    }

    /**
     * Keeps episodes whose count equals the season's position: for position 7, only items with
     * count 7 are passed to updateItems.
     */
    void filterEpisodes(Category category) {
        List<MediaItem> newEpisodes = new ArrayList<>();
        for(int i = 0; i < episodes.size(); ++i){
            MediaItem item = episodes.get(i);
            if(item.getCount() == category.getPosition()){
                newEpisodes.add(item);
            }
        }

        ((MediaAdapter)episodeAdapter).updateItems(newEpisodes);

    }

    // Whether episodes of the given season are already loaded
    static Boolean containsEpisodeOf(Category category, List<MediaItem> episodeItems){
        // Stops at the first match; an empty list gives false, so the season is fetched.
        Boolean contains = false;

        for (MediaItem item: episodeItems) {
            if(item.getCount() == category.getPosition()){
                contains = true;
                break;
            }
        }

        return contains;
    }

    final void loadSeasonEpisodes(Category category) {
        // size holds the season's video_id and position its seas_id, for example size 42 and
        // position 7 give vid=42&sid=7.
        String url = "http://media-backend.example/ges?vid=" + category.getSize() + "&sid=" + category.getPosition();
        com.android.volley.Request<JSONObject> request =
                new com.android.volley.toolbox.JsonObjectRequest(
                        url,
                        null,
                        new ShowEpisodesListener(this, category),
                        new ShowDetailsErrorListener(this));
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1.0F));
        // ShowEpisodesListener gets the category so that the response can be tied to this season.
        MediaUtils.getRequestQueue(this).add(request);
    }
}
