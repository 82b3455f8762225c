/*
 * Holds references to the Android widgets that make up one task-analysis entry, so they can be
 * passed around as one object instead of being looked up one by one. There is no logic: each
 * setter stores a reference and the matching getter returns whatever was last stored, or null if
 * its setter was never called. The fields have package access, so code in this package can also
 * read or replace them without going through the accessors.
 */
package com.jalrora.locknloadhubnz.DTO;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

public class TaskAnalysisAddLayout {

    /**
     * These are typed as TextView, not EditText, so this holder gives no editable-text API for
     * them; nameTop is a separate widget from the editable name field below, and setting one never
     * fills the other.
     */
    TextView date, ppe, tbe, completedDate, potentialHazard, nameTop;
    /**
     * Editable inputs for the entry; a reader that calls a getter before the matching setter gets
     * null, so every field read later must be set first.
     */
    EditText name, address, employer, plant, completedBy, sequenceStep, levelOfControl;

    /**
     * Image widgets that pair by name with the text fields above (dateSelect with date, ppeAdd
     * with ppe, and so on); the holder does not link the members of a pair, so each must be set on
     * its own.
     */
    ImageView dateSelect, ppeAdd, tbeAdd, completedDateSelect, potentialHazardAdd, arrow, delete;

    /**
     * The entry's root view is stored separately from its child widgets, and setting it does not
     * populate any other field.
     */
    View view;
    LinearLayout item;

    /**
     * Only the two groups are kept, not the checked button, so the current selection has to be
     * read from each group when needed.
     */
    RadioGroup initialRisk,residualRisk;


    /**
     * Returns the stored reference as is; nothing is inflated or looked up here.
     */
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public LinearLayout getItem() {
        return item;
    }

    public void setItem(LinearLayout item) {
        this.item = item;
    }

    public ImageView getDelete() {
        return delete;
    }

    /**
     * Replaces the stored reference only; the previous widget and anything attached to it are left
     * untouched.
     */
    public void setDelete(ImageView delete) {
        this.delete = delete;
    }

    public ImageView getArrow() {
        return arrow;
    }

    public void setArrow(ImageView arrow) {
        this.arrow = arrow;
    }


    public ImageView getDateSelect() {
        return dateSelect;
    }

    public void setDateSelect(ImageView dateSelect) {
        this.dateSelect = dateSelect;
    }

    public ImageView getPpeAdd() {
        return ppeAdd;
    }

    public void setPpeAdd(ImageView ppeAdd) {
        this.ppeAdd = ppeAdd;
    }

    public ImageView getTbeAdd() {
        return tbeAdd;
    }

    public void setTbeAdd(ImageView tbeAdd) {
        this.tbeAdd = tbeAdd;
    }

    public ImageView getCompletedDateSelect() {
        return completedDateSelect;
    }

    public void setCompletedDateSelect(ImageView completedDateSelect) {
        this.completedDateSelect = completedDateSelect;
    }

    public ImageView getPotentialHazardAdd() {
        return potentialHazardAdd;
    }

    public void setPotentialHazardAdd(ImageView potentialHazardAdd) {
        this.potentialHazardAdd = potentialHazardAdd;
    }


    public TextView getDate() {
        return date;
    }

    public void setDate(TextView date) {
        this.date = date;
    }

    public TextView getPpe() {
        return ppe;
    }

    public void setPpe(TextView ppe) {
        this.ppe = ppe;
    }

    public TextView getTbe() {
        return tbe;
    }

    public void setTbe(TextView tbe) {
        this.tbe = tbe;
    }

    public TextView getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(TextView completedDate) {
        this.completedDate = completedDate;
    }

    public TextView getPotentialHazard() {
        return potentialHazard;
    }

    public void setPotentialHazard(TextView potentialHazard) {
        this.potentialHazard = potentialHazard;
    }

    public EditText getName() {
        return name;
    }

    public void setName(EditText name) {
        this.name = name;
    }

    public EditText getAddress() {
        return address;
    }

    public void setAddress(EditText address) {
        this.address = address;
    }

    public EditText getEmployer() {
        return employer;
    }

    public void setEmployer(EditText employer) {
        this.employer = employer;
    }

    public EditText getPlant() {
        return plant;
    }

    public void setPlant(EditText plant) {
        this.plant = plant;
    }

    public EditText getCompletedBy() {
        return completedBy;
    }

    public void setCompletedBy(EditText completedBy) {
        this.completedBy = completedBy;
    }

    public EditText getSequenceStep() {
        return sequenceStep;
    }

    public void setSequenceStep(EditText sequenceStep) {
        this.sequenceStep = sequenceStep;
    }

    public EditText getLevelOfControl() {
        return levelOfControl;
    }

    public void setLevelOfControl(EditText levelOfControl) {
        this.levelOfControl = levelOfControl;
    }

    /**
     * The group reference, not its selection; read the checked id from the returned group.
     */
    public RadioGroup getInitialRisk() {
        return initialRisk;
    }

    public void setInitialRisk(RadioGroup initialRisk) {
        this.initialRisk = initialRisk;
    }

    public RadioGroup getResidualRisk() {
        return residualRisk;
    }

    public void setResidualRisk(RadioGroup residualRisk) {
        this.residualRisk = residualRisk;
    }

    /**
     * Null until setNameTop runs, even when name has been set.
     */
    public TextView getNameTop() {
        return nameTop;
    }

    public void setNameTop(TextView nameTop) {
        this.nameTop = nameTop;
    }
}
