/*
 * Holds one checklist row as four strings, Id, checklist, Yes and CheckName, set by the
 * constructor and exposed through getters and setters.
 */
package com.jalrora.locknloadhubnz.DTO;

public class ChecklistDTO {
    String Id="";
    String checklist="";
    /**
     * Yes holds text rather than a boolean, so callers read and compare it as a string.
     */
    String Yes="";
    String CheckName="";

    public ChecklistDTO(String id, String checklist, String yes, String checkName) {
        Id = id;
        this.checklist = checklist;
        Yes = yes;
        CheckName = checkName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getChecklist() {
        return checklist;
    }

    public void setChecklist(String checklist) {
        this.checklist = checklist;
    }

    public String getYes() {
        return Yes;
    }

    public void setYes(String yes) {
        Yes = yes;
    }

    public String getCheckName() {
        return CheckName;
    }

    public void setCheckName(String checkName) {
        CheckName = checkName;
    }
}
