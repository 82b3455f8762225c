/*
 * Holds a parsed hazardous substances reply, fixed at construction and read through one getter per
 * field; unlike HazardMainDTO it also carries the person in charge and the employer.
 */
package com.jalrora.locknloadhubnz.DTO;

import java.util.List;

/**
 * A hazardous substances reply: success, msg, address, email, person in charge, employer, rows.
 */
public class HazardSubstanceMainDTO {
    private String success = "";
    private String msg = "";
    private String address = "";
    private String email = "";
    /**
     * PersonCharge and Employer start with capitals while the other fields do not; callers only
     * see the getter names.
     */
    private String PersonCharge = "";
    private String Employer = "";
    /**
     * The list reference is kept as passed, so a null list stays null and later edits to the
     * caller's list show through getList.
     */
    private List<HazardousSubstanceDTO> list;

    public HazardSubstanceMainDTO(String success, String msg, String address, String email, String personCharge, String employer, List<HazardousSubstanceDTO> list) {
        this.success = success;
        this.msg = msg;
        this.address = address;
        this.email = email;
        this.PersonCharge = personCharge;
        this.Employer = employer;
        this.list = list;
    }

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPersonCharge() {
        return PersonCharge;
    }

    public String getEmployer() {
        return Employer;
    }

    public List<HazardousSubstanceDTO> getList() {
        return list;
    }
}
