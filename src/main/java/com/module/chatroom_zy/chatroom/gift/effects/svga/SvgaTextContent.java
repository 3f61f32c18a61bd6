/*
 * Holds one styled text run for an SVGA text layer, parsed from JSON with font size defaulting to
 * 22 and a hex color.
 */
package com.module.chatroom_zy.chatroom.gift.effects.svga;

import org.json.JSONObject;

public class SvgaTextContent {

    public static final String ATTR_TTS_COLOR = "color";
    public static final String ATTR_TTS_FONT_SIZE = "fontSize";

    public String text;
    public int fontSize;
    public long color;

    /**
     * On any error, fields assigned before it keep their values and the rest stay at 0 or null.
     */
    public SvgaTextContent(String json){
        try {
            JSONObject _json = new JSONObject(json);
            text = _json.optString("text");
            fontSize = _json.optInt(ATTR_TTS_FONT_SIZE,22);
            String colorStr = _json.optString(ATTR_TTS_COLOR,"0xFFFFFFFF");
            // substring(2) drops the two-character prefix before hex parsing, so the default
            // "0xFFFFFFFF" gives 4294967295.
            color = Long.valueOf(colorStr.substring(2),16);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public SvgaTextContent(JSONObject _json){
        text = _json.optString("text");
        fontSize = _json.optInt(ATTR_TTS_FONT_SIZE,22);
        String colorStr = _json.optString(ATTR_TTS_COLOR,"0xFFFFFFFF");
        color = Long.valueOf(colorStr.substring(2),16);
    }
}
