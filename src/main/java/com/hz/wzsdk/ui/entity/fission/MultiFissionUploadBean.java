package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

/**
 * Answer to a picture upload: the path the server stored the file under.
 */
public class MultiFissionUploadBean implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
