/*
 * Stand-in for RongCloud IMLib's ImageMessage (not served by any registry): an image message
 * ("RC:ImgMsg", stored and counted). On the wire it carries the uri the image is loaded from (the
 * remote uri, or the sender's local file when none was set: the relay carries no files), the extra
 * string, and a base64 thumbnail when one came in.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {
    private Uri thumUri;
    private String base64;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String image = json.optString("imageUri", null);
            if (image != null) {
                setMediaUrl(Uri.parse(image));
                // The thumbnail uri here is set to the full image's uri, and the base64 thumbnail
                // is only kept as text.
                thumUri = getMediaUrl();
            }
            base64 = json.optString("content", null);
            setExtra(json.optString("extra", null));
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.setLocalUri(localUri);
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // With no remote uri set, the sender's local uri goes out as imageUri; the SDK sends
            // an image message only after uploading the file, so its imageUri is the remote url.
            Uri image = getMediaUrl() != null ? getMediaUrl() : getLocalUri();
            json.putOpt("imageUri", image == null ? null : image.toString());
            json.putOpt("content", base64);
            json.putOpt("extra", getExtra());
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    /** The thumbnail as base64 text, when the sender carried one. */
    public String getBase64() {
        return base64;
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    public void setRemoteUri(Uri remoteUri) {
        setMediaUrl(remoteUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, thumUri == null ? null : thumUri.toString());
        ParcelUtils.writeToParcel(dest, getLocalUri() == null ? null : getLocalUri().toString());
        ParcelUtils.writeToParcel(dest, getMediaUrl() == null ? null : getMediaUrl().toString());
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage message = new ImageMessage();
            message.thumUri = parse(ParcelUtils.readFromParcel(in));
            message.setLocalUri(parse(ParcelUtils.readFromParcel(in)));
            message.setMediaUrl(parse(ParcelUtils.readFromParcel(in)));
            message.setExtra(ParcelUtils.readFromParcel(in));
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    private static Uri parse(String uri) {
        return uri == null ? null : Uri.parse(uri);
    }
}
