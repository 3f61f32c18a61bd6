// Page side of the bridge that LiveAnimWebView injects into gift-effect pages (read by
// LiveAnimWebView.getLizhiJs, handled by LizhiJSBridge / JSFunctionBridage on the Java side).
// Protocol: the page queues {"__msg_type":"call","func","params","__callback_id"} messages and opens
// lizhi://dispatch_message/; the app calls _fetchQueue(), which hands the queue back through
// lizhi://private/setresult/SCENE_FETCHQUEUE&<base64>; results come back through
// _handleMessageFromLizhi({"__msg_type":"callback","__callback_id","__params"}).
(function () {
    if (window.LizhiJSBridge) {
        return;
    }
    var queue = [];
    var callbacks = {};
    var nextId = 1;
    var frame = null;

    function open(url) {
        if (!frame) {
            frame = document.createElement('iframe');
            frame.style.display = 'none';
            document.documentElement.appendChild(frame);
        }
        frame.src = url;
    }

    function toBase64(text) {
        return btoa(unescape(encodeURIComponent(text)));
    }

    window.LizhiJSBridge = {
        call: function (func, params, callback) {
            var message = {"__msg_type": "call", "func": func, "params": params || {}};
            if (typeof callback === 'function') {
                var id = 'cb_' + (nextId++);
                callbacks[id] = callback;
                message["__callback_id"] = id;
            }
            queue.push(JSON.stringify(message));
            open('lizhi://dispatch_message/');
        },
        _fetchQueue: function () {
            var batch = JSON.stringify(queue);
            queue = [];
            open('lizhi://private/setresult/SCENE_FETCHQUEUE&' + toBase64(batch));
        },
        _continueSetResult: function () {
            if (queue.length > 0) {
                open('lizhi://dispatch_message/');
            }
        },
        _handleMessageFromLizhi: function (message) {
            if (typeof message === 'string') {
                message = JSON.parse(message);
            }
            var id = message && message["__callback_id"];
            if (id && callbacks[id]) {
                var callback = callbacks[id];
                delete callbacks[id];
                callback(message["__params"]);
            }
        },
        _triggerEvents: function () {
            var event = document.createEvent('Events');
            event.initEvent('LizhiJSBridgeReady', false, false);
            document.dispatchEvent(event);
        }
    };
    window.LizhiJSBridge._triggerEvents();
})();
