/*
 * Holds eleven Strings about one student, from Id and GrNo through StudentPhoto,
 * SchoolSectionYearID and StandardID. The constructor fills them, and each can then be read or
 * changed one at a time. Id, SchoolSectionYearID and StandardID are text here, so code that needs
 * them as numbers must parse them.
 */
package com.pelsator.thecambridge.models;

public class StudDetailModel {


    String Id;
    String GrNo;
    String S_Name;
    String std;
    String Div;
    String Rollno;
    String Mobile;
    String Address;
    String StudentPhoto;
    String SchoolSectionYearID;
    String StandardID;

    /**
     * Stores each argument as given, by position, following the field list above. With eleven
     * String parameters, passing schoolSectionYearID and standardID in swapped order still
     * compiles and stores each in the other's field.
     */
    public StudDetailModel(String id, String grNo, String s_Name, String std, String div, String rollno, String mobile, String address, String studentPhoto, String schoolSectionYearID,String standardID) {
        Id = id;
        GrNo = grNo;
        S_Name = s_Name;
        this.std = std;
        Div = div;
        Rollno = rollno;
        Mobile = mobile;
        Address = address;
        StudentPhoto = studentPhoto;
        SchoolSectionYearID = schoolSectionYearID;
        StandardID = standardID;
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

    /**
     * The StandardID getter and setter sit apart in the file, with the setter near the end, but
     * both use the same field.
     */
    public String getStandardID() {
        return StandardID;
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

    public String getStudentPhoto() {
        return StudentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        StudentPhoto = studentPhoto;
    }

    public String getSchoolSectionYearID() {
        return SchoolSectionYearID;
    }

    public void setStandardID(String standardID) {
        StandardID = standardID;
    }

    public void setSchoolSectionYearID(String schoolSectionYearID) {
        SchoolSectionYearID = schoolSectionYearID;
    }
}
