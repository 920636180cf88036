/*
 * Captures a call's outcome as either its value or the exception it threw, and offers it to
 * callers in two ways.
 */
package com.yr.corelib.util;

import java.util.concurrent.Callable;

public class Result<T> {
    private final T value;
    private final Exception error;

    private Result(T value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public static <T> Result<T> from(Callable<T> callable) {
        try {
            return new Result<>(callable.call(), null);
        } catch (Exception e) {
            return new Result<>(null, e);
        }
    }

    /** Runs the consumer on the value, null included; nothing when the call threw. */
    public void forEach(Consumer<T> consumer) {
        if (error == null) {
            consumer.accept(value);
        }
    }

    public T getOrElse(T other) {
        // A value that is itself null is returned as null, not replaced by other.
        return error == null ? value : other;
    }

    public interface Consumer<T> {
        void accept(T value);
    }
}
