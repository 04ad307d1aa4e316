/*
 * Mirrors the ReqEncVo find/put contract for the request before encryption, holding the plain data
 * key and request data instead of their encrypted forms.
 */
package cn.selratra.tool.core.crypto;

/**
 * 加密前原请求参数
 */
public interface ReqSourceVo {

    Long findReqTime();

    void putReqTime(Long reqTime);

    String findReqId();

    void putReqId(String reqId);

    String findReqSource();

    void putReqSource(String reqSource);

    String findDataKey();

    void putDataKey(String dataKey);

    String findReqData();

    void putReqData(String reqData);

}
