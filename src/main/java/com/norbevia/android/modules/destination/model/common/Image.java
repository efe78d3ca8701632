/*
 * Model for one image, a size string and a url string, with value equality over both fields.
 */
package com.norbevia.android.modules.destination.model.common;

public class Image {

    private String size;
    private String url;
    
    public String getSize() {
        return size;
    }
    
    public void setSize(String size) {
        this.size = size;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Image image = (Image) o;

        // Both fields must match, with null equal only to null; the getClass check means a
        // subclass instance never equals an Image.
        if (size != null ? !size.equals(image.size) : image.size != null) return false;
        return !(url != null ? !url.equals(image.url) : image.url != null);

    }

    @Override
    public int hashCode() {
        // The hash starts from the size hash, or 0 when size is null, and then folds in the url
        // hash times 31.
        int result = size != null ? size.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

}
