package com.obvonor.mobile.utils;

import android.content.Context;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

/**
 * Reads a bank card number off a photo with Baidu OCR. The listener gets the number; a failed
 * recognition is only told to the user.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recBankCard(final Context context, String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                if (result != null) {
                    listener.onResult(result.getBankCardNumber());
                }
            }

            @Override
            public void onError(OCRError error) {
                Toast.makeText(context, "银行卡识别失败：" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
