/*
 * Opens WXEntryActivity with intents built the way the WeChat SDK's callback carries them. A
 * response with a token key, message fields, a matching checksum and a SendAuth bundle is handled,
 * and the screen finishes. An intent holding only the token key is left alone, and the screen
 * stays open.
 */
package com.torletor.tc2.wxapi;

import static com.torletor.app.AppTestSupport.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The WeChat SDK starts the callback screen with a signed message; it finishes once handled. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** The intent WeChat sends back: its token, the message fields and their checksum, and the response. */
    private static Intent fromWeChat(Bundle response, int command) {
        // The content, sdkVersion and package set here also feed the checksum below, so changing
        // one of them alone leaves the checksum not matching.
        String content = "weixin://sendresp?appid=";
        int sdkVersion = 0x28000000;
        Intent intent = new Intent();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", command);
        // The response's own fields are merged into the same extras.
        intent.putExtras(response);
        return intent;
    }

    @Test
    public void aLoginResponseFromWeChatIsHandledAndTheScreenCloses() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 with a code is a successful login response.
        resp.errCode = 0;
        resp.code = "auth-code";
        Bundle b = new Bundle();
        resp.toBundle(b);
        // ConstantsAPI.COMMAND_SENDAUTH marks the extras as a login response.
        WXEntryActivity screen = open(WXEntryActivity.class, fromWeChat(b, ConstantsAPI.COMMAND_SENDAUTH));
        // Finishing shows the response was accepted and handled.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anIntentWeChatDidNotSignIsIgnored() throws Exception {
        Intent intent = new Intent();
        // The token key alone, without the message fields or checksum.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXEntryActivity screen = open(WXEntryActivity.class, intent);
        // The screen must not finish on this intent.
        assertFalse(screen.isFinishing());
    }
}
