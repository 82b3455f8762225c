/*
 * Holds one task's details as strings, together with a success flag and a message. All are filled
 * by the single twelve-argument constructor and then read or changed through matching getters and
 * setters. The "" initializers on the task fields are always replaced by constructor arguments, so
 * a null argument leaves that field null.
 */
package com.jalrora.locknloadhubnz.DTO;

public class SingleTaskInfoDTO {
    String TaskMainId = "";
    String TaskTitle = "";
    String TADate = "";
    String TAAddress = "";
    String TAEmployer = "";
    String TAPPE = "";
    String TATBE = "";
    String TACompleteBy = "";
    String TACompleteDate = "";
    String TAPlant = "";
    /**
     * succcess and msg have no initializer. The getters and setters keep this spelling, so callers
     * must use getSucccess as written.
     */
    String succcess;
    String msg;

    /**
     * The two status values come first, then the ten task values in the order the fields are
     * declared. All are strings taken by position, so a misplaced argument compiles and lands in
     * the wrong field.
     */
    public SingleTaskInfoDTO(String succcess, String msg, String taskMainId, String taskTitle, String TADate, String TAAddress, String TAEmployer, String TAPPE, String TATBE, String TACompleteBy, String TACompleteDate, String TAPlant) {
        this.succcess = succcess;
        this.msg = msg;
        TaskMainId = taskMainId;
        TaskTitle = taskTitle;
        // From here on the parameters share the field names, so this. is needed. TaskMainId and
        // TaskTitle above take lower-case parameters and are assigned without it.
        this.TADate = TADate;
        this.TAAddress = TAAddress;
        this.TAEmployer = TAEmployer;
        this.TAPPE = TAPPE;
        this.TATBE = TATBE;
        this.TACompleteBy = TACompleteBy;
        this.TACompleteDate = TACompleteDate;
        this.TAPlant = TAPlant;
    }

    public String getSucccess() {
        return succcess;
    }

    public void setSucccess(String succcess) {
        this.succcess = succcess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTaskMainId() {
        return TaskMainId;
    }

    public void setTaskMainId(String taskMainId) {
        TaskMainId = taskMainId;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public String getTADate() {
        return TADate;
    }

    public void setTADate(String TADate) {
        this.TADate = TADate;
    }

    public String getTAAddress() {
        return TAAddress;
    }

    public void setTAAddress(String TAAddress) {
        this.TAAddress = TAAddress;
    }

    public String getTAEmployer() {
        return TAEmployer;
    }

    public void setTAEmployer(String TAEmployer) {
        this.TAEmployer = TAEmployer;
    }

    public String getTAPPE() {
        return TAPPE;
    }

    public void setTAPPE(String TAPPE) {
        this.TAPPE = TAPPE;
    }

    public String getTATBE() {
        return TATBE;
    }

    public void setTATBE(String TATBE) {
        this.TATBE = TATBE;
    }

    public String getTACompleteBy() {
        return TACompleteBy;
    }

    public void setTACompleteBy(String TACompleteBy) {
        this.TACompleteBy = TACompleteBy;
    }

    public String getTACompleteDate() {
        return TACompleteDate;
    }

    public void setTACompleteDate(String TACompleteDate) {
        this.TACompleteDate = TACompleteDate;
    }

    public String getTAPlant() {
        return TAPlant;
    }

    public void setTAPlant(String TAPlant) {
        this.TAPlant = TAPlant;
    }
}
