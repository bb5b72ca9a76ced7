/*
 * The button handler of UpdateDialog, which sends the user to the store listing through a market
 * URI built from the running package name.
 */
package pro.obletor.surflix;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of this app's package.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {

    final UpdateDialog dialog;

    UpdateClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog parameter shadows the field, hence this.dialog for the fragment.
        String packageName = this.dialog.getActivity().getPackageName();
        this.dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
