package com.jalrora.locknloadhubnz.DTO;

import java.util.List;

/**
 * A server reply: success flag, message, the LastId returned and the id and name rows of "result".
 */
public class ResultDTO {
    private String success = "";
    private String message = "";
    private String id = "";
    private List<UtilitiesDTO> list;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<UtilitiesDTO> getList() {
        return list;
    }

    public void setList(List<UtilitiesDTO> list) {
        this.list = list;
    }
}
