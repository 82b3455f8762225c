package com.jalrora.locknloadhubnz.DTO;

/**
 * One state (or manager) row for a spinner: its name and its id.
 */
public class StateDTO {
    private String SName = "";
    private String SId = "";

    public StateDTO(String sName, String sId) {
        this.SName = sName;
        this.SId = sId;
    }

    public String getSName() {
        return SName;
    }

    public String getSId() {
        return SId;
    }
}
