/*
 * Holds an investment security settings response as public fields: business text and links, a
 * to-do count kept as a string, and a list of setting items. The data field has this same type, so
 * a response can nest another copy one level down.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.ArrayList;

public class InvestSecuritySettingBean extends Entity {

    public class SettingItem {

        public String description_text;
        public boolean is_activated;
        public boolean is_completed;
        public String status_text;
        public String task_code;
        public String title;
        public String toast;
        public String url;

    }

    public String business_text;
    public String business_url;
    public String business_url_text;
    public InvestSecuritySettingBean data;
    public ArrayList<SettingItem> item;
    public String todo_count;
}
