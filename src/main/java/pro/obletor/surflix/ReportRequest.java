package pro.obletor.surflix;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the report as the form parameters "title" and "report_data".
 */
class ReportRequest extends b.a.a.a.p{

    final ReportDialog dialog;
    final String title, reportData;

    ReportRequest(ReportDialog dialog, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener, String title, String reportData) {
        super(method, url, listener, errorListener);
        this.dialog = dialog;
        this.title = title;
        this.reportData = reportData;
    }

    @Override
    protected Map<String, String> g() {
        // Built fresh on each call from the values captured at construction.
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("report_data", reportData);

        return params;
    }
}
