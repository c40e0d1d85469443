/*
 * Holds seventeen Strings describing one student, the most fields of any model here. Compared with
 * StudDetailModel it adds Dob, AdharDies, Adharno, Mobile1, M_Name, B_Place, Category and
 * LastSchool, and it lacks SchoolSectionYearID and StandardID. The constructor fills every field
 * at once, and afterwards each can be read or replaced through its own getter and setter. Nothing
 * here parses or checks values, so dates, numbers and phone values stay as the text given.
 */
package com.pelsator.thecambridge.models;

public class StudentFullModel {

    /**
     * Fields have no access modifier, so classes in the same package may assign them directly
     * without the setters.
     */
    String Id;
    String GrNo;
    String S_Name;
    String Dob;
    String std;
    String Div;
    String Rollno;
    String Mobile;
    String Address;
    String AdharDies;
    String Adharno;
    String Mobile1;
    String M_Name;
    String B_Place;
    String Category;
    String LastSchool;
    String StudentPhoto;

    /**
     * Takes all seventeen values by position in field order and stores them unchanged, nulls
     * included. Every parameter is a String, so a call that puts mobile1 where mobile belongs, or
     * dob where s_Name belongs, compiles and fills the wrong fields. Note that dob comes fourth
     * here but first in BirthsateModel.
     */
    public StudentFullModel(String id, String grNo, String s_Name, String dob, String std, String div, String rollno, String mobile, String address, String adharDies, String adharno, String mobile1, String m_Name, String b_Place, String category, String lastSchool, String studentPhoto) {
        Id = id;
        GrNo = grNo;
        S_Name = s_Name;
        Dob = dob;
        this.std = std;
        Div = div;
        Rollno = rollno;
        Mobile = mobile;
        Address = address;
        AdharDies = adharDies;
        Adharno = adharno;
        Mobile1 = mobile1;
        M_Name = m_Name;
        B_Place = b_Place;
        Category = category;
        LastSchool = lastSchool;
        StudentPhoto = studentPhoto;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGrNo() {
        return GrNo;
    }

    public void setGrNo(String grNo) {
        GrNo = grNo;
    }

    public String getS_Name() {
        return S_Name;
    }

    public void setS_Name(String s_Name) {
        S_Name = s_Name;
    }

    public String getDob() {
        return Dob;
    }

    public void setDob(String dob) {
        Dob = dob;
    }

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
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

    public String getM_Name() {
        return M_Name;
    }

    public void setM_Name(String m_Name) {
        M_Name = m_Name;
    }

    public String getB_Place() {
        return B_Place;
    }

    public void setB_Place(String b_Place) {
        B_Place = b_Place;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getLastSchool() {
        return LastSchool;
    }

    public void setLastSchool(String lastSchool) {
        LastSchool = lastSchool;
    }

    public String getStudentPhoto() {
        return StudentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        StudentPhoto = studentPhoto;
    }
}
