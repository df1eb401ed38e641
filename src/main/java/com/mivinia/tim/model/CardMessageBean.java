/*
 * Serializable card payload; its type defaults to "310", which CustomMessage.showMessage renders
 * as a user card.
 */
package com.mivinia.tim.model;

import java.io.Serializable;

public class CardMessageBean implements Serializable{

    public String type = "310";
    public String user_id;
    public String nick_name;
    public String avatar;
    public String age;
    public String sex;
}
