package com.ralrarex.homeservice.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeWatcher {

    private Context         context;

    /**
     * Handler() binds to the Looper of the constructing thread, so onChange runs there;
     * constructing on a thread without a Looper throws.
     */
    public Handler          handler     = new Handler();
    private SmsObserver     observer;
    private OnSmsCodeListener listener;
    private Uri             smsUri      = Uri.parse("content://sms/");

    public SmsCodeWatcher(Context context) {
        this.context = context;

        observer = new SmsObserver(handler);
        context.getContentResolver().registerContentObserver(smsUri, true, observer);
    }

    public void checkSms() {
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[] { "body" };
        try {
            String order = "date desc";
            String like = " body like ? AND date > ?";
            // The query keeps messages whose body contains a fixed text and whose date falls
            // within the last 1000*60*10 = 600000 ms, which is 10 minutes, newest first.
            Cursor cur = cr.query(smsUri, projection, like, new String[]{"%轻松家电%", String.valueOf(System.currentTimeMillis() - 1000 * 60 * 10)}, order);
            if (cur != null) {
                // Only the newest row is examined. If it has no four-digit run, nothing is
                // reported, even if an older row has one.
                if (cur.moveToNext()) {
                    String body = cur.getString(cur.getColumnIndex("body"));
                    // The first run of four digits anywhere in the body is used, so "code 123456"
                    // yields "1234".
                    Pattern p = Pattern.compile("[0-9]{4}");
                    Matcher m = p.matcher(body);
                    if (m.find()) {
                        String verifyCode = m.group();
                        if(listener != null){
                            listener.onCodeReceived(verifyCode.trim());
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, such as a denied read, is only printed, and the listener is not called.
            e.printStackTrace();
        }
    }

    public void setListener(OnSmsCodeListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    class SmsObserver extends ContentObserver {

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Every change under the SMS URI triggers a fresh query, so the same code can reach
            // the listener again while the message is still within the 10-minute window.
            checkSms();
        }
    }

    public interface OnSmsCodeListener {
        void onCodeReceived(String code);
    }

}
