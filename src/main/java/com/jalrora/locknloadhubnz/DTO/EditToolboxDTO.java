/*
 * Holds one toolbox record as sixteen strings. The constructor takes fifteen of them in
 * declaration order; toolBoxAudio is set only through setToolBoxAudio and otherwise stays empty.
 * Each getter and setter reads or replaces one field directly, with no parsing of the date-named
 * fields, which remain plain text.
 */
package com.jalrora.locknloadhubnz.DTO;

public class EditToolboxDTO {

    /**
     * Every field starts as an empty string, but the constructor overwrites the first fifteen, so
     * those hold null whenever a caller passes null.
     */
    String JobId="";
    String JobName="";
    String WorkSite="";
    String Cont="";
    String SCont="";
    String EName="";
    String Svisor="";
    String Date="";
    String Hazard="";
    String COut="";
    String Discus="";
    String Review="";
    String RDate="";
    String ADate="";
    String EnterOn="";
    /**
     * Not a constructor parameter: after construction getToolBoxAudio returns an empty string
     * until setToolBoxAudio replaces it.
     */
    String toolBoxAudio="";


    /**
     * Arguments match fields purely by position across fifteen same-typed parameters; passing
     * RDate and ADate in swapped order, for example, compiles and stores each in the other's
     * field.
     */
    public EditToolboxDTO(String jobId, String jobName, String workSite, String cont, String SCont, String EName, String svisor, String date, String hazard, String COut, String discus, String review, String RDate, String ADate, String enterOn) {
        JobId = jobId;
        JobName = jobName;
        WorkSite = workSite;
        Cont = cont;
        this.SCont = SCont;
        this.EName = EName;
        Svisor = svisor;
        // Date here is a String field, so the value keeps whatever format the caller supplied.
        Date = date;
        Hazard = hazard;
        this.COut = COut;
        Discus = discus;
        Review = review;
        this.RDate = RDate;
        this.ADate = ADate;
        EnterOn = enterOn;
    }

    public String getEnterOn() {
        return EnterOn;
    }

    public void setEnterOn(String enterOn) {
        EnterOn = enterOn;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getWorkSite() {
        return WorkSite;
    }

    public void setWorkSite(String workSite) {
        WorkSite = workSite;
    }

    public String getCont() {
        return Cont;
    }

    public void setCont(String cont) {
        Cont = cont;
    }

    public String getSCont() {
        return SCont;
    }

    public void setSCont(String SCont) {
        this.SCont = SCont;
    }

    public String getEName() {
        return EName;
    }

    public void setEName(String EName) {
        this.EName = EName;
    }

    public String getSvisor() {
        return Svisor;
    }

    public void setSvisor(String svisor) {
        Svisor = svisor;
    }

    /**
     * Returns the raw text held in Date; any comparison or ordering of dates has to parse it
     * first.
     */
    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getHazard() {
        return Hazard;
    }

    public void setHazard(String hazard) {
        Hazard = hazard;
    }

    public String getCOut() {
        return COut;
    }

    public void setCOut(String COut) {
        this.COut = COut;
    }

    public String getDiscus() {
        return Discus;
    }

    public void setDiscus(String discus) {
        Discus = discus;
    }

    public String getReview() {
        return Review;
    }

    public void setReview(String review) {
        Review = review;
    }

    public String getRDate() {
        return RDate;
    }

    public void setRDate(String RDate) {
        this.RDate = RDate;
    }

    public String getADate() {
        return ADate;
    }

    public void setADate(String ADate) {
        this.ADate = ADate;
    }

    public String getToolBoxAudio() {
        return toolBoxAudio;
    }

    public void setToolBoxAudio(String toolBoxAudio) {
        this.toolBoxAudio = toolBoxAudio;
    }
}
