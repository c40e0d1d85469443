/*
 * Holds fourteen text values about one student, such as Dob, S_Name, B_Place, LastSchool and
 * Image. The constructor fills them all at once, and each can then be read or replaced through its
 * own getter and setter. Every field is a String, including Rollno, Mobile and Adharno, so nothing
 * here parses or checks a format. The fields have no access modifier, so classes in the same
 * package can read and write them directly without going through the setters.
 */
package com.pelsator.thecambridge.models;

public class BirthsateModel {

    /**
     * Field order here matches the constructor's parameter order, and callers must pass values in
     * that order.
     */
    String Dob;
    String S_Name;
    String std;
    String Div;
    String Rollno;
    String Mobile;
    String Address;
    String AdharDies;
    String Adharno;
    String Mobile1;
    String B_Place;
    String LastSchool;
    String Image;
    String LanguageFont;

    /**
     * Takes fourteen Strings by position and stores each one as given, nulls included. Every
     * parameter has the same type, so swapping two arguments, such as mobile and mobile1, still
     * compiles and silently fills the wrong fields. languageFont comes last here even though its
     * accessors sit among the others.
     */
    public BirthsateModel(String dob, String s_Name, String std, String div, String rollno, String mobile, String address, String adharDies, String adharno, String mobile1, String b_Place, String lastSchool, String image,String languageFont) {
        Dob = dob;
        S_Name = s_Name;
        this.std = std;
        Div = div;
        Rollno = rollno;
        Mobile = mobile;
        Address = address;
        AdharDies = adharDies;
        Adharno = adharno;
        Mobile1 = mobile1;
        B_Place = b_Place;
        LastSchool = lastSchool;
        Image = image;
        LanguageFont = languageFont;
    }

    public String getDob() {
        return Dob;
    }

    public void setDob(String dob) {
        Dob = dob;
    }

    public String getS_Name() {
        return S_Name;
    }

    public void setS_Name(String s_Name) {
        S_Name = s_Name;
    }

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public String getLanguageFont() {
        return LanguageFont;
    }

    public void setLanguageFont(String languageFont) {
        LanguageFont = languageFont;
    }

    public String getDiv() {
        return Div;
    }

    public void setDiv(String div) {
        Div = div;
    }

    public String getRollno() {
        return Rollno;
    }

    public void setRollno(String rollno) {
        Rollno = rollno;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAdharDies() {
        return AdharDies;
    }

    public void setAdharDies(String adharDies) {
        AdharDies = adharDies;
    }

    public String getAdharno() {
        return Adharno;
    }

    public void setAdharno(String adharno) {
        Adharno = adharno;
    }

    public String getMobile1() {
        return Mobile1;
    }

    public void setMobile1(String mobile1) {
        Mobile1 = mobile1;
    }

    public String getB_Place() {
        return B_Place;
    }

    public void setB_Place(String b_Place) {
        B_Place = b_Place;
    }

    public String getLastSchool() {
        return LastSchool;
    }

    public void setLastSchool(String lastSchool) {
        LastSchool = lastSchool;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
