/*
 * Holds one list entry that can change after it is built. Every field starts as an empty string or
 * false, so a getter returns null only if its setter was passed null.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * One id and name pair for a chooser list, with its selected state and its parse success/message.
 */
public class UtilitiesDTO {
    private String id = "";
    private String name = "";
    private String success = "";
    private String message = "";
    /**
     * Starts unselected, and only setSelected changes it, so a new entry is never marked as
     * chosen.
     */
    private boolean selected = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
