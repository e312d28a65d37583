/* Stand-in for the Baidu OCR SDK (see com.baidu.ocr.sdk.OCR): what was read off a bank card. */
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    private final String bankCardNumber;

    public BankCardResult(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
