/*
 * Binds MediaItem cards and runs the chain that turns a chosen server into playback. Each bind
 * parses the item's servers JSON into a fresh chooser dialog, which the card's button opens.
 * Tapping a row calls requestStreamUrl, and CaptchaResponseListener then opens CaptchaActivity or
 * calls requestDownloadUrl. PlaybackResponseListener turns that answer into PlaybackActivity. The
 * listeners keep this adapter and read its context to show toasts and start activities, and every
 * request goes through the one queue from MediaUtils.
 */
package pro.obletor.surflix.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.obletor.surflix.R;
import pro.obletor.surflix.model.MediaItem;
import pro.obletor.surflix.model.ServerLink;
import pro.obletor.surflix.util.MediaUtils;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /**
     * Package-private so the listener classes in this package can read it directly.
     */
    Context context;

    private List<MediaItem> items;

    public MediaAdapter(Context context, List<MediaItem> items){
        this.context = context;
        this.items = items;
    }
    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView posterView;
        TextView titleView, subtitleView, dateView;
        Button serversButton;

        public MediaViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.quality);
            dateView = itemView.findViewById(R.id.language);
            posterView = itemView.findViewById(R.id.image);
            cardView = itemView.findViewById(R.id.card);
            serversButton = itemView.findViewById(R.id.servers);

        }
    }

    /**
     * Shows a spinner, then queues the request. The spinner and the chooser dialog are handed to
     * the two listeners, and they are what closes both.
     */
    final void requestStreamUrl(String packageName, String source, String fileId,
                                                AlertDialog dialog) {

        String requestUrl =  "http://streaming-api.example/lcp?source="+source+"&file_id="+fileId;

        ProgressDialog progressDialog = new ProgressDialog(context,
                ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading. Veuillez patienter SVP...");
        // With both settings off the user cannot close the spinner, so it stays until a listener
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // A null body makes this JsonObjectRequest send a GET.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                requestUrl, null, new CaptchaResponseListener(this, dialog, progressDialog, source, fileId),
                new ServerBusyErrorListener(this, progressDialog));


        MediaUtils.getRequestQueue(context).add(jsObjRequest);

    }
    /**
     * Only the exact, case-sensitive source "STMG" selects the first host, and every other value
     * selects the second. The ticket comes from the captcha step. No spinner is shown here, so a
     * failure surfaces only as a toast.
     */
    public void requestDownloadUrl(String source, String fileId, String ticket){
        String requestUrl = "";
        if(source.equals("STMG")) {
             requestUrl ="https://api.fruithosted.net" +
                     "/file/dl?file="+fileId+"&ticket="+ticket;
        }else{
             requestUrl ="https://api.openload.co/1" +
                     "/file/dl?file="+fileId+"&ticket="+ticket;
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                requestUrl,
                null,
                new PlaybackResponseListener(this),
                new ErrorToastListener(this)

        );



        MediaUtils.getRequestQueue(context).add(jsObjRequest);

    }


    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.new_movie_card, parent, false);

        return new MediaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());

        holder.subtitleView.setText(items.get(position).getDate());
        holder.dateView.setText(items.get(position).getSubtitle());


        String image = items.get(position).getImage();


        // The placeholder shows until the poster arrives. fit waits for the view's measured size,
        // and centerCrop fills it by cutting off the overflow.
        Picasso.with(context)
                .load(image)
                .placeholder(context.getResources().getDrawable(R.drawable.image_choice))
                .fit()
                .centerCrop()
                .into(holder.posterView);

        // A new list and dialog are built on every bind, so a recycled holder's button always
        // opens the servers of the item now bound to it.
        ListView options = new ListView(context);



        final ArrayList<ServerLink> links = new ArrayList<>();
        try {
            // Expects a JSON array of objects with id, name, source, file_id and quality. Note
            // that name fills the ServerLink's quality slot and quality fills its encoding slot.
            // On a parse error the entries read before it are kept, so the dialog may list fewer
            // servers or none.
            JSONArray serverArray = new JSONArray(items.get(position).getServers());

            for (int i = 0; i< serverArray.length(); i++){

                JSONObject obj = serverArray.getJSONObject(i);

                int serverId = obj.getInt("id");
                String quality = obj.getString("name");
                String source = obj.getString("source");
                String fileId = obj.getString("file_id");
                String encoding = obj.getString("quality");

                links.add(new ServerLink(serverId, quality, source, fileId,
                        encoding));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each row displays its ServerLink's toString.
        final ArrayAdapter serverAdapter=new ArrayAdapter(context,android.R.layout.simple_list_item_1,
                links);
        options.setAdapter(serverAdapter);

        AlertDialog.Builder builder=new AlertDialog.Builder(context);

        builder.setTitle("Sélectionner un serveur ...");
        builder.setCancelable(true);
        builder.setView(options);

        final AlertDialog dialog =builder.create();
        // The dialog is created before this listener so it can be passed down the chain and
        // dismissed once the stream answer arrives.
        options.setOnItemClickListener(new ServerClickListener(this, serverAdapter, dialog));


        holder.serversButton.setOnClickListener(new ShowDialogListener(this, dialog));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateItems(List<MediaItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
