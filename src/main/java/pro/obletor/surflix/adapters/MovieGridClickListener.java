/*
 * Opens the movie details screen for the row it was created for. On a click it looks up the movie
 * at the stored position in the adapter's shared list and copies each of its fields into intent
 * extras under fixed string keys. Because only the index is stored, the movie sent is whichever
 * one sits at that index at click time.
 */
package pro.obletor.surflix.adapters;

import android.content.Intent;
import android.view.View;

import pro.obletor.surflix.MovieDetailsActivity;

class MovieGridClickListener implements View.OnClickListener {

    final int position;
    final MovieGridAdapter adapter;

    MovieGridClickListener(MovieGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The extra keys are plain strings, so whatever reads this intent must use the same
        // spellings.
        Intent intent = new Intent(adapter.context, MovieDetailsActivity.class);
        intent.putExtra("title", adapter.movies.get(position).getTitle());
        intent.putExtra("overview", adapter.movies.get(position).getOverview());
        intent.putExtra("genres", adapter.movies.get(position).getGenres());
        intent.putExtra("rating", adapter.movies.get(position).getRating());
        intent.putExtra("actors", adapter.movies.get(position).getActors());
        intent.putExtra("director", adapter.movies.get(position).getDirector());
        intent.putExtra("runtime", adapter.movies.get(position).getRuntime());
        intent.putExtra("date", adapter.movies.get(position).getDate());
        intent.putExtra("watch", adapter.movies.get(position).getWatchLink());
        intent.putExtra("image", adapter.movies.get(position).getImage());
        intent.putExtra("backdrop", adapter.movies.get(position).getBackdrop());

        // No new-task flag is set, so the adapter's context must be able to start an activity in
        // an existing task, such as an Activity.
        adapter.context.startActivity(intent);
    }
}
