/*
 * Holds one boolean flag, read through isIsWant and written through setIsWant, which defaults to
 * false.
 */
package com.raldaren.assessment.main.model;

/**
 *  想测列表数据情况
 */

public class WantModel{

    private boolean isWant;

    public boolean isIsWant() {
        return isWant;
    }

    public void setIsWant(boolean isWant) {
        this.isWant = isWant;
    }
}
