// Stand-in for Mojang's DataFixerUpper (not the library): MapCodec, one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /** Glue: reads this field from the object; throws IllegalArgumentException if missing or malformed. */
    public abstract A decodeFrom(JsonObject object);

    /** Glue: writes this field into the object. */
    public abstract void encodeInto(A value, JsonObject object);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
