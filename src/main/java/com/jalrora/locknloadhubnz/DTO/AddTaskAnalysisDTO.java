/*
 * Pairs a TaskAnalysisDTONew with a TaskAnalysisAddLayout; with no constructor or initializers,
 * both fields stay null until their setters run.
 */
package com.jalrora.locknloadhubnz.DTO;

public class AddTaskAnalysisDTO {
TaskAnalysisDTONew data;
TaskAnalysisAddLayout layout;

    public TaskAnalysisAddLayout getLayout() {
        return layout;
    }

    public void setLayout(TaskAnalysisAddLayout layout) {
        this.layout = layout;
    }

    public TaskAnalysisDTONew getData() {
        return data;
    }

    public void setData(TaskAnalysisDTONew data) {
        this.data = data;
    }
}
