/*
 * Pairs a tutorial title with a second string called linl; the constructor overwrites the
 * initializer's empty values, even with null.
 */
package com.jalrora.locknloadhubnz.DTO;

public class VideoTutorialDTO {

   String title,linl;

    {
        title = "";
        linl = "";
    }

    public VideoTutorialDTO( String title, String linl) {

        this.title = title;
        this.linl = linl;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinl() {
        return linl;
    }

    public void setLinl(String linl) {
        this.linl = linl;
    }
}
