/*
 * Click listener for a link: it calls showServers with the link given at construction and then
 * shows serverDialog, in that order.
 */
package pro.obletor.surflix;

import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final MovieDetailsActivity activity;
    final String link;
    LinkClickListener(MovieDetailsActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }
    @Override
    public void onClick(View v) {
        activity.showServers(link);
        activity.serverDialog.show();
    }
}
