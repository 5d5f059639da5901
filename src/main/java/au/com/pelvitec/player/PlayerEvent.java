/*
 * Carries one player event: a type string plus two maps, one for string properties and one for
 * object properties, each created only when first needed. The constructor is private, so events
 * come only from of(), which gives an event with no properties, or from builder(). The builder's
 * stringProperty and objectProperty calls fill its maps, and build() hands those maps to the new
 * event. The getters return null both for a missing key and for a kind of property that was never
 * added.
 */
package au.com.pelvitec.player;

import java.util.HashMap;
import java.util.Map;

/**
 * An event the player reports to its host: a type plus optional string and object properties,
 * each map staying null until the builder adds a property of that kind.
 */
public class PlayerEvent {

    private final String mEventType;
    private Map<String, String> mStringProperties;
    private Map<String, Object> mObjectProperties;

    public static PlayerEvent of(final String eventType) {
        return new PlayerEvent(eventType);
    }

    public static Builder builder(final String eventType) {
        return new Builder(eventType);
    }

    private PlayerEvent(String eventType) {
        mEventType = eventType;
    }

    public String getEventType() {
        return mEventType;
    }

    public String getStringProperty(String propertyKey) {
        // A null map means the builder never added a string property, so any key reads as null
        // rather than throwing.
        return mStringProperties == null ? null : mStringProperties.get(propertyKey);
    }

    public Object getObjectProperty(String propertyKey) {
        return mObjectProperties == null ? null : mObjectProperties.get(propertyKey);
    }

    @Override
    public String toString() {
        // A map prints as null when no property of that kind was set.
        return "PlayerEvent{" + mEventType + ", " + mStringProperties + ", " + mObjectProperties + "}";
    }

    public static final class Builder {
        private final String mEventType;
        private Map<String, String> mStringProperties;
        private Map<String, Object> mObjectProperties;

        private Builder(String eventType) {
            mEventType = eventType;
        }

        public Builder stringProperty(String propertyKey, String propertyValue) {
            // The map is created on the first put, so an event without string properties keeps a
            // null map.
            if (mStringProperties == null) {
                mStringProperties = new HashMap<>();
            }
            // A repeated key overwrites the earlier value.
            mStringProperties.put(propertyKey, propertyValue);
            return this;
        }

        public Builder objectProperty(String propertyKey, Object propertyObject) {
            if (mObjectProperties == null) {
                mObjectProperties = new HashMap<>();
            }
            mObjectProperties.put(propertyKey, propertyObject);
            return this;
        }

        public PlayerEvent build() {
            final PlayerEvent event = new PlayerEvent(mEventType);
            // The maps are passed by reference, so properties added to this builder after build()
            // also show up in the event already built.
            event.mStringProperties = mStringProperties;
            event.mObjectProperties = mObjectProperties;
            return event;
        }
    }
}
