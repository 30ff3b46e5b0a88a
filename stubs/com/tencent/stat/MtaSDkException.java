// Stand-in for Tencent MTA's start-up error (not served here).
package com.tencent.stat;

public class MtaSDkException extends Exception {

    public MtaSDkException(String message) {
        super(message);
    }
}
