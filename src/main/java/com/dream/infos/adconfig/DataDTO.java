/*
 * Top-level data object of the ad configuration: Gson maps comm to a CommDTO and maps the sdks and
 * waterfallFlow arrays to typed lists.
 */
package com.dream.infos.adconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataDTO {

    @SerializedName("comm")
    private CommDTO comm;


    /**
     * Both lists stay null, not empty, when their key is absent from the JSON, so check for null
     * before iterating.
     */
    @SerializedName("sdks")
    private List<SdksDTO> sdks;


    @SerializedName("waterfallFlow")
    private List<WaterfallFlowDTO> waterfallFlow;

    public CommDTO getComm() {
        return comm;
    }

    public List<SdksDTO> getSdks() {
        return sdks;
    }

    public List<WaterfallFlowDTO> getWaterfallFlow() {
        return waterfallFlow;
    }

    public void setComm(CommDTO comm) {
        this.comm = comm;
    }

    public void setSdks(List<SdksDTO> sdks) {
        this.sdks = sdks;
    }

    public void setWaterfallFlow(List<WaterfallFlowDTO> waterfallFlow) {
        this.waterfallFlow = waterfallFlow;
    }


}
