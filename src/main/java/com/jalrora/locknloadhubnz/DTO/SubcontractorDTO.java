/*
 * Holds one subcontractor declaration row and is filled one field at a time through setters. There
 * is no constructor that takes values, so a caller creates it empty and then sets each field it
 * needs.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * One subcontractor declaration row: stored row id, subcontractor id, name, date and signature.
 */
public class SubcontractorDTO {
    /**
     * These fields have no initializer, so each getter returns null until its matching setter has
     * been called.
     */
    private String RowId;
    private String Id;
    private String Name;
    private String Date;
    private String Signature;

    public String getRowId() {
        return RowId;
    }

    public void setRowId(String rowId) {
        this.RowId = rowId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        this.Signature = signature;
    }
}
