/*
 * Request body that pairs a client code with a list of viewing records for one batch upload.
 * EndPlayInforManager builds it from the pending rows it reads out of the local database.
 */
package com.norsatec.common_lib.bean.playvideo;

import java.util.List;

/**
 * 批量上传观看记录 请求体
 */
public class EndPlayBatchDto {

    private String clientCode; //客户端标识
    private List<EndPlayDto> endPlayList; //观看记录

    public EndPlayBatchDto() {

    }

    /**
     * Keeps the given list reference as is; the manager later marks exactly these records as
     * uploaded.
     */
    public EndPlayBatchDto(String clientCode, List<EndPlayDto> endPlayList) {
        this.clientCode = clientCode;
        this.endPlayList = endPlayList;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public List<EndPlayDto> getEndPlayList() {
        return endPlayList;
    }

    public void setEndPlayList(List<EndPlayDto> endPlayList) {
        this.endPlayList = endPlayList;
    }
}
