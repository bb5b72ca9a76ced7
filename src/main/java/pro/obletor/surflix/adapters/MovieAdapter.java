/*
 * Shows Movie cards, each with a title and a poster. A tap goes to MovieClickListener, which holds
 * this adapter and the bound position and looks the movie up in movies only when the card is
 * tapped.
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

/**
 * Home screen row. Tapping a card opens MovieDetailsActivity with the movie's fields as extras.
 */
public class MovieAdapter  extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    /**
     * Package-private so MovieClickListener can read the context and the list.
     */
    Context context;
    List<Movie> movies;

    public MovieAdapter(Context context, List<Movie> movies){
        this.context = context;
        this.movies = movies;
    }
    public static class MovieViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView posterView;
        TextView titleView;

        public MovieViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.movie_title);
            posterView = itemView.findViewById(R.id.poster);
            cardView = itemView.findViewById(R.id.movie_card);

        }
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.movie_card, parent, false);

        return new MovieViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MovieViewHolder holder, int position) {
        // The position is fixed at bind time but indexes the list only on a tap, so a list changed
        // without rebinding yields whatever movie is now at that index.
        final int pos = position;
        holder.titleView.setText(movies.get(pos).getTitle());

        String image = movies.get(position).getImage();


        // centerInside scales the poster to fit inside the view without cropping.
        Picasso.with(context)
                .load(image)
                .placeholder(context.getResources().getDrawable(R.drawable.a_image))
                .fit()
                .centerInside()
                .into(holder.posterView);


        holder.cardView.setOnClickListener(new MovieClickListener(this, pos));


    }

    @Override
    public int getItemCount() {
        return movies.size();
    }
}
