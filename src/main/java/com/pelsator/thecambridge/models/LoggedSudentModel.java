/*
 * Holds S_Name, StudentPhoto and LanguageFont as Strings, each starting null since no constructor
 * is declared. S_Name and StudentPhoto have setters that store the given value.
 */
package com.pelsator.thecambridge.models;

public class LoggedSudentModel {

    String S_Name;
    String StudentPhoto;
    String LanguageFont;


    public void setLanguageFont(String languageFont) {
    }

    public String getS_Name() {
        return S_Name;
    }

    public String getLanguageFont() {
        return LanguageFont;
    }

    public void setS_Name(String s_Name) {
        S_Name = s_Name;
    }

    public String getStudentPhoto() {
        return StudentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        StudentPhoto = studentPhoto;
    }
}
