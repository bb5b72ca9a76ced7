package pro.obletor.surflix.model;

/**
 * One entry of a title's "watch" list: the host it streams from (source) and the file there.
 */
public class ServerLink {

    private int id;
    private String name, source, fileId, quality;

    public ServerLink(int id, String name, String source, String fileId, String quality) {
        this.id = id;
        this.name = name;
        this.source = source;
        this.fileId = fileId;
        this.quality = quality;
    }

    public String getSource() {
        return source;
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * The row text of the server lists, for example "Serveur 1 (HD)".
     */
    @Override
    public String toString() {
        return name + " (" + quality + ")";
    }
}
