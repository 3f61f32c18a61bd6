/*
 * Holds one dynamic image for an SVGA animation, the layer name to replace and the image url, read
 * from JSON where missing keys become empty strings.
 */
package com.module.chatroom_zy.chatroom.gift.effects.svga;

import org.json.JSONObject;

public class SvgaImageLayer {
    public String layerName;

    public String imageUrl;

    public SvgaImageLayer(String json){
        try {
            JSONObject _json = new JSONObject(json);
            layerName = _json.optString("layerName");
            imageUrl = _json.optString("imageUrl");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public SvgaImageLayer(JSONObject _json){
        layerName = _json.optString("layerName");
        imageUrl = _json.optString("imageUrl");
    }
}
