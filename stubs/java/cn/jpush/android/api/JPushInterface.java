/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves and whose push
 * server can't be had here: only the broadcast names that TipReceiver reads.
 */
package cn.jpush.android.api;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
}
