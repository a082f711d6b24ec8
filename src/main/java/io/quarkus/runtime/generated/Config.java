/*
 * Builds the configuration once and turns it into typed root objects by reflection. Static
 * initializers run in source order: CONFIG is built, registered with QuarkusConfigFactory, then
 * each root is read. read instantiates a root and fills each instance field from a key made of the
 * prefix and the field's item name. value then picks the conversion by the field's type: it
 * recurses into groups, collects maps from matching property names, and turns missing values into
 * empty optionals, zero, false or null.
 */
package io.quarkus.runtime.generated;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.runtime.*;
import io.quarkus.runtime.annotations.*;
import io.quarkus.runtime.configuration.*;
import io.quarkus.runtime.logging.*;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.*;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.*;
import java.util.*;
import java.util.regex.*;

/**
 * The configuration roots that the start-up tasks read, filled from application.properties,
 * system properties and the environment, with the roots' declared defaults.
 */
public class Config {

    /**
     * Integer.MIN_VALUE is the lowest ordinal, so any other source that sets the same key wins
     * over this one.
     */
    public static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true)
            .withSources(new HttpHostConfigSource(Integer.MIN_VALUE)).build();

    static {
        QuarkusConfigFactory.setConfig(CONFIG);
    }

    public static final VertxConfiguration VertxConfiguration = read(VertxConfiguration.class, "quarkus.vertx");
    public static final LiveReloadConfig LiveReloadConfig = read(LiveReloadConfig.class, "quarkus.live-reload");
    public static final HttpConfiguration HttpConfiguration_2 = read(HttpConfiguration.class, "quarkus.http");
    public static final HttpBuildTimeConfig HttpBuildTimeConfig = read(HttpBuildTimeConfig.class, "quarkus.http");
    public static final ShutdownConfig ShutdownConfig = read(ShutdownConfig.class, "quarkus.shutdown");
    public static final ThreadPoolConfig ThreadPoolConfig = read(ThreadPoolConfig.class, "quarkus.thread-pool");
    public static final LogConfig LogConfig = read(LogConfig.class, "quarkus.log");
    public static final LogBuildTimeConfig LogBuildTimeConfig = read(LogBuildTimeConfig.class, "quarkus.log");
    public static final OpenApiRuntimeConfig OpenApiRuntimeConfig = read(OpenApiRuntimeConfig.class, "quarkus.smallrye-openapi");
    public static final JacksonBuildTimeConfig JacksonBuildTimeConfig = read(JacksonBuildTimeConfig.class, "quarkus.jackson");
    public static final OidcConfig OidcConfig = read(OidcConfig.class, "quarkus.oidc");
    public static final TlsConfig TlsConfig = read(TlsConfig.class, "quarkus.tls");
    public static final ResteasyVertxConfig ResteasyVertxConfig = read(ResteasyVertxConfig.class, "quarkus.resteasy.vertx");

    // Creates a root or group and sets each of its fields, its superclasses' too, from its key
    static <T> T read(Class<T> type, String prefix) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T group = constructor.newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    ConfigItem item = field.getAnnotation(ConfigItem.class);
                    // A field named ConfigItem.PARENT takes the group's own key; otherwise the
                    // name is appended, e.g. a field readTimeout under quarkus.http reads
                    // quarkus.http.read-timeout.
                    String key = name(field).equals(ConfigItem.PARENT) ? prefix : prefix + "." + name(field);
                    String defaultValue = item == null ? ConfigItem.NO_DEFAULT : item.defaultValue();
                    field.setAccessible(true);
                    field.set(group, value(field.getGenericType(), key,
                            defaultValue.equals(ConfigItem.NO_DEFAULT) ? null : defaultValue));
                }
            }
            return group;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read configuration " + prefix, e);
        }
    }

    static Object value(Type type, String key, String defaultValue) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        // The type to convert into: the value type for a Map, whose keys are always strings here,
        // else the first argument, e.g. Integer for Optional<Integer>.
        Type argument = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[raw == Map.class ? 1 : 0]
                : null;
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return read(raw, key);
        }
        if (raw == Map.class) {
            Map<String, Object> map = new HashMap<>();
            // Group 1 is the map key, one plain segment or a quoted one that may hold dots; group
            // 3 is the segment after it. For key quarkus.log.category and property
            // quarkus.log.category."io.quarkus".level, group 1 is "io.quarkus" and group 3 is
            // level.
            Pattern entry = Pattern.compile(Pattern.quote(key) + "\\.(\"[^\"]*\"|[^.]+)(\\.([^.]+))?.*");
            boolean group = ((Class<?>) argument).isAnnotationPresent(ConfigGroup.class);
            for (String property : CONFIG.getPropertyNames()) {
                // A key is taken where a property below it names an item of the map's group
                Matcher name = entry.matcher(property);
                // For a group map, group 3 must name one of the group's items, so a property
                // ending at the map key is skipped. For a plain value map, the property must end
                // right at the map key. Several properties under one map key re-read and re-put
                // the same entry.
                if (name.matches() && (group ? isItem((Class<?>) argument, name.group(3)) : name.group(3) == null)) {
                    map.put(name.group(1).replace("\"", ""), value(argument, key + "." + name.group(1), null));
                }
            }
            return map;
        }
        String text = CONFIG.getOptionalValue(key, String.class).orElse(defaultValue);
        if (raw == Optional.class) {
            // The text already read is passed on as the default, so the inner call finds the same
            // property or falls back to that same text.
            return text == null ? Optional.empty() : Optional.of(value(argument, key, text));
        }
        if (raw == OptionalInt.class) {
            return text == null ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(text));
        }
        if (text == null) {
            // A missing value with no default becomes false for boolean, 0 for other primitives,
            // and null for any object type.
            return raw == boolean.class ? Boolean.FALSE : raw.isPrimitive() ? 0 : null;
        }
        if (raw == List.class) {
            List<Object> list = new ArrayList<>();
            // String.split drops trailing empty strings, so a,b, gives two elements, while a,,b
            // keeps an empty middle element for convert.
            for (String element : text.split(",")) {
                list.add(convert((Class<?>) argument, element.trim()));
            }
            return list;
        }
        return convert(raw, text);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Object convert(Class<?> type, String text) {
        if (type.isEnum()) {
            // Enums go through HyphenateEnumConverter; all other types use SmallRyeConfig's
            // converter for that class.
            return HyphenateEnumConverter.of((Class<Enum>) type).convert(text);
        }
        return CONFIG.convert(text, type);
    }

    static boolean isItem(Class<?> group, String name) {
        for (Class<?> c = group; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only the first dot segment of an item's name counts, so an item named a.b
                // matches segment a.
                if (name(field).split("\\.")[0].equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    // The item's name below its group: its @ConfigItem name, by default its field name hyphenated
    static String name(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        // For httpPort, the regex inserts a hyphen between t and P, giving http-Port, and
        // lowercasing then gives http-port.
        return item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME)
                ? field.getName().replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase()
                : item.name();
    }
}
