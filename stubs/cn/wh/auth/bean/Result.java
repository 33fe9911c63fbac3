/*
 * Stands in for the national network identity authentication SDK's cn.wh.auth.bean.Result: a
 * result code ("C0000000" success, "C0412002" authentication app not installed, ...), its
 * description and, on success, the data.
 */
package cn.wh.auth.bean;

public class Result {

    private final String resultCode;
    private final String resultDesc;
    private final ResultData resultData;

    public Result(String resultCode, String resultDesc, ResultData resultData) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.resultData = resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultData getResultData() {
        return resultData;
    }
}
