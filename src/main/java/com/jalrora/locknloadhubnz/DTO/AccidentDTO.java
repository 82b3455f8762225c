/*
 * Carries one accident record: a success string and message, three name and site strings, a list
 * of EditToolboxImageDTO and a list of IncidentInfoDTO. The single constructor fills every field,
 * and the getters and setters read and replace single fields with no checks or conversion.
 */
package com.jalrora.locknloadhubnz.DTO;

import java.util.ArrayList;
import java.util.List;

public class AccidentDTO {
    /**
     * Success is text, not a boolean. Every string field starts empty, but the constructor
     * overwrites all of them, so a null argument leaves a null field.
     */
    String success = "";
    String msg="";

    String WorkSite="";
    String EmployeName="";
    String PersonName="";

    List<EditToolboxImageDTO> img_list=new ArrayList<>();

    List<IncidentInfoDTO> list=new ArrayList<>();

    /**
     * Both lists are stored by reference, so later changes to the caller's lists show through
     * getImg_list and getList.
     */
    public AccidentDTO(String success, String msg, String workSite, String employeName, String personName, List<EditToolboxImageDTO> img_list, List<IncidentInfoDTO> list) {
        this.success = success;
        this.msg = msg;
        WorkSite = workSite;
        EmployeName = employeName;
        PersonName = personName;
        this.img_list = img_list;
        this.list = list;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getWorkSite() {
        return WorkSite;
    }

    public void setWorkSite(String workSite) {
        WorkSite = workSite;
    }

    public String getEmployeName() {
        return EmployeName;
    }

    public void setEmployeName(String employeName) {
        EmployeName = employeName;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public List<EditToolboxImageDTO> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<EditToolboxImageDTO> img_list) {
        this.img_list = img_list;
    }

    public List<IncidentInfoDTO> getList() {
        return list;
    }

    public void setList(List<IncidentInfoDTO> list) {
        this.list = list;
    }
}
