/*
 * Serializable record of an available update: the installed and new version codes, an update
 * option, the package URL and a description. DownloadView reads its public fields directly,
 * receives it as an intent extra, and can also deserialize it from a private file.
 */
package com.ralrarex.homeservice.app.upgrade;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    /**
     * Fixed so a copy saved to that file stays readable by later builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -1798463859107069285L;

    public String old_version_code;

    public String new_version_code;

    /**
     * DownloadView treats "0" specially: back presses are ignored during the download.
     */
    public String update_option;

    public String update_url;

    public String version_desc;

    public String getOld_version_code() {
        return old_version_code;
    }

    public void setOld_version_code(String old_version_code) {
        this.old_version_code = old_version_code;
    }

    public String getNew_version_code() {
        return new_version_code;
    }

    public void setNew_version_code(String new_version_code) {
        this.new_version_code = new_version_code;
    }

    public String getUpdate_option() {
        return update_option;
    }

    public void setUpdate_option(String update_option) {
        this.update_option = update_option;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

}
