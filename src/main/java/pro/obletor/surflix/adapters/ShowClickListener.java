/*
 * Opens ShowDetailsActivity for the show at one fixed position. It copies eight fields as extras,
 * vid among them as an int.
 */
package pro.obletor.surflix.adapters;

import android.content.Intent;
import android.view.View;

import pro.obletor.surflix.ShowDetailsActivity;

class ShowClickListener implements View.OnClickListener {
    final ShowAdapter adapter;
    final int position;
    ShowClickListener(ShowAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // No NEW_TASK flag is set here, so the start depends on the adapter's context being able
        // to launch an activity directly, as an Activity can.
        Intent intent = new Intent(adapter.context, ShowDetailsActivity.class);
        intent.putExtra("title", adapter.shows.get(position).getTitle());
        intent.putExtra("overview", adapter.shows.get(position).getOverview());
        intent.putExtra("genres", adapter.shows.get(position).getGenres());
        intent.putExtra("rating", adapter.shows.get(position).getRating());
        intent.putExtra("date", adapter.shows.get(position).getDate());
        intent.putExtra("image", adapter.shows.get(position).getImage());
        intent.putExtra("backdrop", adapter.shows.get(position).getBackdrop());
        intent.putExtra("vid", adapter.shows.get(position).getVid());

        adapter.context.startActivity(intent);

    }
}
