/*
 * Groups seven Android widget references, three TextViews, three ImageViews and one Button, so
 * they can be passed around and reached as one unit; it only stores and returns them.
 */
package com.jalrora.locknloadhubnz.DTO;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * With no constructor and no initializers, every field is null until its setter is called, so a
 * getter used first returns null and calling a method on that result throws NullPointerException.
 */
public class SubcontractorLayout {
    TextView name,date,remove;
    ImageView nameAdd,dateSelect,signature;
    Button signatureAdd;

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getDate() {
        return date;
    }

    public void setDate(TextView date) {
        this.date = date;
    }

    public ImageView getNameAdd() {
        return nameAdd;
    }

    public void setNameAdd(ImageView nameAdd) {
        this.nameAdd = nameAdd;
    }

    public ImageView getDateSelect() {
        return dateSelect;
    }

    public void setDateSelect(ImageView dateSelect) {
        this.dateSelect = dateSelect;
    }

    public ImageView getSignature() {
        return signature;
    }

    public void setSignature(ImageView signature) {
        this.signature = signature;
    }

    public Button getSignatureAdd() {
        return signatureAdd;
    }

    /**
     * Stores the Button reference itself, not a copy, so anything done through this getter or the
     * caller's own reference acts on the same widget.
     */
    public void setSignatureAdd(Button signatureAdd) {
        this.signatureAdd = signatureAdd;
    }

    public TextView getRemove() {
        return remove;
    }

    public void setRemove(TextView remove) {
        this.remove = remove;
    }
}
