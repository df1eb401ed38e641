// Stand-in for Tencent's live SDK (com.tencent.livesdk): a command (number + parameter) sent to a
// room; without a destination it goes to the room the user is in.
package com.tencent.livesdk;

public class ILVCustomCmd {
    private int cmd;
    private String param = "";
    private ILVText.ILVTextType type = ILVText.ILVTextType.eGroupMsg;
    String destId;

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }

    public ILVText.ILVTextType getType() {
        return type;
    }

    public String getDestId() {
        return destId;
    }
}
