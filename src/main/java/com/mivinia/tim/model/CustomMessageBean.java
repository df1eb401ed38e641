/*
 * Gson target for non-card custom JSON; showMessage switches on its type.
 */
package com.mivinia.tim.model;

public class CustomMessageBean {

    public String type = "";
    public String indent_id;//订单id
    public String service_id;//通知服务id
    public String service_message;//通知服务内容
    public String message;//通知用户内容
    public String userAction;
}
