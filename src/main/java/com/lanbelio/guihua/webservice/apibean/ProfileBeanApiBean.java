/*
 * Answer of GET accounts/profile/mine; it carries only the inherited success flag.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class ProfileBeanApiBean extends BaseApiBean {
}
