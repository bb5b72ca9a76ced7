/*
 * Opens the show details screen. On a click it reads the show at the stored position from the
 * adapter's list and copies its fields, including the "vid" value, into intent extras before
 * starting the activity from the adapter's context.
 */
package pro.obletor.surflix.adapters;

import android.content.Intent;
import android.view.View;

import pro.obletor.surflix.ShowDetailsActivity;

class ShowRowClickListener implements View.OnClickListener {

    final int position;
    final ShowRowAdapter adapter;

    ShowRowClickListener(ShowRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShowDetailsActivity.class);
        // The position was fixed at bind time, and the list is read only now.
        intent.putExtra("title", adapter.shows.get(position).getTitle());
        intent.putExtra("overview", adapter.shows.get(position).getOverview());
        intent.putExtra("genres", adapter.shows.get(position).getGenres());
        intent.putExtra("rating", adapter.shows.get(position).getRating());
        intent.putExtra("date", adapter.shows.get(position).getDate());
        intent.putExtra("image", adapter.shows.get(position).getImage());
        intent.putExtra("backdrop", adapter.shows.get(position).getBackdrop());
        intent.putExtra("vid", adapter.shows.get(position).getVid());
        // With this flag the start also works when the adapter's context is not an Activity;
        // setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
