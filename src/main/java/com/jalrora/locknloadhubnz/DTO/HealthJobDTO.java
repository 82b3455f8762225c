package com.jalrora.locknloadhubnz.DTO;

/**
 * One job for the health and safety spinners: job name, job address and job id.
 */
public class HealthJobDTO {
    private String JobName = "";
    private String Address = "";
    private String JobId = "";

    public HealthJobDTO(String jobName, String address, String jobId) {
        this.JobName = jobName;
        this.Address = address;
        this.JobId = jobId;
    }

    public String getJobName() {
        return JobName;
    }

    public String getAddress() {
        return Address;
    }

    public String getJobId() {
        return JobId;
    }
}
