/*
 * Holds seven String values (uuid, ak, cmd, ass, p, t, g) with plain accessors and no logic.
 */
package com.garlenia.bjnews.model.bean;

public class SocketSendBean {

    private String uuid;
    private String ak;
    private String cmd;
    private String ass;
    /**
     * None of the setters check for null or empty values, so each getter returns whatever was last
     * set, including null.
     */
    private String p;

    private String t;
    private String g;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getAss() {
        return ass;
    }

    public void setAss(String ass) {
        this.ass = ass;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

}
