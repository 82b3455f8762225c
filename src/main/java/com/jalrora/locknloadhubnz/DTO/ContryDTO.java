package com.jalrora.locknloadhubnz.DTO;

/**
 * A generic id and name row (job, contractor, PPE, TBE, hazard, image) plus the extras some carry.
 */
public class ContryDTO {
    private String CId = "";
    private String CName = "";
    private String SyncStatus = "";
    private String Jid = "";
    private String Uid = "";
    private String Mid = "";
    private String Email = "";
    private String Number = "";
    private String LocalId = "";
    private String Address = "";
    private int Flag = 0;

    public ContryDTO(String cName) {
        this.CName = cName;
    }

    public ContryDTO(String cId, String cName) {
        this.CId = cId;
        this.CName = cName;
    }

    /**
     * The third value is the row's sync status for most local lists; some lists put a second id
     * (local row ID, ContId, ForemanId) or the incident guidelines there instead.
     */
    public ContryDTO(String cId, String cName, String syncStatus) {
        this.CId = cId;
        this.CName = cName;
        this.SyncStatus = syncStatus;
    }

    /**
     * A local JOB row: local ID, job name, user id, server job id and manager id.
     */
    public ContryDTO(String cId, String cName, String uid, String jid, String mid) {
        this.CId = cId;
        this.CName = cName;
        this.Uid = uid;
        this.Jid = jid;
        this.Mid = mid;
    }

    /**
     * A local subcontractor row: server id, name, email, number, local row ID and a flag.
     */
    public ContryDTO(String cId, String cName, String email, String number, String localId, int flag) {
        this.CId = cId;
        this.CName = cName;
        this.Email = email;
        this.Number = number;
        this.LocalId = localId;
        this.Flag = flag;
    }

    public String getCId() {
        return CId;
    }

    public String getCName() {
        return CName;
    }

    public String getJid() {
        return Jid;
    }

    public String getAddress() {
        return Address;
    }

    public String getSyncStatus() {
        return SyncStatus;
    }

    public String getEmail() {
        return Email;
    }

    public String getNumber() {
        return Number;
    }

    public String getLocalId() {
        return LocalId;
    }
}
