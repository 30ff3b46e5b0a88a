/*
 * Shape of a failed answer's messages: a list of strings under each key.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class CallBackFailureApiBean extends BaseApiBean {
    public Map<String, ArrayList<String>> messages;
}
