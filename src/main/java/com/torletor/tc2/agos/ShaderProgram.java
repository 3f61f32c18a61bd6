/*
 * Loads GLSL source text from two raw resources, compiles a vertex shader and a fragment shader,
 * and links them into a program. The handles are kept in fields until release deletes them. Every
 * GL call here needs a current GL context on the calling thread.
 */
package com.torletor.tc2.agos;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import static android.opengl.GLES20.*;

public class ShaderProgram {

    /**
     * A handle of 0 means none, and GL ignores deletes of 0, so release works before any link.
     */
    private int program = 0;
    private int vertexShader = 0;
    private int fragmentShader = 0;
    /**
     * Emptied on each successful link, because locations from an earlier program don't apply to a
     * new one.
     */
    private final HashMap<String, Integer> locations = new HashMap<String, Integer>();

    private String readRawResource(int id, Context context) throws Exception {
        InputStream is = context.getResources().openRawResource(id);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = new byte[1024];

        try {
            int len;
            while ((len = is.read(data)) != -1) {
                // Copying only len bytes keeps leftover bytes from a previous, longer chunk out of
                // the buffer.
                buffer.write(data, 0, len);
            }
        } finally {
            is.close();
        }

        // Decodes the bytes with the platform default charset.
        return buffer.toString();
    }

    private int compileShader(int type, String shader) throws Exception {
        int result = glCreateShader(type);
        // When glCreateShader returns 0, that 0 is returned without compiling and no error is
        // raised.
        if (result != 0) {
            glShaderSource(result, shader);
            glCompileShader(result);
            int[] info = new int[1];
            glGetShaderiv(result, GL_COMPILE_STATUS, info, 0);
            // The failed shader is deleted before throwing, and its info log becomes the exception
            // message.
            if (info[0] == 0) {
                String error = glGetShaderInfoLog(result);
                glDeleteShader(result);
                throw new Exception(error);
            }
        }

        return result;
    }

    public void release() {
        glDeleteShader(vertexShader);
        glDeleteShader(fragmentShader);
        glDeleteProgram(program);

        // Zeroing the handles means a second release deletes nothing.
        fragmentShader = 0;
        vertexShader = 0;
        program = 0;
    }

    public void linkProgram(int vertex, int fragment, Context c) throws Exception {
        String vertexShader = readRawResource(vertex, c);
        String fragmentShader = readRawResource(fragment, c);

        this.vertexShader = compileShader(GL_VERTEX_SHADER, vertexShader);
        // If this compile throws, the vertex shader already stored above stays allocated until
        // release.
        this.fragmentShader = compileShader(GL_FRAGMENT_SHADER, fragmentShader);

        int p = glCreateProgram();
        // If glCreateProgram returns 0, linking is skipped and program becomes 0 without an error.
        if (p != 0) {
            glAttachShader(p, this.vertexShader);
            glAttachShader(p, this.fragmentShader);
            glLinkProgram(p);

            int[] linkStatus = new int[1];
            glGetProgramiv(p, GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GL_TRUE) {
                String error = glGetProgramInfoLog(p);
                // The field program is not assigned on this path, so it keeps its earlier value.
                glDeleteProgram(p);
                glDeleteShader(this.vertexShader);
                glDeleteShader(this.fragmentShader);
                this.vertexShader = 0;
                this.fragmentShader = 0;
                throw new Exception(error);
            }
        }

        program = p;
        locations.clear();
    }
}
