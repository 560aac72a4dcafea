package com.bytedance.sdk.commonsdk.biz.proguard.b4Pu263b4Pu4deu263;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.adsdk.ugeno.g.c;

import java.util.List;

import org.json.JSONObject;

/**
 * Visual effects are built from JSON settings through EffectFactory, which reads the "type" key
 * and returns a RippleEffect for "ripple", a ShineEffect for "shine", and null for anything else.
 * When the constructor runs, it stores the host and params and then calls parse, which records the
 * type and calls the subclass's setup. Subclasses must then handle draw, onSizeChanged and
 * createAnimators.
 */
public abstract class BaseEffect {

    /**
     * 持有的元素
     */
    protected c host;

    /**
     * 保存当前配置的参数
     */
    protected JSONObject params;
    private String type;

    public abstract void setup();

    public abstract void draw(Canvas canvas);

    public abstract void onSizeChanged(int width, int height);

    public abstract List<PropertyValuesHolder> createAnimators();

    public BaseEffect(@NonNull c host, @NonNull JSONObject params) {
        this.params = params;
        this.host = host;
        // Because setup runs inside this constructor, a subclass's own field initializers have not
        // run yet when setup is called.
        parse();
    }

    public void parse() {
        // A missing "type" key gives an empty string.
        type = params.optString("type");
        setup();
    }

    public String getType() {
        return type;
    }

    public static class EffectFactory {
        @Nullable
        public static BaseEffect create(c host, JSONObject params) {
            // A null host or null params gives null, which callers must handle.
            if (host == null || params == null) return null;
            String type = params.optString("type");
            switch (type) {
                case "ripple":
                    return new RippleEffect(host, params);
                case "shine":
                    return new ShineEffect(host, params);
                default:
                    return null;
            }
        }
    }
}
