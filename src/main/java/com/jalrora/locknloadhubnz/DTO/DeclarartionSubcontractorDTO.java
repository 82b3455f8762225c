/*
 * Pairs a SubcontractorDTO with a SubcontractorLayout, both created eagerly, so getData and
 * getLayout return objects rather than null unless a setter passes null.
 */
package com.jalrora.locknloadhubnz.DTO;

public class DeclarartionSubcontractorDTO {
SubcontractorDTO data=new SubcontractorDTO();
SubcontractorLayout layout=new SubcontractorLayout();

    public SubcontractorDTO getData() {
        return data;
    }

    public void setData(SubcontractorDTO data) {
        this.data = data;
    }

    public SubcontractorLayout getLayout() {
        return layout;
    }

    public void setLayout(SubcontractorLayout layout) {
        this.layout = layout;
    }
}
