package pro.obletor.surflix;

import android.view.MenuItem;

/**
 * Keeps the browsed series and their page while the search is open, and puts them back when it
 * closes.
 */
class ShowsMenuExpandListener implements MenuItem.OnActionExpandListener {

    final ShowsActivity activity;

    ShowsMenuExpandListener(ShowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.filteredMovies.clear();
        activity.filteredMovies.addAll(activity.movies);
        activity.pageSize = activity.page;
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.movies.clear();
        activity.movies.addAll(activity.filteredMovies);
        activity.page = activity.pageSize;
        activity.keyword = "all";
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
