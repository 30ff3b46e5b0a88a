package com.torvora.app.sjkh;

/**
 * The account-opening entry of the CRH module. Its screen is not in this program; what stays is
 * the names of the launch extras that IntentParam reads.
 */
public class MainActivity {

    public enum CRHParam {
        IS_SHOW_CLOSE_TIP("isShowCloseTip"),
        IS_ONLY_SUPPORT_TAKE_PICTURE("isOnlySupportTakePicture"),
        MOBILE_NO("mobileNo"),
        CHANNEL("channel"),
        STATUS_BAR_COLOR("statusBarColor"),
        TRUST_WAY("trustWay"),
        REACT_ZT_MODULE("reactZtModule"),
        ACCOUNT_TYPE("accountType"),
        ACCESS_KEY("accessKey"),
        PROD_CODE("prodCode"),
        APPID("appId"),
        LCS_UID("lcsUid"),
        EXT("ext"),
        INDEX_URL("indexUrl"),
        COOKIE_NAME("cookieName"),
        COOKIE_PATH("cookiePath"),
        UPLOAD_PICTURE_URL("uploadPictureUrl"),
        CONFIG_URL("configUrl"),
        TYPE("type"),
        USERNAME("username"),
        PASSWORD("password"),
        TOKEN("token");

        private final String name;

        CRHParam(String name) {
            this.name = name;
        }

        /** The extra's key in the launch intent. */
        public String getName() {
            return name;
        }
    }
}
