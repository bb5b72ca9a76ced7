/*
 * Holds one entry for MediaAdapter: display text, a poster URL and the raw servers JSON that the
 * adapter parses on each bind. page, count and position can all be set, but of these only count
 * can be read back.
 */
package pro.obletor.surflix.model;

public class MediaItem {

    private String title, subtitle, date, image, servers;

    private int page,count, position;

    public String getImage() {
        return image;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public int getCount() {
        return count;
    }

    /**
     * Kept as raw JSON array text. MediaAdapter expects objects with id, name, source, file_id and
     * quality.
     */
    public void setServers(String servers) {
        this.servers = servers;
    }

    public String getServers() {
        return servers;
    }
}
