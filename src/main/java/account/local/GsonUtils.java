package account.local;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GsonUtils {

    public static final Gson nullSerializingGson = createGson(true);
    public static final Gson gson = createGson(false);

    public GsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Gson getGson() {
        return getGson(true);
    }

    public static Gson getGson(final boolean isSerializeNulls) {
        return isSerializeNulls ? nullSerializingGson : gson;
    }

    // ===========
    // = to json =
    // ===========

    public static String toJson(final Object object) {
        return toJson(object, true);
    }

    public static String toJson(final Object object, final boolean isSerializeNulls) {
        return (isSerializeNulls ? nullSerializingGson : gson).toJson(object);
    }

    public static String toJson(final Object object, final Type type) {
        return toJson(object, type, true);
    }

    public static String toJson(final Object object, final Type type, final boolean isSerializeNulls) {
        return (isSerializeNulls ? nullSerializingGson : gson).toJson(object, type);
    }

    // =============
    // = from json =
    // =============

    public static <T> T fromJson(final String json, final Class<T> type) {
        return nullSerializingGson.fromJson(json, (Type) type);
    }

    public static <T> T fromJson(final String json, final Type type) {
        return nullSerializingGson.fromJson(json, type);
    }

    public static <T> T fromJson(final Reader reader, final Type type) {
        return nullSerializingGson.fromJson(reader, type);
    }

    // ==============
    // = type utils =
    // ==============

    /**
     * Get a parameterized type of List e.g.
     * <pre class="code"><code class="java">
     *
     * final Type type = GsonUtils.listOf(Integer.class);
     * </code></pre>
     *
     * @param type The type in list.
     * @return the parameterized type of List
     */
    public static Type listOf(final Type type) {
        return TypeToken.getParameterized(List.class, type).getType();
    }

    /**
     * Get a parameterized type of Set e.g.
     * <pre class="code"><code class="java">
     *
     * final Type type = GsonUtils.setOf(String.class);
     * </code></pre>
     *
     * @param type The type in set.
     * @return the parameterized type of Set
     */
    public static Type setOf(final Type type) {
        return TypeToken.getParameterized(Set.class, type).getType();
    }

    /**
     * Get a parameterized type of Map e.g.
     * <pre class="code"><code class="java">
     *
     * final Type type = GsonUtils.mapOf(String.class, String.class);
     * </code></pre>
     *
     * @param keyType   The key type in map.
     * @param valueType The value type in map.
     * @return the parameterized type of Map
     */
    public static Type mapOf(final Type keyType, final Type valueType) {
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }

    /**
     * Get a parameterized type of Array e.g.
     * <pre class="code"><code class="java">
     *
     * final Type type = GsonUtils.arrayOf(int.class);
     * </code></pre>
     *
     * @param type The type in array.
     * @return the parameterized type of Array
     */
    public static Type arrayOf(final Type type) {
        return TypeToken.getArray(type).getType();
    }

    /**
     * Get a parameterized type of raw e.g.
     * <pre class="code"><code class="java">
     *
     * final Type type = GsonUtils.parameterizedOf(List.class, Integer.class);
     * </code></pre>
     *
     * @param rawType The raw type.
     * @param typeArguments The type in both sides of angle brackets.
     * @return the parameterized type of raw
     */
    public static Type parameterizedOf(final Type rawType, final Type... typeArguments) {
        return TypeToken.getParameterized(rawType, typeArguments).getType();
    }

    public static Gson createGson(final boolean isSerializeNulls) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        if (isSerializeNulls) gsonBuilder.serializeNulls();
        return gsonBuilder.create();
    }
}
