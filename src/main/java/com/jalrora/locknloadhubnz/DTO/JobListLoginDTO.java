/*
 * Holds a job's id, name, manager id and reference as strings, all set by the one constructor and
 * then read or replaced singly. The empty-string defaults never survive construction, because each
 * one is overwritten by its argument, null included.
 */
package com.jalrora.locknloadhubnz.DTO;

public class JobListLoginDTO {
    String Id = "";
    String JobName = "";
    String ManagerId = "";
    String JobReference = "";

    public JobListLoginDTO(String id, String jobName, String managerId,String JobReference) {
        Id = id;
        JobName = jobName;
        ManagerId = managerId;
        // The parameter shadows the field here, so the this. prefix is needed to assign the field.
        this.JobReference = JobReference;
    }

    public String getJobReference() {
        return JobReference;
    }

    public void setJobReference(String jobReference) {
        JobReference = jobReference;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getManagerId() {
        return ManagerId;
    }

    public void setManagerId(String managerId) {
        ManagerId = managerId;
    }
}
