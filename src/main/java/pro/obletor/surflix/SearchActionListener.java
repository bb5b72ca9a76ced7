package pro.obletor.surflix;

import android.util.Log;
import android.view.MenuItem;

/**
 * Swaps the movie list out while the search view is open and puts it back when it closes, so
 * search results never replace the browsed list for good.
 */
class SearchActionListener implements MenuItem.OnActionExpandListener{

    final MoviesActivity activity;

    SearchActionListener(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Restore the full list saved when the search was opened
        activity.movies.clear();
        activity.movies.addAll(activity.savedMovies);
        // Restores the page counter that expand stored in savedPage and drops the search word, so
        // paging resumes where it stood before the search.
        activity.currentPage = activity.savedPage;
        activity.keyword = "all";
        Log.i("lst", "onMenuItemActionCollapse: "+activity.movies.size());
        activity.moviesAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Back up the full list while searching
        activity.savedMovies.clear();
        // A fresh snapshot is taken on every expand; collapse restores exactly this copy.
        activity.savedMovies.addAll(activity.movies);
        Log.i("lst Backup", "onMenuItemActionExpand: "+activity.savedMovies.size());
        Log.i("lst", "onMenuItemActionExpand: "+activity.movies.size());
        // While searching, savedPage holds the current page; collapse copies it back.
        activity.savedPage = activity.currentPage;
        return true;
    }

}
