/*
 * Holds one task-analysis step together with its hazard, control and residual-risk values as
 * strings, and is built through one of two constructors. The instance initializer first sets the
 * fields to empty strings, and the constructor then overwrites the ones it receives. The
 * ten-argument constructor also sets ResidualRiskAssessmentName. The nine-argument one leaves that
 * name empty and writes the level-of-control value to the Android log. Neither constructor sets
 * PotSignHazardName, so it stays "" until its setter runs.
 */
package com.jalrora.locknloadhubnz.DTO;

import android.util.Log;

public class TaskAnalysisInfoDTO {
    String SubTitleTask;
    String TaskListSubId;
    String SeqStepJob;
    String PotSignHazard;
    String ControlMethod;
    String levelofControl;
    String ControlName;
    String PotentialName;
    String PotSignHazardName;
    /**
     * ResidualRiskAssessment and ResidualRiskAssessmentName are kept as two separate strings and
     * are not linked to each other.
     */
    String ResidualRiskAssessment, ResidualRiskAssessmentName;


    {
        // Runs before either constructor body, so any field a constructor does not assign keeps ""
        // here; a null argument still replaces the empty value.
        SubTitleTask = "";
        TaskListSubId = "";
        SeqStepJob = "";
        PotSignHazard = "";
        PotSignHazardName = "";
        ControlMethod = "";
        ControlName = "";
        PotentialName = "";
        levelofControl = "";
        ResidualRiskAssessment = "";
        ResidualRiskAssessmentName = "";
    }


    /**
     * The arguments run PotentialName before ControlName, the reverse of the field order above, so
     * callers must pass them positionally in this order. Parameters that share a field's name need
     * the this. prefix; the rest assign directly.
     */
    public TaskAnalysisInfoDTO(String subTitleTask, String taskListSubId, String seqStepJob, String potSignHazard, String controlMethod, String PotentialName, String ControlName, String levelofControlx, String ResidualRiskAssessment, String ResidualRiskAssessmentName) {
        SubTitleTask = subTitleTask;
        TaskListSubId = taskListSubId;
        SeqStepJob = seqStepJob;
        PotSignHazard = potSignHazard;
        ControlMethod = controlMethod;
        // Without this., these assignments would target the same-named parameters and leave the
        // fields as "".
        this.ControlName = ControlName;
        this.PotentialName = PotentialName;
        levelofControl = levelofControlx;
        this.ResidualRiskAssessment = ResidualRiskAssessment;
        this.ResidualRiskAssessmentName = ResidualRiskAssessmentName;

    }

    /**
     * Same as the ten-argument form minus ResidualRiskAssessmentName, which therefore stays "".
     */
    public TaskAnalysisInfoDTO(String subTitleTask, String taskListSubId, String seqStepJob, String potSignHazard, String controlMethod, String PotentialName, String ControlName, String levelofControlx, String ResidualRiskAssessment) {
        SubTitleTask = subTitleTask;
        TaskListSubId = taskListSubId;
        SeqStepJob = seqStepJob;
        PotSignHazard = potSignHazard;
        ControlMethod = controlMethod;
        this.ControlName = ControlName;
        this.PotentialName = PotentialName;
        levelofControl = levelofControlx;
        this.ResidualRiskAssessment = ResidualRiskAssessment;

        // Logs at info level on every construction through this overload; for example, passing "2"
        // logs the fixed text followed by 2.
        Log.i("lecvel", "level_control>>>>>>>>>>>>>>>>>>>>>ddd" + levelofControlx);

    }

    public String getLevelofControl() {
        return levelofControl;
    }

    public void setLevelofControl(String levelofControl) {
        this.levelofControl = levelofControl;
    }

    public String getResidualRiskAssessment() {
        return ResidualRiskAssessment;
    }

    public void setResidualRiskAssessment(String residualRiskAssessment) {
        ResidualRiskAssessment = residualRiskAssessment;
    }

    public String getResidualRiskAssessmentName() {
        return ResidualRiskAssessmentName;
    }

    public void setResidualRiskAssessmentName(String residualRiskAssessmentName) {
        ResidualRiskAssessmentName = residualRiskAssessmentName;
    }

    public String getSubTitleTask() {
        return SubTitleTask;
    }

    public void setSubTitleTask(String subTitleTask) {
        SubTitleTask = subTitleTask;
    }

    public String getTaskListSubId() {
        return TaskListSubId;
    }

    public void setTaskListSubId(String taskListSubId) {
        TaskListSubId = taskListSubId;
    }

    public String getSeqStepJob() {
        return SeqStepJob;
    }

    public void setSeqStepJob(String seqStepJob) {
        SeqStepJob = seqStepJob;
    }

    public String getPotSignHazard() {
        return PotSignHazard;
    }

    public void setPotSignHazard(String potSignHazard) {
        PotSignHazard = potSignHazard;
    }

    public String getControlMethod() {
        return ControlMethod;
    }

    public void setControlMethod(String controlMethod) {
        ControlMethod = controlMethod;
    }

    public String getControlName() {
        return ControlName;
    }

    public void setControlName(String controlName) {
        ControlName = controlName;
    }

    public String getPotentialName() {
        return PotentialName;
    }

    public void setPotentialName(String potentialName) {
        PotentialName = potentialName;
    }

    /**
     * Returns "" for any object built by either constructor unless setPotSignHazardName has been
     * called since.
     */
    public String getPotSignHazardName() {
        return PotSignHazardName;
    }

    public void setPotSignHazardName(String potSignHazardName) {
        PotSignHazardName = potSignHazardName;
    }
}
