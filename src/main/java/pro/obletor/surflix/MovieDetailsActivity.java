/*
 * Shows one movie's details taken from intent extras, loads related movies, and drives the steps
 * from a server list to a video link. onCreate reads the extras, fills the views, sets
 * requestQueue, wires the watch and share buttons, and finally calls loadRelatedMovies.
 * showServers turns a JSON array string into a dialog of ServerLink entries whose clicks go to
 * ServerItemClickListener. loadVideoLink and requestDownloadLink queue further requests whose
 * listeners receive this activity. All three request methods use the requestQueue field, so they
 * must run after onCreate assigns it.
 */
package pro.obletor.surflix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.model.Movie;
import pro.obletor.surflix.model.ServerLink;
import pro.obletor.surflix.util.MediaUtils;

public class MovieDetailsActivity extends AppCompatActivity {

    /**
     * Looked up and made visible in loadRelatedMovies.
     */
    ProgressBar loadingBar;

    private TextView titleView, overviewView, genresView, ratingView, actorsView, directorView, runtimeView, dateView;
    private ImageView backdropView;

    LinearLayout watchButton;
    String movieTitle, packageName;

    /**
     * Built by showServers with create() only; showServers never calls show() on it.
     */
    AlertDialog serverDialog;
    ArrayAdapter<ServerLink> serverAdapter;
    RecyclerView relatedMoviesView;
    RecyclerView.Adapter relatedAdapter;
    List<Movie> relatedMovies;
    private RequestQueue requestQueue;


    /**
     * Sends serverName as the source parameter and fileID as the file_id parameter, neither
     * URL-encoded. It shows a spinner, then passes the server dialog and the spinner to
     * LinkResponseListener, and the spinner to LinkErrorListener.
     */
    void loadVideoLink(String serverName, String fileID, AlertDialog dialog) {

        String baseUrl = "http://media-catalog.example";
        baseUrl += "/lcp";

        String getVideoUrl = baseUrl + "?source="+serverName+"&file_id="+fileID;

        // With cancelable and cancel-on-touch-outside both off, Back and outside touches cannot
        // close the spinner; only code can dismiss it.
        final ProgressDialog loadingServerDialog = new ProgressDialog(MovieDetailsActivity.this, AlertDialog.THEME_HOLO_DARK);
        loadingServerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingServerDialog.setMessage("Loading. Veuillez patienter SVP...");
        loadingServerDialog.setCancelable(false);
        loadingServerDialog.setCanceledOnTouchOutside(false);

        loadingServerDialog.show();

        Request<JSONObject> jsonRequest = new JsonObjectRequest(getVideoUrl, null, new LinkResponseListener(MovieDetailsActivity.this, dialog, loadingServerDialog, serverName, fileID), new LinkErrorListener(MovieDetailsActivity.this, loadingServerDialog));

        int socketTimeout = 15000;// 15 seconds

        // 15 s timeout with one retry; at multiplier 1 the retry waits 30 s.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);

        jsonRequest.setRetryPolicy(policy);

        requestQueue.add(jsonRequest);

    }


    /**
     * Uses the shared requestQueue, which onCreate sets before calling this method; an earlier
     * call would find the queue null. The genre string is URL-encoded because it comes straight
     * from intent data.
     */
    private void loadRelatedMovies(String movieGenres){

        String baseUrl = "http://media-catalog.example";
        baseUrl += "/rmv";

        String getRelatedUrl = baseUrl + "?genres=" + URLEncoder.encode(movieGenres);

        // The bar is turned on before the request is queued, so it stays visible while related
        // movies load.
        loadingBar = findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.VISIBLE);

        Request<JSONObject> jsonRequest = new JsonObjectRequest(getRelatedUrl, null, new RelatedResponseListener(this), new VolleyErrorLogger(MovieDetailsActivity.this));

        int socketTimeout = 15000;// 15 seconds

        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);

        jsonRequest.setRetryPolicy(policy);

        requestQueue.add(jsonRequest);

    }




    /**
     * Parses result as a JSON array. Each element needs id, name, source, file_id and quality, or
     * getInt/getString throws. The catch then stops the loop, keeping only the entries parsed so
     * far, and the dialog is still built, possibly empty. For example, with three elements where
     * the second lacks "quality", the list holds one server.
     */
    public void showServers(String result) {
        final ListView listView = new ListView(this);
        List<ServerLink> serversList = new ArrayList<>();

        try {

            JSONArray jarray = new JSONArray(result);

            for (int i = 0; i < jarray.length(); i++) {
                JSONObject movie = jarray.getJSONObject(i);

                int id = movie.getInt("id");
                String name = movie.getString("name");
                String source = movie.getString("source");
                String fileID = movie.getString("file_id");
                String quality = movie.getString("quality");

                serversList.add(new ServerLink(id, name, source, fileID, quality));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // simple_list_item_1 shows each ServerLink through its toString().
        serverAdapter = new ArrayAdapter<ServerLink>(MovieDetailsActivity.this, android.R.layout.simple_list_item_1, serversList);
        listView.setAdapter(serverAdapter);

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Séléctionner un serveur ...");
        builder1.setCancelable(true);
        builder1.setView(listView);


        serverDialog = builder1.create();

        // The click listener receives the activity instead of the list, and serverAdapter was
        // already assigned above.
        listView.setOnItemClickListener(new ServerItemClickListener(MovieDetailsActivity.this));
    }

    /**
     * A source of exactly "STMG" selects the first API host; any other value, including a
     * different case, selects the second. Both use the /file/dl path with the same file and ticket
     * parameters.
     */
    public void requestDownloadLink(String source, String fileID, String ticket) {
        String baseUrl = "";
        if (source.equals("STMG")) {
            baseUrl = "https://api.fruithosted.net";
            baseUrl += "/file/dl";

            baseUrl += "?file=" + fileID;
            baseUrl += "&ticket=" + ticket;
        }else {
            baseUrl = "https://api.openload.co/1";
            baseUrl += "/file/dl";

            baseUrl += "?file=" + fileID;
            baseUrl += "&ticket=" + ticket;
        }




        // No retry policy is set, so Volley's default timeout and retries apply here, unlike the
        // other requests in this class.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(baseUrl, null, new PlaybackUrlListener(MovieDetailsActivity.this), new ErrorToastListener(MovieDetailsActivity.this));
        requestQueue.add(jsonRequest);
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);

        String movieOverview, movieDate, movieRating, movieGenres, movieActors, movieDirector, movieRuntime, movieBackdrop;

        titleView = findViewById(R.id.title);
        overviewView = findViewById(R.id.overview);
        genresView = findViewById(R.id.genres);
        ratingView = findViewById(R.id.rating);
        actorsView = findViewById(R.id.actors);
        directorView = findViewById(R.id.director);
        runtimeView = findViewById(R.id.runtime);
        dateView = findViewById(R.id.date);
        backdropView = findViewById(R.id.backdrop);

        //Getting the intent
        Intent intent = getIntent();

        movieTitle = intent.getExtras().getString("title");
        movieOverview = intent.getExtras().getString("overview");
        movieGenres = intent.getExtras().getString("genres");
        packageName = getApplicationContext().getPackageName();

        movieRating = intent.getExtras().getString("rating");
        movieActors = intent.getExtras().getString("actors");
        movieDirector = intent.getExtras().getString("director");
        movieRuntime = intent.getExtras().getString("runtime");
        // Appends the unit with no space, so a runtime of "95" displays as "95min".
        movieRuntime += "min";
        movieDate = intent.getExtras().getString("date");
        movieBackdrop = intent.getExtras().getString("backdrop");


        relatedMoviesView = findViewById(R.id.releated_movies_view);
        // Nested scrolling is off so the grid scrolls with the surrounding page. The fixed-size
        // flag tells the view that item changes do not resize it.
        relatedMoviesView.setHasFixedSize(true);
        relatedMoviesView.setNestedScrollingEnabled(false);
        int spanCount = MediaUtils.getSpanCount(getApplicationContext());
        relatedMoviesView.setLayoutManager(new GridLayoutManager(MovieDetailsActivity.this, spanCount));
        relatedMovies = new ArrayList<>();

        // Must be assigned before loadRelatedMovies, which this method calls last.
        requestQueue = MediaUtils.getRequestQueue(this);


        titleView.setText(movieTitle);
        // fit() waits for the view's measured size; centerInside then scales the backdrop to fit
        // inside it, keeping the aspect ratio.
        Picasso.with(this).load(movieBackdrop).fit().centerInside().into(backdropView);
        overviewView.setText(MediaUtils.truncateOverview(movieOverview));
        genresView.setText(movieGenres);
        ratingView.setText(movieRating);
        actorsView.setText(movieActors);
        directorView.setText(movieDirector);
        runtimeView.setText(movieRuntime);
        dateView.setText(MediaUtils.extractYear(movieDate));

        watchButton = findViewById(R.id.watch_button);
        watchButton.setOnClickListener(new ReportClickListener(MovieDetailsActivity.this));

        // The "watch" extra is given only to the share button's listener.
        String watchLink = intent.getExtras().getString("watch");

        ImageView shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new LinkClickListener(MovieDetailsActivity.this, watchLink));

        loadRelatedMovies(movieGenres);


    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected void onStart(){
        super.onStart();

    }
}
