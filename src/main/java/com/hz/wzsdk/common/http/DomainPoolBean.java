package com.hz.wzsdk.common.http;

import java.io.Serializable;
import java.util.List;

/**
 * A group of domains the backend offers for one use (2 = admin H5, 3 = activity H5, 4 = API).
 */
public class DomainPoolBean implements Serializable {
    private int useType;
    private List<DomainNameBean> domainNameList;

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public List<DomainNameBean> getDomainNameList() {
        return domainNameList;
    }

    public void setDomainNameList(List<DomainNameBean> domainNameList) {
        this.domainNameList = domainNameList;
    }

    public static class DomainNameBean implements Serializable {
        private String domainName;

        public String getDomainName() {
            return domainName;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }
    }
}
