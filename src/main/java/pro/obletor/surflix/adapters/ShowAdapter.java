/*
 * Shows TvShow cards with title, episode count and poster. A tap goes to ShowClickListener, which
 * holds this adapter and the bound position and reads from shows only when the card is tapped. The
 * fields are package-private for that listener.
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
import pro.obletor.surflix.model.TvShow;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ShowViewHolder> {

    Context context;
    List<TvShow> shows;

    public ShowAdapter(Context context, List<TvShow> shows) {
        this.context = context;
        this.shows = shows;
    }

    public static class ShowViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView posterView;
        TextView titleView, episodeCountView;

        public ShowViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.show_title);
            episodeCountView = itemView.findViewById(R.id.episode_count);
            posterView = itemView.findViewById(R.id.tv_poster);
            cardView = itemView.findViewById(R.id.show_card);

        }
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    @Override
    public void onBindViewHolder(final ShowViewHolder holder, int position) {
        holder.titleView.setText(shows.get(position).getTitle());

        // Appending "" passes text. A bare int given to setText would be taken as a string
        // resource id.
        holder.episodeCountView.setText(shows.get(position).getEpisodeCount()+"");


        String posterUrl = shows.get(position).getImage();


        // The placeholder shows until the poster loads, and centerInside keeps the whole image
        // visible without cropping.
        Picasso.with(context)
                .load(posterUrl)
                .placeholder(context.getResources().getDrawable(R.drawable.a_image))
                .fit()
                .centerInside()
                .into(holder.posterView);


        // The position is fixed here and used to index shows only when the card is tapped.
        holder.cardView.setOnClickListener(new ShowClickListener(this, position));
    }

    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.show_card, parent, false);

        return new ShowViewHolder(itemView);
    }
}
