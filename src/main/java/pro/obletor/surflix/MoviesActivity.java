/*
 * Lists movies in a paged grid filtered by keyword, genre and release date, which the listeners
 * share with this activity through package-private fields. loadMovies builds one query from those
 * values and passes a requestType tag to MoviesResponseListener. The search, spinner and scroll
 * listeners update keyword, genre, releaseDate, currentPage and movies, then call loadMovies
 * again. The filter menu item resizes the app bar, and Flurry sessions follow onStart and onStop.
 */
package pro.obletor.surflix;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.flurry.android.FlurryAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pro.obletor.surflix.adapters.MovieGridAdapter;
import pro.obletor.surflix.model.Movie;
import pro.obletor.surflix.util.MediaUtils;

public class MoviesActivity extends AppCompatActivity {

    Toolbar toolbar;
    AppBarLayout appBar;
    CoordinatorLayout.LayoutParams appBarParams;
    Spinner spinner;

    /**
     * keyword, genre and releaseDate start as "all", the value sent when a filter is not applied.
     */
    String keyword, genre, releaseDate, packageName;
    LinearLayout loadingBar;
    /**
     * Counts release-date selection callbacks; ReleaseDateSpinnerListener reloads only once this
     * count exceeds 1.
     */
    int spinnerEvents = 0;
    /**
     * currentPage starts at 1, and each new search or release-date choice resets it to 1.
     */
    int currentPage = 1, genreSelections, savedPage=1;
    MovieGridAdapter moviesAdapter;
    List<Movie> movies, savedMovies;
    RecyclerView moviesView;

    /**
     * Starts false, so the first filter tap sets the app bar height to 100.
     */
    Boolean filtersHidden = false;


    /**
     * Both spinner setups store into the same spinner field, so after onCreate the field holds the
     * release-date spinner.
     */
    private void setupGenreSpinner(){
        spinner = findViewById(R.id.genre_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.genre_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new GenreSpinnerListener(MoviesActivity.this));
    }

    private void setupReleaseDateSpinner(){
        spinner = findViewById(R.id.release_date_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.release_date_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new ReleaseDateSpinnerListener(MoviesActivity.this));
    }


    /**
     * Only keyword and genre are URL-encoded; page and releaseDate are inserted as-is. With the
     * defaults, the query is "?page=1&keyword=all&genre=all&rdate=all". requestType is only
     * forwarded to the response listener; each call shown here passes "data_changed".
     */
    final void loadMovies(String page, String keyword, String genre, String releaseDate, String requestType){

        loadingBar = findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.VISIBLE);

        String baseUrl = "http://media-catalog.example";
        String url = baseUrl+"/mvp";

        String searchUrl = url+"?page="+page+"&keyword="+URLEncoder.encode(keyword)+"&genre="+URLEncoder.encode(genre)+"&rdate="+releaseDate;

        // Timeout 15 s with one retry; at multiplier 1 the retry waits 30 s.
        Request<JSONObject> jsonRequest = new JsonObjectRequest(searchUrl, null, new MoviesResponseListener(MoviesActivity.this, requestType), new MoviesErrorLogger(MoviesActivity.this));
        int socketTimeout = 15000;// 15 seconds

        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        jsonRequest.setRetryPolicy(policy);
        MediaUtils.getRequestQueue(this).add(jsonRequest);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies);

        toolbar = findViewById(R.id.main_toolbar);
        appBar = findViewById(R.id.app_bar_layout);
        appBarParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();



        ActionBar actionBar = getSupportActionBar();

        packageName = getApplicationContext().getPackageName();

        actionBar.setTitle("Films");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        movies = new ArrayList<>();
        savedMovies = new ArrayList<>();
        keyword = "all";
        genre = "all";
        releaseDate = "all";


        moviesView = findViewById(R.id.movies_list);
        int spanCount = MediaUtils.getSpanCount(getApplicationContext());
        GridLayoutManager manager = new GridLayoutManager(MoviesActivity.this, spanCount);
        moviesView.setLayoutManager(manager);
        // The scroll listener receives the grid's layout manager along with the activity.
        moviesView.addOnScrollListener(new MoviesScrollListener(MoviesActivity.this, manager));
        moviesAdapter = new MovieGridAdapter(MoviesActivity.this, movies);
        moviesView.setAdapter(moviesAdapter);


        setupGenreSpinner();
        setupReleaseDateSpinner();



        // The first load asks for page 1 with every filter set to "all".
        loadMovies(Integer.toString(currentPage), keyword, genre, releaseDate, "data_changed");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.movies, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) searchMenuItem.getActionView();


        // The icon inside the SearchView is found by id and enabled.
        ImageView searchViewIcon = searchView.findViewById(R.id.search_button);
        searchViewIcon.setEnabled(true);


        searchView.setOnQueryTextListener(new SearchQueryListener(MoviesActivity.this));
        searchView.setOnSearchClickListener(new SearchClickListener(MoviesActivity.this));

        // Expand and collapse of the search item are reported to SearchActionListener.
        searchMenuItem.setOnActionExpandListener(new SearchActionListener(this));

        return true;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_filter){

            // The height is in pixels. Starting from false, the first tap sets 100 and flips the
            // flag to true; the next tap sets 0 and flips it back.
            if(filtersHidden){
                appBarParams.height = 0;
            }else{
                appBarParams.height = 100;
            }

            appBar.setLayoutParams(appBarParams);

            filtersHidden = !filtersHidden;

        }
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, including ones neither branch matches.
        return true;
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Each time the screen becomes visible, a Flurry session starts and a "Movies Page" event
        // is logged; onStop ends it.
        FlurryAgent.onStartSession(this);

        FlurryAgent.logEvent("Movies Page");
    }

    @Override
    protected void onStop(){
        super.onStop();

        FlurryAgent.onEndSession(this);
    }

}
