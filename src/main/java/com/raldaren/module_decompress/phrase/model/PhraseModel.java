/*
 * Holds one phrase card's author, saying and image path. The author and saying are returned as
 * stored, but the image path is rewritten on each read.
 */
package com.raldaren.module_decompress.phrase.model;

import com.raldaren.module_basic.host.ServerUrl;

/**
 * One daily phrase card: author, saying and picture.
 */
public class PhraseModel {

    private String author;
    private String saying;
    private String img;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSaying() {
        return saying;
    }

    public void setSaying(String saying) {
        this.saying = saying;
    }

    /**
     * The stored path passed through ServerUrl.getImageUrl.
     */
    public String getImg() {
        // Only the raw value is kept. The conversion runs on every call, so callers always get the
        // form ServerUrl.getImageUrl builds.
        return ServerUrl.getImageUrl(img);
    }

    public void setImg(String img) {
        this.img = img;
    }
}
