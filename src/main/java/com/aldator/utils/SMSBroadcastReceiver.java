/*
 * Listens for incoming SMS broadcasts and pulls a six-digit code from the first message whose body
 * starts with the app's bracketed prefix. The code is passed to the listener set through
 * setMessageListener. The receiver must be registered for the SMS-received action; if no listener
 * is set, a matching code is still found but dropped.
 */
package com.aldator.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {

  public MessageListener messageListener;

  /**
   * The string argument is ignored.
   */
  public SMSBroadcastReceiver(String s) {
  }

  public SMSBroadcastReceiver() {
  }

  public void setMessageListener(MessageListener messageListener) {
    this.messageListener = messageListener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    if (intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
      Object[] pdus;
      Bundle bundle = intent.getExtras();
      if (bundle == null) return;
      // Each "pdus" entry is one raw message part and is decoded separately.
      pdus = (Object[]) bundle.get("pdus");
      if (pdus == null) return;
      for (Object pdu : pdus) {
        SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
        String text = sms.getDisplayMessageBody();
        if (text != null && text.startsWith("【示例应用】")) {
          // Finds the first run of six digits; for example, "code 1234567" gives "123456".
          Pattern continuousNumberPattern = Pattern.compile("\\d{6}");
          Matcher m = continuousNumberPattern.matcher(text.toString());
          if (m.find()) {
            if (messageListener != null) {
              messageListener.onReceived(m.group());
            }
            break;
          }
        }
      }
    }
  }

  public interface MessageListener {

    public void onReceived(String code);
  }
}
