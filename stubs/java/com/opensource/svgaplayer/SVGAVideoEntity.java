// Stand-in for SVGAPlayer-Android (not served by any registry): SVGAVideoEntity, a parsed movie. Only
// its view box, frame rate and frame count are read (from movie.spec of a 1.x file or from the
// deflated protobuf params of a 2.x file); a file that is neither gives a movie of no known size.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Keeps only a movie's view box, frame rate and frame count, read from movie.spec inside a zip or
 * from the inflated protobuf MovieParams; unlike the library's entity, it holds no sprites, images
 * or audio. read loads the whole stream into memory, and input it cannot parse yields a 0×0 movie
 * with no frames, which loopDurationMs turns into a one-second loop.
 */
public class SVGAVideoEntity {
    /** Length of one loop when the movie does not tell its frames. */
    private static final long DEFAULT_LOOP_MS = 1000L;

    private final SVGARect videoSize;
    private final int fps;
    private final int frames;

    private SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.videoSize = new SVGARect(width, height);
        this.fps = fps;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    long loopDurationMs() {
        // Example: 48 frames at 24 fps give 2000 ms; a zero on either side falls back to
        // DEFAULT_LOOP_MS.
        return fps > 0 && frames > 0 ? frames * 1000L / fps : DEFAULT_LOOP_MS;
    }

    static SVGAVideoEntity read(InputStream in) throws IOException {
        byte[] data = readAll(in);
        try {
            if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
                ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().endsWith("movie.spec")) {
                        JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                        JSONObject box = movie.getJSONObject("viewBox");
                        return new SVGAVideoEntity(box.optDouble("width", 0), box.optDouble("height", 0),
                                movie.optInt("fps"), movie.optInt("frames"));
                    }
                }
            } else {
                Inflater inflater = new Inflater();
                inflater.setInput(data);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                while (!inflater.finished()) {
                    int n = inflater.inflate(buffer);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
                inflater.end();
                return fromMovieEntity(ByteBuffer.wrap(out.toByteArray()));
            }
        } catch (Exception e) {
            // not a movie whose header this stand-in can read
        }
        return new SVGAVideoEntity(0, 0, 0, 0);
    }

    /** MovieEntity field 2 is MovieParams: 1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames. */
    private static SVGAVideoEntity fromMovieEntity(ByteBuffer in) {
        in.order(ByteOrder.LITTLE_ENDIAN);
        while (in.hasRemaining()) {
            long key = varint(in);
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int length = (int) varint(in);
                ByteBuffer params = in.slice().order(ByteOrder.LITTLE_ENDIAN);
                params.limit(length);
                float width = 0, height = 0;
                int fps = 0, frames = 0;
                while (params.hasRemaining()) {
                    long k = varint(params);
                    int field = (int) (k >>> 3);
                    if (field == 1 && (k & 7) == 5) {
                        width = params.getFloat();
                    } else if (field == 2 && (k & 7) == 5) {
                        height = params.getFloat();
                    } else if (field == 3 && (k & 7) == 0) {
                        fps = (int) varint(params);
                    } else if (field == 4 && (k & 7) == 0) {
                        frames = (int) varint(params);
                    } else {
                        skip(params, (int) (k & 7));
                    }
                }
                return new SVGAVideoEntity(width, height, fps, frames);
            }
            skip(in, (int) (key & 7));
        }
        return new SVGAVideoEntity(0, 0, 0, 0);
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("bad varint");
    }

    private static void skip(ByteBuffer in, int wireType) {
        switch (wireType) {
            case 0: varint(in); break;
            case 1: in.position(in.position() + 8); break;
            case 2: int length = (int) varint(in); in.position(in.position() + length); break;
            case 5: in.position(in.position() + 4); break;
            default: throw new IllegalArgumentException("bad wire type " + wireType);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
