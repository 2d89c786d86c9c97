/*
 * Defines value holders for outcomes: Result has two final subclasses, Success and Failure, that
 * each wrap one value, and Feedback is a separate pair of non-null strings. All three compare by
 * content, so two wrappers holding equal values are equal and hash alike. A Success and a Failure
 * never compare equal, even over the same data, because each equals method first checks for its
 * own class.
 */
package com.alrilia.railojatri.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public class Result<T> {

    public static final class Success<T> extends Result<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public final T getData() {
            return data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The check uses the raw Success type, so because generics are erased at runtime, a
            // Success with any type argument and an equal payload counts as equal.
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            return Objects.equals(data, success.data);
        }

        @Override
        public int hashCode() {
            // A null payload hashes to 0, which matches equals treating two null payloads as
            // equal.
            return data == null ? 0 : data.hashCode();
        }

        @Override
        public String toString() {
            return "Success(data=" + data + ")";
        }

    }

    public static final class Failure<T> extends Result<T> {
        private final T data;

        public Failure(T data) {
            this.data = data;
        }

        public final T getData() {
            return data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) other;
            return Objects.equals(data, failure.data);
        }

        @Override
        public int hashCode() {
            return data == null ? 0 : data.hashCode();
        }

        @Override
        public String toString() {
            return "Error(data=" + data + ")";
        }

    }

    public static final class Feedback {
        private String error;
        private String data;

        /**
         * The error is "" and the data "Undefined".
         */
        public Feedback() {
            this("", "Undefined");
        }

        public Feedback(String error, String data) {
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(data, "data");
            this.error = error;
            this.data = data;
        }

        public final String getData() {
            return data;
        }

        public final String getError() {
            return error;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Feedback)) {
                return false;
            }
            Feedback feedback = (Feedback) other;
            return Objects.equals(error, feedback.error) && Objects.equals(data, feedback.data);
        }

        @Override
        public int hashCode() {
            // No null test is needed here, because the constructor rejects null for both fields
            // and no method reassigns them.
            return (error.hashCode() * 31) + data.hashCode();
        }

        @Override
        public String toString() {
            return "Data(error=" + error + ", data=" + data + ")";
        }
    }
}
