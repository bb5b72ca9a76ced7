/*
 * Compares the version_code in the server's reply with the installed package's versionCode and,
 * only when the server's is higher, passes info_txt and detail_txt to a new UpdateDialog as its
 * arguments.
 */
package pro.obletor.surflix;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens UpdateDialog with the server's texts when the server's version code is newer than the
 * installed one.
 */
class DetailsDialogResponseListener implements Response.Listener<JSONObject> {

    final MainActivity activity;

    DetailsDialogResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Reads this app's own package; a NameNotFoundException is caught below, and then no
            // dialog is shown.
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // Strictly greater: equal codes, say 12 against 12, show nothing.
            if (response.getInt("version_code") > installed) {
                Bundle arguments = new Bundle();
                // A missing key throws before show is reached, so a partial reply opens no dialog
                // at all.
                arguments.putString("info_txt", response.getString("info_txt"));
                arguments.putString("detail_txt", response.getString("detail_txt"));
                UpdateDialog dialog = new UpdateDialog();
                dialog.setArguments(arguments);
                dialog.show(activity.getSupportFragmentManager(), "Update Dialog");
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
