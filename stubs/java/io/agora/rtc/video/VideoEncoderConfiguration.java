// Stand-in for Agora RTC 3.x (not served by any registry): VideoEncoderConfiguration.VideoDimensions, a
// video size.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
