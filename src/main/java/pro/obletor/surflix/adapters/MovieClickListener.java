/*
 * Opens MovieDetailsActivity for the movie at one fixed position of the adapter's list. It copies
 * eleven of the movie's fields as string-keyed extras, and the details screen has to read the same
 * keys.
 */
package pro.obletor.surflix.adapters;

import android.content.Intent;
import android.view.View;

import pro.obletor.surflix.MovieDetailsActivity;

class MovieClickListener implements View.OnClickListener {
    final MovieAdapter adapter;
    final int position;
    MovieClickListener(MovieAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MovieDetailsActivity.class);
        // NEW_TASK lets the start succeed even when the adapter's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("title", adapter.movies.get(position).getTitle());
        intent.putExtra("overview", adapter.movies.get(position).getOverview());
        intent.putExtra("genres", adapter.movies.get(position).getGenres());
        intent.putExtra("rating", adapter.movies.get(position).getRating());
        intent.putExtra("actors", adapter.movies.get(position).getActors());
        intent.putExtra("director", adapter.movies.get(position).getDirector());
        intent.putExtra("runtime", adapter.movies.get(position).getRuntime());
        intent.putExtra("date", adapter.movies.get(position).getDate());
        // The watch link travels under the key "watch", and watchCount is not sent.
        intent.putExtra("watch", adapter.movies.get(position).getWatchLink());
        intent.putExtra("image", adapter.movies.get(position).getImage());
        intent.putExtra("backdrop", adapter.movies.get(position).getBackdrop());


        adapter.context.startActivity(intent);

    }
}
