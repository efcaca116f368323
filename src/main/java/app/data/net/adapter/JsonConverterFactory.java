/*
 * Supplies Retrofit with Gson-based converters for request and response bodies. Requests are
 * serialized as UTF-8 JSON. Responses are read whole and parsed directly when they begin in an
 * accepted plain form; otherwise they are first passed through Rc4Cipher.decrypt with
 * Rc4Cipher.KEY. Both converters take their TypeAdapter for the target type from the factory's
 * Gson, which is fixed at construction.
 */
package app.data.net.adapter;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.crypto.Rc4Cipher;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    private static final String TAG = "JsonConverterFactory";

    /**
     * Uses a Gson with default settings.
     */
    public static JsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        // A null Gson is rejected here instead of failing at the first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestConverter<>(gson, (TypeAdapter) adapter);
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseConverter<>(gson, (TypeAdapter) adapter);
    }

    /**
     * An inner, non-static class, so convert can reach the enclosing factory's Gson through
     * getGson.
     */
    public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {

        private final TypeAdapter<T> adapter;

        public JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            T result = null;
            // Loads the entire body into memory and decodes it with the platform default charset,
            // since new String(byte[]) names none.
            byte[] bs = value.bytes();

            String str = new String(bs);
            Reader reader = null;
            JsonReader jsonReader = null;

            // An empty body makes charAt(0) throw, which is caught below and rethrown as an
            // IOException, like any parse or decryption error.
            try {

                // 明文 JSON 或 "tcp" 开头的内容直接解析，其余先解密
                if ('{' == str.charAt(0) || str.startsWith("tcp")) {
                    reader = toReader(str);
                } else {
                    reader = toReader(Rc4Cipher.decrypt(str, Rc4Cipher.KEY));
                }

                // The JsonReader takes the settings of the factory's Gson, such as its leniency.
                jsonReader = JsonConverterFactory.getGson(JsonConverterFactory.this).newJsonReader(reader);
                result = adapter.read(jsonReader);

            } catch (Exception e) {
                throw new IOException(e);
            } finally {

                // Both readers are closed on success and on failure.
                if (reader != null) {
                    reader.close();
                }

                if (jsonReader != null) {
                    jsonReader.close();
                }
            }

            return result;
        }

        /**
         * Wraps {@code str} in a reader.
         */
        private Reader toReader(String str) {
            return new StringReader(str);
        }

    }

    /**
     * Static accessor through which the inner response converter reads the private gson field.
     */
    public static Gson getGson(JsonConverterFactory convertFactory) {
        return convertFactory.gson;
    }

    public static class JsonRequestConverter<T> implements Converter<T, RequestBody> {

        private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        private static final Charset UTF_8 = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        public JsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {

            Buffer buffer = new Buffer();
            // Writes through an OutputStreamWriter into an in-memory okio Buffer, with the
            // encoding fixed to UTF-8 to match the declared media type.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);

            adapter.write(jsonWriter, value);
            // Closing flushes the writer into the buffer; reading the bytes before this could miss
            // characters still held in the writer.
            jsonWriter.close();

            // The body is built from the finished bytes, so it can be written more than once.
            return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
        }
    }
}
