package com.bytedance.sdk.commonsdk.biz.proguard.util5;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatableBase;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatableColor;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatableDocument;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatableFloat;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatableIntValue;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatablePath;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatablePointValue;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatableShape;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatableText;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.AnimatableValue;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.animatable.TextRangeSelector;
import com.bytedance.sdk.commonsdk.biz.proguard.animation7.TransferSession;
import com.bytedance.sdk.commonsdk.biz.proguard.composition.Composition;
import com.bytedance.sdk.commonsdk.biz.proguard.content.MaskData;
import com.bytedance.sdk.commonsdk.biz.proguard.content.ShapeContent;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.Keyframe;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.ScaleXY;
import com.bytedance.sdk.commonsdk.biz.proguard.layer.Layer;
import com.bytedance.sdk.commonsdk.biz.proguard.log.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.ColorParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.FloatParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.IndexedValueParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.IntParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.KeyframeParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.PercentPairParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.PointParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.ShapeDataParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.ShapeParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.TextDocumentParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.TextParser;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.ValueParser;
import com.bytedance.sdk.commonsdk.biz.proguard.path.PathKeyframe;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.DensityUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import novelsdk.core.base.lib.model.layer.mask.MaskMode;
import novelsdk.core.base.lib.model.layer.types.LayerType;
import novelsdk.core.base.lib.model.layer.types.MatteType;

/**
 * Animation JSON parsing (layers, transforms, keyframes), moved out of AnimationParser.
 */
public abstract class AnimationJsonParser extends AnimationParser {

    /**
     * Parses a transform block: anchor, position, scale, rotation, opacity and skew.
     * Static identity values are dropped.
     */
    public static TransferSession parseTransform(JsonReader reader, Composition composition) throws IOException {
        AnimatablePath anchorPoint = null;
        AnimatableBase position = null;
        ReaderState scale = null;
        AnimatableValue rotation = null;
        AnimatableFloat opacity = null;
        AnimatableValue startOpacity = null;
        AnimatableValue endOpacity = null;
        AnimatableValue skew = null;
        AnimatableValue skewAngle = null;

        boolean hasPrefix = reader.peek() == JsonToken.BEGIN_OBJECT;
        if (hasPrefix) {
            reader.beginObject();
        }
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "a":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "":
                                anchorPoint = parsePathValue(reader, composition);
                                break;
                            default:
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "p":
                    position = parseSplitPosition(reader, composition);
                    break;
                case "s":
                    scale = new ReaderState(parseKeyframes(reader, composition, 1f, PercentPairParser.INSTANCE));
                    break;
                case "rz":
                    composition.addWarning("Lottie doesn't support 3D layers.");
                case "r":
                    rotation = parseFloat(reader, composition, false);
                    if (rotation.keyframes.isEmpty()) {
                        rotation.keyframes.add(new Keyframe<>(composition, 0f, 0f, null, 0f, composition.endFrame));
                    } else if(rotation.keyframes.get(0).startValue == null) {
                        rotation.keyframes.set(0, new Keyframe<>(composition, 0f, 0f, null,0f, composition.endFrame));
                    }
                    break;
                case "o":
                    opacity = parseOpacity(reader, composition);
                    break;
                case "sk":
                    skew = parseFloat(reader, composition, false);
                    break;
                case "sa":
                    skewAngle = parseFloat(reader, composition, false);
                    break;
                case "eo":
                    endOpacity = parseFloat(reader, composition, false);
                    break;
                case "so":
                    startOpacity = parseFloat(reader, composition, false);
                    break;
                default:
                    reader.skipValue();
            }
        }
        if (hasPrefix) {
            reader.endObject();
        }
        if (anchorPoint != null && anchorPoint.keyframes.size() == 1 && anchorPoint.keyframes.get(0).isStatic()
                && anchorPoint.keyframes.get(0).startValue.equals(0f, 0f)) {
            anchorPoint = null;
        }

        if (position != null && !(position instanceof AnimatablePointValue) && position.isStatic()
                && ((PointF) ((Keyframe) position.getKeyframes().get(0)).startValue).equals(0f, 0f)) {
            position = null;
        }

        if (rotation != null && rotation.isStatic() && rotation.keyframes.get(0).startValue == 0f) {
            rotation = null;
        }

        if (scale != null && scale.isStatic()) {
            ScaleXY scaleValue = scale.keyframes.get(0).startValue;
            if (scaleValue.scaleX == 1f && scaleValue.scaleY == 1f) {
                scale = null;
            }
        }

        if (skew != null && skew.isStatic() && skew.keyframes.get(0).startValue == 0f) {
            skew = null;
        }

        if (skewAngle != null && skewAngle.isStatic() && skewAngle.keyframes.get(0).startValue == 0f) {
            skewAngle = null;
        }
        return new TransferSession(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
    }


    /**
     * Reads an animated property and returns its keyframes.
     *
     * @param scale  factor applied to all keyframe values
     * @param parser value parser for the target type
     */
    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, Composition composition,
                                                               float scale, ValueParser<T> parser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();

        if (reader.peek() == JsonToken.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "":
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        if (reader.peek() == JsonToken.NUMBER) {
                            // For properties in which the static value is an array of numbers.
                            keyframes.add(KeyframeParser.parseKeyframe(reader, composition, scale, parser, false));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeParser.parseKeyframe(reader, composition, scale, parser, true));
                            }
                        }
                        reader.endArray();
                    } else {
                        keyframes.add(KeyframeParser.parseKeyframe(reader, composition, scale, parser, false));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        setEndFrames(keyframes);

        return keyframes;
    }

    /**
     * Links each keyframe's end frame and missing end value to the next keyframe and drops an
     * incomplete last keyframe.
     */
    public static <T> void setEndFrames(List<? extends Keyframe<T>> keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe =  keyframes.get(i);
            Keyframe<T> nextKeyframe = keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }
        Keyframe<?> lastKeyframe = keyframes.get(size - 1);
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(lastKeyframe);
        }
    }

    /**
     * Parses a 2D point given as numbers, an array or an object.
     *
     * @param scale coordinate scale factor
     */
    public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                // Unused values.
                while (reader.peek() != JsonToken.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            case BEGIN_OBJECT:
                reader.beginObject();
                float xr = 0;
                float yr = 0;
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (!name.equals("")) {
                        if (!name.equals("")) {
                            reader.skipValue();
                            continue;
                        }
                        xr = parseFloatValue(reader);
                        continue;
                    }
                    yr = parseFloatValue(reader);
                }
                reader.endObject();
                return new PointF(xr * scale, yr * scale);
            case NUMBER:
                float xc = (float) reader.nextDouble();
                float yc = (float) reader.nextDouble();
                // Unused values.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(xc * scale, yc * scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    /**
     * Parses a position that is either a path value ({@code k}) or split into separate x and y values.
     */
    public static AnimatableBase<PointF, PointF> parseSplitPosition(JsonReader reader, Composition composition) throws IOException {
        AnimatableValue xPosition = null;
        AnimatableValue yPosition = null;
        AnimatablePath effectPosition = null;
        boolean isExpression = false;

        reader.beginObject();
        while (reader.peek() != JsonToken.END_OBJECT) {
            switch (reader.nextName()) {
                case "x":
                    if (reader.peek() == JsonToken.STRING) {
                        reader.skipValue();
                        isExpression = true;
                    } else {
                        xPosition = parseFloat(reader, composition, true);
                    }
                    break;
                case "y":
                    if (reader.peek() == JsonToken.STRING) {
                        reader.skipValue();
                        isExpression = true;
                    } else {
                        yPosition = parseFloat(reader, composition, true);
                    }
                    break;
                case "k":
                    effectPosition = parsePathValue(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (isExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        if (effectPosition != null) {
            return effectPosition;
        }

        return new AnimatablePointValue(xPosition, yPosition);
    }

    /**
     * Parses an animated shape scaled by the screen density.
     */
    public static AnimatableShape parseShapeValue(JsonReader reader, Composition composition) throws IOException {
        return new AnimatableShape(parseKeyframes(reader, composition, DensityUtils.getDensity(), ShapeDataParser.INSTANCE));
    }

    /**
     * Parses an animated opacity value.
     */
    public static AnimatableFloat parseOpacity(JsonReader reader, Composition composition) throws IOException {
        return new AnimatableFloat(parseKeyframes(reader, composition, 1f, IntParser.INSTANCE));
    }

    /**
     * Parses an animated float value.
     *
     * @param isDp whether the value is multiplied by the screen density
     */
    public static AnimatableValue parseFloat(JsonReader reader, Composition composition, boolean isDp) throws IOException {
            return new AnimatableValue(parseKeyframes(reader, composition, isDp ? DensityUtils.getDensity() : 1f, FloatParser.INSTANCE));
    }

    /**
     * Parses an animated color value.
     */
    public static AnimatableColor parseTextColor(JsonReader reader, Composition composition) throws IOException {
        return new AnimatableColor(parseKeyframes(reader, composition, 1f, ColorParser.INSTANCE));
    }

    /**
     * Parses an animated value scaled by the screen density.
     */
    public static AnimatableDocument parseTextKeyframe(JsonReader reader, Composition composition)
            throws IOException {
        return new AnimatableDocument(
                parseKeyframes(reader, composition, DensityUtils.getDensity(), TextParser.INSTANCE));
    }

    /**
     * Parses an animated value whose parser is built from the given count.
     */
    public static AnimatableIntValue parseIntAnimatable(JsonReader reader, Composition composition, int defaultValue)
            throws IOException {
        return new AnimatableIntValue(
                parseKeyframes(reader, composition, 1, new IndexedValueParser(defaultValue)));
    }

    /**
     * Parses an animated path (point) value, either keyframed or static.
     */
    public static AnimatablePath parsePathValue(JsonReader reader, Composition composition)
            throws IOException {
        List keyframes = new ArrayList<>();
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                boolean multiDimensions = reader.peek() == JsonToken.BEGIN_OBJECT;
                Keyframe keyframe = KeyframeParser.parseKeyframe(reader, composition,
                        DensityUtils.getDensity(), PointParser.INSTANCE, multiDimensions);
                keyframes.add(new PathKeyframe(composition, keyframe));
            }
            reader.endArray();
            setEndFrames(keyframes);
        } else {
            // Not animated.
            keyframes.add(new Keyframe<>(parsePoint(reader, DensityUtils.getDensity())));
        }
        return new AnimatablePath(keyframes);
    }

    /**
     * Parses an array of point arrays.
     *
     * @param scale coordinate scale factor
     */
    public static List<PointF> parsePointList(JsonReader reader, float scale)
            throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    /**
     * Parses an RGB array of 0..1 components into an opaque color.
     */
    public static int jsonToColor(JsonReader reader) throws IOException {
        reader.beginArray();
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    /**
     * Reads a float given as a number or as the first element of an array.
     */
    public static float parseFloatValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException(
                        LogUtils.TextHelper("Unknown value for token of type ", token));
        }
    }

    /**
     * Parses a layer object.
     */
    public static Layer parseLayer(JsonReader reader, Composition composition)
            throws IOException {
        String layerName = "UNSET";
        String cssClass = null;
        String source = null;
        List<ShapeContent> shapes = new ArrayList<>();
        MatteType matteType = MatteType.NONE;
        LayerType layerType = null;
        long layerId = 0;
        long parentLayerId = -1;
        float startFrame = 0f;
        float startTime = 0f;
        float timeStretch = 1f;
        float originalEndFrame = 0f;
        int solidWidth = 0;
        int solidHeight = 0;
        int solidColor = 0;
        int preCompWidth = 0;
        int preCompHeight = 0;
        boolean isHidden = false;
        List<MaskData> masks = new ArrayList<>();
        TransferSession transform = null;
        AnimatableText text = null;
        TextRangeSelector textProperties = null;
        Float lottieExpressionProjector = 1f;
        Float lottieExpressionLayer = 0f;
        AnimatableValue timeRemap = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "parent":
                    parentLayerId = (long) reader.nextInt();
                    break;
                case "shapes":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ShapeContent shape = ShapeParser.parse(reader, composition);
                        if (shape != null) {
                            shapes.add(shape);
                        }
                    }
                    reader.endArray();
                    break;
                case "h":
                    preCompHeight = (int) (reader.nextInt() * DensityUtils.getDensity());
                    break;
                case "t":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String textKey = reader.nextName();
                        if (!textKey.equals("")) {
                            if (!textKey.equals("")) {
                                reader.skipValue();
                                continue;
                            }
                            reader.beginArray();
                            if (reader.hasNext()) {
                                reader.beginObject();
                                textProperties = null;
                                while (reader.hasNext()) {
                                    String propertiesKey = reader.nextName();
                                    if (!propertiesKey.equals("")) {
                                        reader.skipValue();
                                    } else {
                                        reader.beginObject();
                                        AnimatableColor fillColor = null;
                                        AnimatableValue strokeWidth = null;
                                        AnimatableColor strokeColor = null;
                                        AnimatableValue tracking = null;
                                        while (reader.hasNext()) {
                                            switch (reader.nextName()) {
                                                case "t":
                                                    tracking = parseFloat(reader, composition, true);
                                                    break;
                                                case "fc":
                                                    fillColor = parseTextColor(reader, composition);
                                                    break;
                                                case "sc":
                                                    strokeColor = parseTextColor(reader, composition);
                                                    break;
                                                case "sw":
                                                    strokeWidth = parseFloat(reader, composition, true);
                                                    break;
                                                default:
                                                    reader.skipValue();
                                                    break;
                                            }
                                        }
                                        reader.endObject();
                                        textProperties = new TextRangeSelector(fillColor, strokeColor, strokeWidth,
                                                tracking);
                                    }
                                }
                                reader.endObject();
                                if (textProperties == null) {
                                    textProperties = new TextRangeSelector(null, null, null, null);
                                }
                            }
                            while (reader.hasNext()) {
                                reader.skipValue();
                            }
                            reader.endArray();
                        } else {
                            text = new AnimatableText(parseKeyframes(reader, composition, 1f,
                                    TextDocumentParser.INSTANCE));
                        }
                    }
                    reader.endObject();
                    break;
                case "w":
                    preCompWidth = (int) (reader.nextInt() * DensityUtils.getDensity());
                    break;
                case "cl":
                    cssClass = reader.nextString();
                    break;
                case "ef": {
                    reader.beginArray();
                    List<String> effects = new ArrayList<>();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String effectKey = reader.nextName();
                            if (!effectKey.equals("")) {
                                reader.skipValue();
                                continue;
                            }
                            effects.add(reader.nextString());
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                    composition.addWarning("Lottie doesn't support layer effects. If you are using them for "
                            + " fills, strokes, trim paths etc. then try adding them directly as contents "
                            + " in your shape. Found: " + effects);
                    break;
                }
                case "hd":
                    isHidden = reader.nextBoolean();
                    break;
                case "ip":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "ks":
                    transform = parseTransform(reader, composition);
                    break;
                case "nm":
                    layerName = reader.nextString();
                    break;
                case "op":
                    originalEndFrame = (float) reader.nextDouble();
                    break;
                case "sc":
                    solidColor = Color.parseColor(reader.nextString());
                    break;
                case "sh":
                    solidHeight = (int) (reader.nextInt() * DensityUtils.getDensity());
                    break;
                case "sr":
                    timeStretch = (float) reader.nextDouble();
                    break;
                case "st":
                    startTime = (float) reader.nextDouble();
                    break;
                case "sw":
                    solidWidth = (int) (reader.nextInt() * DensityUtils.getDensity());
                    break;
                case "tm":
                    timeRemap = parseFloat(reader, composition, false);
                    break;
                case "tt":
                    matteType = MatteType.values()[reader.nextInt()];
                    composition.markerCount++;
                    break;
                case "ty":
                    int typeInt = reader.nextInt();
                    if (typeInt < LayerType.UNKNOWN.ordinal()) {
                        layerType = LayerType.values()[typeInt];
                    } else {
                        layerType = LayerType.UNKNOWN;
                    }
                    break;
                case "ind":
                    layerId = reader.nextInt();
                    continue;
                case "refId":
                    source = reader.nextString();
                    break;
                case "masksProperties":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MaskMode maskMode = null;
                        AnimatableShape maskPath = null;
                        AnimatableFloat opacity = null;
                        boolean inverted = false;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "inv":
                                    inverted = reader.nextBoolean();
                                    break;
                                case "mode":
                                    String modeInt = reader.nextString();
                                    switch (modeInt) {
                                        case "s":
                                            maskMode = MaskMode.MASK_MODE_SUBTRACT;
                                            break;
                                        case "a":
                                            maskMode = MaskMode.MASK_MODE_ADD;
                                            break;
                                        case "i":
                                            composition
                                                    .addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                                            maskMode = MaskMode.MASK_MODE_INTERSECT;
                                            break;
                                        default:
                                            Log.w("LOTTIE", "Unknown mask mode " + modeInt + ". Defaulting to Add.");
                                            maskMode = MaskMode.MASK_MODE_ADD;
                                    }
                                    break;
                                case "pt":
                                    maskPath = new AnimatableShape(parseKeyframes(reader,
                                            composition, DensityUtils.getDensity(), ShapeDataParser.INSTANCE));
                                    break;
                                case "o":
                                    opacity = parseOpacity(reader, composition);
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        masks.add(new MaskData(maskMode, maskPath, opacity, inverted));
                    }
                    composition.markerCount += masks.size();
                    reader.endArray();
                    break;
                default:
                    reader.skipValue(); // Ignore
            }
        }


        reader.endObject();

        float startFrameFloat = startFrame / timeStretch;
        float originalEndFrameFloat = originalEndFrame / timeStretch;
        // Visibility keyframes: hidden before the in frame, visible until the out frame, hidden afterwards.
        List<Keyframe<Float>> toDelete = new ArrayList<>();
        if (startFrameFloat > 0f) {
            toDelete.add(new Keyframe<>(composition, lottieExpressionLayer, lottieExpressionLayer, null, 0f,
                    startFrameFloat));
        }
        if (!(originalEndFrameFloat > 0f)) {
            originalEndFrameFloat = composition.endFrame;
        }
        toDelete.add(new Keyframe<>(composition, lottieExpressionProjector, lottieExpressionProjector, null,
                startFrameFloat, originalEndFrameFloat));
        toDelete.add(new Keyframe<>(composition, lottieExpressionLayer, lottieExpressionLayer, null,
                originalEndFrameFloat, Float.MAX_VALUE));

        if (layerName.endsWith("") || "".equals(cssClass)) {
            composition.addWarning("Convert your Illustrator layers to shape layers.");
        }

        return new Layer(shapes, composition, layerName, layerId, layerType,
                parentLayerId, source, masks, transform, solidWidth,
                solidHeight, solidColor, timeStretch, startTime, preCompWidth,
                preCompHeight, text, textProperties, toDelete, matteType, timeRemap, isHidden);
    }
}
