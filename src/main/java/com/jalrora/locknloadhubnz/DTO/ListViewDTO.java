package com.jalrora.locknloadhubnz.DTO;

/**
 * One name shown in a plain list.
 */
public class ListViewDTO {
    private String Name = "";

    public ListViewDTO(String name) {
        this.Name = name;
    }

    public String getName() {
        return Name;
    }
}
