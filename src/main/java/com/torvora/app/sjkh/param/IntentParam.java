/*
 * Reads the launch options for the account-opening screen out of an Intent in one pass at
 * construction, looking each extra up by the name of a MainActivity.CRHParam constant. Each value
 * is copied as-is, replaced by a fallback when missing or empty, or left at the field default so
 * that absence stays visible. Username, password and token are not kept in fields; they are pushed
 * into the static UserInfo store, and only when non-empty.
 */
package com.torvora.app.sjkh.param;

import android.content.Intent;
import android.text.TextUtils;

import com.torvora.app.sjkh.MainActivity;
import com.torvora.app.sjkh.sdk.UserInfo;

public class IntentParam {
    /**
     * 用户在开户过程中选择关闭按钮时是否需要提示用户，默认不提示
     */
    public boolean isShowCloseTip;
    /**
     * 仅支持从相册拍照,不加载H5上传页面,返回图片内容以及图片二进制数据
     */
    public boolean isOnlySupportTakePicture;

    public String serverDomain;

    public String cookieDomain;

    public String cookieStr;

    /**
     * cookie路径
     */
    public String cookiePath;

    public String uploadUrl;

    /**
     * 应用id
     */
    public String appId;
    /**
     * 风控促介码（app渠道来源）
     */
    public String sourceNo;
    /**
     * 签名key
     */
    public String accessKey;
    /**
     * 推荐人手机号
     */
    public String mobileNo;
    public String channel;
    /**
     * 产品码
     */
    public String prodCode;
    /**
     * 状态栏颜色
     */
    public String statueBarColor;

    /**
     * 开户结束后信任方式
     */
    public String openTrustWay;

    public int pictureNo;

    /**
     * 理财师编号
     */
    public String lcs_uid;
    /**
     * 扩展字段(格式为json字符串,主要用于对H5模块一些定制化需求,目前不使用可以不传或传空)
     */
    public String ext;
    /**
     * 额外的config配置地址
     */
    public String configUrl;

    /**
     * 其他页面地址
     */
    public String appUrl;
    /**
     * 1稍后完善2身份证认证3银行卡认证4绑定关系5风险测评6协议签署7交易密码8完成
     */
    public int type;
    public String accountType;

    public String reactZtModule;

    /**
     * Every field is filled before the constructor returns; a null intent throws at the first
     * getBooleanExtra call.
     */
    public IntentParam(Intent intent) {
        initParam(intent);
    }

    private void initParam(Intent intent) {

        // Both flags are false when their extra is absent.
        this.isShowCloseTip = intent.getBooleanExtra(MainActivity.CRHParam.IS_SHOW_CLOSE_TIP.getName(), false);
        this.isOnlySupportTakePicture = intent.getBooleanExtra(MainActivity.CRHParam.IS_ONLY_SUPPORT_TAKE_PICTURE.getName(), false);

        String mobile_no = intent.getStringExtra(MainActivity.CRHParam.MOBILE_NO.getName());
        // An absent extra becomes an empty string, so mobileNo is never null after this step.
        if (mobile_no != null) {
            this.mobileNo = mobile_no;
        } else {
            this.mobileNo = "";
        }

        // channel, accountType and lcs_uid follow one rule: a missing extra and an empty one both
        // end as an empty string, never null.
        String temp_channel = intent.getStringExtra(MainActivity.CRHParam.CHANNEL.getName());
        if (temp_channel != null && !"".equals(temp_channel)) {
            this.channel = temp_channel;
        } else {
            this.channel = "";
        }

        // These three are copied raw, so each stays null when its extra is absent.
        this.statueBarColor = intent.getStringExtra(MainActivity.CRHParam.STATUS_BAR_COLOR.getName());

        this.openTrustWay = intent.getStringExtra(MainActivity.CRHParam.TRUST_WAY.getName());

        this.reactZtModule = intent.getStringExtra(MainActivity.CRHParam.REACT_ZT_MODULE.getName());

        String temp_accountType = intent.getStringExtra(MainActivity.CRHParam.ACCOUNT_TYPE.getName());
        if (temp_accountType != null && !"".equals(temp_accountType)) {
            this.accountType = temp_accountType;
        } else {
            this.accountType = "";
        }

        String temp_key = intent.getStringExtra(MainActivity.CRHParam.ACCESS_KEY.getName());
        // A missing or empty key falls back to a fixed default, so accessKey is never null or
        // empty.
        if (temp_key != null && !"".equals(temp_key)) {
            this.accessKey = temp_key;
        } else {
            this.accessKey = "ACCESS_KEY_PLACEHOLDER";//默认值
        }

        String temp_prodCode = intent.getStringExtra(MainActivity.CRHParam.PROD_CODE.getName());
        // With no else branch, prodCode stays null when the extra is absent or empty.
        if (temp_prodCode != null && !"".equals(temp_prodCode)) {
            this.prodCode = temp_prodCode;
        }

        this.appId = intent.getStringExtra(MainActivity.CRHParam.APPID.getName());
        // Unlike the other checks, this one trims before testing, so a value of only spaces also
        // gets "200"; a non-blank value is kept untrimmed, e.g. " 300" stays " 300".
        if (this.appId != null && !"".equals(this.appId.trim())) {
            //有传参，取传入的值
        } else {
            //没有传，默认为200
            this.appId = "200";
        }

        String temp_lcs_uid = intent.getStringExtra(MainActivity.CRHParam.LCS_UID.getName());
        if (temp_lcs_uid != null && !"".equals(temp_lcs_uid)) {
            this.lcs_uid = temp_lcs_uid;
        } else {
            this.lcs_uid = "";
        }

        String extStr = intent.getStringExtra(MainActivity.CRHParam.EXT.getName());
        // The field has no initializer, so an absent or empty extra leaves ext null.
        if (!TextUtils.isEmpty(extStr)) {
            // 只有非空才覆盖默认值
            this.ext = extStr;
        }

        // The INDEX_URL extra fills appUrl; it is read once to test and again to assign.
        if (!TextUtils.isEmpty(intent.getStringExtra(MainActivity.CRHParam.INDEX_URL.getName())))
            this.appUrl = intent.getStringExtra(MainActivity.CRHParam.INDEX_URL.getName());

        if (!TextUtils.isEmpty(intent.getStringExtra(MainActivity.CRHParam.COOKIE_NAME.getName())))
            this.serverDomain = this.cookieDomain = intent.getStringExtra(MainActivity.CRHParam.COOKIE_NAME.getName());

        if (!TextUtils.isEmpty(intent.getStringExtra(MainActivity.CRHParam.COOKIE_PATH.getName())))
            this.cookiePath = intent.getStringExtra(MainActivity.CRHParam.COOKIE_PATH.getName());

        if (!TextUtils.isEmpty(intent.getStringExtra(MainActivity.CRHParam.UPLOAD_PICTURE_URL.getName())))
            this.uploadUrl = intent.getStringExtra(MainActivity.CRHParam.UPLOAD_PICTURE_URL.getName());

        String configurl = intent.getStringExtra(MainActivity.CRHParam.CONFIG_URL.getName());
        if (!TextUtils.isEmpty(configurl))
            this.configUrl = configurl;
        // -1 marks a missing type and lies outside the documented 1 to 8 range.
        this.type = intent.getIntExtra(MainActivity.CRHParam.TYPE.getName(), -1);
        initAccount(intent);
    }

    /**
     * Public, so it can be called again with another Intent; for each credential that is null or
     * empty the UserInfo setter is skipped.
     */
    public void initAccount(Intent intent) {
        String username = intent.getStringExtra(MainActivity.CRHParam.USERNAME.getName());
        String password = intent.getStringExtra(MainActivity.CRHParam.PASSWORD.getName());
        String token = intent.getStringExtra(MainActivity.CRHParam.TOKEN.getName());
        if (!TextUtils.isEmpty(username))
            UserInfo.setUsername(username);
        if (!TextUtils.isEmpty(password))
            UserInfo.setPassword(password);
        if (!TextUtils.isEmpty(token))
            UserInfo.setToken(token);
    }
}
