// Stand-in for the Sobot customer-service SDK's entry point (com.sobot.chat, not served by any registry): opens no chat.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

/** The chat service can't be reached from here, so starting a chat only logs the request. */
public class SobotApi {
    public static void startSobotChat(Context context, Information info) {
        Log.i("SobotApi", "customer-service chat not available (app key " + info.getApp_key() + ")");
    }
}
