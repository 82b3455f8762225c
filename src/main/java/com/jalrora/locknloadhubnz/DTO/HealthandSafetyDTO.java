/*
 * Holds one row of seven strings naming a job, an id, a title, a reference, a client, a date and a
 * section. The constructor sets all seven in one call, and getters read them back.
 */
package com.jalrora.locknloadhubnz.DTO;

public class HealthandSafetyDTO {
    /**
     * The empty defaults never survive construction, since the only constructor assigns all seven
     * fields.
     */
    String JobName="", CId="", CTitle="", JobReferenceName="", Client="", Date="", sectionUsed="";

    public HealthandSafetyDTO(String jobName, String cId, String cTitle, String jobReferenceName, String client, String date, String sectionUsed) {
        JobName = jobName;
        CId = cId;
        CTitle = cTitle;
        JobReferenceName = jobReferenceName;
        Client = client;
        Date = date;
        // Needs the this qualifier because the parameter shares the field's exact name. The lines
        // above differ from their fields only in case and so do not need it.
        this.sectionUsed = sectionUsed;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getCId() {
        return CId;
    }

    public void setCId(String CId) {
        this.CId = CId;
    }

    public String getCTitle() {
        return CTitle;
    }

    public void setCTitle(String CTitle) {
        this.CTitle = CTitle;
    }

    public String getJobReferenceName() {
        return JobReferenceName;
    }

    public void setJobReferenceName(String jobReferenceName) {
        JobReferenceName = jobReferenceName;
    }

    public String getClient() {
        return Client;
    }

    public void setClient(String client) {
        Client = client;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getSectionUsed() {
        return sectionUsed;
    }

    public void setSectionUsed(String sectionUsed) {
        this.sectionUsed = sectionUsed;
    }
}
