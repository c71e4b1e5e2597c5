// Stand-in for Minecraft 1.20.1 (not the game): Component, chat text with a style and sibling parts.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;

public interface Component extends FormattedText {
    /** Glue: the literal text of this part alone, without its siblings. */
    String getText();

    /** Glue: the style. */
    Style getStyle();

    /** Glue: the parts appended after this one. */
    List<Component> getSiblings();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** The text of this part followed by that of its siblings. */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(getText());
        for (Component sibling : getSiblings()) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    class Serializer {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        /** Minecraft's JSON text: {"color":..,"extra":[..],"text":..}. */
        public static String m_130703_(Component component) {
            return GSON.toJson(toJsonObject(component));
        }

        private static JsonObject toJsonObject(Component component) {
            JsonObject object = new JsonObject();
            if (component.getStyle().getColor() != null) {
                object.addProperty("color", component.getStyle().getColor().getName());
            }
            if (!component.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sibling : component.getSiblings()) {
                    extra.add(toJsonObject(sibling));
                }
                object.add("extra", extra);
            }
            object.addProperty("text", component.getText());
            return object;
        }

        /** Minecraft's JSON text read back into a component: its text and appended parts. */
        public static MutableComponent m_130701_(String json) {
            return fromJsonObject(JsonParser.parseString(json).getAsJsonObject());
        }

        private static MutableComponent fromJsonObject(JsonObject object) {
            MutableComponent component = Component.m_237113_(object.get("text").getAsString());
            if (object.has("extra")) {
                for (JsonElement sibling : object.getAsJsonArray("extra")) {
                    component.m_7220_(fromJsonObject(sibling.getAsJsonObject()));
                }
            }
            return component;
        }
    }
}
