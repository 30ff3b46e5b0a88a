/*
 * Process-wide singleton with two jobs. It holds a small map from the exit and safety-tip
 * constants to texts loaded from string resources through GHHelper. It also keeps a registry that
 * stores BaseImpl callbacks under generated string keys. A fragment can then carry only the key in
 * its arguments Bundle, look the object up later, and remove it when it is destroyed. It also
 * builds the loan-notice URL from the HTTP configuration.
 */
package com.lanbelio.guihua.constants;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.impl.BaseImpl;
import com.lanbelio.guihua.webservice.constants.GHHttpGlobalVariable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class GHSDKGlobalVariable {

    private HashMap<String, String> stringhMap;
    private LinkedHashMap<String, BaseImpl> linkedMapImpl;
    /**
     * Created lazily by getInstance. The synchronized accessor makes every caller share one
     * instance.
     */
    private volatile static GHSDKGlobalVariable ghsdkGlobalVariable;

    public static synchronized GHSDKGlobalVariable getInstance() {
        if (ghsdkGlobalVariable == null) {
            ghsdkGlobalVariable = new GHSDKGlobalVariable();
        }
        return ghsdkGlobalVariable;
    }

    private GHSDKGlobalVariable() {
        initStringhMap();
    }

    /**
     * Reads the texts through GHHelper, so GHHelper must be able to resolve resources whenever
     * this runs, which includes construction.
     */
    private void initStringhMap() {
        stringhMap = new HashMap<>();
        stringhMap.put(GHSDKContants.STRZQEXIT, GHHelper.getInstance().getString(R.string.gh_is_finish_buy));
        stringhMap.put(GHSDKContants.STRBUYSXBEXIT, GHHelper.getInstance().getString(R.string.gh_is_finish_buy_sxb));
        stringhMap.put(GHSDKContants.STRMOVESXBEXIT, GHHelper.getInstance().getString(R.string.gh_is_finish_move));
        stringhMap.put(GHSDKContants.BANKSAFETYTIPST, GHHelper.getInstance().getString(R.string.gh_safety_tips));
    }

    /**
     * Created on first use. Other methods call this accessor rather than touching the field
     * directly.
     */
    private LinkedHashMap<String, BaseImpl> getLinkedMapImpl() {
        if (linkedMapImpl == null) {
            linkedMapImpl = new LinkedHashMap<>();
        }
        return linkedMapImpl;
    }

    /**
     * The key is the class name, then the class hash code, then "-" and a random int, for example
     * "...Foo12345-987". The loop draws a new random suffix until the key is unused. Registering
     * the same object twice therefore gives two keys and two entries.
     */
    public String setBaseImplToLinkMap(BaseImpl baseImpl) {
        String key = baseImpl.getClass().getName() + baseImpl.getClass().hashCode();
        Random rand = new Random();
        key = key + "-" + rand.nextInt();
        while (getLinkedMapImpl().containsKey(key)) {
            key = baseImpl.getClass().getName() + baseImpl.getClass().hashCode();
            key = key + "-" + rand.nextInt();
        }
        // The field is not null here, because the loop condition above already called
        // getLinkedMapImpl.
        linkedMapImpl.put(key, baseImpl);
        return key;
    }

    /**
     * Returns null for an empty key or an unknown key, so removing a key twice is harmless.
     */
    public BaseImpl removeBaseImplForKey(String key) {
        if (StringUtils.isNotEmpty(key) && getLinkedMapImpl().containsKey(key)) {
            return getLinkedMapImpl().remove(key);
        }
        return null;
    }

    public BaseImpl getBaseImplForKey(String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        return getLinkedMapImpl().get(key);
    }

    /**
     * With a configured base URL, this returns that URL followed by NOTICELOAN. Otherwise it
     * returns the bare relative path.
     */
    public String getNoticeLoanStr() {
        if (GHHttpGlobalVariable.getInstance().getHttpConfigure() != null && StringUtils.isNotEmpty(GHHttpGlobalVariable.getInstance().getHttpConfigure().getHttpUrl())) {
            return GHHttpGlobalVariable.getInstance().getHttpConfigure().getHttpUrl() + GHSDKContants.NOTICELOAN;
        }
        return GHSDKContants.NOTICELOAN;
    }

    /**
     * Rebuilds the map if it is empty, so callers get the four entries again.
     */
    public HashMap<String, String> getStringMap() {
        if (stringhMap == null || stringhMap.size() == 0) {
            initStringhMap();
        }
        return stringhMap;
    }
}
