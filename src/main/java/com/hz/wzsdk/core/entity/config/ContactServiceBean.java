package com.hz.wzsdk.core.entity.config;

import java.io.Serializable;

/**
 * Customer-service entrance: how it opens (1 = link), its link, QR code, description and button text.
 */
public class ContactServiceBean implements Serializable {
    private int entranceType;
    private String url;
    private String qrCode;
    private String desce;
    private String btnName;

    public int getEntranceType() {
        return entranceType;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getDesce() {
        return desce;
    }

    public void setDesce(String desce) {
        this.desce = desce;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }
}
