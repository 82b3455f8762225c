/*
 * Holds one training row whose values are fixed once built. Values come in only through one of the
 * two constructors and are read back through getters, since there are no setters.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * One training detail row: description, PPE used, date, the yes/comment value and its server id.
 */
public class TrainingDTO {
    private String Detail = "";
    private String Ppe = "";
    private String Date = "";
    private String Yes = "";
    /**
     * Starts as an empty string rather than null, so an object built without a server id still
     * returns "" from getSid.
     */
    private String Sid = "";

    /**
     * Leaves Sid at its initial empty string, so a caller can build a row before any server id is
     * known.
     */
    public TrainingDTO(String detail, String ppe, String date, String yes) {
        this.Detail = detail;
        this.Ppe = ppe;
        this.Date = date;
        this.Yes = yes;
    }

    public TrainingDTO(String detail, String ppe, String date, String yes, String sid) {
        this.Detail = detail;
        this.Ppe = ppe;
        this.Date = date;
        this.Yes = yes;
        this.Sid = sid;
    }

    public String getDetail() {
        return Detail;
    }

    public String getPpe() {
        return Ppe;
    }

    public String getDate() {
        return Date;
    }

    public String getYes() {
        return Yes;
    }

    public String getSid() {
        return Sid;
    }
}
