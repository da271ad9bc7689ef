package com.raldaren.module_decompress.eyecolor.model;

/**
 * Colour-blindness test result. score is kept as text and read with Integer.valueOf.
 */
public class EyeColorResultModel {

    private String score;
    private String result;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
