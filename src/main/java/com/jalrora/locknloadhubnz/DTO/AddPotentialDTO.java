package com.jalrora.locknloadhubnz.DTO;

import java.util.List;

/**
 * A reply carrying an updated id and name list (PPE, TBE, hazards, tasks) with success and msg.
 */
public class AddPotentialDTO {
    private String success = "";
    private String msg = "";
    private List<ContryDTO> list;

    public AddPotentialDTO(String success, String msg, List<ContryDTO> list) {
        this.success = success;
        this.msg = msg;
        this.list = list;
    }

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ContryDTO> getList() {
        return list;
    }
}
