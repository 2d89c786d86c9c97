/*
 * Wraps a payload together with a Status and an optional message, for results that may still be
 * loading or may have failed. Instances are made through the single Factory held in the static
 * field: error needs a non-null message, while loading and success leave the message null.
 * Equality and hashing cover status, data and message together.
 */
package com.alrilia.railojatri.data.remote;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class Resource<T> {
    public static final Factory factory = new Factory();
    private final T data;
    private final String message;
    private final Status status;

    public Resource(Status status, T data, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public final Status getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Resource)) {
            return false;
        }
        Resource resource = (Resource) other;
        return this.status == resource.status && Objects.equals(this.data, resource.data) && Objects.equals(this.message, resource.message);
    }

    @Override
    public int hashCode() {
        // Combines the three fields as 31 * (31 * status + data) + message, with null data or a
        // null message counting as 0.
        int hashCode = (this.status.hashCode() * 31) + (this.data == null ? 0 : this.data.hashCode());
        return (hashCode * 31) + (this.message != null ? this.message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The data argument may be null; only msg is checked.
         */
        public final <T> Resource<T> error(String msg, T data) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            return new Resource<>(Status.ERROR, data, msg);
        }

        public final <T> Resource<T> loading(T data) {
            return new Resource<>(Status.LOADING, data, null);
        }

        public final <T> Resource<T> success(T data) {
            return new Resource<>(Status.SUCCESS, data, null);
        }
    }
}
