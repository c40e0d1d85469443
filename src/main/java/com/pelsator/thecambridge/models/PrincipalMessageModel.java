/*
 * Holds a name, a description text and an image reference as three Strings with plain getters and
 * setters. No constructor is declared, so a new instance has all three null until each setter
 * runs.
 */
package com.pelsator.thecambridge.models;

public class PrincipalMessageModel {

    String principalName;
    String principalDesc;
    String principalImg;

    public String getPrincipalDesc() {
        return principalDesc;
    }

    public String getPrincipalImg() {
        return principalImg;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalDesc(String principalDesc) {
        this.principalDesc = principalDesc;
    }

    public void setPrincipalImg(String principalImg) {
        this.principalImg = principalImg;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }
}
