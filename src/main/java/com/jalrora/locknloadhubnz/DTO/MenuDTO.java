package com.jalrora.locknloadhubnz.DTO;

/**
 * One dashboard tile: its view id, its icon drawable resource and its label.
 */
public class MenuDTO {
    private int id;
    private int icon;
    private String name = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
