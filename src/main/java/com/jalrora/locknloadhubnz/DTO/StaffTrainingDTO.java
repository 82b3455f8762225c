/*
 * Holds five String values given all at once to its only constructor, and exposes them through
 * plain getters and setters that store and return them unchanged.
 */
package com.jalrora.locknloadhubnz.DTO;

public class StaffTrainingDTO{

    String str_id="";
    String str_hazards="";
    String str_trainer="";
    String str_employer="";
    String PdfFileName="";

    /**
     * No no-argument constructor exists, so the "" field defaults last only until this runs; each
     * argument replaces them, null included. PdfFileName is assigned without this because its
     * parameter is spelled pdfFileName, and the case difference is what makes the bare name
     * resolve to the field.
     */
    public StaffTrainingDTO(String str_id, String str_hazards, String str_trainer, String str_employer, String pdfFileName) {
        this.str_id = str_id;
        this.str_hazards = str_hazards;
        this.str_trainer = str_trainer;
        this.str_employer = str_employer;
        PdfFileName = pdfFileName;
    }

    public String getStr_id() {
        return str_id;
    }

    public void setStr_id(String str_id) {
        this.str_id = str_id;
    }

    public String getStr_hazards() {
        return str_hazards;
    }

    public void setStr_hazards(String str_hazards) {
        this.str_hazards = str_hazards;
    }

    public String getStr_trainer() {
        return str_trainer;
    }

    public void setStr_trainer(String str_trainer) {
        this.str_trainer = str_trainer;
    }

    public String getStr_employer() {
        return str_employer;
    }

    public void setStr_employer(String str_employer) {
        this.str_employer = str_employer;
    }

    public String getPdfFileName() {
        return PdfFileName;
    }

    /**
     * Same case-only distinction as in the constructor: the parameter is pdfFileName and the bare
     * PdfFileName is the field.
     */
    public void setPdfFileName(String pdfFileName) {
        PdfFileName = pdfFileName;
    }
}
