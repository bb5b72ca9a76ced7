/*
 * Responds to a season chosen in the show's spinner. It shows that season's episodes from the list
 * already loaded, or it asks the activity to fetch them.
 */
package pro.obletor.surflix;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import pro.obletor.surflix.model.Category;

class SeasonSelectedListener implements AdapterView.OnItemSelectedListener {

    final SeasonsResponseListener seasonsListener;

    SeasonSelectedListener(SeasonsResponseListener seasonsListener) {
        this.seasonsListener = seasonsListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Child 0 is the spinner's selected-item view; simple_spinner_item is a TextView, so the
        // cast holds.
        TextView textView = (TextView) parent.getChildAt(0);
        textView.setTextColor(Color.GRAY);

        Category season = (Category) parent.getSelectedItem();

        // Episodes are matched to the season through its position, which holds seas_id.
        if(ShowDetailsActivity.containsEpisodeOf(season, this.seasonsListener.activity.episodes)){
            this.seasonsListener.activity.filterEpisodes(season);
        }
        else{
            this.seasonsListener.activity.loadSeasonEpisodes(season);
        }

        // SeasonsResponseListener never hides the loading view that loadDetails shows; this line
        // does, in both branches.
        this.seasonsListener.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
