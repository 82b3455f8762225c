/*
 * Holds one hazard entry as eighteen strings: a check value, identifiers, document and harm text,
 * risk and control text, a training note, five numbered date fields and a suggestion. The
 * constructor sets every field in one call, and each getter and setter reads or replaces a single
 * field without validation. The five date fields are plain strings, so their format is whatever
 * the caller stored.
 */
package com.jalrora.locknloadhubnz.DTO;

public class HazardInfoDTO {
    /**
     * No field has an initializer, so each field is null unless the constructor or a setter
     * supplied a value.
     */
    String hazardcheck;

    String Hid;
    String ManagerId;

    String HazardMainId;
    String HDocument;

    String HPotentialHarm;
    String HSignificantRisk;
    String HEleminate;
    String HIsolate;
    String HMinimise;
    String HControl;
    String HTrainingRequired;
    /**
     * HDate1 to HDate5 are separate fields rather than a list, so reading all five takes five
     * getter calls.
     */
    String HDate1;
    String HDate2;
    String HDate3;
    String HDate4;
    String HDate5;

    String Suggestion;

    /**
     * Takes eighteen strings matched only by position; the parameter named significantRisk fills
     * HSignificantRisk, and swapping, say, HIsolate and HMinimise would compile and store each in
     * the other's field.
     */
    public HazardInfoDTO(String hazardcheck, String hid, String managerId, String hazardMainId, String HDocument, String HPotentialHarm, String significantRisk, String HEleminate, String HIsolate, String HMinimise, String HControl, String HTrainingRequired, String HDate1, String HDate2, String HDate3, String HDate4, String HDate5, String suggestion) {
        this.hazardcheck = hazardcheck;
        Hid = hid;
        ManagerId = managerId;
        HazardMainId = hazardMainId;
        this.HDocument = HDocument;
        this.HPotentialHarm = HPotentialHarm;
        // The parameter lacks the H prefix, so it does not shadow the field and the assignment
        // needs no this qualifier.
        HSignificantRisk = significantRisk;
        this.HEleminate = HEleminate;
        this.HIsolate = HIsolate;
        this.HMinimise = HMinimise;
        this.HControl = HControl;
        this.HTrainingRequired = HTrainingRequired;
        this.HDate1 = HDate1;
        this.HDate2 = HDate2;
        this.HDate3 = HDate3;
        this.HDate4 = HDate4;
        this.HDate5 = HDate5;
        Suggestion = suggestion;
    }

    /**
     * Suggestion is declared last among the fields but its accessors come first; accessor order
     * has no effect on behaviour.
     */
    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String suggestion) {
        Suggestion = suggestion;
    }

    /**
     * getHazardcheck follows the lowercase field name hazardcheck, unlike the H-prefixed accessors
     * below.
     */
    public String getHazardcheck() {
        return hazardcheck;
    }

    public void setHazardcheck(String hazardcheck) {
        this.hazardcheck = hazardcheck;
    }

    public String getHid() {
        return Hid;
    }

    public void setHid(String hid) {
        Hid = hid;
    }

    public String getManagerId() {
        return ManagerId;
    }

    public void setManagerId(String managerId) {
        ManagerId = managerId;
    }

    public String getHazardMainId() {
        return HazardMainId;
    }

    public void setHazardMainId(String hazardMainId) {
        HazardMainId = hazardMainId;
    }

    public String getHDocument() {
        return HDocument;
    }

    public void setHDocument(String HDocument) {
        this.HDocument = HDocument;
    }

    public String getHPotentialHarm() {
        return HPotentialHarm;
    }

    public void setHPotentialHarm(String HPotentialHarm) {
        this.HPotentialHarm = HPotentialHarm;
    }

    public String getHSignificantRisk() {
        return HSignificantRisk;
    }

    public void setHSignificantRisk(String significantRisk) {
        HSignificantRisk = significantRisk;
    }

    public String getHEleminate() {
        return HEleminate;
    }

    public void setHEleminate(String HEleminate) {
        this.HEleminate = HEleminate;
    }

    public String getHIsolate() {
        return HIsolate;
    }

    public void setHIsolate(String HIsolate) {
        this.HIsolate = HIsolate;
    }

    public String getHMinimise() {
        return HMinimise;
    }

    public void setHMinimise(String HMinimise) {
        this.HMinimise = HMinimise;
    }

    public String getHControl() {
        return HControl;
    }

    public void setHControl(String HControl) {
        this.HControl = HControl;
    }

    public String getHTrainingRequired() {
        return HTrainingRequired;
    }

    public void setHTrainingRequired(String HTrainingRequired) {
        this.HTrainingRequired = HTrainingRequired;
    }

    public String getHDate1() {
        return HDate1;
    }

    public void setHDate1(String HDate1) {
        this.HDate1 = HDate1;
    }

    public String getHDate2() {
        return HDate2;
    }

    public void setHDate2(String HDate2) {
        this.HDate2 = HDate2;
    }

    public String getHDate3() {
        return HDate3;
    }

    public void setHDate3(String HDate3) {
        this.HDate3 = HDate3;
    }

    public String getHDate4() {
        return HDate4;
    }

    public void setHDate4(String HDate4) {
        this.HDate4 = HDate4;
    }

    /**
     * HDate5 is the last of the numbered dates; nothing here links its value to the other four.
     */
    public String getHDate5() {
        return HDate5;
    }

    public void setHDate5(String HDate5) {
        this.HDate5 = HDate5;
    }
}
