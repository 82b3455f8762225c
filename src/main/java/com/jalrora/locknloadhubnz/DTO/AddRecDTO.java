/*
 * Holds the four text columns of a record-of-work line, set once by the constructor and read back
 * through getters; nothing changes them afterwards.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * One record of work line: work, description, all and claimed.
 */
public class AddRecDTO {
    private String Work = "";
    private String Desc = "";
    private String All = "";
    private String Claimed = "";

    /**
     * Arguments are stored as given, so a null argument replaces the "" default.
     */
    public AddRecDTO(String work, String desc, String all, String claimed) {
        this.Work = work;
        this.Desc = desc;
        this.All = all;
        this.Claimed = claimed;
    }

    public String getWork() {
        return Work;
    }

    public String getDesc() {
        return Desc;
    }

    public String getAll() {
        return All;
    }

    public String getClaimed() {
        return Claimed;
    }
}
