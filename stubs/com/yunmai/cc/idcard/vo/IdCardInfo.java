// Stand-in for the Yunmai OCR live-scan ID-card result (not served here): an empty result.
package com.yunmai.cc.idcard.vo;

import java.io.Serializable;

public class IdCardInfo implements Serializable {

    /** The engine's GBK-encoded JSON text of the fields; empty, as nothing was recognised. */
    public byte[] getCharInfo() {
        return new byte[0];
    }

    /** The path of the card image; none was written. */
    public String getImgPath() {
        return null;
    }
}
