/*
 * Bundles a success flag, a message, two file names and ten lists into one object. The object is
 * built empty and filled field by field through setters. Each getter returns exactly the reference
 * last set, without copying.
 */
package com.jalrora.locknloadhubnz.DTO;

import java.util.List;

public class HealthLocalDataDTO {
    /**
     * These strings have no initializers and there is only the implicit no-argument constructor,
     * so they are null until their setters run.
     */
    String success,msg,HealthPolicyFileName,ExampleHealthPolicyFileName;
    /**
     * Eight lists share the element type HealthSPinnerDTO and are told apart only by field name.
     * Passing a list to the wrong setter compiles and goes unnoticed.
     */
    List<HealthSPinnerDTO> listMainCont,listSubCont,listSupervisor,listPPE,listTBE,listPotential,listInduction,listIncident;
    /**
     * Like the other lists, listHazard starts as null, so a reader must check for null before
     * iterating if setListHazard may not have been called.
     */
    List<HazardInfoDTO>listHazard;
    List<EditToolboxImageDTO> listAttendings;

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

    public String getHealthPolicyFileName() {
        return HealthPolicyFileName;
    }

    public void setHealthPolicyFileName(String healthPolicyFileName) {
        HealthPolicyFileName = healthPolicyFileName;
    }

    public String getExampleHealthPolicyFileName() {
        return ExampleHealthPolicyFileName;
    }

    public void setExampleHealthPolicyFileName(String exampleHealthPolicyFileName) {
        ExampleHealthPolicyFileName = exampleHealthPolicyFileName;
    }

    public List<HealthSPinnerDTO> getListMainCont() {
        return listMainCont;
    }

    /**
     * Stores the caller's list itself, not a copy, so later additions to that list are seen
     * through getListMainCont. The same holds for every list setter below.
     */
    public void setListMainCont(List<HealthSPinnerDTO> listMainCont) {
        this.listMainCont = listMainCont;
    }

    public List<HealthSPinnerDTO> getListSubCont() {
        return listSubCont;
    }

    public void setListSubCont(List<HealthSPinnerDTO> listSubCont) {
        this.listSubCont = listSubCont;
    }

    public List<HealthSPinnerDTO> getListSupervisor() {
        return listSupervisor;
    }

    public void setListSupervisor(List<HealthSPinnerDTO> listSupervisor) {
        this.listSupervisor = listSupervisor;
    }

    public List<HazardInfoDTO> getListHazard() {
        return listHazard;
    }

    public void setListHazard(List<HazardInfoDTO> listHazard) {
        this.listHazard = listHazard;
    }

    public List<HealthSPinnerDTO> getListPPE() {
        return listPPE;
    }

    public void setListPPE(List<HealthSPinnerDTO> listPPE) {
        this.listPPE = listPPE;
    }

    public List<HealthSPinnerDTO> getListTBE() {
        return listTBE;
    }

    public void setListTBE(List<HealthSPinnerDTO> listTBE) {
        this.listTBE = listTBE;
    }

    public List<HealthSPinnerDTO> getListPotential() {
        return listPotential;
    }

    public void setListPotential(List<HealthSPinnerDTO> listPotential) {
        this.listPotential = listPotential;
    }

    public List<HealthSPinnerDTO> getListInduction() {
        return listInduction;
    }

    public void setListInduction(List<HealthSPinnerDTO> listInduction) {
        this.listInduction = listInduction;
    }

    public List<EditToolboxImageDTO> getListAttendings() {
        return listAttendings;
    }

    public void setListAttendings(List<EditToolboxImageDTO> listAttendings) {
        this.listAttendings = listAttendings;
    }

    public List<HealthSPinnerDTO> getListIncident() {
        return listIncident;
    }

    public void setListIncident(List<HealthSPinnerDTO> listIncident) {
        this.listIncident = listIncident;
    }
}
