/*
 * Receives incoming SMS broadcasts, pulls a four-digit code out of each message body and publishes
 * it on the EventBus as an SmsCodeMessage. onReceive hands the intent to handleSmsPdus, which
 * rebuilds each PDU into an SmsMessage and passes its body to extractCode.
 */
package com.module.login_ms.sms;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class SMSReceiver extends BroadcastReceiver {
    // Picks the four-digit verification code out of the message and posts it on the event bus
    private void extractCode(Context context, String messageBody) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The pattern needs two specific characters in that order before the digits, and the
        // greedy .* makes group 1 the last four-digit run, so a body ending in 123456 yields 3456.
        // Without DOTALL the whole match must lie on one line.
        Pattern compile = Pattern.compile(".*蜜.*聊.*(\\d{4})"); Matcher matcher = compile.matcher(messageBody); if (matcher.find()) {
            String find = matcher.group(1);
            SmsCodeMessage message=new SmsCodeMessage();
            message.setCode(find);
            message.setBody(messageBody);
            EventBus.getDefault().post(message);
            Log.d("SMSReceiver","onReceive: code received");
        }
    }
    private void handleSmsPdus(Context context,Intent intent){
        Bundle extras = intent.getExtras();
        Object[] pdus = (Object[]) extras.get("pdus");
        // Each PDU is matched on its own, so a code split across the parts of a long message is
        // not found.
        for (Object pdu : pdus) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
            smsMessage.getOriginatingAddress();
            extractCode(context,smsMessage.getMessageBody());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleSmsPdus(context,intent);
    }

}
