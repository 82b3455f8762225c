/*
 * Holds five strings, MyManagerId, UserID, UserType, HealthId and CheckID, all set by the
 * constructor and read or replaced through getters and setters.
 */
package com.jalrora.locknloadhubnz.DTO;

public class HazardRegisterCheckDTO {
    /**
     * The empty-string defaults never survive construction, since the constructor assigns all five
     * fields; null arguments give null fields.
     */
    String MyManagerId = "";
    String UserID = "";
    String UserType = "";
    String HealthId = "";
    String CheckID = "";

    /**
     * Parameters are matched by position, so callers must keep this order.
     */
    public HazardRegisterCheckDTO(String myManagerId, String userID, String userType, String healthId, String checkID) {
        MyManagerId = myManagerId;
        UserID = userID;
        UserType = userType;
        HealthId = healthId;
        CheckID = checkID;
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

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getHealthId() {
        return HealthId;
    }

    public void setHealthId(String healthId) {
        HealthId = healthId;
    }

    public String getCheckID() {
        return CheckID;
    }

    public void setCheckID(String checkID) {
        CheckID = checkID;
    }
}
