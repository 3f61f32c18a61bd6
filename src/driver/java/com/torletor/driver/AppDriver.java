package com.torletor.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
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
// the device: a phone's screen, its geocoder and its video decoder
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp", shadows = {AppDriver.DeviceGeocoder.class, AppDriver.DeviceDecoder.class})
public class AppDriver {
    /** The device's geocoder: finds the place `geocoder CC COUNTRY CITY` set for any location (none before). */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class DeviceGeocoder {
        static final List<android.location.Address> places = new ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            return new ArrayList<>(places);
        }
    }

    /** The device's video decoder (Robolectric decodes none): a clip the app opens from a file (one the
     *  driver picked or copied, or the app's own copy of it) has the length its MP4 header gives and
     *  plain frames, the first and one at each tenth, as the tests give them; the media player plays it
     *  for that length. */
    @org.robolectric.annotation.Implements(android.media.MediaMetadataRetriever.class)
    public static class DeviceDecoder extends org.robolectric.shadows.ShadowMediaMetadataRetriever {
        static final Map<org.robolectric.shadows.util.DataSource, Integer> lengths = new java.util.concurrent.ConcurrentHashMap<>();

        @org.robolectric.annotation.Implementation
        protected void setDataSource(String path) {
            decode(org.robolectric.shadows.util.DataSource.toDataSource(path), new File(path));
            super.setDataSource(path);
        }

        @org.robolectric.annotation.Implementation
        protected void setDataSource(android.content.Context context, Uri uri) {
            decode(org.robolectric.shadows.util.DataSource.toDataSource(context, uri), new File(String.valueOf(uri.getPath())));
            super.setDataSource(context, uri);
        }

        private static void decode(org.robolectric.shadows.util.DataSource source, File clip) {
            int length = mp4Length(clip);
            if (length <= 0) {
                return;
            }
            lengths.put(source, length);
            addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(length));
            for (int i = 0; i <= 10; i++) {
                Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                frame.eraseColor(android.graphics.Color.rgb(40, 20 * i, 200 - 10 * i));
                addFrame(source, i == 0 ? 1 : length / 10 * i * 1000L, frame);
            }
        }

        /** The length in ms that an MP4 file's movie header (mvhd) gives; 0 for any other file. */
        static int mp4Length(File file) {
            try {
                byte[] b = Files.readAllBytes(file.toPath());
                int at = new String(b, StandardCharsets.ISO_8859_1).indexOf("mvhd");
                if (at < 0) {
                    return 0;
                }
                java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(b);
                boolean wide = b[at + 4] == 1;
                long scale = header.getInt(at + (wide ? 24 : 16));
                long duration = wide ? header.getLong(at + 28) : header.getInt(at + 20) & 0xFFFFFFFFL;
                return scale > 0 ? (int) (duration * 1000 / scale) : 0;
            } catch (java.io.IOException | RuntimeException e) {
                return 0;
            }
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each activity opened: the intent and the activity that asked for it (results go back to it). */
    private final Map<Activity, Intent> openedBy = new HashMap<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** The services the app started, by class name: created once, as the system does. */
    private final Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new LinkedHashMap<>();
    private final Set<Object> answeredPermissions = new HashSet<>();
    private File pendingPick;
    private Intent waitingPick;
    private AppServer server;
    private CharSequence lastToast;
    private int keyboardHeight;
    /** The result the last screen that finished with one gave ({result:KEY}). */
    private Intent lastResult;

    @Test
    public void drive() throws Exception {
        server = AppServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.getInstance(app).putString("Api.BASE_URL", server.baseUrl());
        SpHelper.getInstance(app).putString("Api.SOCKET", server.socketAddress());
        System.out.println("[driver] server at " + server.baseUrl());
        // the device's soft keyboard: when the app shows it, it covers the bottom of the window's visible frame
        shadowOf(app.getSystemService(android.view.inputmethod.InputMethodManager.class)).setSoftInputVisibilityHandler(this::keyboard);
        // the media player plays a decoded clip for its length, anything else as 3 s of silence
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(DeviceDecoder.lengths.getOrDefault(source, 3000), 0));
        boolean launched = false;
        for (String raw : Files.readAllLines(new File(System.getProperty("drive")).toPath())) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            if (w[0].equals("server")) {
                if (w[1].equals("set")) {
                    String[] kv = w[2].split("\\s+", 2);
                    server.setConfig(kv[0], kv.length > 1 ? JSON.parse(kv[1]) : "");
                } else {
                    server.setLoginMode(Integer.parseInt(w[2]));
                }
                continue;
            }
            if (w[0].equals("put")) {
                put(w[1]);
                continue;
            }
            if (w[0].equals("as")) {
                actAs(w[1], w.length > 2 ? w[2] : "");
                if (launched) {
                    idle(200);
                }
                continue;
            }
            if (!launched && !w[0].equals("launch") && !w[0].equals("start")) {
                launch(app);
            }
            launched = true;
            switch (w[0]) {
                case "launch": launch(app); break;
                case "click": click(w.length > 2 ? findNth(w[1], Integer.parseInt(w[2])) : find(w[1])); break;
                case "tap": tap(line.substring(4).trim()); break;
                case "refresh": refresh(find(w[1])); break;
                case "scroll":
                    if (w.length > 2) {
                        find(w[1]).scrollBy(0, Integer.parseInt(w[2]));
                    } else {
                        scroll(find(w[1]));
                    }
                    break;
                case "swipe": swipe(find(w[1]), Integer.parseInt(w[2])); break;
                case "hold": hold(enabled(findNth(w[1], 1)), w.length > 2 ? Long.parseLong(w[2]) : 1000); break;
                case "longclick": enabled(w.length > 2 ? findNth(w[1], Integer.parseInt(w[2])) : find(w[1])).performLongClick(); break;
                case "wxpay": wxpay(app, Integer.parseInt(w[1])); break;
                case "pick": pick(w[1]); break;
                case "allow": answerPermissions(true); break;
                case "deny": answerPermissions(false); break;
                case "type": type(enabled(find(w[1])), expand(w.length > 2 ? w[2] : "")); break;
                case "back": pressBack(); break;
                case "wait": idle(Long.parseLong(w[1])); break;
                case "dump": dump(); break;
                case "shot": shot(w[1]); break;
                case "start": startDeclared(app, expand(line.substring(6).trim())); break;
                case "link": link(expand(w[1])); break;
                case "geocoder": geocoder(line.substring(9).trim().split("\\s+", 3)); break;
                default: throw new IllegalArgumentException("unknown command: " + line);
            }
            idle(200);
        }
    }

    @After
    public void stopServer() {
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> c : services.values()) {
            c.destroy();
        }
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
            if (kv[1].startsWith("@") && kv[1].indexOf(':') > 0) {
                // @CLASS:JSON is a Serializable extra of that class
                String cls = kv[1].substring(1, kv[1].indexOf(':'));
                try {
                    String json = kv[1].substring(kv[1].indexOf(':') + 1);
                    Object value = cls.equals("android.location.Location") ? location(JSON.parseObject(json))
                            : JSON.parseObject(json, Class.forName(cls));
                    if (value instanceof android.os.Parcelable) {
                        intent.putExtra(kv[0], (android.os.Parcelable) value);
                    } else {
                        intent.putExtra(kv[0], (java.io.Serializable) value);
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("no class " + cls);
                }
            } else if (kv[0].equals("action")) {
                intent.setAction(kv[1]);
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        Class<?> cls;
        try {
            cls = Class.forName(w[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no class " + w[0]);
        }
        if (android.app.Service.class.isAssignableFrom(cls)) {
            startService(intent);
        } else if (android.content.BroadcastReceiver.class.isAssignableFrom(cls)) {
            // the system delivers the broadcast to the declared receiver
            try {
                ((android.content.BroadcastReceiver) cls.getDeclaredConstructor().newInstance()).onReceive(app, intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else {
            open(intent);
        }
    }

    private void geocoder(String[] w) {
        android.location.Address a = new android.location.Address(java.util.Locale.getDefault());
        a.setCountryCode(w[0]);
        a.setCountryName(w[1]);
        a.setLocality(w[2]);
        a.setAddressLine(0, w[2] + ", " + w[1]);
        DeviceGeocoder.places.clear();
        DeviceGeocoder.places.add(a);
    }

    private static android.location.Location location(JSONObject json) {
        android.location.Location l = new android.location.Location(json.getString("provider"));
        l.setLatitude(json.getDoubleValue("latitude"));
        l.setLongitude(json.getDoubleValue("longitude"));
        return l;
    }

    /** A tap on a link of the page in front: the web view asks its client, and loads the URL if the client lets it. */
    private void link(String url) {
        android.webkit.WebView web = findType(root(), android.webkit.WebView.class);
        android.net.Uri uri = android.net.Uri.parse(url);
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, request)) {
            web.loadUrl(url);
        }
    }

    private static <T> T findType(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = findType(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("[driver] opens " + cls.getSimpleName());
            closeKeyboard();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (!stack.isEmpty() && !top().get().isFinishing()) {
                top().pause().stop();
            }
            // the asker is the topmost screen that is not closing
            Activity caller = null;
            for (int i = stack.size() - 1; i >= 0 && caller == null; i--) {
                caller = stack.get(i).get().isFinishing() ? null : stack.get(i).get();
            }
            stack.add(c);
            openedBy.put(c.get(), intent);
            if (caller != null) {
                callers.put(c.get(), caller);
            }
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
            if (!stack.isEmpty()) {
                // the display draws the screen in front each frame (a drawable's fade runs as it is drawn)
                View v = root();
                v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** Starts what the app asked for and drops the activities that finished. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                if (String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS")) {
                    System.out.println("[driver] the screen asks for permissions (allow / deny): "
                            + String.join(", ", next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
                } else if (!answerPick(next)) {
                    System.out.println("[driver] outside intent: " + next);
                }
                continue;
            }
            open(next);
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent() != null) {
                startService(service);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                System.out.println("[driver] finished " + a.getClass().getSimpleName());
                closeKeyboard();
                if (!a.isDestroyed()) {
                    stack.get(i).pause().stop().destroy();
                }
                stack.remove(i);
                // the windows of a closed screen go with it
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && ownerOf(d) == a) {
                        d.dismiss();
                    }
                }
                deliverResult(a);
                if (!stack.isEmpty() && i == stack.size() && !top().get().isFinishing()) {
                    top().restart().resume();
                }
            }
        }
        if (!stack.isEmpty()) {
            // the system's task list names the screen in front
            android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
            task.topActivity = top().get().getComponentName();
            task.baseActivity = stack.get(0).get().getComponentName();
            shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("[toast] " + toast);
        }
    }

    private View root() {
        android.widget.PopupWindow p = frontPopup();
        if (p != null) {
            return p.getContentView().getRootView();
        }
        Dialog d = shownDialog();
        if (d != null) {
            return d.getWindow().getDecorView();
        }
        return top().get().getWindow().getDecorView();
    }

    /** The newest pop-up, when it shows over the top screen, else null. */
    private android.widget.PopupWindow frontPopup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && ownerOf(p.getContentView().getContext()) == top().get() ? p : null;
    }

    /** The newest dialog of the top screen that still shows, else null (a window goes with its screen). */
    private Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity owner = ownerOf(shown.get(i));
            if (shown.get(i).isShowing() && (owner == null || owner == top().get())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Activity ownerOf(Dialog d) {
        return d.getOwnerActivity() != null ? d.getOwnerActivity() : ownerOf(d.getContext());
    }

    private static Activity ownerOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The view with that id (the first shown); one that is not shown (a finger can't reach it) fails the
     *  run, saying why. */
    private View find(String idName) {
        return findNth(idName, 1);
    }

    /** Why a finger can't reach the view: it or a parent is not visible, or it is on a pager's other
     *  page; null when it is shown. */
    private static String whyHidden(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return (p == v ? "it is " : "its parent " + nameOf(p) + " is ") + (p.getVisibility() == View.GONE ? "gone" : "invisible");
            }
            if (p.getParent() instanceof ViewGroup && !shown((ViewGroup) p.getParent(), p)) {
                return "it is on another page of " + nameOf((View) p.getParent());
            }
        }
        return null;
    }

    private static String nameOf(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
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
        enabled(v);
        if (v.getParent() instanceof android.widget.AdapterView && !v.hasOnClickListeners()) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            // no click listener: the finger's down and up on its middle reach what takes touches (a check
            // box, a switch that takes touches only, the child under the finger)
            long now = android.os.SystemClock.uptimeMillis();
            for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
            }
        }
    }

    /** {code:PHONE} stands for the code the SMS stand-in sent to PHONE, {uid:PHONE} for the uId of a
     *  user the driver acts as, {me} for the app user's uId, {result:KEY} for an extra of the last
     *  screen's result. */
    private String expand(String text) {
        text = text.replace("{server}", server.baseUrl());
        Matcher m = Pattern.compile("\\{(code|uid|room|file|result):([^}]+)\\}|\\{me\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value;
            if (m.group(1) == null) {
                value = App.getLoginUser().getuId();
            } else if (m.group(1).equals("code")) {
                value = server.sentCode(m.group(2));
            } else if (m.group(1).equals("uid")) {
                value = uidOf(m.group(2));
            } else if (m.group(1).equals("room")) {
                value = roomOf(m.group(2));
            } else if (m.group(1).equals("result")) {
                value = lastResult == null ? null : lastResult.getStringExtra(m.group(2));
                if (value == null) {
                    throw new IllegalStateException("no screen finished with a result " + m.group(2));
                }
            } else {
                value = localCopy(m.group(2));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(value)));
        }
        return m.appendTail(sb).toString();
    }

    /** The chatroomId of that user's own room (CHATROOM_CREATE gives the caller's existing room). */
    private String roomOf(String phone) {
        try {
            uidOf(phone);
            return post(ApiUrls.CHATROOM_CREATE, Map.of("token", tokens.get(phone))).getJSONObject("data").getString("chatroomId");
        } catch (Exception e) {
            throw new IllegalStateException("no room of " + phone, e);
        }
    }

    /** The path of a copy of drive/NAME in the app's cache (a clip the user picked or recorded). */
    private String localCopy(String name) {
        try {
            File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.copy(driveFile(name).toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return copy.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String uidOf(String phone) {
        String token = tokens.get(phone);
        if (token == null) {
            token = server.loginPhone(phone);
            tokens.put(phone, token);
        }
        return server.uidOf(token);
    }

    /** `tap TEXT`: the link (ClickableSpan) showing TEXT inside a text, else the view showing TEXT. */
    private void tap(String text) {
        View v = findText(text);
        CharSequence shown = ((TextView) v).getText();
        if (shown instanceof android.text.Spanned) {
            int at = shown.toString().indexOf(text);
            android.text.style.ClickableSpan[] links = at < 0 ? new android.text.style.ClickableSpan[0]
                    : ((android.text.Spanned) shown).getSpans(at, at + text.length(), android.text.style.ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(v);
                return;
            }
        }
        click(clickable(v));
    }

    /** Back as the device sends it: key down and up to the dialog in front, else to the top screen. */
    private void pressBack() {
        android.view.KeyEvent down = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        android.view.KeyEvent up = new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK);
        android.widget.PopupWindow p = frontPopup();
        if (p != null) {
            p.dismiss();
            return;
        }
        Dialog d = shownDialog();
        if (d != null) {
            d.dispatchKeyEvent(down);
        } else {
            top().get().dispatchKeyEvent(down);
        }
        // the key up goes to the window in front by then (a dialog the key down opened)
        Dialog u = shownDialog();
        if (u != null) {
            u.dispatchKeyEvent(up);
        } else {
            top().get().dispatchKeyEvent(up);
        }
    }

    /** `hold ID MS`: a finger down on the view's middle, MS of clock, the finger up (hold-to-talk). */
    private void hold(View v, long ms) throws InterruptedException {
        long down = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ms);
        long up = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The soft keyboard shows or hides: it takes (or gives back) the lower half of the display, so the
     *  visible frame of the screen in front shrinks (a screen that watches the frame sees it come and go). */
    private void keyboard(boolean shown) {
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        int full = display.getHeight() + keyboardHeight;
        keyboardHeight = shown ? full / 2 : 0;
        shadowOf(display).setHeight(full - keyboardHeight);
        if (!stack.isEmpty()) {
            top().get().getWindow().getDecorView().requestLayout();
        }
    }

    /** The keyboard goes away when the screen in front changes. */
    private static void closeKeyboard() {
        RuntimeEnvironment.getApplication().getSystemService(android.view.inputmethod.InputMethodManager.class).hideSoftInputFromWindow(null, 0);
    }

    /** `refresh ID`: the pull-down gesture on the refresh layout with that id (or one inside it). */
    private void refresh(View v) throws Exception {
        List<View> found = new ArrayList<>();
        collect(v, x -> x instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout, found);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no refresh layout in " + v);
        }
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) found.get(0);
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** `scroll ID`: scrolls the list with that id (or one inside it) to its end and on by a screen; a
     *  pager turns to its next page. */
    private void scroll(View v) {
        if (v instanceof androidx.viewpager.widget.ViewPager) {
            ((androidx.viewpager.widget.ViewPager) v).setCurrentItem(((androidx.viewpager.widget.ViewPager) v).getCurrentItem() + 1, false);
            return;
        }
        List<View> found = new ArrayList<>();
        collect(v, x -> x instanceof androidx.recyclerview.widget.RecyclerView || x instanceof android.widget.AbsListView, found);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no list in " + v);
        }
        if (found.get(0) instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) found.get(0);
            int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            rv.scrollToPosition(Math.max(0, count - 1));
            rv.scrollBy(0, rv.getHeight());
        } else {
            android.widget.AbsListView list = (android.widget.AbsListView) found.get(0);
            list.setSelection(list.getCount() - 1);
            list.scrollListBy(list.getHeight());
        }
    }

    /** `swipe ID DY`: a finger flings the list by DY pixels: it moves, settles and goes idle (a paging
     *  list then selects the page it settled on), as the next `wait` runs the clock. */
    private void swipe(View v, int dy) {
        ((androidx.recyclerview.widget.RecyclerView) v).smoothScrollBy(0, dy);
    }

    /** `wxpay CODE`: WeChat's answer to the last payment (PayResp errCode CODE: 0 paid, -1 error, -2
     *  cancelled), sent to the app's WXPayEntryActivity through the WeChat SDK's own channel. */
    private void wxpay(Application app, int code) {
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = code;
        android.os.Bundle b = new android.os.Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = "com.torletor.tc2.wxapi.WXPayEntryActivity";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = b;
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, args);
    }

    /** The system starting a service the app asked for: created on the first start, then each start is a command. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = services.get(name);
            if (c == null) {
                c = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create();
                services.put(name, c);
                System.out.println("[driver] starts service " + c.get().getClass().getSimpleName());
            }
            c.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finished activity's result goes to the activity that started it for one. */
    private void deliverResult(Activity finished) {
        Activity caller = callers.remove(finished);
        Intent intent = openedBy.remove(finished);
        if (shadowOf(finished).getResultIntent() != null) {
            lastResult = shadowOf(finished).getResultIntent();
        }
        if (caller == null || caller.isDestroyed()) {
            return;
        }
        try {
            shadowOf(caller).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started with startActivity: no result is expected
        }
    }

    /** `pick FILE`: the next picture, video or camera intent is answered with this file from drive/. */
    private void pick(String name) {
        pendingPick = driveFile(name);
        // a picker that is already waiting gets it at once
        if (waitingPick != null) {
            answerPick(waitingPick);
        }
    }

    private static boolean isPick(Intent i) {
        String a = String.valueOf(i.getAction());
        return a.equals(Intent.ACTION_GET_CONTENT) || a.equals(Intent.ACTION_PICK) || a.equals(Intent.ACTION_OPEN_DOCUMENT)
                || a.equals(MediaStore.ACTION_IMAGE_CAPTURE) || a.equals(MediaStore.ACTION_VIDEO_CAPTURE)
                || (a.equals(Intent.ACTION_CHOOSER) && i.getParcelableExtra(Intent.EXTRA_INTENT) != null
                        && isPick((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)));
    }

    /** Answers a gallery or camera intent as the system would: the picked file's uri, or the photo
     *  written to the camera's EXTRA_OUTPUT. */
    private boolean answerPick(Intent request) {
        if (!isPick(request) || stack.isEmpty()) {
            return false;
        }
        if (pendingPick == null) {
            waitingPick = request;
            System.out.println("[driver] waiting for a pick: " + request);
            return true;
        }
        waitingPick = null;
        Activity asker = top().get();
        try {
            Intent result = new Intent();
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            byte[] bytes = Files.readAllBytes(pendingPick.toPath());
            if (output != null) {
                // the camera writes where it was asked to
                if ("file".equals(output.getScheme())) {
                    Files.write(new File(output.getPath()).toPath(), bytes);
                } else {
                    try (OutputStream out = asker.getContentResolver().openOutputStream(output)) {
                        out.write(bytes);
                    }
                }
                result.setData(output);
            } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
                // a camera asked for no file answers with the picture itself
                result.putExtra("data", android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } else {
                File copy = new File(asker.getCacheDir(), "picked-" + pendingPick.getName());
                Files.write(copy.toPath(), bytes);
                result.setData(Uri.fromFile(copy));
            }
            System.out.println("[driver] picked " + pendingPick.getName() + " for " + asker.getClass().getSimpleName());
            pendingPick = null;
            shadowOf(asker).receiveResult(request, Activity.RESULT_OK, result);
            return true;
        } catch (Exception e) {
            throw new IllegalStateException("cannot answer " + request, e);
        }
    }

    /** `allow` / `deny`: answers the screen's pending permission prompt. */
    private void answerPermissions(boolean allow) {
        Activity a = top().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || !answeredPermissions.add(r)) {
            throw new IllegalStateException("no permission prompt on " + a.getClass().getSimpleName());
        }
        int[] results = new int[r.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        System.out.println("[driver] " + (allow ? "allowed " : "denied ") + String.join(", ", r.requestedPermissions));
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    private File driveFile(String name) {
        File f = new File(name);
        if (!f.isFile()) {
            f = new File("drive", name);
        }
        if (!f.isFile()) {
            throw new IllegalArgumentException("no file " + name + " (in drive/)");
        }
        return f;
    }

    /** `put FILE`: the server holds the file from drive/ under its name (URL = imgPrefix + name). */
    private void put(String name) throws Exception {
        File f = driveFile(name);
        server.putFile(f.getName(), Files.readAllBytes(f.toPath()));
        System.out.println("[driver] put " + server.baseUrl() + "/files/" + f.getName());
    }

    /** The Nth (1-based) visible view with that id, in screen order (list rows). */
    private View findNth(String idName, int n) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // one that the dialog or popup in front lacks is looked up on the screen behind it
        View front = root();
        View in = front.findViewById(id) != null ? front : top().get().getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        collect(in, v -> v.getId() == id, found);
        if (found.size() < n) {
            View hidden = found.isEmpty() ? in.findViewById(id) : null;
            throw new IllegalArgumentException(hidden != null ? idName + " is not shown on screen: " + whyHidden(hidden)
                    : found.isEmpty() ? "no view " + idName + " on screen" : "only " + found.size() + " views " + idName + " on screen");
        }
        String taker = in == front ? null : touchTaker(front);
        if (taker != null) {
            throw new IllegalArgumentException(idName + " is behind " + taker + ", which takes the touch");
        }
        return found.get(n - 1);
    }

    /** The window in front that keeps a touch from the screen behind it (a dialog; a focusable popup,
     *  which a touch outside closes), else null (a popup that hands touches outside it on). */
    private String touchTaker(View front) {
        android.widget.PopupWindow p = frontPopup();
        if (p != null) {
            return p.isFocusable() ? "the popup " + p.getClass().getSimpleName() : null;
        }
        Dialog d = shownDialog();
        int flags = d.getWindow().getAttributes().flags;
        boolean handsOn = (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) != 0;
        return handsOn ? null : "the dialog " + d.getClass().getSimpleName() + " (" + firstText(front) + ")";
    }

    /** A finger's press on a disabled view does nothing: the run fails, naming it. */
    private static View enabled(View v) {
        if (!v.isEnabled()) {
            throw new IllegalArgumentException(nameOf(v) + " is disabled: a finger's press does nothing");
        }
        return v;
    }

    private static String firstText(View v) {
        List<View> texts = new ArrayList<>();
        collect(v, t -> t instanceof TextView && ((TextView) t).getText().length() > 0, texts);
        return texts.isEmpty() ? "" : ((TextView) texts.get(0)).getText().toString();
    }

    /** The visible view that shows exactly this text (else the first that contains it). */
    private View findText(String text) {
        List<View> exact = new ArrayList<>();
        collect(root(), v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text), exact);
        if (!exact.isEmpty()) {
            return exact.get(0);
        }
        List<View> some = new ArrayList<>();
        collect(root(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), some);
        if (some.isEmpty()) {
            throw new IllegalArgumentException("no view shows \"" + text + "\"");
        }
        return some.get(0);
    }

    /** The view itself when it takes clicks, else the nearest parent that does (a list row). */
    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners() || p.getParent() instanceof android.widget.AdapterView) {
                return p;
            }
        }
        return v;
    }

    private static void collect(View v, java.util.function.Predicate<View> test, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (test.test(v)) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shown((ViewGroup) v, ((ViewGroup) v).getChildAt(i))) {
                    collect(((ViewGroup) v).getChildAt(i), test, into);
                }
            }
        }
    }

    /** A pager shows only the page that is scrolled into view; the others stay off screen. */
    private static boolean shown(ViewGroup parent, View child) {
        if (parent instanceof androidx.viewpager.widget.ViewPager && parent.getWidth() > 0) {
            return child.getLeft() - parent.getScrollX() < parent.getWidth() && child.getRight() - parent.getScrollX() > 0
                    || ((androidx.viewpager.widget.ViewPager.LayoutParams) child.getLayoutParams()).isDecor;
        }
        return true;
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
        if (v instanceof android.webkit.WebView) {
            text = "page " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
        }
        // a switch or check box shows its state, a bar its position
        String state = !(v instanceof android.widget.Checkable) ? "" : ((android.widget.Checkable) v).isChecked() ? " [on]" : " [off]";
        if (v instanceof android.widget.ProgressBar && !((android.widget.ProgressBar) v).isIndeterminate()) {
            state = " [" + ((android.widget.ProgressBar) v).getProgress() + "/" + ((android.widget.ProgressBar) v).getMax() + "]";
        }
        if (!name.isEmpty() || !text.isEmpty() || !state.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (name.isEmpty() ? "" : " " + name)
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"") + state);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shown(g, g.getChildAt(i))) {
                    dump(g.getChildAt(i), indent + "  ");
                }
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

    /**
     * Another user, through the server's own routes: `as PHONE [sex=0|1] [nick=NAME]` logs the phone in
     * (a new account gets that sex; a nick completes its profile); `as PHONE call NAME key=value ...`
     * calls the ApiUrls path of that constant (or a server path starting with /) as the user and prints
     * the answer (a value may be quoted
     * "like this"); `as PHONE send TEXT` sends the app user a text message over the IM relay, and
     * `as PHONE im OBJECTNAME JSON` any message type the app registers; `as PHONE connect` connects the
     * user to the IM service from another device; `as PHONE room …` acts in a chat room (see room()).
     */
    private void actAs(String phone, String rest) throws Exception {
        String[] w = rest.split("\\s+", 2);
        if (rest.isEmpty() || w[0].startsWith("sex=") || w[0].startsWith("nick=")) {
            Map<String, String> opts = keyValues(rest);
            String token = server.loginPhone(phone, opts.get("sex"), opts.get("nick"));
            tokens.put(phone, token);
            System.out.println("[as " + phone + "] uId " + server.uidOf(token));
            return;
        }
        // `as me …`: the app user's own account, from another client
        String token = phone.equals("me") ? App.getLoginUser().getToken() : tokens.get(phone);
        if (token == null) {
            token = server.loginPhone(phone);
            tokens.put(phone, token);
        }
        String arg = w.length > 1 ? expand(w[1]) : "";
        if (w[0].equals("call")) {
            String[] nameAndArgs = arg.split("\\s+", 2);
            String path = nameAndArgs[0].startsWith("/") ? nameAndArgs[0]
                    : (String) ApiUrls.class.getField(nameAndArgs[0]).get(null);
            Map<String, String> p = keyValues(nameAndArgs.length > 1 ? nameAndArgs[1] : "");
            p.put("token", token);
            p.putIfAbsent("uId", server.uidOf(token));
            System.out.println("[as " + phone + "] " + nameAndArgs[0] + " -> " + post(path, p).toJSONString());
            return;
        }
        JSONObject im = post(ApiUrls.GET_IM_TOKEN, Map.of("token", token)).getJSONObject("data");
        if (w[0].equals("connect")) {
            System.out.println("[as " + phone + "] connect -> " + post("/im/connect", Map.of("token", im.getString("token"))).toJSONString());
            return;
        }
        if (w[0].equals("room")) {
            room(phone, im.getString("token"), arg);
            return;
        }
        Map<String, String> p = new LinkedHashMap<>();
        p.put("token", im.getString("token"));
        p.put("type", "1");
        p.put("targetId", App.getLoginUser().getuId());
        if (w[0].equals("send")) {
            p.put("objectName", "RC:TxtMsg");
            p.put("content", JSON.toJSONString(Map.of("content", arg)));
        } else if (w[0].equals("im")) {
            String[] typeAndJson = arg.split("\\s+", 2);
            p.put("objectName", typeAndJson[0]);
            p.put("content", typeAndJson.length > 1 ? typeAndJson[1] : "{}");
        } else {
            throw new IllegalArgumentException("unknown: as " + phone + " " + rest);
        }
        System.out.println("[as " + phone + "] " + w[0] + " -> " + post("/im/send", p).toJSONString());
    }

    /** `as PHONE room ROOMID join|quit`, `… room ROOMID im OBJECTNAME JSON` (a room message),
     *  `… room ROOMID entry KEY VALUE` (a room state entry), through the IM relay's room paths. */
    private void room(String phone, String imToken, String arg) throws Exception {
        String[] r = arg.split("\\s+", 3);
        Map<String, String> p = new LinkedHashMap<>();
        p.put("token", imToken);
        String path;
        if (r[1].equals("join") || r[1].equals("quit")) {
            path = "/im/chatroom/" + r[1];
            p.put("roomId", r[0]);
        } else if (r[1].equals("im")) {
            String[] t = r[2].split("\\s+", 2);
            path = "/im/send";
            p.put("type", "4");
            p.put("targetId", r[0]);
            p.put("objectName", t[0]);
            p.put("content", t.length > 1 ? t[1] : "{}");
        } else if (r[1].equals("entry")) {
            String[] kv = r[2].split("\\s+", 2);
            path = "/im/chatroom/entry/set";
            p.put("roomId", r[0]);
            p.put("key", kv[0]);
            p.put("value", kv.length > 1 ? kv[1] : "");
        } else {
            throw new IllegalArgumentException("unknown: as " + phone + " room " + arg);
        }
        System.out.println("[as " + phone + "] room " + r[1] + " -> " + post(path, p).toJSONString());
    }

    /** key=value pairs; a value may be quoted "with spaces". */
    private static Map<String, String> keyValues(String text) {
        Map<String, String> p = new LinkedHashMap<>();
        Matcher m = Pattern.compile("([^\\s=]+)=(\"([^\"]*)\"|\\S*)").matcher(text);
        while (m.find()) {
            p.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
        }
        return p;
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
        try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
