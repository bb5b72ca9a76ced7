/*
 * Lists series in a grid and loads them page by page with category, sort and search filters.
 * onCreate sets up both spinners and a scroll listener, then calls loadShows with page 1 and every
 * filter at "all". onCreateOptionsMenu adds the search listeners. Each page goes to
 * ShowsResponseListener together with a type string. The package-private fields are handed,
 * through this activity, to the spinner, scroll, search and menu listeners.
 */
package pro.obletor.surflix;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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

import com.flurry.android.FlurryAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pro.obletor.surflix.adapters.ShowAdapter;
import pro.obletor.surflix.model.TvShow;
import pro.obletor.surflix.util.MediaUtils;

public class ShowsActivity extends android.support.v7.app.AppCompatActivity {

    RecyclerView recyclerView;
    List<TvShow> shows;
    List<TvShow> savedShows;
    int categorySelections;
    int sortSelections = 0;
    int page = 1;
    /**
     * With false, the next menu_hide press sets the bar to 100 px and makes this true; the press
     * after that sets 0 and makes it false.
     */
    Boolean appBarCollapsed = false;
    /**
     * Both setup methods assign this field, so after onCreate it holds the sort spinner.
     */
    Spinner filterSpinner;
    String genre, releaseDate, keyword;
    RecyclerView.Adapter adapter;
    Toolbar toolbar;
    AppBarLayout appBar;
    LinearLayout loadingView;
    int savedPage = 1;
    /**
     * Cached once in onCreate; onOptionsItemSelected edits it and passes it back through
     * setLayoutParams, which applies the change.
     */
    CoordinatorLayout.LayoutParams appBarParams;
    String packageName;

    /**
     * Fills the category spinner from R.array.categories; selections go to CategorySpinnerListener.
     */
    private void setupCategorySpinner() {
        // The spinner found here stays attached to its listener even after filterSpinner is
        // reassigned.
        filterSpinner = findViewById(R.id.catspinner);
        //Setting up items of category spinner
        ArrayAdapter<CharSequence> filterAdapter = ArrayAdapter.
                createFromResource(this, R.array.categories, android.R.layout.
                        simple_spinner_item);

        filterAdapter.setDropDownViewResource(android.R.layout.
                simple_spinner_dropdown_item);
        filterSpinner.setAdapter(filterAdapter);

        filterSpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
    }

    /**
     * Builds the query from the arguments, not from the fields. Keyword and genre are URL-encoded,
     * while page and rdate go in as they are. For example, page 2 with keyword "la casa" gives
     * page=2&keyword=la+casa&genre=all&rdate=all.
     */
    final void loadShows(int page, String keyword, String genre, String rdate, String type) {
        String url = "http://media-backend.example/sep?page="+page+"&keyword="+ URLEncoder.encode(keyword) +"&genre="+ URLEncoder.encode(genre) +"&rdate="+rdate;

        loadingView = findViewById(R.id.loading);
        // The loading view is looked up and made visible on every call, before the request is
        // queued.
        loadingView.setVisibility(View.VISIBLE);

        com.android.volley.Request<JSONObject> request =
                new com.android.volley.toolbox.JsonObjectRequest(
                        url,
                        null,
                        new ShowsResponseListener(this, type),
                        new ShowsErrorListener(this));
        // Timeout is 15000 ms for the first attempt and, with one retry and multiplier 1.0, 30000
        // ms for the retry.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000,
                1, 1.0F));
        MediaUtils.getRequestQueue(this).add(request);
    }

    /**
     * Fills the sort spinner from R.array.filter and gives its selections to SortSpinnerListener.
     */
    private void setupSortSpinner() {
        filterSpinner = findViewById(R.id.sortspinner);
        //Setting up items of sort spinner
        ArrayAdapter<CharSequence> sortAdapter = ArrayAdapter.
                createFromResource(this, R.array.filter, android.R.layout.
                        simple_spinner_item);

        sortAdapter.setDropDownViewResource(android.R.layout.
                simple_spinner_dropdown_item);
        filterSpinner.setAdapter(sortAdapter);

        filterSpinner.setOnItemSelectedListener(new SortSpinnerListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shows);

        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appbar);

        // The cast needs appBar's parent to be a CoordinatorLayout; any other parent throws
        // ClassCastException.
        appBarParams = (CoordinatorLayout.LayoutParams)appBar.getLayoutParams();

        this.setupCategorySpinner();
        this.setupSortSpinner();

        // getSupportActionBar returns null when the theme has no action bar, and the calls below
        // would then fail.
        android.support.v7.app.ActionBar ab = getSupportActionBar();

        packageName = this.getApplicationContext().getPackageName();

        ab.setTitle("Séries");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        shows = new ArrayList<>();
        savedShows = new ArrayList<>();

        keyword = "all";
        genre = "all";
        releaseDate = "all";

        recyclerView = findViewById(R.id.posters);
        // The same layout manager goes to the RecyclerView and to ShowsScrollListener.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, MediaUtils.getSpanCount(getApplicationContext()));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ShowsScrollListener(this, layoutManager));

        adapter = new ShowAdapter(this, shows);

        recyclerView.setAdapter(adapter);

        // The adapter is attached before the first request, so the first page has an adapter to
        // notify.
        this.loadShows(page, keyword, genre, releaseDate, "data_changed");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        MenuItem hideItem = menu.findItem(R.id.menu_hide);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // search_close_btn is the close button inside the AppCompat SearchView.
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setEnabled(true);
        searchView.setOnQueryTextListener(new ShowsSearchListener(this));
        searchItem.setOnActionExpandListener(new ShowsMenuExpandListener(this));
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two checks are independent ifs; any other item matches neither.
        if(item.getItemId() == R.id.menu_hide){
            appBarParams.height = appBarCollapsed? 0:100;
            appBar.setLayoutParams(appBarParams);
            appBarCollapsed = !appBarCollapsed;
        }
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        // Returns true for every item, so every selection counts as handled here.
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Redraws the grid from shows after state is restored.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each start opens a Flurry session and logs "Shows Page"; onStop ends that session.
        FlurryAgent.onStartSession(this);
        FlurryAgent.logEvent("Shows Page");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
