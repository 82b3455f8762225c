/*
 * Gathers a success string and message with four ContryDTO lists, a list of AnalysisDTO and a list
 * of TaskAnalysisDTONew. The constructor sets everything except listNew, which is filled only
 * through setListNew.
 */
package com.jalrora.locknloadhubnz.DTO;

import java.util.ArrayList;
import java.util.List;

public class AnalysisMainDTO {

    String success = "";
    String msg = "";
    /**
     * Each list starts as an empty ArrayList, but the constructor replaces the first five with the
     * caller's references, nulls included.
     */
    List<ContryDTO> listTask = new ArrayList<>();
    List<ContryDTO> listPPE = new ArrayList<>();
    List<ContryDTO> listTBE = new ArrayList<>();
    List<ContryDTO> listPotential = new ArrayList<>();
    List<AnalysisDTO> list = new ArrayList<>();
    /**
     * Only listNew keeps its empty default after construction, so getListNew returns an empty list
     * until a setter call changes it.
     */
    List<TaskAnalysisDTONew> listNew=new ArrayList<>();

    /**
     * The four ContryDTO list parameters have the same type, so their order must match listTask,
     * listPPE, listTBE, listPotential, or the lists land in the wrong fields.
     */
    public AnalysisMainDTO(String success, String msg, List<ContryDTO> listTask, List<ContryDTO> listPPE, List<ContryDTO> listTBE, List<ContryDTO> listPotential, List<AnalysisDTO> list) {
        this.success = success;
        this.msg = msg;
        this.listTask = listTask;
        this.listPPE = listPPE;
        this.listTBE = listTBE;
        this.listPotential = listPotential;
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

    public List<ContryDTO> getListTask() {
        return listTask;
    }

    public void setListTask(List<ContryDTO> listTask) {
        this.listTask = listTask;
    }

    public List<ContryDTO> getListPPE() {
        return listPPE;
    }

    public void setListPPE(List<ContryDTO> listPPE) {
        this.listPPE = listPPE;
    }

    public List<ContryDTO> getListTBE() {
        return listTBE;
    }

    public void setListTBE(List<ContryDTO> listTBE) {
        this.listTBE = listTBE;
    }

    public List<ContryDTO> getListPotential() {
        return listPotential;
    }

    public void setListPotential(List<ContryDTO> listPotential) {
        this.listPotential = listPotential;
    }

    public List<AnalysisDTO> getList() {
        return list;
    }

    public void setList(List<AnalysisDTO> list) {
        this.list = list;
    }

    public List<TaskAnalysisDTONew> getListNew() {
        return listNew;
    }

    public void setListNew(List<TaskAnalysisDTONew> listNew) {
        this.listNew = listNew;
    }
}
