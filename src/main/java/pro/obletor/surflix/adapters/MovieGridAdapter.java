/*
 * Feeds a RecyclerView from a list of movies and picks, per row, either a full movie card or an
 * empty placeholder card from the movie's watch count. RecyclerView asks getItemViewType for a
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills movie rows
 * with a title and a Picasso-loaded poster. Each bound card gets a MovieGridClickListener holding
 * this adapter and the row position, so the listener reads this adapter's movies and context
 * fields when clicked.
 */
package pro.obletor.surflix.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import pro.obletor.surflix.R;
import pro.obletor.surflix.model.Movie;

public class MovieGridAdapter extends RecyclerView.Adapter {


    /**
     * Stored by reference, not copied. MovieGridClickListener reads it by index when a row is
     * clicked.
     */
    List<Movie> movies;
    /**
     * Used by bind for Picasso and the placeholder drawable, and by the click listener to start
     * the details activity.
     */
    Context context;

    public MovieGridAdapter(Context context, List<Movie> movies) {
        this.context = context;
        this.movies = movies;
    }


    @Override
    public int getItemCount() {
        return movies.size();
    }


    // 1 = placeholder item; 0 and any other count = regular movie item
    @Override
    public int getItemViewType(int position) {
        // Example: a watch count of 1 gives type 1, while counts of 0, 2 or 7 all give type 0.
        switch (movies.get(position).getWatchCount()) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return 0;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the row itself; passing parent
                // still applies the layout params from the XML.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item, parent, false);
                return new MovieViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_placeholder_item, parent, false);
                return new PlaceholderViewHolder(view);
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Must agree with getItemViewType: the cast to MovieViewHolder holds for every watch count
        // but 1. Placeholder rows have nothing to bind.
        switch (movies.get(position).getWatchCount()) {
            case 1:
                break;
            default:
                String title = movies.get(position).getTitle();
                String poster = movies.get(position).getImage();
                ((MovieViewHolder) holder).bind(poster, title);
                ((MovieViewHolder) holder).card.setOnClickListener(new MovieGridClickListener(this, position));
        }


    }

    class MovieViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView poster;
        private CardView card;

        public MovieViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.movie_title);
            poster = view.findViewById(R.id.movieItemImage);
            card = view.findViewById(R.id.card);
        }

        private void bind(String url, String title) {
            this.title.setText(title);

            // The placeholder drawable shows until the download finishes; fit() sizes the image to
            // the ImageView, and centerInside keeps its aspect ratio inside those bounds.
            Picasso.with(context).
                    load(url).placeholder(context.getResources().getDrawable(R.drawable.movieplaceholder)).fit().centerInside()
                    .into(poster);
        }

    }

    /**
     * Holds no view references, because placeholder rows have nothing to bind.
     */
    class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

}
