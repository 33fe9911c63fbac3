/*
 * Stands in for the national network identity authentication SDK's result data: what the
 * authentication app hands back on success.
 */
package cn.wh.auth.bean;

public class ResultData {

    private final String idCardAuthData;
    private final String certPwdData;
    private final String extrasData;

    public ResultData(String idCardAuthData, String certPwdData, String extrasData) {
        this.idCardAuthData = idCardAuthData;
        this.certPwdData = certPwdData;
        this.extrasData = extrasData;
    }

    public String getIdCardAuthData() {
        return idCardAuthData;
    }

    public String getCertPwdData() {
        return certPwdData;
    }

    public String getExtrasData() {
        return extrasData;
    }
}
