/*
 * Builds the home screen: a featured slider and horizontal rows of latest movies, latest shows,
 * top movies, drama films and animation films. Each of these is filled by its own JSON request to
 * the catalog server. onCreate creates each row's backing list and adapter first, then queues the
 * request, and hands that same list and adapter to the row's response listener. It also sends a
 * version check and a new-show info request, starts the Flurry and AppLovin SDKs, and wires the
 * navigation drawer to other screens, a request dialog, sharing and a rating prompt. Flurry
 * sessions open in onStart and close in onStop.
 */
package pro.obletor.surflix;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.applovin.sdk.AppLovinSdk;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.flurry.android.FlurryAgent;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import hotchemi.android.rate.AppRate;
import pro.obletor.surflix.adapters.MovieAdapter;
import pro.obletor.surflix.adapters.ShowRowAdapter;
import pro.obletor.surflix.model.Movie;
import pro.obletor.surflix.model.TvShow;
import pro.obletor.surflix.util.MediaUtils;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each row keeps a list, an adapter built over that list and a view. The list instance is
     * passed both to the adapter and to the row's response listener, so the listener and the
     * adapter work on the same data.
     */
    MovieAdapter topMoviesAdapter;
    List<Movie> topMovies;
    MultiSnapRecyclerView topMoviesView;
    MultiSnapRecyclerView latestMoviesView;
    ShowRowAdapter latestShowsAdapter;
    List<TvShow> latestShows;
    MultiSnapRecyclerView latestShowsView;
    MovieAdapter animationMoviesAdapter;
    List<Movie> animationMovies;
    MultiSnapRecyclerView animationMoviesView;
    MovieAdapter dramaMoviesAdapter;
    List<Movie> dramaMovies;
    MultiSnapRecyclerView dramaMoviesView;
    MovieAdapter latestMoviesAdapter;
    List<Movie> latestMovies;



    /**
     * Assigned in onCreate before checkAppVersion runs, because checkAppVersion passes it to
     * MediaUtils.buildSearchUrl.
     */
    String packageName;

    /**
     * Sets up the slider's custom indicator, a 5300 ms cycle duration and the zoom-out transition,
     * then requests a JSON array of featured items. FeaturedResponseListener receives the slider
     * to fill, and MainMoviesErrorListener handles failures.
     */
    private void setupSlider(){
        SliderLayout sliderShow = findViewById(R.id.slider);
        PagerIndicator indicator = findViewById(R.id.custom_indicator);
        sliderShow.setCustomIndicator(indicator);
        sliderShow.setDuration(5300);
        sliderShow.setPresetTransformer(SliderLayout.Transformer.ZoomOut);
        sliderShow.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        String url = "http://media-catalog.example/sld";

        Request<JSONArray> jsonArrayRequest = new JsonArrayRequest(url, new FeaturedResponseListener(this, sliderShow), new MainMoviesErrorListener(this));

        int socketTimeout = 15000;
        // Volley grows the timeout by itself times the multiplier on each retry, so one retry at
        // 1.0 waits 15 s and then 30 s. That is about 45 s in the worst case before the error
        // listener runs.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonArrayRequest.setRetryPolicy(policy);
        // All requests go through the queue held by MediaUtils, so the rows, slider and checks
        // load concurrently and can finish in any order.
        MediaUtils.getRequestQueue(this).add(jsonArrayRequest);
    }

    /**
     * requestType is appended to the base address as-is, path and query together; for example
     * "/mbg?genre=drame" yields the base plus "/mbg?genre=drame". The caller's list and adapter
     * are passed to MovieRowResponseListener.
     */
    private void loadMovieRow(String requestType, List<Movie> moviesList, MovieAdapter moviesAdapter){

        String baseUrl = "http://media-catalog.example";
        String moviesUrl = baseUrl+requestType;


        Request<JSONArray> jsonArrayRequest = new JsonArrayRequest(moviesUrl, new MovieRowResponseListener(MainActivity.this, moviesList, moviesAdapter), new MainMoviesErrorListener(MainActivity.this));

        int socketTimeout = 15000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonArrayRequest.setRetryPolicy(policy);
        MediaUtils.getRequestQueue(this).add(jsonArrayRequest);

    }

    /**
     * Same pattern as loadMovieRow, but for TV shows: the list and the ShowRowAdapter go to
     * SeriesResponseListener.
     */
    private void loadShowRow(String requestType, List<TvShow> showsList, ShowRowAdapter showsAdapter){

        String baseUrl = "http://media-catalog.example";
        String showsUrl = baseUrl+requestType;

        Request<JSONArray> jsonArrayRequest = new JsonArrayRequest(showsUrl, new SeriesResponseListener(MainActivity.this, showsList, showsAdapter), new MainMoviesErrorListener(MainActivity.this));

        int socketTimeout = 15000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonArrayRequest.setRetryPolicy(policy);
        MediaUtils.getRequestQueue(this).add(jsonArrayRequest);

    }

    /**
     * Reads the installed versionCode and sends it as the vc parameter. The response is handled by
     * DetailsDialogResponseListener.
     */
    private void checkAppVersion(){
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String baseUrl ="http://media-catalog.example/sup";
        String urlString = baseUrl+"?vc="+versionCode;

        // Relies on packageName already being set; onCreate assigns it long before calling this
        // method.
        String checkAppVersionUrl = MediaUtils.buildSearchUrl(urlString, packageName);

        Request<JSONObject> jsonRequest = new JsonObjectRequest(checkAppVersionUrl, null, new DetailsDialogResponseListener(this), new MainMoviesErrorListener(MainActivity.this));

        int socketTimeout = 15000;// 15 seconds

        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);

        jsonRequest.setRetryPolicy(policy);

        MediaUtils.getRequestQueue(this).add(jsonRequest);
    }

    /**
     * Requests a single JSON object, handled by InfoResponseListener, with the same 15 s timeout
     * and one retry as the row requests.
     */
    private void loadNewShowInfos(){

        String url = "http://media-catalog.example/nshow-infos-api";

        Request<JSONObject> jsonRequest = new JsonObjectRequest(url, null, new InfoResponseListener(MainActivity.this), new MainMoviesErrorListener(MainActivity.this));

        int socketTimeout = 15000;// 15 seconds

        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);

        jsonRequest.setRetryPolicy(policy);

        MediaUtils.getRequestQueue(MainActivity.this).add(jsonRequest);
    }



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        Intent intent;

        if (id == R.id.nav_movies) {
            intent = new Intent(this, MoviesActivity.class);
            startActivity(intent);

        }  else if (id == R.id.nav_shows) {
            intent = new Intent(this, ShowsActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_request) {

            // The tag string identifies the dialog fragment in the fragment manager.
            RequestDialogFragment requestDialog = new RequestDialogFragment();
            requestDialog.show(getSupportFragmentManager(), "OnDemand Dialog");

        } else if (id == R.id.nav_share) {

            // Shares a fixed French text plus a remote image address as the stream extra, typed
            // image/png. The share goes through a chooser titled in French.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Regarder des films, séries et animes gratuit");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("https://www.media-catalog.example/public/48x48.png"));
            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent = Intent.createChooser(shareIntent, "Séléctionner une application");
            startActivity(intent);

        } else if (id == R.id.nav_rating) {
            // Thresholds: 1 day since install, 3 launches, and a 2-day reminder interval.
            // monitor() lets the library record this launch toward them.
            AppRate appRate = AppRate.with(this);
            appRate.setInstallDays(1);
            appRate.setLaunchTimes(3);
            appRate.setRemindInterval(2);
            appRate.monitor();

            // One dialog: the one the conditions show, else the one asked for.
            if (!AppRate.showRateDialogIfMeetsConditions(this)) {
                AppRate.with(this).showRateDialog(this);
            }

        } else if (id == R.id.nav_policy) {

            intent = new Intent(this, PrivacyPolicyActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_dmca) {

            intent = new Intent(this, DmcaActivity.class);
            startActivity(intent);
        }

        // Looked up here rather than kept in a field; the same id is used in onBackPressed and
        // onCreate.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById call below, including the ones inside setupSlider.
        setContentView(R.layout.activity_main);

        // Turns on logging at verbose level and uncaught-exception capture. With a 10000 ms
        // continue-session time, returning within 10 s keeps the same Flurry session.
        final FlurryAgent.Builder config = new FlurryAgent.Builder();
        config.withLogEnabled(true);
        config.withCaptureUncaughtExceptions(true);
        config.withContinueSessionMillis(10000L);
        config.withLogLevel(Log.VERBOSE);
        config.build(this, "YOUR_API_KEY");

        AppLovinSdk.initializeSdk(this);


        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        // Shows only a custom view in the action bar; the view is set two lines later from a
        // layout resource id.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        packageName = getApplicationContext().getPackageName();

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(2131492939);

        setupSlider();


        // Each row block follows the same order: list, horizontal LinearLayoutManager, adapter on
        // that list, then the load call. This way the adapter already exists when the listener
        // receives it.
        latestMovies = new ArrayList<>();
        latestMoviesView = findViewById(R.id.latest_movies_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        latestMoviesView.setLayoutManager(layoutManager);
        latestMoviesAdapter = new MovieAdapter(getApplicationContext(), latestMovies);
        latestMoviesView.setAdapter(latestMoviesAdapter);
        loadMovieRow("/lmv", latestMovies, latestMoviesAdapter);

        // Runs independently of the rows; its response may arrive before or after any of them.
        loadNewShowInfos();

        latestShows = new ArrayList<>();
        latestShowsView = findViewById(R.id.latest_shows_list);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        latestShowsView.setLayoutManager(layoutManager3);
        latestShowsAdapter = new ShowRowAdapter(getApplicationContext(), latestShows);
        latestShowsView.setAdapter(latestShowsAdapter);
        loadShowRow("/lep", latestShows, latestShowsAdapter);


        topMovies = new ArrayList<>();
        topMoviesView = findViewById(R.id.top_movies_list);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topMoviesView.setLayoutManager(layoutManager2);
        topMoviesAdapter = new MovieAdapter(getApplicationContext(), topMovies);
        topMoviesView.setAdapter(topMoviesAdapter);
        loadMovieRow("/tmb", topMovies, topMoviesAdapter);


        dramaMovies = new ArrayList<>();
        dramaMoviesView = findViewById(R.id.drama_movies_list);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dramaMoviesView.setLayoutManager(layoutManager4);
        dramaMoviesAdapter = new MovieAdapter(getApplicationContext(), dramaMovies);
        dramaMoviesView.setAdapter(dramaMoviesAdapter);
        loadMovieRow("/mbg?genre=drame", dramaMovies, dramaMoviesAdapter);


        animationMovies = new ArrayList<>();
        animationMoviesView = findViewById(R.id.animation_movies_list);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        animationMoviesView.setLayoutManager(layoutManager5);
        animationMoviesAdapter = new MovieAdapter(getApplicationContext(), animationMovies);
        animationMoviesView.setAdapter(animationMoviesAdapter);
        loadMovieRow("/mbg?genre=animation", animationMovies, animationMoviesAdapter);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Links the toolbar's navigation button to the drawer. syncState below aligns the
        // indicator with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        checkAppVersion();

        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // This activity handles drawer item clicks through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No items are handled here; everything defers to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart(){
        // Each time the screen becomes visible, a Flurry session starts and a "Home Page" event is
        // logged. onStop ends the session.
        super.onStart();
        FlurryAgent.onStartSession(this);

        FlurryAgent.logEvent("Home Page");
    }

    @Override
    protected void onStop(){
        super.onStop();

        FlurryAgent.onEndSession(this);
    }




}
