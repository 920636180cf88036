/*
 * Picks a function by equality against a value, then applies it to that value.
 */
package com.yr.corelib.util;

import android.arch.core.util.Function;

import java.util.Objects;

/** of(v).when(x, fn)...otherwise(fn): the result of the first function whose case equals v, else otherwise's. */
public class ValueMatcher<T> {
    private final T value;
    private Function<T, ?> matched;

    private ValueMatcher(T value) {
        this.value = value;
    }

    public static <T> ValueMatcher<T> of(T value) {
        return new ValueMatcher<>(value);
    }

    public ValueMatcher<T> when(T candidate, Function<T, ?> function) {
        // Only the first match counts, and Objects.equals lets a null value match a null case;
        // of(2).when(1,f).when(2,g).when(2,h) keeps g.
        if (matched == null && Objects.equals(value, candidate)) {
            matched = function;
        }
        return this;
    }

    public Object otherwise(Function<T, ?> function) {
        return (matched != null ? matched : function).apply(value);
    }
}
