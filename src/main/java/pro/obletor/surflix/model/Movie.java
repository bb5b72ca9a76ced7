/*
 * Holds one movie's details for MovieAdapter and MovieClickListener. Every field except watchCount
 * is a String, rating and runtime included, so any parsing or formatting is left to the code that
 * displays them.
 */
package pro.obletor.surflix.model;

public class Movie {

    /**
     * These start out null, and MovieClickListener copies them into extras whatever their value,
     * so unset fields reach the details screen as null.
     */
    private String title,overview, genres, rating, actors,director, runtime, date, watchLink, image, backdrop;

    private int watchCount;

    public String getActors() {
        return actors;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * watchCount is stored here but is not among the extras sent to the details screen.
     */
    public int getWatchCount() {
        return watchCount;
    }

    /**
     * This is the link MovieClickListener sends under the key "watch".
     */
    public void setWatchLink(String watchLink) {
        this.watchLink = watchLink;
    }

    public String getWatchLink() {
        return watchLink;
    }
}
