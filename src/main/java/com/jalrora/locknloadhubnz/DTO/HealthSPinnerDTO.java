package com.jalrora.locknloadhubnz.DTO;

/**
 * One id and name row downloaded for the offline health and safety spinners, with its sync status.
 */
public class HealthSPinnerDTO {
    private String Id = "";
    private String Name = "";
    private String SyncStatus = "";

    public HealthSPinnerDTO(String id, String name, String syncStatus) {
        this.Id = id;
        this.Name = name;
        this.SyncStatus = syncStatus;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getSyncStatus() {
        return SyncStatus;
    }
}
