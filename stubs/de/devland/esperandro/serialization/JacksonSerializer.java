// Stand-in for esperandro's Jackson add-on (de.devland.esperandro.serialization.JacksonSerializer), which no
// registry serves: it hands the work on to jackson-databind.
package de.devland.esperandro.serialization;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JacksonSerializer implements Serializer {

    private final ObjectMapper mapper = new ObjectMapper();

    @Override
    public String serialize(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot serialize " + object.getClass().getName(), e);
        }
    }

    @Override
    public <T> T deserialize(String serializedObject, Class<T> clazz) {
        if (serializedObject == null) {
            // nothing stored
            return null;
        }
        try {
            return mapper.readValue(serializedObject, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot deserialize " + clazz.getName(), e);
        }
    }
}
