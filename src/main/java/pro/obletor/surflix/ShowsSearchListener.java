package pro.obletor.surflix;

import android.support.v7.widget.SearchView;

/**
 * Starts a new search of series from page 1, keeping the category and sort filters.
 */
class ShowsSearchListener implements SearchView.OnQueryTextListener {

    final ShowsActivity activity;

    ShowsSearchListener(ShowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.page = 1;
        activity.shows.clear();
        activity.keyword = query;
        activity.loadShows(activity.page, activity.keyword, activity.genre, activity.releaseDate, "data_changed");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }
}
