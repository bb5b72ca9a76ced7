/*
 * POST request for a problem report. Volley calls getParams to build the form body, so the title
 * and text kept by the constructor are sent as the fields "title" and "report_data".
 */
package pro.obletor.surflix;

import java.util.HashMap;
import java.util.Map;

class ReportRequest extends com.android.volley.toolbox.StringRequest{

    final ReportDialog dialog;
    final String title, reportData;

    ReportRequest(ReportDialog dialog, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String title, String reportData) {
        super(method, url, listener, errorListener);
        this.dialog = dialog;
        this.title = title;
        this.reportData = reportData;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("report_data", reportData);

        return params;
    }
}
