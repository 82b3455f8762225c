/*
 * Holds one editable list row as eleven strings. Three constructors fill progressively more
 * fields: five core values, then three more identifiers, then three more text values, and any
 * field a constructor skips keeps its empty-string default. Getters and setters read and replace
 * single fields with no checks.
 */
package com.jalrora.locknloadhubnz.DTO;

public class EditListDTO {

    /**
     * The empty-string defaults matter here, since the shorter constructors leave some fields
     * untouched and their getters then return "" rather than null.
     */
    String work="";
    String desc="";
    String all="";
    String claimed="";
    String id="";
    String uId="";
    String j_Id="";
    String p_Id ="";

    String whicPart="";
    String withWho="";
    String nots="";


    /**
     * Sets work, desc, all, claimed and id only; uId, j_Id, p_Id, whicPart, withWho and nots stay
     * empty.
     */
    public EditListDTO(String work, String desc, String all, String claimed, String id) {
        this.work = work;
        this.desc = desc;
        this.all = all;
        this.claimed = claimed;
        this.id = id;
    }

    /**
     * Adds uId, j_Id and p_Id to the five core values; whicPart, withWho and nots stay empty.
     */
    public EditListDTO(String work, String desc, String all, String claimed, String id, String uId, String j_Id, String p_Id) {
        this.work = work;
        this.desc = desc;
        this.all = all;
        this.claimed = claimed;
        this.id = id;
        this.uId = uId;
        this.j_Id = j_Id;
        this.p_Id = p_Id;
    }




    /**
     * Sets all eleven fields; every parameter is a string, so swapping two arguments compiles and
     * stores the values in the wrong fields.
     */
    public EditListDTO(String work, String desc, String all, String claimed, String id, String uId, String j_Id, String p_Id, String whicPart, String withWho, String nots) {
        this.work = work;
        this.desc = desc;
        this.all = all;
        this.claimed = claimed;
        this.id = id;
        this.uId = uId;
        this.j_Id = j_Id;
        this.p_Id = p_Id;

        this.whicPart = whicPart;
        this.withWho = withWho;
        this.nots = nots;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getJ_Id() {
        return j_Id;
    }

    public void setJ_Id(String j_Id) {
        this.j_Id = j_Id;
    }

    public String getP_Id() {
        return p_Id;
    }

    public void setP_Id(String p_Id) {
        this.p_Id = p_Id;
    }

    public String getWhicPart() {
        return whicPart;
    }

    public void setWhicPart(String whicPart) {
        this.whicPart = whicPart;
    }

    public String getWithWho() {
        return withWho;
    }

    public void setWithWho(String withWho) {
        this.withWho = withWho;
    }

    public String getNots() {
        return nots;
    }

    public void setNots(String nots) {
        this.nots = nots;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getClaimed() {
        return claimed;
    }

    public void setClaimed(String claimed) {
        this.claimed = claimed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
