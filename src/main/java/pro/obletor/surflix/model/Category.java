/*
 * Mutable holder for a category's name, slug, size, position and index, with getters only for
 * name, size and position.
 */
package pro.obletor.surflix.model;

public class Category {
    private String name, slug;
    private int size, position, index;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * List widgets such as ArrayAdapter display this value, so a row shows the bare name.
     */
    @Override
    public String toString() {
        return name;
    }
}
