/*
 * Adapts Retrofit to FastJson: response bodies are parsed into the requested type and request
 * objects are serialized into JSON bodies, both through JsonUtils. Both converters are inner
 * classes that read the factory's single FastJsonConfig each time they convert, so replacing or
 * changing that config also affects converters Retrofit already holds. The deprecated getters and
 * setters forward to that same config object, so changing settings through them mutates the
 * FastJsonConfig the caller passed in.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.converter;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.support.config.FastJsonConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {

    /**
     * Content type attached to every request body built by RequestBodyConverter.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    /**
     * 默认的解析的特征
     */
    @Deprecated
    private static final Feature[] DEFAULT_FEATURES = {};

    /**
     * 创建一个 {@link Converter.Factory} ， 这样服务器与Respository 使用 FastJson 格式编解码
     *
     * @return a {@link Converter.Factory} instance.
     */
    public static FastJsonConverterFactory create() {
        // Delegates with a freshly constructed FastJsonConfig holding the library defaults.
        return create(new FastJsonConfig());
    }

    /**
     * 通过自定义的 fastJsonConfig 创建一个 {@link Converter.Factory} ， 这样服务器与Respository 使用 FastJson 格式编解码
     *
     * @return a {@link Converter.Factory} instance.
     */
    public static FastJsonConverterFactory create(FastJsonConfig fastJsonConfig) {
        // Fails at creation time, so a null config is caught at setup rather than on the first
        // request.
        if (fastJsonConfig == null) throw new NullPointerException("fastJsonConfig == null");
        return new FastJsonConverterFactory(fastJsonConfig);
    }

    @Deprecated
    private ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    @Deprecated
    private Feature[] parserFeatures;
    @Deprecated
    private SerializerFeature[] serializerFeatures;
    @Deprecated
    private SerializeConfig serializeConfig;
    @Deprecated
    private int defaultParserFeature = JsonUtils.DEFAULT_PARSER_FEATURE;

    @Deprecated
    public ParserConfig getParserConfig() {
        // Getters read the current FastJsonConfig, not the deprecated fields declared above.
        return fastJsonConfig.getParserConfig();
    }

    @Deprecated
    public SerializerFeature[] getSerializerFeatures() {
        return fastJsonConfig.getSerializerFeatures();
    }

    @Deprecated
    public SerializeConfig getSerializeConfig() {
        return fastJsonConfig.getSerializeConfig();
    }

    @Deprecated
    public Feature[] getFeatures() {
        return fastJsonConfig.getFeatures();
    }

    @Deprecated
    public FastJsonConverterFactory setParserConfig(ParserConfig parserConfig) {
        // Setters change the shared config object in place and return this for chaining.
        fastJsonConfig.setParserConfig(parserConfig);
        return this;
    }

    @Deprecated
    public FastJsonConverterFactory setFeatures(Feature[] features) {
        fastJsonConfig.setFeatures(features);
        return this;
    }

    @Deprecated
    public FastJsonConverterFactory setSerializerFeatures(SerializerFeature[] serializerFeatures) {
        fastJsonConfig.setSerializerFeatures(serializerFeatures);
        return this;
    }

    @Deprecated
    public FastJsonConverterFactory setSerializeConfig(SerializeConfig serializeConfig) {
        fastJsonConfig.setSerializeConfig(serializeConfig);
        return this;
    }

    @Deprecated
    public int getDefaultParserFeature() {
        // Always returns JsonUtils.DEFAULT_PARSER_FEATURE; the parser feature flags used for
        // parsing come from there too.
        return JsonUtils.DEFAULT_PARSER_FEATURE;
    }

    @Deprecated
    public FastJsonConverterFactory setParserFeature(int defaultParserFeature) {
        // Ignores its argument and only returns this for chaining.
        return this;
    }

    /**
     * Read on every conversion by both inner converters.
     */
    private FastJsonConfig fastJsonConfig;

    public FastJsonConverterFactory() {
        fastJsonConfig = new FastJsonConfig();
    }

    public FastJsonConverterFactory(FastJsonConfig fastJsonConfig) {
        this.fastJsonConfig = fastJsonConfig;
    }

    /**
     * set FastJsonConfig
     * @param fastJsonConfig FastJsonConfig
     */
    public FastJsonConverterFactory setFastJsonConfig(FastJsonConfig fastJsonConfig) {
        // Converters already created see the new config, because they read this field when
        // converting.
        this.fastJsonConfig = fastJsonConfig;
        return this;
    }

    public FastJsonConfig getFastJsonConfig() {
        return fastJsonConfig;
    }

    @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                      Retrofit retrofit) {
        // A new converter per call; the target type is kept so generic types can be parsed, while
        // annotations and retrofit are ignored.
        return new ResponseBodyConverter<>(type);
    }

    @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                    Annotation[] methodAnnotations, Annotation[] annotations,
                                                                    Retrofit retrofit) {
        // The declared type and annotations are unused; the value passed to convert is serialized.
        return new RequestBodyConverter<>();
    }

    /**
     * Non-static so that convert reads the enclosing factory's current fastJsonConfig.
     */
    final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private Type type;

        ResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // Reads the whole body into memory, then parses with the config's charset, parser
                // config, parse process and features, plus the default parser flags.
                return JsonUtils.parseObject(value.bytes(), fastJsonConfig.getCharset(), type, fastJsonConfig.getParserConfig(), fastJsonConfig.getParseProcess(), JsonUtils.DEFAULT_PARSER_FEATURE, fastJsonConfig.getFeatures());
            } catch (Exception e) {
                // Any parse failure becomes an IOException carrying the cause, which Retrofit
                // reports as a failed call.
                throw new IOException("JSON parse error: " + e.getMessage(), e);
            } finally {
                // Closes the body on success and on failure alike, releasing its underlying
                // resources.
                value.close();
            }
        }
    }

    final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        @Override
        public RequestBody convert(T value) throws IOException {
            try {
                // Serializes with the config's charset, serialize config, filters, date format and
                // serializer features, plus the default generate flags.
                byte[] content = JsonUtils.toJSONBytesWithFastJsonConfig(fastJsonConfig.getCharset(), value, fastJsonConfig.getSerializeConfig(), fastJsonConfig.getSerializeFilters(), fastJsonConfig.getDateFormat(), JsonUtils.DEFAULT_GENERATE_FEATURE, fastJsonConfig.getSerializerFeatures());
                return RequestBody.create(MEDIA_TYPE, content);
            } catch (Exception e) {
                // Wraps any serialization failure as an IOException with the cause attached.
                throw new IOException("Could not write JSON: " + e.getMessage(), e);
            }
        }
    }
}
