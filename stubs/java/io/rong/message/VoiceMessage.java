/*
 * Stand-in for RongCloud IMLib's VoiceMessage (not served by any registry): a voice message
 * ("RC:VcMsg", stored and counted). The recording travels base64-encoded in "content" with its
 * duration in seconds; the receiver writes it to a file of its own and plays it from there. One
 * the IM service holds comes as its URL ("remoteUrl").
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.util.Base64;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;
    private String extra;

    public VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            duration = json.optInt("duration");
            extra = json.optString("extra", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
            String content = json.optString("content", null);
            if (content != null) {
                File file = File.createTempFile("voice_", ".amr");
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(Base64.decode(content, Base64.NO_WRAP));
                }
                uri = Uri.fromFile(file);
            } else if (json.has("remoteUrl")) {
                // a recording the IM service holds, played from its URL
                uri = Uri.parse(json.getString("remoteUrl"));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri;
        message.duration = duration;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (uri != null && uri.getPath() != null) {
                try (InputStream in = new FileInputStream(uri.getPath())) {
                    json.put("content", Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP));
                }
            }
            json.put("duration", duration);
            json.putOpt("extra", extra);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike the library's VoiceMessage, which also writes the carried UserInfo to the Parcel,
     * this stub writes only the uri, duration and extra. A message rebuilt by CREATOR therefore
     * has no user info.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uri == null ? null : uri.toString());
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel in) {
            String uri = ParcelUtils.readFromParcel(in);
            VoiceMessage message = obtain(uri == null ? null : Uri.parse(uri), ParcelUtils.readIntFromParcel(in));
            message.extra = ParcelUtils.readFromParcel(in);
            return message;
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
