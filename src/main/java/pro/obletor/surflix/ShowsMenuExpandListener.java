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
        activity.savedShows.clear();
        activity.savedShows.addAll(activity.shows);
        activity.savedPage = activity.page;
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.shows.clear();
        activity.shows.addAll(activity.savedShows);
        activity.page = activity.savedPage;
        activity.keyword = "all";
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
