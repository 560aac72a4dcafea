package com.hz.wzsdk.core.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * The anti-fraud tips: a title and its lines of text.
 */
public class AntiFraudBean implements Serializable {
    private String title;
    private List<String> contents;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }
}
