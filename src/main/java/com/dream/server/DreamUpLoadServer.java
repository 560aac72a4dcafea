/*
 * Turns ad lifecycle events into tracking-URL requests. excute subscribes this object to fourteen
 * upload keys on DreamInfoDispatcher. When one of those keys fires, excuteResult casts the payload
 * to a DataDTO and calls the matching method, which picks that event's URL list from the ad data.
 * Each URL goes through uploadUrl, which fills placeholders from the clock and from the public
 * static fields. The URL is then dispatched to its own new DreamUpLoadStatus_Server, which sends
 * it. The static fields are shared across the process, so later URLs always get whatever was last
 * written to them.
 */
package com.dream.server;

import com.dream.core.adapter.MgMoBiBaseServer;
import com.dream.dreaminfo.DreamAdInfo.DataDTO;
import com.dream.main.DreamInfoDispatcher;
import com.dream.start.DreamLogUtil;

import java.util.ArrayList;
import java.util.List;

public class DreamUpLoadServer extends MgMoBiBaseServer {

    private static final String TAG = "DreamUpLoadServer";
    /**
     * Values that uploadUrl substitutes into tracking URLs. They are public and static so other
     * code can set them before an event fires, and each keeps its last value for every later
     * upload.
     */
    public static String __SLD__ = "";
    public static String __CLICK_ID__ = "";
    public static String _DOWN_X_ = "";
    public static String _DOWN_Y_ = "";
    public static String __P_RATE__;
    public static String __TURN_TIME__;
    public static String __P_DURATION__;
    public static String __TURN_X__;
    public static String __TURN_Y__;
    public static String __TURN_Z__;
    public static String __X_MAX_ACC__ = "";
    public static String __Y_MAX_ACC__ = "";
    public static String __Z_MAX_ACC__ = "";
    /**
     * excuteResult writes this from the win or fail notice payload just before that notice is
     * sent, and it stays set afterwards.
     */
    public static String __PRICE__ = "";

    /**
     * Click coordinates read by uploadUrl: __clickUpX__, __clickUpY__, __clickDownX1__ and
     * __clickDownY1__ fill the _ABS_ placeholders, and __clickUpX1__ fills the placeholder spelled
     * like its own name.
     */
    public static String __clickUpX1__ = "";
    public static String __clickUpX__ = "";
    public static String __clickUpY__ = "";
    public static String __clickDownX1__ = "";
    public static String __clickDownY1__ = "";
    public static String __clickUpY1__ = "";

    /**
     * Registers this same object for every upload key, so one instance handles all events; the
     * dispatcher then calls excuteResult with the key and payload.
     */
    @Override
    public void excute(String key, Object p) {
        super.excute(key, p);
        DreamLogUtil.d(TAG, "excute: ");

        DreamInfoDispatcher.addListener("uploadShow", this);
        DreamInfoDispatcher.addListener("uploadClick", this);

        DreamInfoDispatcher.addListener("uploadStartPlay", this);
        DreamInfoDispatcher.addListener("uploadStartPlay25", this);
        DreamInfoDispatcher.addListener("uploadStartPlay50", this);
        DreamInfoDispatcher.addListener("uploadStartPlay75", this);
        DreamInfoDispatcher.addListener("uploadEndPlay", this);
        DreamInfoDispatcher.addListener("uploadStartDown", this);
        DreamInfoDispatcher.addListener("uploadEndDown", this);
        DreamInfoDispatcher.addListener("uploadStartInstall", this);
        DreamInfoDispatcher.addListener("uploadEndInstall", this);
        DreamInfoDispatcher.addListener("uploadStartActive", this);
        DreamInfoDispatcher.addListener("uploadWinNotice", this);
        DreamInfoDispatcher.addListener("uploadFailNotice", this);


    }


    /**
     * Routes by key. Each branch casts the payload, so a payload of another type throws
     * ClassCastException, and a null key throws NullPointerException; keys not listed do nothing
     * after the super call.
     */
    @Override
    public void excuteResult(String key, Object resultObj) {
        super.excuteResult(key, resultObj);
        DreamLogUtil.d(TAG, "excuteResult: " + key);
        if (key.equals("uploadShow")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            upLoadShow(dataDTO);
        } else if (key.equals("uploadClick")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            uploadClick(dataDTO);
        } else if (key.equals("uploadStartPlay")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            startPlay(dataDTO);
        } else if (key.equals("uploadStartPlay25")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            startPlay25(dataDTO);
        } else if (key.equals("uploadStartPlay50")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            startPlay50(dataDTO);
        } else if (key.equals("uploadStartPlay75")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            startPlay75(dataDTO);
        } else if (key.equals("uploadEndPlay")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            endPlay(dataDTO);
        } else if (key.equals("uploadStartDown")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            startDown(dataDTO);
        } else if (key.equals("uploadEndDown")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            endDown(dataDTO);
        } else if (key.equals("uploadStartInstall")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            startInstall(dataDTO);
        } else if (key.equals("uploadEndInstall")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            endInstall(dataDTO);
        } else if (key.equals("uploadStartActive")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            DataDTO dataDTO = (DataDTO) resultObj;
            activation(dataDTO);
        } else if (key.equals("uploadWinNotice")) {
            DreamLogUtil.d(TAG, "excuteResult: " + key);
            // Win and fail notices carry an Object[] of {DataDTO, price String}. The price goes
            // into __PRICE__ before the upload call so uploadUrl can put it into the notice URL.
            Object[] objects = (Object[]) resultObj;
            DataDTO dataDTO = (DataDTO) objects[0];
            __PRICE__ = (String) objects[1];
            uploadWinNotice(dataDTO);
        } else if (key.equals("uploadFailNotice")) {
            Object[] objects = (Object[]) resultObj;
            DataDTO dataDTO = (DataDTO) objects[0];
            __PRICE__ = (String) objects[1];
            uploadFailNotice(dataDTO);
        }
    }

    /**
     * 展示上报
     */
    public void upLoadShow(DataDTO dataDTO) {
        // A null list is only logged and an empty one sends nothing. Otherwise each URL, in list
        // order, gets its own DreamUpLoadStatus_Server, so each request keeps its own url and
        // retry count; a null getAppEvent() throws NullPointerException.
        List<String> show = dataDTO.getAppEvent().getShow();
        if (show != null) {
            for (String s : show) {
                String uploadUrls = uploadUrl(s);
                // The sender reads the URL from element 0 of this one-element array.
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "upLoadShow:   is null");
        }
    }

    public void uploadClick(DataDTO dataDTO) {
        List<String> click = dataDTO.getAppEvent().getClick();
        if (click != null) {
            for (String s : click) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "uploadClick:   is null");
        }
        // Deeplink-open-ok URLs are sent after the click URLs on every click, even when the click
        // list is null.
        uploadDeepLink(dataDTO);
    }

    /**
     * 深度链接成功的url
     */
    public void uploadDeepLink(DataDTO dataDTO) {
        // Unlike the other senders, a null list here is skipped without a log line.
        List<String> okUrl = dataDTO.getAppEvent().getDeeplinkOpenOk();
        if (okUrl != null) {
            for (String s : okUrl) {
                String uploadUrls = uploadUrl(s);
                DreamLogUtil.d(TAG, "uploadDeepLink: " + uploadUrls);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        }
    }

    /**
     * 视频播放
     */
    public void startPlay(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "startPlay: ");
        // Video events come from getVideo().getVideoEvent(), so ad data without a video part
        // throws NullPointerException here.
        List<String> startPlay = dataDTO.getVideo().getVideoEvent().getStartPlay();
        if (startPlay != null) {
            for (String s : startPlay) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "startPlay:   is null");
        }

    }

    public void startPlay25(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "startPlay25: ");
        // The 25, 50 and 75 percent senders follow startPlay's pattern and read the getPay25,
        // getPay50 and getPay75 lists respectively.
        List<String> startPlay = dataDTO.getVideo().getVideoEvent().getPay25();
        if (startPlay != null) {
            for (String s : startPlay) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "startPlay:   is null");
        }

    }

    public void startPlay50(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "startPlay50: ");
        List<String> startPlay = dataDTO.getVideo().getVideoEvent().getPay50();
        if (startPlay != null) {
            for (String s : startPlay) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "startPlay:   is null");
        }

    }

    public void startPlay75(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "startPlay75: ");
        List<String> startPlay = dataDTO.getVideo().getVideoEvent().getPay75();
        if (startPlay != null) {
            for (String s : startPlay) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "startPlay:   is null");
        }

    }

    public void endPlay(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "endPlay: ");
        // Completion of playback is reported from the getPay100 list.
        List<String> pay100 = dataDTO.getVideo().getVideoEvent().getPay100();
        if (pay100 != null) {
            for (String s : pay100) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "endPlay:   is null");
        }

    }

    /**
     * 开始下载
     */
    public void startDown(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "startDown: ");
        // Download, install and activation events take their lists from getAppEvent, the same way
        // show and click do.
        List<String> startDown = dataDTO.getAppEvent().getStartDown();
        if (startDown != null) {
            for (String s : startDown) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "startDown:   is null");
        }

    }

    public void endDown(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "endDown: ");
        List<String> downDone = dataDTO.getAppEvent().getDownDone();
        if (downDone != null) {
            for (String s : downDone) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "endDown:   is null");
        }
    }

    public void startInstall(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "startInstall: ");
        List<String> startInstall = dataDTO.getAppEvent().getStartInstall();
        if (startInstall != null) {
            for (String s : startInstall) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "startInstall:   is null");
        }
    }

    public void endInstall(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "endInstall: ");
        List<String> installDone = dataDTO.getAppEvent().getInstallDone();
        if (installDone != null) {
            for (String s : installDone) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "endInstall:   is null");
        }
    }

    public void activation(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "activation: ");
        // Activation sends the getOpenUrls list.
        List<String> openUrls = dataDTO.getAppEvent().getOpenUrls();
        if (openUrls != null) {
            for (String s : openUrls) {
                String uploadUrls = uploadUrl(s);
                Object[] objects = new Object[1];
                objects[0] = uploadUrls;
                DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
            }
        } else {
            DreamLogUtil.d(TAG, "activation:   is null");
        }
    }

    public void uploadWinNotice(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "uploadWinNotice: ");
        //nurl
        List<String> uploadUrls = new ArrayList<>();
        // The win notice has a single URL, nurl, wrapped in a list so it runs through the same
        // loop. nurl must be non-null, or uploadUrl throws NullPointerException.
        uploadUrls.add(dataDTO.getNurl());
        DreamLogUtil.d(TAG, "uploadWinNotice: uploadUrls:" + uploadUrls.size());
        for (String s : uploadUrls) {
            String uploadUrlx = uploadUrl(s);
            DreamLogUtil.d(TAG, "uploadWinNotice: uploadWinNotice:" + uploadUrlx);
            Object[] objects = new Object[1];
            objects[0] = uploadUrlx;
            DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
        }
    }

    public void uploadFailNotice(DataDTO dataDTO) {
        DreamLogUtil.d(TAG, "uploadFailNotice: ");
        // The loss notice sends lurl the same way, and the same non-null rule applies.
        List<String> uploadUrls = new ArrayList<>();
        //lurl
        uploadUrls.add(dataDTO.getLurl());
        for (String s : uploadUrls) {
            String uploadUrlx = uploadUrl(s);
            DreamLogUtil.d(TAG, "uploadFailNotice: " + uploadUrlx);
            Object[] objects = new Object[1];
            objects[0] = uploadUrlx;
            DreamInfoDispatcher.dispatcher(new DreamUpLoadStatus_Server(), objects);
        }
    }

    /**
     * Replaces each placeholder literally and at every occurrence (String.replace is not a regex),
     * in the order shown; a placeholder that is absent leaves the string unchanged. Every
     * replacement value must be non-null, or replace throws NullPointerException. Example: at
     * 12345 ms, "t=_TS_&s=__TS1__" becomes "t=12345&s=12".
     */
    public String uploadUrl(String ts) {
        long time = System.currentTimeMillis();
        String mill = String.valueOf(time);             //毫秒
        // Integer division truncates, so 12345 ms gives 12 seconds.
        String second = String.valueOf(time / 1000);    //秒

        ts = ts.replace("_TS_", mill);
        ts = ts.replace("__TS1__", second);

        // Each value is whatever the static field holds at send time; an empty field simply
        // removes its placeholder from the URL.
        ts = ts.replace("_DOWN_X_", _DOWN_X_);
        ts = ts.replace("_DOWN_Y_", _DOWN_Y_);

        ts = ts.replace("_ABS_U_X_", __clickUpX__);
        ts = ts.replace("_ABS_U_Y_", __clickUpY__);
        ts = ts.replace("_ABS_D_X_", __clickDownX1__);
        ts = ts.replace("_ABS_D_Y_", __clickDownY1__);

        ts = ts.replace("__clickUpX1__", __clickUpX1__);
        // __PRICE__ holds the most recent win or fail price, so it also lands in any other URL
        // that carries this placeholder.
        ts = ts.replace("__PRICE__", __PRICE__);

        ts = ts.replace("__SLD__", __SLD__);
        ts = ts.replace("__X_MAX_ACC__", __X_MAX_ACC__);
        ts = ts.replace("__Y_MAX_ACC__", __Y_MAX_ACC__);
        ts = ts.replace("__Z_MAX_ACC__", __Z_MAX_ACC__);
        return ts;
    }
}
