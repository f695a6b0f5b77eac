/*
 * Gson deserializer turning a JSON boolean, number or string into a Boolean.
 */
package com.dorroren.retain2.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Reads the booleans the server sends as true/false, as numbers (0 is false) or as strings
 * ("true", "yes", "1").
 */
public class BooleanTransformer implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Objects and arrays throw here, as they are not primitives.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // getAsInt drops the fraction, so 0.5 gives 0 and reads as false.
            return primitive.getAsInt() != 0;
        }
        String value = primitive.getAsString().trim();
        // Words match in any case, but 1 must match exactly: ' Yes ' is true, while '01' and 'no'
        // are false.
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1");
    }
}
