package com.raldaren.module_decompress.bubble.model;

/**
 * One article behind a bubble. productId may be null when the type has no article.
 */
public class BubbleBean {

    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
