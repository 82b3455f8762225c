/*
 * Holds either a hazard with its singatory text or a restrictedWork text, depending on which
 * constructor runs.
 */
package com.jalrora.locknloadhubnz.DTO;

public class HazardListDTO {
    String hazard = "";
    String singatory = "";

    String restrictedWork = "";

    /**
     * Sets only restrictedWork, leaving hazard and singatory as empty strings.
     */
    public HazardListDTO(String restrictedWork) {
        this.restrictedWork = restrictedWork;
    }

    public String getRestrictedWork() {
        return restrictedWork;
    }

    public void setRestrictedWork(String restrictedWork) {
        this.restrictedWork = restrictedWork;
    }

    /**
     * Leaves restrictedWork empty, so an instance carries either restricted-work text or a hazard
     * pair unless setters fill the rest.
     */
    public HazardListDTO(String hazard, String singatory) {
        this.hazard = hazard;
        this.singatory = singatory;
    }

    public String getHazard() {
        return hazard;
    }

    public void setHazard(String hazard) {
        this.hazard = hazard;
    }

    public String getSingatory() {
        return singatory;
    }

    public void setSingatory(String singatory) {
        this.singatory = singatory;
    }
}
