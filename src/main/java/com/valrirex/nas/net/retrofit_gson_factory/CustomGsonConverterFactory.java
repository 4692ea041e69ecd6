/*
 * Converts Retrofit response bodies with one shared Gson instance built in create(). Each body is
 * read once into a string, parsed into a JSON tree and checked for a failing result_code, then
 * bound to the requested type. Only response bodies are handled, so request bodies fall to other
 * converter factories.
 */
package com.valrirex.nas.net.retrofit_gson_factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.valrirex.nas.base.net.BaseApiResultData;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the account server's replies, {result_code, result_message, data | rows}, with Gson into
 * the requested type, JSON nulls in String fields read as "". A reply whose result_code is not 1
 * is a failure: it raises ResultErrorException with the server's result_message.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {

    /**
     * Shared by every converter this factory returns, so the null-string handling registered in
     * create() applies to all of them.
     */
    private final Gson gson;

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .create());
    }

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit asks for a converter per response type, and each converter gets the Gson
        // adapter for exactly that type.
        return new ResponseConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;

        ResponseConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String json;
            try {
                // The body is read once into a string because it is used twice: parsed here and
                // handed to setJson. Closing in finally releases the body even when reading fails.
                json = value.string();
            } finally {
                value.close();
            }
            JsonElement reply = JsonParser.parseString(json);
            if (reply.isJsonObject()) {
                JsonObject object = reply.getAsJsonObject();
                // A reply without result_code passes. {"result_code":0,"result_message":"expired"}
                // throws with "expired", and result_code 1 goes on to binding.
                if (object.has("result_code") && object.get("result_code").getAsInt() != 1) {
                    JsonElement message = object.get("result_message");
                    // A missing or JSON-null result_message gives an empty message.
                    throw new ResultErrorException(message == null || message.isJsonNull() ? "" : message.getAsString());
                }
            }
            // Binding from the already-parsed tree avoids parsing the text a second time.
            T result = adapter.fromJsonTree(reply);
            if (result instanceof BaseApiResultData) {
                ((BaseApiResultData<?>) result).setJson(json);
            }
            return result;
        }
    }
}
