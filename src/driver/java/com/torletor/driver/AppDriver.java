package com.torletor.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.utils.sputils.SpHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.AppServer;

/**
 * The start under the host: runs the server replacement on a free loopback port, points the app at it
 * through its setting, starts the manifest's launcher activity with the real App, and carries out the
 * commands of the file named by -Ddrive=FILE (see README), following the activities the app opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private AppServer server;
    private CharSequence lastToast;

    @Test
    public void drive() throws Exception {
        server = AppServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.getInstance(app).putString("Api.BASE_URL", server.baseUrl());
        System.out.println("[driver] server at " + server.baseUrl());
        boolean launched = false;
        for (String raw : Files.readAllLines(new File(System.getProperty("drive")).toPath())) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            if (w[0].equals("server")) {
                server.setLoginMode(Integer.parseInt(w[2]));
                continue;
            }
            if (!launched && !w[0].equals("launch") && !w[0].equals("start")) {
                launch(app);
            }
            launched = true;
            switch (w[0]) {
                case "launch": launch(app); break;
                case "click": click(find(w[1])); break;
                case "type": type(find(w[1]), expand(w.length > 2 ? w[2] : "")); break;
                case "back": top().get().onBackPressed(); break;
                case "wait": idle(Long.parseLong(w[1])); break;
                case "dump": dump(); break;
                case "shot": shot(w[1]); break;
                case "start": startDeclared(app, line.substring(6).trim()); break;
                case "as": actAs(w[1], w.length > 2 ? w[2] : ""); break;
                default: throw new IllegalArgumentException("unknown command: " + line);
            }
            idle(200);
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private void launch(Application app) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent);
    }

    /** The system starting a declared activity: `start CLASS [key=value ...]`. */
    private void startDeclared(Application app, String args) {
        String[] w = args.split("\\s+");
        Intent intent = new Intent().setComponent(new ComponentName(app, w[0]));
        for (int i = 1; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
            intent.putExtra(kv[0], kv[1]);
        }
        open(intent);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("[driver] opens " + cls.getSimpleName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (!stack.isEmpty() && !top().get().isFinishing()) {
                top().pause().stop();
            }
            stack.add(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper for ms of clock time while background threads (network) get real time. */
    private void idle(long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            follow();
        }
    }

    /** Starts what the app asked for and drops the activities that finished. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("[driver] outside intent: " + next);
                continue;
            }
            open(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                System.out.println("[driver] finished " + a.getClass().getSimpleName());
                if (!a.isDestroyed()) {
                    stack.get(i).pause().stop().destroy();
                }
                stack.remove(i);
                if (!stack.isEmpty() && i == stack.size() && !top().get().isFinishing()) {
                    top().restart().resume();
                }
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("[toast] " + toast);
        }
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            return d.getWindow().getDecorView();
        }
        return top().get().getWindow().getDecorView();
    }

    private View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = root().findViewById(id);
        if (v == null) {
            v = top().get().getWindow().getDecorView().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        return v;
    }

    /** Types key by key into the view, or into the first text field inside it (a code-input widget). */
    private void type(View v, String text) {
        TextView field = v instanceof TextView ? (TextView) v : firstEditText(v);
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private void click(View v) {
        if (!v.performClick()) {
            v.callOnClick();
        }
    }

    /** {code:PHONE} stands for the code the SMS stand-in sent to PHONE. */
    private String expand(String text) {
        Matcher m = Pattern.compile("\\{code:(\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf(server.sentCode(m.group(1))));
        }
        return m.appendTail(sb).toString();
    }

    private void dump() {
        View r = root();
        System.out.println("[screen] " + top().get().getClass().getSimpleName()
                + (r != top().get().getWindow().getDecorView() ? " + dialog" : ""));
        dump(r, "  ");
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = "";
        if (v.getId() != View.NO_ID) {
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                name = "#" + v.getId();
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString()
                + (v instanceof EditText && ((EditText) v).getHint() != null ? " (hint: " + ((EditText) v).getHint() + ")" : "") : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (name.isEmpty() ? "" : " " + name)
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private void shot(String file) throws Exception {
        View v = root();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[driver] wrote " + file);
    }

    /** A second user: `as PHONE send TEXT` sends the logged-in user a text message over the IM relay. */
    private void actAs(String phone, String rest) throws Exception {
        String[] w = rest.split("\\s+", 2);
        String token = server.loginPhone(phone);
        JSONObject im = post(ApiUrls.GET_IM_TOKEN, Map.of("token", token)).getJSONObject("data");
        if (w[0].equals("send")) {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("token", im.getString("token"));
            p.put("type", "1");
            p.put("targetId", App.getLoginUser().getuId());
            p.put("objectName", "RC:TxtMsg");
            p.put("content", JSON.toJSONString(Map.of("content", w.length > 1 ? w[1] : "")));
            post("/im/send", p);
        } else {
            throw new IllegalArgumentException("unknown: as " + phone + " " + rest);
        }
    }

    private JSONObject post(String path, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
