/*
 * Declares a find/put accessor contract for the six values of an encrypted request envelope, with
 * storage left to implementers; the time is a boxed Long, so it may be null when unset.
 */
package cn.selratra.tool.core.crypto;

/**
 * paramName: reqTime - 请求时间 reqId - 请求ID，用于去重。 reqSource - 请求来源（服务端写死），也可用做加密字符串的算法因子。
 * encDataKey - 随机数密钥，其做为请求数据加密的密钥，每次请求都会变换。其自身通过rsa算法加密串。 encReqData - 请求数据的加密串。
 * reqSign - 请求签名，除此选项外参数进行排序后（升序或降序都可以）以key=value&amp;key2=value2的形势拼接成字符串。
 */
public interface ReqEncVo {

    Long findReqTime();

    void putReqTime(Long reqTime);

    String findReqId();

    void putReqId(String reqId);

    String findReqSource();

    void putReqSource(String reqSource);

    String findEncDataKey();

    void putEncDataKey(String encDataKey);

    String findEncReqData();

    void putEncReqData(String encReqData);

    String findReqSign();

    void putReqSign(String reqSign);

}
