/*
 * Describes a player event as a type string plus optional keyed int, long, string and object
 * properties. Events come bare from of, or from Builder, which creates each property map on its
 * first put and hands those same maps to the event in build. Lookups return null for absent keys
 * or never-created maps. Equality, hashing and toString use the type and the int, long and string
 * maps, but not the object map.
 */
package au.com.pelvitec.player.event;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class VideoEvent {

    private final String mEventType;
    /**
     * Each property map stays null until the builder puts a key into it, so every reader here
     * checks for null first.
     */
    private Map<String, Integer> mIntProperties;
    private Map<String, Long> mLongProperties;
    private Map<String, String> mStringProperties;
    private Map<String, Object> mObjectProperties;

    public static VideoEvent of(final String eventType) {
        return new VideoEvent(eventType);
    }

    public static Builder builder(final String eventType) {
        return new Builder(eventType);
    }

    private VideoEvent(String eventType) {
        this.mEventType = eventType;
    }

    public String getEventType() {
        return mEventType;
    }

    public Integer getIntProperty(String propertyKey) {
        return mIntProperties == null ? null : mIntProperties.get(propertyKey);
    }

    public Long getLongProperty(String propertyKey) {
        return mLongProperties == null ? null : mLongProperties.get(propertyKey);
    }

    /**
     * The cast is unchecked: the caller picks T, and a stored value of another type fails with
     * ClassCastException where the result is assigned, not here.
     */
    public <T> T getObjectProperty(String propertyKey) {
        return mObjectProperties == null ? null : (T) mObjectProperties.get(propertyKey);
    }


    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final VideoEvent that = (VideoEvent) o;
        // True only when the type and all three maps match under the null-safe Objects.equals, so
        // a null map and an empty map count as different; for example of("x") equals
        // builder("x").build() because both hold only null maps.
        return !(!Objects.equals(mEventType, that.mEventType) ||
                !Objects.equals(mIntProperties, that.mIntProperties) ||
                !Objects.equals(mLongProperties, that.mLongProperties) ||
                !Objects.equals(mStringProperties, that.mStringProperties));
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal events hash alike.
        return Objects.hash(mEventType, mIntProperties, mLongProperties, mStringProperties);
    }

    @Override
    public String toString() {
        // fall back to the default representation if ToStringBuilder can't be used
        try {
            // Only maps that exist and hold at least one entry are added, so an event from of("x")
            // prints just its type.
            final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.NO_CLASS_NAME_STYLE)
                    .append("mEventType", mEventType);
            if (mIntProperties != null && mIntProperties.size() > 0) {
                toStringBuilder.append("mIntProperties", mIntProperties);
            }
            if (mLongProperties != null && mLongProperties.size() > 0) {
                toStringBuilder.append("mLongProperties", mLongProperties);
            }
            if (mStringProperties != null && mStringProperties.size() > 0) {
                toStringBuilder.append("mStringProperties", mStringProperties);
            }
            return toStringBuilder.toString();
        } catch (NoSuchFieldError e) {
            return super.toString();
        }
    }

    /**
     * Collects properties before build; each setter returns the builder so calls can be chained,
     * and putting an existing key again overwrites it, so the last value wins.
     */
    public static final class Builder {
        private final String mEventType;
        private Map<String, Integer> mIntProperties;
        private Map<String, Long> mLongProperties;
        private Map<String, String> mStringProperties;
        private Map<String, Object> mObjectProperties;
        private Builder(String eventType) {
            this.mEventType = eventType;
        }

        public Builder longProperty(String propertyKey, long propertyValue) {
            if (mLongProperties == null) {
                mLongProperties = new HashMap<>();
            }
            mLongProperties.put(propertyKey, propertyValue);
            return this;
        }

        public Builder intProperty(String propertyKey, int propertyValue) {
            if (mIntProperties == null) {
                mIntProperties = new HashMap<>();
            }
            mIntProperties.put(propertyKey, propertyValue);
            return this;
        }

        public Builder objectProperty(String propertyKey, Object propertyObject) {
            if (mObjectProperties == null) {
                mObjectProperties = new HashMap<>();
            }
            mObjectProperties.put(propertyKey, propertyObject);
            return this;
        }

        /**
         * The event gets the builder's own map objects, so puts made through the builder after
         * build also show up in that event.
         */
        public VideoEvent build() {
            final VideoEvent event = new VideoEvent(mEventType);
            event.mIntProperties = this.mIntProperties;
            event.mLongProperties = this.mLongProperties;
            event.mStringProperties = this.mStringProperties;
            event.mObjectProperties = this.mObjectProperties;
            return event;
        }
    }
}
