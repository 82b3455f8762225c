/*
 * Carries one incident row whose eight strings are fixed at construction and read back through
 * matching getters; nothing here gives str1 to str6 a meaning beyond their position.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * One incident report row: its id, the incident name and the six report values str1 to str6.
 */
public class IncidentInfoDTO {
    private String Id = "";
    private String IncidentName = "";
    private String str1 = "";
    private String str2 = "";
    private String str3 = "";
    private String str4 = "";
    private String str5 = "";
    private String str6 = "";

    /**
     * All eight parameters are Strings, so a value passed in the wrong slot compiles and comes
     * back from the wrong getter; a null argument replaces the "" default.
     */
    public IncidentInfoDTO(String id, String incidentName, String str1, String str2, String str3, String str4, String str5, String str6) {
        this.Id = id;
        this.IncidentName = incidentName;
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.str5 = str5;
        this.str6 = str6;
    }

    public String getId() {
        return Id;
    }

    public String getIncidentName() {
        return IncidentName;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }

    public String getStr3() {
        return str3;
    }

    public String getStr4() {
        return str4;
    }

    public String getStr5() {
        return str5;
    }

    public String getStr6() {
        return str6;
    }
}
