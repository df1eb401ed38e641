/*
 * Endpoint path strings used by the request classes in their HttpInlet annotations; annotation
 * values must be compile-time constants, which interface String fields are.
 */
package com.mivinia.tim.net;

public interface TIMConn {

     String UserAlias = "user_relation/alias";
    String AloneChatInfo = "alone_chat/userInfo";
    String AllAlias = "user_relation/aliasAll";

    String IndentUserInfo = "indent/userInfo";
    String UserEach = "user_relation/each";

    String CardUser = "card/user";
    String CardMyList = "card/myList";


    String SendGift = "user_relation/sendGift";

    String Prosecution = "indent/prosecution";
    String CompleteIndent = "indent/completeIndent";
    String GetStatus = "indent/getServiceStatus";
    String HandleService = "indent/handleService";
    String WantService = "indent/wantService";
    String CardGroup = "card/group";
}
