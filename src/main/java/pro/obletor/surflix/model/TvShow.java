/*
 * Holds one show's details for ShowAdapter and ShowClickListener. The click listener sends every
 * field except episodeCount as an extra, and the adapter shows episodeCount on the card.
 */
package pro.obletor.surflix.model;

public class TvShow {

    /**
     * Unlike the other fields this one is package-private, and it reaches the details screen as
     * the int extra "vid".
     */
    int vid;
    private String title,overview, genres, date, rating, image, backdrop;
    private int episodeCount;

    public String getBackdrop() {
        return backdrop;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public String getGenres() {
        return genres;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public int getVid() {
        return vid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public String getOverview() {
        return overview;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
