/*
 * Display model for a product's detail page, filled by setProductBaseBean from the product's
 * runtime type. The common labels come first: return title, percent unit, buy text and the yellow
 * button. Then a hoarder product adds its rate and period, and a wallet product adds its rate,
 * withdraw text and rule, and may replace the button text by its sale status. Texts come from
 * GHHelper's string resources.
 */
package com.lanbelio.guihua.bean;

import java.io.Serializable;
import java.util.Map;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.utils.GHSDKStringUtils;
import com.lanbelio.guihua.webservice.apibean.HoarderProductBean;
import com.lanbelio.guihua.webservice.apibean.ProductBaseBean;
import com.lanbelio.guihua.webservice.apibean.WalletProductBean;

public class ProductDescriptionZQOrSXBBean implements Serializable {
    public String bugToast;
    public int buyBgRes;
    public String buyStr;
    public String descriptionContent;
    public String descriptionTitle;
    public String leftTitle;
    public String leftTitleContent;
    public String leftTitleContentUnit;
    public int lineColor;
    public Map<String, String> productInfoList;
    public String rightTitle;
    public String rightTitleContent;
    public String rightTitleContentUnit;
    public Object title;
    public int titleColor;

    private ProductBaseBean productBaseBean;

    public ProductBaseBean getProductBaseBean() {
        return productBaseBean;
    }

    /**
     * Takes the product and fills the figures, the description and the button from it: the annual
     * rate (in percent), the period of a hoarder product or the withdraw rule of a wallet product.
     */
    public void setProductBaseBean(ProductBaseBean productBaseBean) {
        this.productBaseBean = productBaseBean;
        // Set on every call before the type branches, so a product of another type still gets
        // them, while its left value and right column stay as they were.
        leftTitle = GHHelper.getInstance().getString(R.string.gh_year_return);
        leftTitleContentUnit = "%";
        buyStr = GHHelper.getInstance().getString(R.string.gh_buy);
        buyBgRes = R.drawable.gh_selector_btn_yellow;
        if (productBaseBean instanceof HoarderProductBean) {
            HoarderProductBean product = (HoarderProductBean) productBaseBean;
            // The % sign is not part of this text; it comes from leftTitleContentUnit.
            leftTitleContent = GHSDKStringUtils.getDoubleToString(product.annual_rate);
            // A product without a period leaves the right column unset.
            if (product.period != null) {
                rightTitle = "期限";
                // The empty-string concatenation turns the int into text: 90 becomes "90".
                rightTitleContent = "" + product.period.value;
                // Only the unit "month" picks the month label; any other unit, null included, gets
                // the day label. So {3, "month"} shows 3 with the month label and {90, "day"}
                // shows 90 with the day label.
                rightTitleContentUnit = GHHelper.getInstance().getString("month".equals(product.period.unit)
                        ? R.string.gh_each_month : R.string.gh_day);
            }
        } else if (productBaseBean instanceof WalletProductBean) {
            WalletProductBean product = (WalletProductBean) productBaseBean;
            leftTitleContent = GHSDKStringUtils.getDoubleToString(product.annual_rate);
            rightTitle = "期限";
            // A wallet product's right column is text, not a number, and its unit is not set.
            rightTitleContent = GHHelper.getInstance().getString(R.string.gh_current_withdraw_cash_at_any_time);
            descriptionTitle = GHHelper.getInstance().getString(R.string.gh_withdraw_rule);
            descriptionContent = product.withdraw_rule;
            // A null status or "onsale" keeps the default buy text. Any other status replaces the
            // button text with its text and stores its tip in bugToast, while the yellow
            // background stays.
            if (product.display_status != null && !"onsale".equals(product.display_status.st)) {
                buyStr = product.display_status.text;
                bugToast = product.display_status.tip;
            }
        }
    }
}
