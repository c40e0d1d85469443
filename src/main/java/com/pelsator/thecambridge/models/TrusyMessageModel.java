/*
 * Holds trustyName, trustyDesc and trustyImg as Strings, each null until its setter runs. The
 * accessors use the lowercase gettrusty and settrusty names, and callers must use them exactly.
 */
package com.pelsator.thecambridge.models;

public class TrusyMessageModel {

    String trustyName;
    String trustyDesc;
    String trustyImg;

    public String gettrustyDesc() {
        return trustyDesc;
    }

    public String gettrustyImg() {
        return trustyImg;
    }

    public String gettrustyName() {
        return trustyName;
    }

    public void settrustyDesc(String trustyDesc) {
        this.trustyDesc = trustyDesc;
    }

    public void settrustyImg(String trustyImg) {
        this.trustyImg = trustyImg;
    }

    public void settrustyName(String trustyName) {
        this.trustyName = trustyName;
    }
}
