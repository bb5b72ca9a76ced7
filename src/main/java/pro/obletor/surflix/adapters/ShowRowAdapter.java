/*
 * Binds a list of TV shows to a RecyclerView, with one card layout for every row.
 * onCreateViewHolder inflates the row using the adapter's own context. onBindViewHolder sets the
 * title, loads the poster through Picasso with a placeholder image, and attaches a
 * ShowRowClickListener carrying this adapter and the row position. The listener reads the
 * package-visible shows and context fields on click.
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

public class ShowRowAdapter extends RecyclerView.Adapter<ShowRowAdapter.ShowViewHolder> {


    /**
     * Held by reference, so getItemCount and binding read the current contents of this list.
     */
    List<TvShow> shows;
    Context context;

    public ShowRowAdapter(Context context, List<TvShow> shows) {
        this.context = context;
        this.shows = shows;
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    @Override
    public void onBindViewHolder(ShowViewHolder holder, int position) {
        String title = shows.get(position).getTitle();
        holder.title.setText(title);

        String poster = shows.get(position).getImage();
        // The placeholder shows until the poster loads; fit() scales it to the ImageView, and
        // centerInside keeps its aspect ratio.
        Picasso.with(context).load(poster).placeholder(context.getResources().getDrawable(R.drawable.movieplaceholder)).fit().centerInside()
                .into(holder.poster);

        // Setting a fresh listener on every bind replaces the one from a recycled holder's
        // previous row, so a click opens the show currently displayed.
        holder.card.setOnClickListener(new ShowRowClickListener(this, position));

    }

    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.shows_list_item, parent, false);
        return new ShowViewHolder(view);

    }

    /**
     * Static, so it keeps no reference to the adapter; its fields are package-visible for
     * onBindViewHolder.
     */
    public static class ShowViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster;
        CardView card;

        public ShowViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.shows_title);
            poster = itemView.findViewById(R.id.showsItemImage);
            card = itemView.findViewById(R.id.show_card);
        }
    }
}
