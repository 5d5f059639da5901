/*
 * Turns clicks, text changes and focus changes on Android views into RxJava Observables that carry
 * a tag chosen by the caller. Each builder gathers one Observable per view in a list, and create()
 * merges them so one subscriber gets events from every registered view and tells them apart by the
 * tag. Views found by id are looked up when each one is added.
 */
package au.com.pelvitec.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxBindingUtil {
    public static <T> ClickBuilder<T> newClicksBuilder(Activity activity) {
        return new ClickBuilder<>(activity);
    }

    /**
     * Every click maps to the same mappedType value, so a merged stream can tell sources apart
     * only if each view gets its own tag.
     */
    public static <T> Observable<T> createClickObservable(View view, T mappedType) {
        return RxView.clicks(view)
                .map(e -> mappedType);
    }

    public static <T> Observable<T> createClickObservable(Activity activity, int id, T mappedType) {
        return RxView.clicks(activity.findViewById(id))
                .map(e -> mappedType);
    }

    public static <T> Observable<T> createClickObservable(View parentView, int id, T mappedType) {
        return RxView.clicks(parentView.findViewById(id))
                .map(e -> mappedType);
    }

    /**
     * Collects click Observables; add(int) resolves ids through mActivity when it is set and
     * otherwise through mParentView.
     */
    public static class ClickBuilder<T> {
        private final View mParentView;
        private final Activity mActivity;
        private List<Observable<T>> mObservableList;

        private ClickBuilder(Activity activity) {
            mActivity = activity;
            mParentView = null;
            mObservableList = new ArrayList<>();
        }

        public ClickBuilder<T> add(View view, T mappedType) {
            mObservableList.add(createClickObservable(view, mappedType));
            return this;
        }

        public ClickBuilder<T> add(int id, T mappedType) {
            if (mActivity != null) {
                mObservableList.add(createClickObservable(mActivity, id, mappedType));
            } else {
                mObservableList.add(createClickObservable(mParentView, id, mappedType));
            }
            return this;
        }

        /**
         * With nothing added, the merged stream completes as soon as it is subscribed; an error
         * from any one source ends the whole merged stream.
         */
        public Observable<T> create() {
            return Observable.merge(mObservableList);
        }
    }

    public static <T> TextChangedBuilder<T> newTextChangedBuilder(Activity activity) {
        return new TextChangedBuilder<>(activity);
    }

    public static <T> Observable<TextChangedEvent<T>> createTextChangedObservable(Activity activity, int textViewId, T mappedType) {
        // The id must belong to a TextView, or the cast throws ClassCastException; each event
        // pairs the tag with the text at that moment.
        return RxTextView.textChangeEvents((TextView) activity.findViewById(textViewId))
                .map(e -> new TextChangedEvent<>(mappedType, e.text()));
    }

    /**
     * Pairs a tag with the changed text; getString turns the stored CharSequence into a String.
     */
    public static class TextChangedEvent<T> {
        public final T mappedType;
        final CharSequence charSequence;

        public TextChangedEvent(T mappedType, CharSequence charSequence) {
            this.mappedType = mappedType;
            this.charSequence = charSequence;
        }

        public String getString() {
            return charSequence.toString();
        }
    }

    public static class TextChangedBuilder<T> {
        private final Activity mActivity;
        private List<Observable<TextChangedEvent<T>>> mObservableList;

        private TextChangedBuilder(Activity activity) {
            mActivity = activity;
            mObservableList = new ArrayList<>();
        }

        /**
         * The id is looked up when add runs, so the view must already be in the activity's layout.
         */
        public TextChangedBuilder<T> add(int id, T mappedType) {
            mObservableList.add(createTextChangedObservable(mActivity, id, mappedType));
            return this;
        }

        public Observable<RxBindingUtil.TextChangedEvent<T>> create() {
            return Observable.merge(mObservableList);
        }
    }

    public static <T> FocusChangesBuilder<T> newFocusChangesBuilder(Activity activity) {
        return new FocusChangesBuilder<>(activity);
    }

    public static <T> Observable<FocusChangesEvent<T>> createFocusChangesObservable(Activity activity, int id, T mappedType) {
        // focusChanges emits a Boolean on each focus gain or loss, which is unboxed into the
        // event's focused field.
        return RxView.focusChanges(activity.findViewById(id))
                .map(e -> new FocusChangesEvent<>(mappedType, e));
    }

    public static class FocusChangesEvent<T> {
        public final T mappedType;
        public final boolean focused;

        public FocusChangesEvent(T mappedType, boolean focused) {
            this.mappedType = mappedType;
            this.focused = focused;
        }
    }

    public static class FocusChangesBuilder<T> {
        private final Activity mActivity;
        private List<Observable<FocusChangesEvent<T>>> mObservableList;

        /**
         * Unlike the other two builders, this constructor is public, so it can be built directly
         * as well as through newFocusChangesBuilder.
         */
        public FocusChangesBuilder(Activity activity) {
            mActivity = activity;
            mObservableList = new ArrayList<>();
        }

        public FocusChangesBuilder<T> add(int id, T mappedType) {
            mObservableList.add(createFocusChangesObservable(mActivity, id, mappedType));
            return this;
        }

        public Observable<FocusChangesEvent<T>> create() {
            return Observable.merge(mObservableList);
        }
    }
}
