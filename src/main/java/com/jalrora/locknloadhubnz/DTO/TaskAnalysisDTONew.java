/*
 * Carries one task-analysis record as plain strings, from identifiers and site details to a step,
 * its hazard and its risk values. The instance initializer sets every field to an empty string
 * before the implicit constructor finishes, so a new object never returns null from a getter until
 * a setter stores null. Each setter assigns its field directly, with no checks or conversion.
 */
package com.jalrora.locknloadhubnz.DTO;

public class TaskAnalysisDTONew {

    /**
     * ppe, tbe and potentialHazard each have a matching Id field beside them; no setter keeps a
     * pair in step, so callers must set the text and its id together. subId is held separately
     * from id.
     */
    String id,name,date,address,employer,ppe,ppeId,tbe,tbeId,plant,completedBy,completedDate,subId,
    sequenceStep,potentialHazard,potentialHazardId,initialRisk,levelOfControl,residualRisk;


    {
        // Runs before the implicit no-argument constructor completes, so a fresh object reports ""
        // for all nineteen fields; for example, getPpeId() on a new object returns "" rather than
        // null.
        id="";
        name="";
        date="";
        address="";
        employer="";
        ppe="";
        ppeId="";
        tbe="";
        tbeId="";
        plant="";
        completedBy="";
        completedDate="";
        subId="";
        sequenceStep="";
        potentialHazard="";
        potentialHazardId="";
        initialRisk="";
        levelOfControl="";
        residualRisk="";
    }

    public String getId() {
        return id;
    }

    /**
     * Assigns as given; null or an empty value is stored without any check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getPpe() {
        return ppe;
    }

    /**
     * Sets only the text; ppeId keeps its old value until setPpeId is called.
     */
    public void setPpe(String ppe) {
        this.ppe = ppe;
    }

    public String getPpeId() {
        return ppeId;
    }

    public void setPpeId(String ppeId) {
        this.ppeId = ppeId;
    }

    public String getTbe() {
        return tbe;
    }

    public void setTbe(String tbe) {
        this.tbe = tbe;
    }

    public String getTbeId() {
        return tbeId;
    }

    public void setTbeId(String tbeId) {
        this.tbeId = tbeId;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getCompletedBy() {
        return completedBy;
    }

    public void setCompletedBy(String completedBy) {
        this.completedBy = completedBy;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public String getSubId() {
        return subId;
    }

    /**
     * Independent of setId; changing one never changes the other.
     */
    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSequenceStep() {
        return sequenceStep;
    }

    public void setSequenceStep(String sequenceStep) {
        this.sequenceStep = sequenceStep;
    }

    public String getPotentialHazard() {
        return potentialHazard;
    }

    public void setPotentialHazard(String potentialHazard) {
        this.potentialHazard = potentialHazard;
    }

    public String getPotentialHazardId() {
        return potentialHazardId;
    }

    public void setPotentialHazardId(String potentialHazardId) {
        this.potentialHazardId = potentialHazardId;
    }

    public String getInitialRisk() {
        return initialRisk;
    }

    /**
     * Stored as free text; there is no check against any fixed set of risk choices.
     */
    public void setInitialRisk(String initialRisk) {
        this.initialRisk = initialRisk;
    }

    public String getLevelOfControl() {
        return levelOfControl;
    }

    public void setLevelOfControl(String levelOfControl) {
        this.levelOfControl = levelOfControl;
    }

    public String getResidualRisk() {
        return residualRisk;
    }

    /**
     * Same as setInitialRisk: the value is kept unchanged and never compared with the initial
     * risk.
     */
    public void setResidualRisk(String residualRisk) {
        this.residualRisk = residualRisk;
    }
}
