/*
 * Static helpers for the screens: one shared Volley queue, a grid column count derived from screen
 * width, and text and URL formatting for genres, overviews, posters, search and years. Only the
 * queue holds state, and every other method works from its arguments alone.
 */
package pro.obletor.surflix.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MediaUtils {

    private static RequestQueue requestQueue;

    /**
     * The app's one request queue, made on the application context at the first request, so that
     * no screen starts dispatcher threads of its own or is held by them.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }


    public static int getSpanCount(Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidth = displayMetrics.widthPixels;
        float cellWidth = 120;
        // Width in pixels divided by density gives dp, then by 120 dp per cell, truncated. For
        // example, 1080 px at density 3.0 is 360 dp, which gives 3 columns, and a width under 120
        // dp gives 0.
        return (int)(screenWidth / displayMetrics.density / cellWidth);
    }


    public static String formatSeasonCount(int season){

        // One season takes the singular, 2 and more the plural: "1 Saison", "2 Saisons".
        return season < 2? season + " Saison" : season + " Saisons";
    }

    /**
     * Splits on commas only, so pieces keep their spaces. With more than three pieces the first
     * four are joined with ", ", otherwise only the first is kept: "A,B,C" gives "A" and
     * "A,B,C,D,E" gives "A, B, C, D".
     */
    public static String abbreviateToFour(String genres){
        String[] genreSplit = genres.split(",");

        return genreSplit.length >3? genreSplit[0] + ", "+ genreSplit[1]+", "+
                genreSplit[2]+", "+genreSplit[3] : genreSplit[0];

    }

    /**
     * "abcdef" with 3 gives "abc..", while text of exactly maxLength characters is returned
     * unchanged.
     */
    public static String truncate(String text, int maxLength){
        return text.length() > maxLength? text.substring(0, maxLength) + ".." : text;
    }

    public static String abbreviateToTwo(String genres){
        String[] genreSplit = genres.split(",");

        return genreSplit.length >1? genreSplit[0] + ", "+ genreSplit[1] : genreSplit[0];

    }

    public static String truncateOverview(String overview){
        if(overview == null)
            return "..";
        return overview.length() > 170? overview.substring(0,170) + ".." : overview;
    }

    public static String buildPosterUrl(String width, String link){
        String baseUrl = "https://image.tmdb.org/t/p/";

        return baseUrl + "w"+ width +link;
    }

    public static String buildSearchUrl(String url, String query) {
        String searchUrl = "";
        // A '?' after the first character means the URL already has a query, so s is joined with
        // '&'. The value sent is padWithRandomDigits' output, not the raw query.
        if(url.indexOf('?') > 0)
            searchUrl = url+"&s="+padWithRandomDigits(query);
        else
            searchUrl = url+"?s="+padWithRandomDigits(query);
        return searchUrl;
    }


    // Takes the first two characters after the first dot and follows each one with a random two-digit number.
    public static String padWithRandomDigits(String viewId){
        Random random = new Random();
        String firstFourChars = viewId.split("\\.")[1].substring(0,2);
        String[] firstFourSplit = firstFourChars.split("");
        String paddedValues = "";

        // %02d of nextInt(10) is always "0" followed by one digit, so each piece is followed by a
        // value from 00 to 09.
        for(int i = 0; i < firstFourSplit.length; i++)
            paddedValues += firstFourSplit[i]+ String.format("%02d",random.nextInt(10));



        return paddedValues;
    }

    public static String extractYear(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateObj = inputFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateObj);
            return ""+calendar.get(Calendar.YEAR);
        } catch (ParseException e) {
        }

        return "NaN";
    }
}
