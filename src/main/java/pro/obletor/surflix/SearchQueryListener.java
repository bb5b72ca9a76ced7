/*
 * Turns a submitted query into a fresh page-1 load that keeps the current genre and release-date
 * filters. Text changes alone load nothing.
 */
package pro.obletor.surflix;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MoviesActivity activity;

    SearchQueryListener(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.currentPage = 1;
        activity.movies.clear();
        activity.keyword = query;
        String page = Integer.toString(activity.currentPage);
        activity.loadMovies(page, activity.keyword, activity.genre, activity.releaseDate, "data_changed");
        // Returning false lets the SearchView run its own default submit action as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }
}
