/* Stand-in for the Baidu OCR SDK (see com.baidu.ocr.sdk.OCR): the photo of a bank card to read. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {

    public void setImageFile(File imageFile) {
    }
}
