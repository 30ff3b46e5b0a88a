// Stand-in for the Yunmai OCR bank-card result (not served here): an empty result.
package com.yunmai.cc.bank.card.vo;

public class BankCardInfo {
}
