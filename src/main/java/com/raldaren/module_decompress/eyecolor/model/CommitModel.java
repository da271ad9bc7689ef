package com.raldaren.module_decompress.eyecolor.model;

/**
 * One answer of the colour-blindness test, sent as JSON: the plate's id and the number chosen
 * (100 for "can't see").
 */
public class CommitModel {
    private int id;
    private int answer;

    public CommitModel(int id, int answer) {
        this.id = id;
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public int getAnswer() {
        return answer;
    }
}
