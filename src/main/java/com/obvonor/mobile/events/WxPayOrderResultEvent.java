/*
 * Event object carrying an integer result code and a message, both fixed at construction.
 */
package com.obvonor.mobile.events;

public class WxPayOrderResultEvent {

  private int iRet;

  private String message;
  public WxPayOrderResultEvent(int ret, String msg){
    this.iRet = ret;
    this.message = msg;
  }

  public int GetRetCode(){
    return iRet;
  }

  public String GetMessage() {
    return message;
  }
}
