package com.pelderio.shared.facades;

/**
 * A value as the screens receive it: its {@link Status}, the data when there is some, and for an
 * error its type (a code such as "WIRED" or "NETWORK_UNAVAILABLE"), its message and its cause.
 *
 * <p>The error factories give an error without a message its type as message, so that a reader of
 * either field learns what went wrong.
 */
public class Resource<T> {

    private final Status status;
    private final T data;
    private final String message;
    private final Throwable throwable;
    private final String type;

    public Resource(Status status, T data, String message, Throwable throwable) {
        this(status, data, message, throwable, null);
    }

    public Resource(Status status, T data, String message, Throwable throwable, String type) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.throwable = throwable;
        this.type = type;
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getType() {
        return type;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> loading() {
        return loading(null);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    public static <T> Resource<T> error(String type) {
        return error(type, null, null);
    }

    public static <T> Resource<T> error(String type, String message) {
        return error(type, message, null);
    }

    public static <T> Resource<T> error(String type, String message, Throwable throwable) {
        return new Resource<>(Status.ERROR, null, message != null ? message : type, throwable, type);
    }

    /**
     * An error with no type: its message is the throwable's own.
     */
    public static <T> Resource<T> error(Throwable throwable) {
        return new Resource<>(Status.ERROR, null, throwable.getMessage(), throwable);
    }

    /**
     * Hands this resource to the callback method of its status.
     */
    public void handle(Callback<T> callback) {
        switch (status) {
            case SUCCESS:
                callback.onSuccess(this);
                break;
            case LOADING:
                callback.onLoading(this);
                break;
            case ERROR:
                callback.onError(this);
                break;
        }
    }

    /**
     * Receives a resource according to its status (see {@link #handle(Callback)}).
     */
    public interface Callback<T> {
        void onSuccess(Resource<T> resource);

        void onLoading(Resource<T> resource);

        void onError(Resource<T> resource);
    }
}
