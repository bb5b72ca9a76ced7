package pro.obletor.surflix;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * The sort spinner of ShowsActivity: sets the release year ("all" for the first entry) and reloads
 * from page 1, once the selection fired while the spinner is set up has been counted.
 */
class SortSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ShowsActivity activity;

    SortSpinnerListener(ShowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getChildAt(0) != null) {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
        }
        activity.releaseDate = position == 0 ? "all" : parent.getItemAtPosition(position).toString();
        if (++activity.sortSelections > 1) {
            activity.page = 1;
            activity.shows.clear();
            activity.keyword = "all";
            activity.loadShows(activity.page, "all", activity.genre, activity.releaseDate, "data_changed");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
