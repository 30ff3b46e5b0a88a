/*
 * Wraps a list of GHHoarderProductBean, a static nested subclass of HoarderProductBean that adds a
 * display_status value and a use_coupon flag.
 */
package com.aldator.domain.network;

import com.lanbelio.guihua.webservice.apibean.HoarderProductBean;
import com.lanbelio.guihua.webservice.apibean.ProductStateBean;

import java.io.Serializable;
import java.util.List;

public class GHProductInfo implements Serializable {
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<GHHoarderProductBean> hoarder;

    public List<GHHoarderProductBean> getHoarder() {
        return hoarder;
    }

    public void setHoarder(List<GHHoarderProductBean> hoarder) {
        this.hoarder = hoarder;
    }

    public static class GHHoarderProductBean extends HoarderProductBean {
        /**
         * A public field read and written directly, with no accessor, unlike use_coupon below.
         */
        public ProductStateBean display_status;

        /**
         * Reads false unless setUse_coupon(true) is called.
         */
        private boolean use_coupon;

        public boolean isUse_coupon() {
            return use_coupon;
        }

        public void setUse_coupon(boolean use_coupon) {
            this.use_coupon = use_coupon;
        }
    }
}
