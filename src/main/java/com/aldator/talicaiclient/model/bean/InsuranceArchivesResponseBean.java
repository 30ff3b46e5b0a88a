/*
 * Carries the single archive id returned for an insurance archive; it reads 0 until set.
 */
package com.aldator.talicaiclient.model.bean;

public class InsuranceArchivesResponseBean extends Entity{

    private int archive_id;

    public int getArchive_id() {
        return archive_id;
    }

    public void setArchive_id(int archive_id) {
        this.archive_id = archive_id;
    }
}
