// Stand-in for Mojang's DataFixerUpper (not the library): Codec, encoding and decoding values over Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    /** Glue: decodes a value; throws IllegalArgumentException when the JSON does not fit. */
    A decodeJson(JsonElement json);

    /** Glue: encodes a value. */
    JsonElement encodeJson(A value);

    Codec<Long> LONG = new Codec<>() {
        @Override
        public Long decodeJson(JsonElement json) {
            if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) {
                throw new IllegalArgumentException("Not a number: " + json);
            }
            return json.getAsLong();
        }

        @Override
        public JsonElement encodeJson(Long value) {
            return new JsonPrimitive(value);
        }
    };

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public A decodeFrom(JsonObject object) {
                if (!object.has(name)) {
                    throw new IllegalArgumentException("No key " + name + " in " + object);
                }
                try {
                    return self.decodeJson(object.get(name));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException(name + ": " + e.getMessage(), e);
                }
            }

            @Override
            public void encodeInto(A value, JsonObject object) {
                object.add(name, self.encodeJson(value));
            }
        };
    }
}
