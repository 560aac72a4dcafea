/*
 * Builds a Lottie animation view from the base class and wires it so that text layers are filled
 * from placeholder data, and layer clicks and animation start and end are turned into EventMessage
 * objects sent to tapCallback. A layer click sends event type 1. Animation start sends type 19 and
 * animation end sends type 20. The start and end handlers both use buildLottieBackJson to cut the
 * listener's map down to its "lottie_back" "hd" value, and they drop the event when that value is
 * absent. stopAnimation only acts on a visible view.
 */
package com.bytedance.adsdk.animation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.adsdk.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.placeholder.PlaceholderUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.text.TextDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieWidget extends LottieWidgetBase {
  @Override
  public View getView() {
    // Each call creates and wires a new view; nothing is cached here.
    return createLottieView();
  }

  public LottieWidget(Context context) {
    super(context);
  }

  /**
   * For a map such as {"lottie_back": {"hd": "x", "k": 1}}, this returns {"lottie_back": {"hd":
   * "x"}} and drops all other keys. It returns null when the map is null or has no "lottie_back"
   * entry. If "hd" is missing, org.json's put with a null value leaves the inner object empty.
   */
  private JSONObject buildLottieBackJson(Map<String, Object> map) {
    try {
      if (map != null && map.get("lottie_back") != null) {
        Map lottieMap = (Map) map.get("lottie_back");
        if (lottieMap != null) {
          JSONObject hdJson = new JSONObject();
          hdJson.put("hd", lottieMap.get("hd"));
          JSONObject resultJson = new JSONObject();
          resultJson.put("lottie_back", hdJson);
          return resultJson;
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public LottieAnimationView createLottieView() {
    LottieAnimationView lottieAnimationView = super.createLottieView();
    // placeholderData is read on every resolveText call, so later changes to it reach text
    // rendered afterwards.
    lottieAnimationView.setTextDelegate(new TextDelegate(lottieAnimationView) {
      @Override
      public String resolveText(String originText) {
        return PlaceholderUtils.resolvePlaceholder(originText, placeholderData);
      }
    });
    lottieAnimationView.setLottieClicklistener(new LottieAnimationView.YATTau115YATTau184u115() {
      @Override
      public void b(String elName) {
        Log.d("TMe-------", "lottie layer clicked, elName: " + elName);
        // With no callback set, clicks are ignored before any message is built.
        if (tapCallback == null) {
          return;
        }
        EventMessage message = new EventMessage();
        // layer click event
        message.setType(1);
        message.setTarget(LottieWidget.this);
        try {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("lottieEvent", true);
          // "CSJCLOSE" becomes type "close" and "clickEvent" keeps its name. Any other layer name
          // sends params holding only lottieEvent set to true.
          if (TextUtils.equals("CSJCLOSE", elName)) {
            jsonObject.put("type", "close");
          } else if(TextUtils.equals( "clickEvent", elName)){
            jsonObject.put("type", "clickEvent");
          }
          message.setParams(jsonObject);
          tapCallback.onTouchTap(message, LottieWidget.this, LottieWidget.this);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
    lottieAnimationView.setLottieAnimListener(new LottieAnimationView.ICtYCnu114ICtYCnu1dcu114() {
      @Override
      public void b(Map<String, Object> map) {
        Log.d("TMe-------", "lottie play start, map: " + map);
        EventMessage message = new EventMessage();
        // animation start event
        message.setType(19);
        message.setTarget(LottieWidget.this);
        try {
          JSONObject jsonObject = buildLottieBackJson(map);
          // The start event is forwarded only when the map yields a "lottie_back" entry and a
          // callback exists; otherwise it is dropped silently.
          if (jsonObject != null && tapCallback != null) {
            JSONObject eventJson = new JSONObject();
            eventJson.put("lottieEvent", true);
            eventJson.put("animEvent", jsonObject);
            message.setParams(eventJson);
            tapCallback.onTouchTap(message, LottieWidget.this, LottieWidget.this);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void c(Map<String, Object> map) {
        Log.d("TMe-------", "lottie play end, map: " + map);
        EventMessage message = new EventMessage();
        // animation end event
        message.setType(20);
        message.setTarget(LottieWidget.this);
        try {
          JSONObject jsonObject = buildLottieBackJson(map);
          // This mirrors the start handler, so an end event without "lottie_back" is also dropped.
          if (jsonObject != null && tapCallback != null) {
            JSONObject eventJson = new JSONObject();
            eventJson.put("lottieEvent", true);
            eventJson.put("animEvent", jsonObject);
            message.setParams(eventJson);
            tapCallback.onTouchTap(message, LottieWidget.this, LottieWidget.this);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });

    return lottieAnimationView;
  }

  @Override
  protected void stopAnimation() {
    // A hidden or missing view is left untouched.
    if (animView != null && ((LottieAnimationView) animView).getVisibility() == View.VISIBLE) {
      LottieAnimationView lottieAnimationView = (LottieAnimationView) animView;
      lottieAnimationView.b();
    }
  }
}
