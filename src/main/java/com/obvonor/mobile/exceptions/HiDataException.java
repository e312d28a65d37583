/*
 * Checked exception with public mutable ErrorCode and Message fields, independent of Exception's
 * own message.
 */
package com.obvonor.mobile.exceptions;

public class HiDataException extends Exception {

    private static final long serialVersionUID = 1L;


    public static final int ERROR_RESULT_UNKNOW = -100;


    public int ErrorCode;

    public String Message;
}
