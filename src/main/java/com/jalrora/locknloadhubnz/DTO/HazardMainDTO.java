/*
 * Bundles a hazard register reply, set once through the constructor and read through one getter
 * per field, with the rows as HazardInfoDTO.
 */
package com.jalrora.locknloadhubnz.DTO;

import java.util.List;

/**
 * A hazard register reply: success flag, message, work-site address, email and its hazard rows.
 */
public class HazardMainDTO {
    private String success = "";
    private String msg = "";
    private String address = "";
    private String email = "";
    /**
     * list keeps the reference passed in, with no copy, so a null list stays null and changes to
     * the caller's list show here.
     */
    private List<HazardInfoDTO> list;

    public HazardMainDTO(String success, String msg, String address, String email, List<HazardInfoDTO> list) {
        this.success = success;
        this.msg = msg;
        this.address = address;
        this.email = email;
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

    public List<HazardInfoDTO> getList() {
        return list;
    }
}
