/*
 * Item click listener for the server list. It takes the server at the tapped position from
 * serverAdapter and calls loadVideoLink with that server's source and file id, passing
 * serverDialog along.
 */
package pro.obletor.surflix;

import android.view.View;
import android.widget.AdapterView;

class ServerItemClickListener implements AdapterView.OnItemClickListener {
    final MovieDetailsActivity activity;
    ServerItemClickListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.loadVideoLink(activity.serverAdapter.getItem(position).getSource(), activity.serverAdapter.getItem(position).getFileId(), activity.serverDialog);
    }
}
