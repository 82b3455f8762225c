/*
 * Holds one incident record as six strings: id, action, harm, work, date and investigation. The
 * constructor assigns them in that order, and getters and setters expose them without any
 * checking.
 */
package com.jalrora.locknloadhubnz.DTO;

public class IncidentDataDTO {
    /**
     * No starting values are given, but the only constructor sets all six, so each field holds
     * exactly what was passed, null included.
     */
    String Inci_id, Action, Harm, Work, Date, Investigation;

    public IncidentDataDTO(String inci_id, String action, String harm, String work, String date, String investigation) {
        Inci_id = inci_id;
        Action = action;
        Harm = harm;
        Work = work;
        Date = date;
        Investigation = investigation;
    }

    public String getInci_id() {
        return Inci_id;
    }

    public void setInci_id(String inci_id) {
        Inci_id = inci_id;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getHarm() {
        return Harm;
    }

    public void setHarm(String harm) {
        Harm = harm;
    }

    public String getWork() {
        return Work;
    }

    public void setWork(String work) {
        Work = work;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getInvestigation() {
        return Investigation;
    }

    public void setInvestigation(String investigation) {
        Investigation = investigation;
    }
}
