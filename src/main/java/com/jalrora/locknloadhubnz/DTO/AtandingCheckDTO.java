/*
 * Holds six strings, MyManagerId, UserID, FormNum, FMainId, FSId and EnterOn, set together by the
 * constructor and then read or replaced through plain getters and setters.
 */
package com.jalrora.locknloadhubnz.DTO;

public class AtandingCheckDTO {
    /**
     * No field has an initializer, so each holds exactly what the constructor received, including
     * null.
     */
    String MyManagerId;
    String UserID;
    String FormNum;
    String FMainId;
    String FSId;
    String EnterOn;

    /**
     * All six parameters are strings matched by position; the field order here is the order
     * callers must follow.
     */
    public AtandingCheckDTO(String myManagerId, String userID, String formNum, String FMainId, String FSId, String enterOn) {
        MyManagerId = myManagerId;
        UserID = userID;
        FormNum = formNum;
        this.FMainId = FMainId;
        this.FSId = FSId;
        EnterOn = enterOn;
    }

    public String getMyManagerId() {
        return MyManagerId;
    }

    public void setMyManagerId(String myManagerId) {
        MyManagerId = myManagerId;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getFormNum() {
        return FormNum;
    }

    public void setFormNum(String formNum) {
        FormNum = formNum;
    }

    public String getFMainId() {
        return FMainId;
    }

    public void setFMainId(String FMainId) {
        this.FMainId = FMainId;
    }

    public String getFSId() {
        return FSId;
    }

    public void setFSId(String FSId) {
        this.FSId = FSId;
    }

    public String getEnterOn() {
        return EnterOn;
    }

    public void setEnterOn(String enterOn) {
        EnterOn = enterOn;
    }
}
