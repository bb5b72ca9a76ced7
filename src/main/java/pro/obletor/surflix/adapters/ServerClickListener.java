/*
 * Maps a tapped chooser row to its ServerLink through the ArrayAdapter. It then starts the stream
 * request with that link's source and file id and passes the chooser dialog along, so the response
 * handler can close it.
 */
package pro.obletor.surflix.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import pro.obletor.surflix.model.ServerLink;

class ServerClickListener implements AdapterView.OnItemClickListener {
    final MediaAdapter mediaAdapter;
    final ArrayAdapter serverAdapter;
    final AlertDialog dialog;
    ServerClickListener(MediaAdapter mediaAdapter, ArrayAdapter serverAdapter, AlertDialog dialog){
        this.mediaAdapter = mediaAdapter;
        this.serverAdapter = serverAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = mediaAdapter.context.getPackageName();
        mediaAdapter.requestStreamUrl(packageName, ((ServerLink) serverAdapter.getItem(position)).getSource(),
                ((ServerLink) serverAdapter.getItem(position)).getFileId(), dialog);
    }
}
